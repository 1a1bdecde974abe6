/*
 * Maps a click to one of six actions by kind, casting the untyped target to match each branch. Two
 * branches build non-cancelable Material dialogs by handing the builder to a content object
 * (SimChoiceDialog or TabsDialogInit) before create and show. The other branches open
 * ManagedCalls, message the voicemail number, forward a back press, or show SetStatusDialog wired
 * to report back through CallbackDispatcher.
 */
package app.callbacks2

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import app.binding.VoicemailFragment
import app.binding.CallbackDispatcher
import utils.AnalyticsEvent
import utils.ViewUtils
import app.contactpicker.SetStatusDialog
import app.dialer.calls.AppUtils
import app.dialer.adapters.SimAccountAdapter
import app.callbacks3.SimChoiceDialog
import app.tabs.TabsDialogInit
import app.ui.binding.RecyclerListBinding

class DialogClickListener2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // case 0 — ManageProfileActivity: open managed calls screen
            0 -> {
                val activity = target as ManageProfileActivity
                activity.startActivity(Intent(activity, ManagedCalls::class.java))
            }
            // case 1 — ContactDetailActivity: show the contact's account list dialog
            1 -> {
                val activity = target as ContactDetailActivity
                // The SIM dialog appears only when the contact is loaded and
                // AppUtils.hasMultipleSims is true; otherwise the click does nothing.
                if (activity.contact != null && AppUtils.hasMultipleSims(activity)) {
                    // Each of the contact's phone numbers becomes an adapter row, and a null list
                    // becomes empty.
                    val accounts = activity.contact?.phoneNumbers ?: emptyList()
                    val simAdapter = SimAccountAdapter(activity, accounts)
                    // The layout is inflated without a parent and its root must be a RecyclerView
                    // for the cast that follows; the same view is passed twice to
                    // RecyclerListBinding, as root and as list.
                    val view = activity.layoutInflater.inflate(2131624340, null, false)
                        ?: throw NullPointerException("rootView")
                    val recyclerView = view as RecyclerView
                    val binding = RecyclerListBinding(recyclerView, recyclerView)
                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    recyclerView.adapter = simAdapter
                    // SimChoiceDialog receives the binding and adapter and fills the builder
                    // before it is created.
                    val content = SimChoiceDialog(activity, binding, simAdapter)
                    val builder = MaterialAlertDialogBuilder(activity, 2132148731)
                    builder.setCancelable(false)
                    content.invoke(builder)
                    builder.create().show()
                }
            }
            // case 2 — VoicemailFragment: log analytics and message the voicemail number
            2 -> {
                val fragment = target as VoicemailFragment
                ViewUtils.logEvent(AnalyticsEvent("MSG_FRM_VOICEMAIL"))
                // If the fragment has no activity, or the call info or its number is null, no
                // message is sent, although the analytics event has already been logged.
                fragment.activity?.let { activity ->
                    fragment.callInfo?.number?.let { number -> AppUtils.sendMessage(activity, number) }
                }
            }
            // case 3 — GroupDetailFragment
            3 -> {
                val fragment = target as GroupDetailFragment
                fragment.handleBackPress()
            }
            // case 4 — CallStatusIntro: open SetStatusDialog
            4 -> {
                val activity = target as CallStatusIntro
                val dialog = SetStatusDialog()
                // The dialog starts from the activity's current selection, and onStatusUpdated
                // routes the change back to the activity through CallbackDispatcher with kind 2.
                dialog.callStatus = activity.selectedStatus
                dialog.onStatusUpdated = CallbackDispatcher(activity, 2)
                dialog.show(activity.supportFragmentManager, "set_status")
            }
            // case 5 — TabsActivity: show tab options dialog
            else -> {
                // Any kind other than 0 to 4 ends up here, where TabsDialogInit with 2 fills the
                // non-cancelable builder.
                val activity = target as TabsActivity
                val content = TabsDialogInit(activity, 2)
                val builder = MaterialAlertDialogBuilder(activity, 2132148731)
                builder.setCancelable(false)
                content.invoke(builder)
                builder.create().show()
            }
        }
    }
}
