/*
 * Routes a click to one of several screens by an action code set at construction, casting the
 * stored target to the type that code needs. It covers a start-time picker for a profile,
 * dismissing a profile category sheet, opening the blog page with an analytics event, opening
 * settings, returning to the in-call screen, closing the audio trimmer, and by default declining a
 * category choice.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import app.contactpicker.CategoryOptionSheet
import profilesheet.ProfileCategorySheet
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import java.util.Calendar

class MultiActionClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_START_TIME_CALENDAR -> {
                val act = target as EditProfileActivity
                // Lazily creates the calendar so the picker opens at the current time when no
                // custom time was set yet.
                if (act.customTime == null) {
                    act.customTime = Calendar.getInstance()
                }
                val timeSetListener = EditProfileStartTimeSetListener(act)
                val hour = act.customTime!!.get(Calendar.HOUR_OF_DAY)
                val minute = act.customTime!!.get(Calendar.MINUTE)
                // The false flag shows a 12-hour picker; the chosen time goes to
                // EditProfileStartTimeSetListener.
                val timePickerDialog = TimePickerDialog(
                    act,
                    timeSetListener,
                    hour,
                    minute,
                    false
                )
                timePickerDialog.show()
            }

            ACTION_CANCEL_CHOICE -> {
                val sheet = target as ProfileCategorySheet
                sheet.dismiss()
            }

            ACTION_OPEN_BLOG -> {
                val act = target as DialerActivityv2
                // Logs the analytics event before leaving the app for the page.
                ViewUtils.logEvent(AnalyticsEvent("Blog_Clicked"))
                val url = "https://blog.example/"
                ViewUtils.openUrl(act, url)
            }
            ACTION_OPEN_DND_SETTINGS -> {
                val context = target as Context
                ViewUtils.launchSettings(context)
            }
            ACTION_OPEN_CALL_SCREEN -> {
                val service = target as MyCallServiceSystemRingtone
                ViewUtils.log("backToCall on click")
                // Does nothing when no presenter instance exists.
                InCallPresenter.instance()?.showInCallUi(false, false)
            }

            ACTION_CANCEL_AUDIO_TRIMMER -> {
                val act = target as ActAudioTrimmer
                act.finish()
            }

            else -> {
                // Any code not listed, including 6 and above, treats the target as a
                // CategoryOptionSheet and reports Decline after dismissing it.
                val sheet = target as CategoryOptionSheet
                sheet.dismiss()
                sheet.listener?.onChoice(CategoryOptionSheet.Choice.Decline)
            }
        }
    }

    companion object {
        const val ACTION_CANCEL_CHOICE = 1
        const val ACTION_OPEN_BLOG = 2
        const val ACTION_OPEN_CALL_SCREEN = 3
        const val ACTION_CANCEL_AUDIO_TRIMMER = 4
        const val ACTION_OPEN_DND_SETTINGS = 5
        /**
         * Private, so callers outside this class cannot name code 0, though passing the literal
         * still reaches the time picker.
         */
        private const val ACTION_START_TIME_CALENDAR = 0
    }
}
