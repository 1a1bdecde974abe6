/*
 * Handles a two-item dialog choice for a phone number. Item 0 opens a contacts app to create a new
 * contact, and item 1 opens a picker to add the number to an existing or new contact. Both pass
 * the number in the "phone" extra. When no app can handle the intent, a toast is shown instead of
 * crashing.
 */
package app.helpers2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.zenvovo.phoneapp.R
import utils.ViewUtils

class AddToContactListener(val activity: Activity, val number: String):
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val number = number
        val activity = activity

        // Any other which value, such as a dialog button constant, does nothing.
        when (which) {
            0 -> {
                val intent = Intent("android.intent.action.INSERT")
                intent.type = "vnd.android.cursor.dir/contact"
                intent.putExtra("phone", number)
                // startActivity throws when no activity resolves the intent. Catching every
                // Exception turns that into a toast.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ViewUtils.showToast(
                        activity,
                        activity.getString(R.string.no_app_available)
                    )
                }
            }
            1 -> {
                val intent = Intent("android.intent.action.INSERT_OR_EDIT")
                intent.type = "vnd.android.cursor.item/contact";
                intent.putExtra("phone", number)
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ViewUtils.showToast(
                        activity,
                        activity.getString(R.string.no_app_available)
                    )
                }
            }
        }
    }
}
