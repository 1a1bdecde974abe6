/*
 * Click dispatcher keyed by kind. Kinds 0 and 2 forward accept and remind-me actions to the
 * in-call fragment's listener, and kind 1 builds an overflow popup menu for the dialer activity.
 * Every other kind toggles a sound preview in the call-waiting sound screen. The popup is rebuilt
 * on each click from the current navigation destination and the contacts view-model state, so its
 * items follow the screen being shown. All items use group, id and order 0, so they appear in
 * insertion order and are told apart only by their own click listeners.
 */
package app.incall.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.answering.InCallFragment
import app.callbacks3.ActionMenuItemListener
import app.callbacks3.ContactSupportMenuListener
import app.callbacks3.GroupCallsByMenuListener
import app.callbacks3.HistoryMenuListener
import app.callbacks3.ListStyleMenuClickListener
import app.callbacks3.SettingsMenuItemListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity
import app.backup.createPlayer
import utils.ViewUtils

class MenuClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as app.incall.ui.InCallFragment
                fragment.listener?.onEndAccept()
                return
            }
            1 -> {
                val DialerActivityv2 = target as DialerActivityv2
                // The clicked view anchors the popup, so this kind requires a non-null view or the
                // !! throws.
                val popupMenu = PopupMenu(DialerActivityv2, view!!)

                popupMenu.menu.add(
                            0,
                            0,
                            0,
                            DialerActivityv2.getString(2132084461)
                       ).setOnMenuItemClickListener(SettingsMenuItemListener(DialerActivityv2))
                // A null destination matches none of the checks below, which leaves only the first
                // and last items.
                val currentDestinationId = DialerActivityv2.getNavController().currentDestination?.id

                if (currentDestinationId == R.id.blockedNumbersFragment) {
                    popupMenu.menu.add(
                                0,
                                0,
                                0,
                                DialerActivityv2.getString(2132084352)
                           ).setOnMenuItemClickListener(ActionMenuItemListener(DialerActivityv2))
                }

                // This item is shown on both the blocked-numbers and home destinations.
                if (currentDestinationId == R.id.blockedNumbersFragment || currentDestinationId == R.id.home_fragment) {
                    popupMenu.menu.add(
                                0,
                                0,
                                0,
                                DialerActivityv2.getString(2132083913)
                           ).setOnMenuItemClickListener(ListStyleMenuClickListener(DialerActivityv2))
                }

                if (currentDestinationId == R.id.home_fragment) {
                    // The recents' blocked numbers (ActionClickListener2 kind 1 navigates from the recents tab).
                    popupMenu.menu.add(0, 0, 0, DialerActivityv2.getString(R.string.blocked_numbers))
                        .setOnMenuItemClickListener { ActionClickListener2(DialerActivityv2.recentsFragment(), 1).onClick(view); true }
                    val hasContacts = DialerActivityv2.contactsViewModel.loading.value
                    // The grouping and history items appear only when loading is explicitly false
                    // and the recent calls list is non-empty. For example, loading false with
                    // three entries adds both items, while loading true, a null loading value or a
                    // null list adds neither.
                    if (hasContacts == false) {
                        val callEntries =
                            DialerActivityv2.contactsViewModel.recentCalls.value
                        if (callEntries != null && !callEntries.isEmpty()) {
                            popupMenu.menu.add(
                                0,
                                0,
                                0,
                                DialerActivityv2.getString(2132083775)
                            ).setOnMenuItemClickListener(GroupCallsByMenuListener(DialerActivityv2))
                            popupMenu.menu.add(
                                0,
                                0,
                                0,
                                DialerActivityv2.getString(2132083057)
                            ).setOnMenuItemClickListener(HistoryMenuListener(DialerActivityv2))
                        }
                    }
                }

                // Added last on every destination, so it is always the final item.
                popupMenu.menu.add(0, 0, 0, DialerActivityv2.getString(2132083794))
                    .setOnMenuItemClickListener(ContactSupportMenuListener(DialerActivityv2))
                popupMenu.show()
                return
            }
            2 -> {
                val fragment = target as app.incall.ui.InCallFragment
                fragment.listener?.remindMe(fragment.binding!!.remindMe)
                return
            }
            else -> {
                val activity = target as CallWaitingSoundActivity
                // When a player exists, the click only releases it, and the next click then starts
                // a new preview.
                if (activity.player != null) {
                    activity.releasePlayer()
                } else {
                    activity.releasePlayer()
                    // The no-sound choice gets a toast instead of a player, and the button text is
                    // left unchanged.
                    if (activity.selectedSound == "CALL_WAITING_NO_SOUND") {
                        ViewUtils.showToast(activity, activity.getString(2132084129))
                    } else {
                        // The selected sound name is resolved to an asset path and prefixed with
                        // the asset URI scheme. The preview button text changes only after a
                        // player has been created.
                        activity.player = createPlayer(
                            activity,
                            "asset:///" + app.backup.CallWaitingSounds.getSoundPath(activity.selectedSound)
                        )
                        activity.binding.previewButton.text = activity.getString(2132084520)
                    }
                }
                return
            }
        }
    }
}
