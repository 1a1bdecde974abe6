/*
 * Dispatches one result value to one of four screens according to kind. Kind 0 shows a toast for a
 * boolean on the contacts list; kind 1 deletes a group on the group detail screen; kind 2 logs out
 * on the call status intro screen; any other kind shows a picked group in the contact picker.
 * Target and value are cast to the types that kind expects.
 */
package app.fragments

import android.content.DialogInterface
import app.contactpicker.AssignContactContentPicker
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import utils.AnalyticsEvent
import utils.ViewUtils
import contacts.Group

class GroupContactCallback(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ContactsFragment
                val isArchiveOn = value as Boolean
                if (isArchiveOn) {
                    fragment.activity?.let { ViewUtils.toast(it, fragment.getString(2132083141)) }
                } else {
                    fragment.activity?.let { ViewUtils.toast(it, fragment.getString(2132084652)) }
                }
                return
            }
            1 -> {
                val fragment = target as GroupDetailFragment
                value as DialogInterface
                // Deletion is skipped when the group has no id, but the screen still leaves
                // selection mode and navigates back.
                fragment.group.id?.let { fragment.contactsHelper.deleteGroup(it) }
                val adapter = fragment.adapter
                // Selection is reset only when it is active, so the full adapter refresh runs only
                // in that case.
                if (adapter.selectionMode) {
                    adapter.selectionMode = false
                    adapter.selected.clear()
                    adapter.notifyDataSetChanged()
                }
                fragment.updateToolbar()
                fragment.handleBackPress()
                return
            }
            2 -> {
                val context = target as CallStatusIntro
                value as DialogInterface
                ViewUtils.logEvent(AnalyticsEvent("CS_LOGOUT"))
                // The stored number is read here, before the next line clears it, so the saved
                // status still gets the number that was logged in. A missing number is passed as
                // an empty string.
                context.statusViewModel.callStatusHelper.saveCallStatus(context.prefs.getLoggedInNumber().let { it ?: "" }, null)
                context.prefs.setLoggedInNumber(null)
                context.prefs.saveCallStatusToken(null)
                context.statusViewModel.postCallStatus(null)
                ViewUtils.toast(context, context.getString(2132083916))
                context.finish()
                return
            }
            else -> {
                val fragment = target as AssignContactContentPicker
                val group = value as Group?
                if (group != null) {
                    val binding = fragment.ui
                    fragment.contactName = group.name
                    binding.contactNameText.setText(group.name)
                    binding.contactInfoText.setText(fragment.getString(2132082808))
                }
            }
        }
    }
}
