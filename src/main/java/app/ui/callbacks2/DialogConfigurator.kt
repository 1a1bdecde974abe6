/*
 * Routes one callback to one of eight handlers chosen by kind, casting target and param to the
 * types that handler expects. The handlers fill alert-dialog builders with string resources and
 * button listeners, or send a contact list to a fragment's adapter. Others open this app's system
 * settings page, launch a contact picker or an options sheet, start an external launcher, or
 * toggle a scroller thumb. kind and target are fixed at construction, so one instance always runs
 * the same branch.
 */
package app.ui.callbacks2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.ScrollView
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import callbacks.ContextCallback
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.AnalyticsEvent
import utils.logEvent
import utils.showIf
import utils.showToast
import app.fragments.GroupContactCallback as FragmentCallback
import launchers.ExternalLauncher
import app.contactpicker.AssignContactContentPickerFragment as AssignedOptionsSheet
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

/**
 * Shared callback: [kind] picks which screen's handler runs against [target].
 */
class DialogConfigurator(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Unit> {
    /**
     * A target or param whose type does not match kind fails with ClassCastException.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> (target as SwipeCard).bind(param as HashMap<*, *>)
            1 -> {
                val fragment = target as ContactsFragment
                val list = param as List<Nothing>
                val empty = list.isEmpty()
                // The empty view's visibility follows whether the list is empty, set before the
                // new list is handed to the adapter.
                val root: android.view.View = fragment.binding.emptyView.root
                root.showIf(empty)
                fragment.contactsAdapter.submitList(list)
            }
            2 -> {
                val activity = target as ManageProfileActivity
                val builder = param as AlertDialogBuilder
                // Title, message and both button labels come from string resources; the positive
                // button calls back into the activity through ContextCallback with code 0, and the
                // negative label goes through DialogHelper.applyButton.
                builder.setTitle(activity.getString(2132084246))
                builder.setMessage(activity.getString(2132082769))
                val positiveText = activity.getString(2132082762)
                builder.setPositiveButton(positiveText, DialogClickListener(ContextCallback(activity, 0), 0))
                val negativeText = activity.getString(2132083061)
                DialogHelper.applyButton(ListWrapperMapper.checkedButtonAction(negativeText, "getString(...)"), 0, builder, negativeText)
            }
            3 -> {
                val activity = target as DialerActivityv2
                param as DialogInterface
                // The flag is set before the settings screen starts; the intent targets this app
                // through a "package" URI built from packageName.
                activity.openedAppSettings = true
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }
            4 -> {
                val fragment = target as GroupDetailFragment
                val builder = param as AlertDialogBuilder
                // The message resource takes the group's name as its format argument; the positive
                // button routes to FragmentCallback with code 1.
                builder.setMessage(fragment.getString(2132084536, fragment.group.name))
                val positiveText = fragment.getString(2132083445)
                builder.setPositiveButton(positiveText, DialogClickListener(FragmentCallback(fragment, 1), 0))
                val negativeText = fragment.getString(2132083898)
                DialogHelper.applyButton(ListWrapperMapper.checkedButtonAction(negativeText, "getString(...)"), 0, builder, negativeText)
            }
            5 -> {
                val activity = target as ViewAllAssignedContacts
                val item = param as AssignedContacts
                // The entry whose db_id is "ASSIGNED_ADD" opens the contact picker after logging
                // an analytics event; if launching throws, the error is printed and a toast is
                // shown instead of crashing.
                if (item.db_id == "ASSIGNED_ADD") {
                    try {
                        logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKER"))
                        activity.contactPickerLauncher.launch(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.showToast(activity.getString(2132083136))
                    }
                } else {
                    // Any other entry opens an options sheet tagged "assigned_option", whose
                    // callback is bound to this activity and the tapped item.
                    val listener = ViewAllAssignedContacts.AssignedContactDialogListener(activity, item)
                    val sheet = AssignedOptionsSheet()
                    sheet.callback = listener
                    sheet.show(activity.supportFragmentManager, "assigned_option")
                }
            }
            6 -> {
                val activity = target as ReferralActivity
                param as DialogInterface
                // The DialogInterface is only checked by the cast and not used further.
                ExternalLauncher.launch(activity, null, 3)
            }
            else -> {
                // Every kind outside 0 to 6, negative values included, lands here and treats
                // target as a thumb view whose activated state follows the Boolean param.
                val view = target as FastScrollerThumbView
                view.isActivated = param as Boolean
            }
        }
    }
}
