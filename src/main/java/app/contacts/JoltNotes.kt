/*
 * Holds a note that may be linked to calls and a reminder, and packs it into a Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order, with the calls list written as a
 * count followed by each CallerInfo. getIconRes and getSubtitle work out a row's icon and text
 * from notesFrom, callType, calls and title.
 */
package app.contacts

import android.os.Parcel
import android.os.Parcelable
import android.provider.CallLog
import com.zenvovo.phoneapp.R

data class JoltNotes(
    var id: Long,
    var title: String,
    var note: String,
    var notesFrom: String,
    var reminderTimeMillis: Long,
    val reminderType: String,
    val reminderValue: String,
    val calls: List<CallerInfo>,
    var callType: Int,
    var callTimeInMillis: Long,
    var createdOn: Long,
    var updatedOn: Long,
    var notified: Boolean,
) : Parcelable {

    constructor() : this(
        0,
        "",
        "",
        "",
        0,
        "",
        "",
        mutableListOf(),
        0,
        0,
        System.currentTimeMillis(),
        System.currentTimeMillis(),
        false)

    /**
     * The calls list is rebuilt from the count written just before it. notified comes back true
     * for any non-zero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<CallerInfo>(count).also { list ->
                for (i in 0 until count) {
                    list.add(CallerInfo.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
    )

    /**
     * For "NOTE_FROM_CALL", the icon follows the call direction. Any call type other than incoming
     * or outgoing, such as missed or rejected, gets the missed icon.
     */
    fun getIconRes(): Int {
        return when (notesFrom) {
            "NOTE_FROM_REMINDER" -> {
                R.drawable.ic_alarm_icon
            }

            "NOTE_FROM_CALL" -> {
                when (callType) {
                    CallLog.Calls.INCOMING_TYPE -> R.drawable.call_incoming_icon
                    CallLog.Calls.OUTGOING_TYPE -> R.drawable.call_outgoing_icon
                    else -> R.drawable.call_missed_incoming_icon
                }
            }

            else -> R.drawable.note_icon
        }
    }

    /**
     * Joins the callers' display names with commas, then adds the title after a bullet. For
     * example, callers "Ann" and "555" with title "Lunch" give "Ann, 555 • Lunch", and a note with
     * no calls gives just the title.
     */
    fun getSubtitle(): String {
        val subtitle = StringBuilder()
        val callsLocalList = calls
        if (callsLocalList.isNotEmpty()) {
            subtitle.append(callsLocalList.joinToString(", ", transform = { it.getDisplayName() }))
        }
        if (title.isNotEmpty()) {
            if (callsLocalList.isNotEmpty()) {
                subtitle.append(" \u2022 ")
            }
            subtitle.append(title)
        }
        return subtitle.toString()
    }

    /**
     * A reminder counts only when its time is positive, so the default 0 means none.
     */
    fun hasReminder(): Boolean = reminderTimeMillis > 0L
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(note)
        parcel.writeString(notesFrom)
        parcel.writeLong(reminderTimeMillis)
        parcel.writeString(reminderType)
        parcel.writeString(reminderValue)
        parcel.writeInt(calls.size)
        for (call in calls) {
            call.writeToParcel(parcel, flags)
        }
        parcel.writeInt(callType)
        parcel.writeLong(callTimeInMillis)
        parcel.writeLong(createdOn)
        parcel.writeLong(updatedOn)
        parcel.writeInt(if (notified) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JoltNotes> {
        override fun createFromParcel(parcel: Parcel): JoltNotes {
            return JoltNotes(parcel)
        }

        override fun newArray(size: Int): Array<JoltNotes?> {
            return arrayOfNulls(size)
        }
    }
}
