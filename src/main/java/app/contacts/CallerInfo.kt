/*
 * Holds one caller's contact id, name and number, and moves them through a Parcel; getDisplayName
 * falls back to the number when the name is empty.
 */
package app.contacts

import android.os.Parcel
import android.os.Parcelable

data class CallerInfo(
    var contactId: Int = -404,
    var name: String = "",
    var number: String = "",

) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string in the parcel
     * throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    val id: Int get() = contactId

    /**
     * Returns name unless it is empty, so name "" with number "555" yields "555".
     */
    fun getDisplayName(): String {
        var temp = name
        if (temp.isEmpty()) {
            temp = number
        }
        return temp
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contactId)
        parcel.writeString(name)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallerInfo> {
        override fun createFromParcel(parcel: Parcel): CallerInfo {
            return CallerInfo(parcel)
        }

        override fun newArray(size: Int): Array<CallerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
