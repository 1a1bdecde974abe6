package app.callbacks2

import android.content.Intent
import android.content.ComponentCallbacks
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.contactpicker.CategoryOptionSheet
import app.incall.ui2.CallAnswerFragment
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.Calendar

/**
 * Target is typed as ComponentCallbacks so both activities, fragments and services fit; the action
 * code fixes which one is cast.
 */
class ProfileClickListener(
    private val target: ComponentCallbacks,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Each failed check shows an error and returns before anything is saved, though fields
            // set earlier on profile keep their new values.
            ACTION_SAVE_PROFILE -> {
                val act = target as EditProfileActivity
                RemoteConfig.hideKeyboard(act)
                val profile = act.profile

                if (profile != null) {
                    profile.name = act.ui.inputField.text.toString().trim()

                    if (profile.name.isEmpty()) {
                        val error = act.getString(R.string.enter_profile_name)
                        RemoteConfig.showError(act, error)
                        return
                    }

                    when (act.profileType) {
                        // custom date and time
                        3 -> {
                            profile.timeMode = "time_custom"
                            val calendar = Calendar.getInstance()

                            if (act.date == null) {
                                val error = act.getString(R.string.select_custom_date)
                                RemoteConfig.showError(act, error)
                                return
                            }

                            calendar[Calendar.DAY_OF_MONTH] = act.date!![Calendar.DAY_OF_MONTH]
                            calendar[Calendar.MONTH] = act.date!![Calendar.MONTH]
                            calendar[Calendar.YEAR] = act.date!![Calendar.YEAR]

                            if (act.dateTime == null) {
                                val error = act.getString(R.string.select_custom_time)
                                RemoteConfig.showError(act, error)
                                return
                            } else {
                                calendar[Calendar.HOUR_OF_DAY] = act.dateTime!![Calendar.HOUR_OF_DAY]
                                calendar[Calendar.MINUTE] = act.dateTime!![Calendar.MINUTE]
                                calendar[Calendar.SECOND] = 0
                            }

                            // Custom mode runs by deadline, so the minute count is cleared.
                            profile.minutes = 0
                            profile.activeUntil = calendar.timeInMillis
                            act.timeText = RemoteConfig.formatTime(act, profile.activeUntil)
                            ViewUtils.logDebug("Profile custom time - " + RemoteConfig.formatTime(act, profile.activeUntil))
                        }

                        // repeating on selected week days
                        4 -> {
                            profile.timeMode = "time_repeating"
                            if (act.ui.chipGroup.checkedChipIds.isEmpty()) {
                                val error = act.getString(R.string.select_repeat_days)
                                RemoteConfig.showError(act, error)
                                return
                            }

                            val array = JSONArray()
                            // Chip ids not listed are skipped; the stored days follow the checked
                            // order, e.g. ["Monday","Friday"].
                            for (id in act.ui.chipGroup.checkedChipIds) {
                                when (id) {
                                    R.id.saturday -> array.put("Saturday")
                                    R.id.sunday -> array.put("Sunday")
                                    R.id.monday -> array.put("Monday")
                                    R.id.tuesday -> array.put("Tuesday")
                                    R.id.wednesday -> array.put("Wednesday")
                                    R.id.thursday -> array.put("Thursday")
                                    R.id.friday -> array.put("Friday")
                                }
                            }
                            profile.days = array.toString()

                            if (act.startTime == null) {
                                val error = act.getString(R.string.time_selection_invalid)
                                RemoteConfig.showError(act, error)
                                return
                            }

                            if (act.endTime == null) {
                                val error = act.getString(R.string.time_selection_invalid)
                                RemoteConfig.showError(act, error)
                                return
                            }

                            profile.repeatStart = act.startTime!!.timeInMillis
                            // Always true after the null check above; end marks both the repeat
                            // end and the active deadline.
                            if (act.endTime != null) {
                                profile.repeatEnd = act.endTime!!.timeInMillis
                                profile.activeUntil = act.endTime!!.timeInMillis
                            }
                        }

                        else -> {
                            profile.timeMode = "time_fixed"
                            // Fixed mode needs a positive duration in minutes.
                            if (act.selectedMinutes <= 0) {
                                val error = act.getString(R.string.select_custom_time)
                                RemoteConfig.showError(act, error)
                                return
                            }

                            profile.minutes = act.selectedMinutes
                        }
                    }

                    // Throws if no action was ever chosen; an empty string is handled by the check
                    // below.
                    profile.action = act.activityAction!!
                    if (profile.action.isEmpty()) {
                        val error = act.getString(R.string.button_choose_action)
                        RemoteConfig.showError(act, error)
                        return
                    }

                    // Reject profiles keep a message and scope; other actions keep ringtone,
                    // volume and vibrate instead.
                    if (act.activityAction == "action_reject") {
                        profile.rejectMessage = act.ui.noteInput.text.toString().trim()
                        profile.rejectType =
                            if (act.ui.optionGroup.checkedRadioButtonId == R.id.reject_only_unknown) {
                                "action_reject_unknown"
                            } else {
                                "action_reject_all"
                            }
                    } else {
                        if (act.ringtone == null) {
                            // No ringtone is stored as an empty string, not null.
                            profile.ringtoneUri = ""
                        } else {
                            profile.ringtoneUri = act.ringtone.toString()
                        }
                        profile.volume = act.ui.seekBar.progress
                        profile.vibrate = act.ui.checkBox.isChecked
                    }

                    // Throws if timeText was never set; only custom mode sets it in this method.
                    profile.timeLabel = act.timeText!!
                    profile.iconId = act.iconId

                    // Saving runs on the IO dispatcher, off the main thread, tied to the activity
                    // lifecycle.
                    act.lifecycleScope.launch(Dispatchers.IO) {
                        SaveProfileContinuation(profile, act).saveAndFinish()
                    }
                }
            }

            ACTION_DECLINE_CALL -> {
                val fragment = target as CallAnswerFragment
                fragment.listener?.onDecline()
            }

            ACTION_END_CALL -> {
                val service = target as MyCallServiceSystemRingtone
                ViewUtils.log("endCall on click")
                InCallPresenter.instance().endCall()
            }

            ACTION_OPEN_BACKGROUND_VIDEOS -> {
                val act = target as Backgrounds
                if (SettingsHelper.hasMediaPermission(act)) {
                    act.mediaPickLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"))
                } else {
                    act.mediaPickLauncher.launch(ActivityResultContracts.PickVisualMedia().createIntent(act,
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    ))
                }
            }

            else -> {
                val sheet = target as CategoryOptionSheet
                sheet.dismiss()
            }
        }
    }

    companion object {
        const val ACTION_END_CALL = 2
        /**
         * Private, so only this class issues the save action.
         */
        private const val ACTION_SAVE_PROFILE = 0
        const val ACTION_DECLINE_CALL = 1
        const val  ACTION_OPEN_BACKGROUND_VIDEOS = 3
    }
}
