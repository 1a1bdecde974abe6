/*
 * Routes clicks from several unrelated screens through one View.OnClickListener, choosing the
 * branch by caseIndex and casting receiver to that screen's type before running its action. Most
 * branches forward to a callback, open a sheet or toggle playback, but caseIndex 1 checks the
 * add-profile form step by step and saves a Profile in the background. caseIndex 5 starts or stops
 * a ringtone preview, using RingtoneManager for ringtone URIs and a PlayerFactory player for any
 * other path. State lives in the receiving screen's own fields, such as ringtone, previewPlayer
 * and pendingName, which later clicks read back.
 */
package app.incall.ui

import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.View
import app.answering.CallScreenFragment
import app.backup.PlayerFactory
import app.backup.RingtoneHelper
import app.callbacks2.SaveProfileCoroutine
import helpers.RemoteConfig
import app.contactpicker.AudioPlayerFragment
import app.contactpicker.ReviewSheet
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScope
import call.settings.Profile
import app.overlay.OverlayRingtoneHelper
import app.text.StringUtils
import utils.AnalyticsEvent
import utils.ViewUtils
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.AppPerformance
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity
import org.json.JSONArray
import java.util.Calendar

/**
 * receiver must be the type that caseIndex selects, or the cast throws ClassCastException on
 * click; any caseIndex outside 0 to 5 falls to the else branch and expects an AudioPlayerFragment.
 */
