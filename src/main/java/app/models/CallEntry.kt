/*
 * Parcelable recents-row model with derived accessors for the list UI. writeToParcel and CREATOR
 * must mirror each other field for field, because a parcel is read back by position. Properties
 * declared in the body, such as the blocked flag and grouped calls, are outside equals, hashCode
 * and copy; contactId is a constructor property and so takes part in them.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the recents list: a call-log call (date in seconds since the epoch, duration in
 * seconds, CallLog type), the SIM it used and its colour, and the ids of the calls grouped under it.
 * Passed to the call history screen as the "call" extra.
 */
data class CallEntry(
    val id: Int,
    val number: String,
    var name: String,
    val photoUri: String,
    val date: Int,
    val duration: Int,
    val type: Int,
    val simId: Int,
    val callIds: ArrayList<Int>,
    val simColor: Int?,
    val isVolte: Boolean,
    val isWifi: Boolean,
    val showCallsCounter: Boolean,
    /** The matching contact's id once looked up: 0 before the lookup, -404 when none matches. Part of equality, so a reloaded entry (0) rebinds its row and is looked up again. */
    var contactId: Int = 0
) : Parcelable {
    var isBlocked: Boolean = false
    val blocked: Boolean get() = isBlocked
    var groupedCalls: ArrayList<CallEntry>? = null

    var contactDetail: String = ""
    /** The number's phone type (ContactsContract Phone.TYPE_*), 0 when unknown. */
    var numberType: Int = 0
    var isVerified: Boolean = false

    /** The recents menu's names: its mode is the looked-up contactId, its title the number (altLabel) for -404, else the name (label). */
    val mode: Int get() = contactId
    val altLabel: String get() = number
    val label: String get() = name
    val phoneNumber: String get() = number
    val dialedNumber: String get() = number
    /**
     * Gives the raw seconds as text, so date 1000 gives "1000", not a formatted time.
     */
    val callTimestamp: String get() = date.toString()
    val simSlot: Int get() = simId
    val isGrouped: Boolean get() = showCallsCounter
    /**
     * Any positive id counts; 0 (not looked up) and -404 (no match) both hide the badge.
     */
    val showContactBadge: Boolean get() = contactId > 0
    /**
     * Only a confirmed no-match without a stored photo uses the default avatar; an entry still at
     * 0 does not.
     */
    val useDefaultAvatar: Boolean get() = contactId == -404 && photoUri.isEmpty()

    /** When the call was made, relative to now ("5 minutes ago"). */
    val dateLabel: String get() = android.text.format.DateUtils.getRelativeTimeSpanString(date * 1000L).toString()

    val color: Int? get() = simColor

    /** The ids of the calls grouped under this one (the same list, not a copy). */
    val ids: ArrayList<Int> get() = callIds

    /** When the call was made, in seconds since the epoch. */
    val lastCalled: Int get() = date

    /** Whether the name or the number contains the query, ignoring case. */
    fun matches(query: String): Boolean = name.contains(query, true) || number.contains(query, true)

    /**
     * No file descriptors are written, so the flag mask is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel; a new field must be written and
     * read at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(number)
        dest.writeString(name)
        dest.writeString(photoUri)
        dest.writeInt(date)
        dest.writeInt(duration)
        dest.writeInt(type)
        dest.writeInt(simId)
        dest.writeList(callIds)
        // writeValue keeps a null colour distinct from 0, which writeInt could not.
        dest.writeValue(simColor)
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (isVolte) 1 else 0)
        dest.writeInt(if (isWifi) 1 else 0)
        dest.writeInt(if (showCallsCounter) 1 else 0)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeTypedList(groupedCalls)
        dest.writeInt(contactId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallEntry> = object : Parcelable.Creator<CallEntry> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(source: Parcel): CallEntry {
                // Constructor arguments are read in write order; a null string reads back as an
                // empty string.
                val entry = CallEntry(
                    source.readInt(),
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    ArrayList<Int>().also { source.readList(it as MutableList<Any?>, Int::class.java.classLoader) },
                    source.readValue(Int::class.java.classLoader) as Int?,
                    source.readInt() == 1,
                    source.readInt() == 1,
                    source.readInt() == 1
                )
                // The body properties follow the constructor values in the same order they were
                // written.
                entry.isBlocked = source.readInt() == 1
                // Passing this creator reads nested entries recursively; a list written as null
                // reads back as null.
                entry.groupedCalls = source.createTypedArrayList(this)
                // Restores the looked-up id, overriding the constructor default of 0.
                entry.contactId = source.readInt()
                return entry
            }

            override fun newArray(size: Int): Array<CallEntry?> = arrayOfNulls(size)
        }
    }
}
