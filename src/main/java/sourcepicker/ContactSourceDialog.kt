/*
 * The titles are listed in the order of the items, and the dialog is shown during construction, so
 * creating the object is enough.
 */
package sourcepicker

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Asks the user to pick one of [items] as soon as it is built; the picked item's id goes to [callback]. */
class ContactSourceDialog(activity: Activity, items: ArrayList<ContactSourceItem>, callback: (Any?) -> Unit) {
    init {
        MaterialAlertDialogBuilder(activity)
            .setItems(items.map { it.title }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // `which` is the tapped row's position, so tapping the second title returns
                // items[1].id; the dialog closes before the callback runs.
                callback(items[which].id)
            }
            .show()
    }
}
