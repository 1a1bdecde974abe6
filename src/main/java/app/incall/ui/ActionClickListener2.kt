/*
 * Routes one View.OnClickListener to one of six click actions, chosen by the kind code given at
 * construction, and casts target to the type that action needs. Kinds 0 and 3 forward to the
 * listener of an in-call fragment. Kinds 1 and 2 navigate through a navigation controller. Kind 4
 * saves a chosen sound and closes its activity, and any other kind dismisses a contact picker and
 * reports a selection. Kind and target must be paired correctly, because a mismatched target makes
 * the cast throw ClassCastException on click.
 */
package app.incall.ui

import androidx.navigation.fragment.NavHostFragment

import android.os.Bundle
import android.view.View
import app.answering.InCallFragment
import app.contactpicker.AssignContactContentPickerFragment
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity
import utils.ViewUtils

/**
 * The only state is target and kind, both fixed at construction, so an instance always performs
 * the same action.
 */
class ActionClickListener2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as app.incall.ui.InCallFragment
                val callbacks = fragment.listener
                if (callbacks != null) {
                    // The binding is force-unwrapped, so this click must only arrive while the
                    // fragment's view binding exists. The remindMe view itself is passed to the
                    // callback, and a null listener makes the click do nothing.
                    callbacks.remindMe(fragment.binding!!.remindMe)
                }
                return
            }
            1 -> {
                val fragment = target as RecentTabFragment
                NavHostFragment.findNavController(fragment).navigate(
                            R.id.action_recentTabFragment_to_blockNumbersFragment,
                            Bundle(),
                            null
                       )
                return
            }
            2 -> {
                val DialerActivityv2 = target as DialerActivityv2
                val currentDestinationId = DialerActivityv2.getCurrentDestinationId()
                // The destination is chosen by comparing against the currently shown navigation
                // destination. Any other destination takes the else branch.
                if (currentDestinationId == 2131428507) {
                    val navController = DialerActivityv2.getNavController()
                    val bundle = null
                    navController.navigate(R.id.add, bundle, null)
                } else {
                    DialerActivityv2.getNavController()
                        .navigate(R.id.addNumberOrSendInvite, Bundle(), null)
                }

                return
            }
            3 -> {
                val fragment = target as InCallFragment
                val callbacks = fragment.listener
                if (callbacks != null) {
                    callbacks.onIgnore()
                }
                return
            }
            4 -> {
                val activity = target as CallWaitingSoundActivity
                val preference = activity.settings
                val sound = activity.selectedSound
                val sharedPrefs = preference.inner
                val editor = sharedPrefs.edit()
                editor.putString("call_waiting_sound", sound)
                editor.commit()
                editor.apply()
                // commit() writes the preference synchronously, so the value is already stored
                // when the toast appears and the activity finishes.
                ViewUtils.showToast(activity, activity.getString(2132082962))
                activity.finish()
                return
            }
            else -> {
                // Else covers every kind outside 0 to 4, so any unexpected kind reaches this cast.
                // The picker is dismissed before the callback runs, and a null callback leaves
                // only the dismissal.
                val fragment = target as AssignContactContentPickerFragment
                fragment.dismiss()
                val callback = fragment.callback
                if (callback != null) {
                    callback.onResult(AssignContactContentPickerFragment.PickerResult.PickerSelected())
                }
                return
            }
        }
    }
}
