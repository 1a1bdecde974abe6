/*
 * Two contact helpers. The first is a dialog that sends the user to the app's system settings
 * page. The second is a two-query lookup that turns a picked contact uri into an AssignedContacts
 * with every phone number; its second query needs the id read by the first.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.ContactPickerData

/** Helpers for the contact-permission flows of the background screens. */
object PermissionUtils {

    /**
     * For a permanently denied permission: explains it and offers the app's settings page;
     * [finishOnCancel] also closes the screen when the user declines.
     */
    fun showSettingsDialog(activity: Activity, finishOnCancel: Boolean) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.message_permission_not_granted)
            .setPositiveButton(R.string.open_settings_perm) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> if (finishOnCancel) activity.finish() }
            .show()
    }

    /** The picked contact with all its numbers, or null when the uri gives no row. */
    fun getAssignedContacts(context: Context, contactUri: Uri): AssignedContacts? {
        val data = ContactPickerData()
        context.contentResolver.query(contactUri, null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            // A NULL name falls back to "#"; a NULL id or photo gets an empty fallback.
            data.contact_id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)) ?: ""
            data.contact_name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)) ?: "#"
            data.contact_image = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI)) ?: ""
        } ?: return null
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(data.contact_id),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) data.addContactNumber(cursor.getString(0))
        }
        return data.toAssignedContact()
    }
}
