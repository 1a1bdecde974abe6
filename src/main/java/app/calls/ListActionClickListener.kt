/*
 * Handles the confirm and primary clicks for several screens, choosing the action by actionId and
 * casting target to the matching type. An unexpected target type makes the cast throw. The actions
 * dial a number, accept a call, move forward in profile or ringtone setup, delete a profile event,
 * close the dialpad, open a backup choice dialog, or accept a choice. Ids 2 and 7 share the same
 * gate: the activity proceeds only when it reports no issues. Otherwise only the first issue is
 * handled, according to its id. Any id other than 0 to 7 expects a ChoiceFragment.
 */
package app.calls

import android.content.Intent
import android.view.View
import utils.toast
import app.contactpicker.ChoiceFragment
import app.incall.ui.InCallFragment
import profilesheet.ProfileCategorySheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.wrappers.SwitchFunction
import app.dialer.calls.AppUtils
import utils.requestWriteSettings
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity

class ListActionClickListener(val target: Any,
                              val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(actionId) {
            0 -> {
                val history = target as CallHistory
                // Dials only when both entry and its number are non-null. Otherwise the click is
                // ignored.
                history.entry?.number?.let { AppUtils.dial(it, history) }
            }
            1 -> {
                val fragment = target as InCallFragment
                fragment.callbacks?.onEndAccept()
            }
            2 -> {
                val activity = target as EditProfileActivity
                activity.issues.apply {
                    // With no issues the activity proceeds. Otherwise only the first issue is
                    // acted on for this click. For example, with RINGER_SYSTEM followed by
                    // WRITE_SETTINGS, the click opens AppRingerActivity.
                    if (isEmpty()) {
                        activity.proceed()
                    } else {
                        activity.issues.first().let {
                            // An issue id other than the two strings below matches no branch, so
                            // the click does nothing.
                            when (it.id) {
                                "RINGER_SYSTEM" -> {
                                    activity.startActivity(Intent(activity, AppRingerActivity::class.java))
                                }
                                "WRITE_SETTINGS" -> {
                                    requestWriteSettings(activity)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val sheet = target as ProfileCategorySheet
                sheet.dismiss()
                sheet.activity.onEventSelected(ProfileCategorySheet.ProfileEvent.DeleteEvent())
            }
            4 -> {
                val activity = target as DialerActivityv2
                activity.onActionButtonClick()
            }
            5 -> { // Dialpad
                val fragment = target as DialpadFragment
                val context = fragment.context
                // The presenter is told the dialpad closed before the back press runs. The
                // fragment's context is passed exactly as it is, even if it is null.
                InCallPresenter.getInstance().onDialpadClosed(context)
                fragment.activity?.onBackPressed()
            }
            6 -> {
                val backup = target as GoogleDriveBackup
                // While a backup is in progress, the click only shows a toast and no dialog opens.
                if (backup.backupInProgress) {
                    backup.toast(backup.getString(R.string.upload_in_progress))
                } else {
                    // prepareForDialog runs before the builder is created and filled.
                    backup.prepareForDialog()
                    val options = listOf(0, 1)
                    val dialog = SwitchFunction(1, options, backup)
                    val builder = AlertDialogBuilder(backup, R.style.localAlertDialogTheme)
                    builder.setCancelable(false)
                    dialog(builder)
                    builder.create().show()
                }
            }
            7 -> { //Ringtones
                val activity = target as SIMRingtonesActivity
                // Applies the same issue gate as action 2, here to the ringtones activity.
                activity.issues.apply {
                    if (isEmpty()) {
                        activity.proceed()
                    } else {
                        activity.issues.first().let {
                            when (it.id) {
                                "RINGER_SYSTEM" -> {
                                    activity.startActivity(Intent(activity, AppRingerActivity::class.java))
                                }
                                "WRITE_SETTINGS" -> {
                                    requestWriteSettings(activity)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val fragment = target as ChoiceFragment
                // The fragment is dismissed first, and AcceptAction is reported only if a callback
                // is set.
                fragment.dismiss()
                fragment.callback?.let { dialog ->
                    dialog.onChoice(ChoiceFragment.ChoiceAction.AcceptAction)
                }
            }
        }
    }
}