class ClickActionHandler(val receiver: Any, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> (receiver as InCallAnswerFragment).apply {
                // If callbacks is null the click does nothing.
                callbacks?.ignored()
            }
            1 -> (receiver as AddProfileActivity).apply {
                RemoteConfig.hideKeyboard(this@apply)
                val profile = Profile(0)
                profile.name = StringUtils.trim(ui.inputField.text.toString()).toString()

                // Each check below runs only while shouldSchedule is still true, so only the first
                // missing input is reported and nothing is saved; for example, a custom profile
                // with no date shows only select_date, never select_time.
                var shouldSchedule = true
                if (profile.name.isEmpty()) {
                    shouldSchedule = false
                    RemoteConfig.showMessage(this@apply, getString(R.string.give_name_profile))
                }

                if (shouldSchedule) {
                    // A flag of 3 builds a one-off custom time and 4 builds a weekly repeat; any
                    // other value builds a fixed duration in minutes.
                    val flag = ringtoneRequestFlag
                    if (flag == 3) {
                        profile.timeType = "time_custom"
                        val calendar = Calendar.getInstance()

                        if (endDate == null) {
                            shouldSchedule = false
                            RemoteConfig.showMessage(this@apply, getString(R.string.select_date))
                        }

                        if (shouldSchedule) {
                            // Calendar fields 5, 2 and 1 are day of month, month and year, so the
                            // date comes from endDate while the clock time comes from startDate
                            // below.
                            calendar.set(5, endDate!!.get(5))
                            calendar.set(2, endDate!!.get(2))
                            calendar.set(1, endDate!!.get(1))

                            if (startDate == null) {
                                shouldSchedule = false
                                RemoteConfig.showMessage(
                                    this@apply,
                                    getString(R.string.select_time)
                                )
                            }
                        }

                        if (shouldSchedule) {
                            calendar.set(11, startDate!!.get(11))
                            calendar.set(12, startDate!!.get(12))
                            // Seconds are zeroed; the hour and minute come from startDate, so an
                            // endDate of the 14th and a startDate of 09:30 give the 14th at
                            // 09:30:00.
                            calendar.set(13, 0)

                            profile.minutes = 0
                            profile.time = calendar.timeInMillis
                            // pendingName becomes the profile's timeLabel further down.
                            pendingName = RemoteConfig.formatDateTime(
                                this@apply,
                                profile.time
                            )
                            val msg = "Profile custom time - ".plus(
                                RemoteConfig.formatDateTime(
                                    this@apply,
                                    profile.time
                                )
                            )
                            ViewUtils.log(msg)
                        }
                    } else if (flag == 4) {
                        profile.timeType = "time_repeating"
                        if (ui.chipGroup.checkedChipIds.isEmpty()) {
                            shouldSchedule = false
                            RemoteConfig.showMessage(this@apply, getString(R.string.select_days))
                        }

                        if (shouldSchedule) {
                            val daysJsonArray = JSONArray()

                            // Chip ids missing from this table are dropped, so the array can be
                            // shorter than the number of checked chips; checking Monday and Friday
                            // stores ["Monday","Friday"] in the order the chip group returns them.
                            for (id in ui.chipGroup.checkedChipIds) {
                                val dayId = id.toInt()
                                val dayString = when (dayId) {
                                    2131429023 -> "Thursday"
                                    2131428963 -> "Sunday"
                                    2131429078 -> "Tuesday"
                                    2131428759 -> "Saturday"
                                    2131428437 -> "Monday"
                                    2131429174 -> "Wednesday"
                                    2131428095 -> "Friday"
                                    else -> null
                                }
                                if (dayString != null) {
                                    daysJsonArray.put(dayString)
                                }
                            }
                            profile.days = daysJsonArray.toString()

                            // Start and end are both required and share one message; the end check
                            // runs only when the start is present.
                            if (startTime == null) {
                                shouldSchedule = false
                                RemoteConfig.showMessage(this@apply, getString(R.string.select_start_end_time))
                            }

                            if (shouldSchedule && endTime == null) {
                                shouldSchedule = false
                                RemoteConfig.showMessage(this@apply, getString(R.string.select_start_end_time))
                            }

                            if (shouldSchedule) {
                                profile.repeatStart = startTime!!.timeInMillis
                                profile.repeatEnd = endTime!!.timeInMillis
                                // time is set to the end of the window, so a repeating profile's
                                // main time is when its daily range ends.
                                profile.time = endTime!!.timeInMillis
                            }
                        }
                    } else {
                        profile.timeType = "time_fixed"
                        // The duration must be positive; a zero or negative unusedCounter is
                        // rejected.
                        if (unusedCounter > 0) {
                            profile.minutes = unusedCounter
                        } else {
                            shouldSchedule = false
                            RemoteConfig.showMessage(this@apply, getString(R.string.select_time))
                        }
                    }

                    if (shouldSchedule) {
                        profile.action = action

                        // profile.action is assigned before this check, but an empty action stops
                        // the save before anything is launched.
                        if (action.isEmpty()) {
                            shouldSchedule = false
                            RemoteConfig.showMessage(this@apply, getString(R.string.action_not_selected))
                        }

                        if (shouldSchedule) {
                            if (action == "action_reject") {
                                val note = StringUtils.trim(ui.noteInput.text.toString()).toString()
                                profile.rejectMessage = note

                                val optionId = ui.optionGroup.checkedRadioButtonId
                                // Any other selection, including no checked button, gives
                                // action_reject_all.
                                val type = if (optionId == R.id.reject_only_unknown) "action_reject_unknown" else "action_reject_all"
                                profile.rejectType = type
                            } else {
                                val ringtone = ringterToneUri
                                if (ringtone == null) {
                                    // A missing tone is stored as an empty string, never as null.
                                    profile.ringtoneUri = ""
                                } else {
                                    profile.ringtoneUri = ringtone.toString()
                                }
                                profile.seekBarProgress = ui.seekBar.progress
                                profile.checkBoxChecked = ui.checkBox.isChecked
                            }

                            // pendingName must already be non-null here; only the custom-time
                            // branch assigns it in this method, so for the other types it has to
                            // be set elsewhere or this line throws.
                            val nameStr = pendingName!!
                            profile.timeLabel = nameStr
                            profile.iconId = iconID

                            // The save runs on the background dispatcher inside the activity's
                            // lifecycle scope, so it is bound to that lifetime and onClick returns
                            // at once.
                            CoroutineLauncher.launch(
                                LifecycleScope.of(this@apply),
                                CoroutineDispatchers.background,
                                null,
                                SaveProfileCoroutine(profile, this@apply, null),
                                2
                            )
                        }
                    }
                }
            }
            2 -> (receiver as DialerActivityv2).apply {
                closeDrawer()
                // The drawer closes before the feedback sheet is shown under the tag "feedback".
                ReviewSheet().show(supportFragmentManager, "feedback")
            }
            3 -> (receiver as CallScreenFragment).apply {
                // binding is force-unwrapped, so this throws if the fragment's view binding is
                // already null; a null callListener skips the call.
                callListener?.remindMe(binding!!.remindMe)
            }
            4 -> (receiver as AppPerformance).apply {
                val preference = joltPreference
                val value = checked
                // A general performance_updated event is logged, then one named after the chosen
                // value, such as "performance_" followed by that value.
                ViewUtils.logEvent(AnalyticsEvent("performance_updated"))
                val event = "performance_".plus(value)
                ViewUtils.logEvent(AnalyticsEvent(event))

                val preferences = preference.sharedPrefs
                // commit writes synchronously, so the choice is on disk before finish closes the
                // screen.
                preferences.edit().putString("APP_PERFORMANCE", value).commit()
                ViewUtils.toast(this, getString(R.string.please_wait))
                finish()
            }
            5 -> (receiver as RingtoneSettingActivity).apply {
                // The click acts as a toggle: it starts a preview only when neither a player nor a
                // ringtone is active, and otherwise stops the running one.
                if (previewPlayer == null && ringtone == null) {
                    stopPreview()

                    val uriPath = when (ringingType) {
                        "RINGING_TYPE_VIDEO" -> {
                            videoPath
                        }
                        "RINGING_TYPE_SYSTEM" -> {
                            // A system ringing type uses the chosen path and falls back to the
                            // default URI only when that path is empty.
                            if (ringtonePath.isNotEmpty()) {
                                ringtonePath
                            } else {
                                // reads the helper property before its static calls
                                joltRingtoneHelper
                                RingtoneHelper.defaultUri().toString()
                            }
                        }
                        "RINGING_TYPE_AUDIO" -> {
                            ringtonePath
                        }
                        else -> {
                            // Unknown ringing types also play the default URI.
                            joltRingtoneHelper
                            RingtoneHelper.defaultUri().toString()
                        }
                    }

                    // An empty path, such as a video type with no videoPath, shows a toast and
                    // starts nothing.
                    if (uriPath.isEmpty()) {
                        ViewUtils.toast(this@apply, getString(R.string.empty_ringtone))
                    } else {
                        val uri = Uri.parse(uriPath)
                        joltRingtoneHelper

                        // Ringtone URIs play through RingtoneManager; any other path goes through
                        // PlayerFactory below.
                        if (RingtoneHelper.isRingtoneUri(uri)) {
                            ringtone = RingtoneManager.getRingtone(this@apply, uri)

                            // Media usage with music content sets how the preview is routed for
                            // playback.
                            ringtone?.audioAttributes = AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()

                            // The extra preparation step applies only on API 28 or higher.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ringtone?.let { OverlayRingtoneHelper.prepare(it) }
                            }

                            ringtone?.play()

                            // The button text changes to Stop while the preview runs; the next
                            // click finds ringtone non-null and goes to stopPreview.
                            val closeButton = binding.closeButton as MaterialButton
                            closeButton.text = getString(R.string.stop)
                        } else {
                            // The returned player is kept in previewPlayer, which the toggle check
                            // above reads on the next click.
                            previewPlayer = PlayerFactory.createPlayer(
                                this@apply,
                                uriPath,
                                null,
                                com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                                    .setContentType(2)
                                    .setFlags(0)
                                    .setUsage(1)
                                    .setAllowedCapturePolicy(1)
                                    .setSpatializationBehavior(0)
                                    .build(),
                                true,
                                124
                            )

                            val closeButton = binding.closeButton as MaterialButton
                            closeButton.text = getString(R.string.stop)
                        }
                    }
                } else {
                    stopPreview()
                }
            }
            else -> (receiver as AudioPlayerFragment).apply {
                // Any caseIndex not matched above toggles playback in the audio player.
                togglePlayback()
            }
        }
    }
}
