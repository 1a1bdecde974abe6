/*
 * Chooses one of four behaviours from a numeric type. Branch 0 collects phone-number rows per raw
 * contact id into a caller-owned SparseArray. Branch 1 saves a typed category into the call-screen
 * config, and branch 2 sets up the restore-backup confirmation dialog. Every other type sets a
 * generic error message on a dialog builder. Each branch casts arg and item to the types it
 * expects, so a wrong pairing throws ClassCastException.
 */
package app.contacts.callbacks

import android.content.DialogInterface
import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import app.ui.base.BaseActivity
import contacts.ContactNumber
import app.cursor.getIntValue
import app.cursor.getStringValue
import utils.showToast
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

class ContextAction(
    private val arg: Any,
    private val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        when (type) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val phoneNumbers = arg as SparseArray<ArrayList<ContactNumber>?>
                val cursor = item as Cursor
                val rawId = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)
                val number = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val label = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.LABEL)
                val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.TYPE)
                val normalizedNumber = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                // IS_PRIMARY is read as an integer, and any non-zero value counts as primary.
                val isPrimary = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY) != 0

                // The list is created on the first number for a raw contact, so three phone rows
                // for raw id 7 become one list of three in cursor order.
                if (phoneNumbers.get(rawId) == null) {
                    phoneNumbers.put(rawId, ArrayList<ContactNumber>())
                }

                val phoneNumber = ContactNumber(
                    number, type, label, normalizedNumber, isPrimary
                )

                phoneNumbers.get(rawId)!!.add(phoneNumber)
                return Unit
            }

            1 -> {
                val closureActivity = arg as AddCategories
                (item as DialogInterface)

                // An empty typed category does nothing and leaves the activity open; otherwise the
                // config is loaded, updated and saved before the toast, and the activity then
                // finishes.
                if (closureActivity.getTypedCategory().isNotEmpty()) {
                    val callScreenConfig = CallScreenSettings.loadCallConfig()
                    callScreenConfig.setTypeCategory(closureActivity.getTypedCategory())
                    CallScreenSettings.saveCallConfig(callScreenConfig)

                    closureActivity.showToast(
                        closureActivity.getString(R.string.contact_added_category_success)
                    )
                    closureActivity.finish()
                }
                return Unit
            }

            2 -> {
                val closureActivity = arg as RestoreBackupActivity
                (item as MaterialAlertDialogBuilder)

                val message = closureActivity.getString(R.string.restore_backup_message)

                item.setMessage(message)

                val proceedText = closureActivity.getString(R.string.restore_backup_proceed)
                // Proceed forwards the clicked dialog to ContactCallbacks type 5, while the
                // negative button has an empty listener and only dismisses.
                val positiveListener = ContactCallbacks(
                    closureActivity,
                    5
                )

                item.setPositiveButton(proceedText) { dialog, _ ->
                    positiveListener.invoke(dialog)
                }

                item.setNegativeButton(closureActivity.getString(R.string.dialog_no)) { _, _ -> }

                return Unit
            }
            else -> {
                // This branch handles any type other than 0, 1 or 2, and it sets only the message,
                // with no title or buttons.
                val closureActivity = arg as BaseActivity

                (item as MaterialAlertDialogBuilder)

                val message = closureActivity.getString(R.string.default_error)

                item.setMessage(message)

                return Unit
            }
        }
    }
}
