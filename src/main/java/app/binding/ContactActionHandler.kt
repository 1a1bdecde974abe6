/*
 * Performs a contact or group action chosen by kind. Kind 0 reads target as a Contact and item as
 * a FavouritesFragment, then places a call to the primary number. Any other kind reads target as a
 * GroupsFragment and item as a Group, then shows a non-cancelable dialog whose edit field starts
 * with the group name.
 */
package app.binding

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.callbacks3.DeferredUiRunnable
import app.callbacks3.DialogFilterConfigurator
import app.dialer.calls.AppUtils
import contacts.Contact
import contacts.Group
import app.ui.binding.EditLayoutHolder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class ContactActionHandler(
    val kind: Int,
    val target: Any,
    val item: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val contact = target as Contact
                val fragment = item as FavouritesFragment
                // A missing number or a detached fragment skips the call.
                val number = contact.primaryNumber ?: return
                val ctx = fragment.activity ?: return
                AppUtils.makeCall(ctx, number)
                return
            }
            else -> {
                val fragment = target as GroupsFragment
                val group = item as Group
                val binding = EditLayoutHolder.inflate(fragment.layoutInflater)
                val title = group.name
                val editText = binding.editText
                editText.setText(title)
                editText.requestFocus()
                // Focus is requested first, and DeferredUiRunnable is posted so that it runs later
                // on the UI thread rather than during this call.
                editText.post(DeferredUiRunnable(editText, 1))
                val context = fragment.requireContext()
                val configurator = DialogFilterConfigurator(1, fragment, binding, group)
                val popup = MaterialAlertDialogBuilder(context, R.style.AlertDialogStyle).apply {
                    setCancelable(false)
                }
                // The configurator must act on the builder before create(), because the dialog is
                // built from the builder's state at that point.
                configurator.invoke(popup)
                popup.create().show()
                return
            }
        }
    }
}
