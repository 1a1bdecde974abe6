/*
 * Queries the phone-data table by contact id, sorted so the IS_SUPER_PRIMARY row comes first, and
 * passes the first number to AppUtils.makeCall. A null cursor or no rows means nothing is dialed.
 */
package app.utils

import android.app.Activity
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.dialer.calls.AppUtils

/** Calls the contact's default number, or its first one when none is the default; a contact with no number is not called. */
fun call(contactId: Number, activity: Activity) {
    activity.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.NUMBER), "${Phone.CONTACT_ID} = ?", arrayOf(contactId.toString()), "${Phone.IS_SUPER_PRIMARY} DESC")?.use {
        if (it.moveToFirst()) AppUtils.makeCall(activity, it.getString(0))
    }
}
