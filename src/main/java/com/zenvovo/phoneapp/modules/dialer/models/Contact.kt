/*
 * Parcels a contact record whose fields may all be null. Strings go through writeString, which
 * accepts null. Each nullable Int is written as a presence flag followed by its value, and
 * createFromParcel reads everything back in the same order.
 */
package com.zenvovo.phoneapp.modules.dialer.models

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    var contact_id: Int? = -1,
    val photo_uri: String? = "",
    val contact_acc_type: String? = "",
    val contact_type: Int? = -1,
    val display_name: String? = "",
    val display_phone: String? = "",
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each nullable int is preceded by a presence flag
        val contactId = contact_id
        if (contactId == null) {
            // Example: a null id writes only 0, while id 42 writes 1 and then 42.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contactId)
        }
        dest.writeString(photo_uri)
        dest.writeString(contact_acc_type)
        if (contact_type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contact_type)
        }
        dest.writeString(display_name)
        dest.writeString(display_phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                // In each flag-then-value expression, the first readInt is the flag. The value is
                // read only when that flag is nonzero, which keeps the positions aligned with
                // writeToParcel.
                return Contact(
                    contact_id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    photo_uri = parcel.readString(),
                    contact_acc_type = parcel.readString(),
                    contact_type = if (parcel.readInt() == 0) null else parcel.readInt(),
                    display_name = parcel.readString(),
                    display_phone = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Contact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
