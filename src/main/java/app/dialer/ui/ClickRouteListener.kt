/*
 * Runs one click action picked by the kind fixed at construction, casting target unchecked, so a
 * mismatched kind and target throws ClassCastException. Kinds 2 and 3 match ClickActionListener
 * except for the logged event name, and kind 0 passes the fragment's reminderData to remindMe.
 */
package app.dialer.ui

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import app.contactpicker.ReviewSheet
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import utils.AnalyticsEvent
import utils.ViewUtils

class ClickRouteListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as RecorderFragment
                fragment.listener().remindMe(fragment.reminderData)
            }
            1 -> {
                // callOnClick runs the chip group's own click listener directly, as if it were
                // tapped, and does nothing if none is set.
                val nt = target as AddCategories
                (nt.binding.chipGroup as FrameLayout).callOnClick()

            }
            2 -> {
                ActAudioTrimmer.onActionButtonClick(target as ActAudioTrimmer)
            }
            3 -> {
                val sheet = target as ReviewSheet
                ViewUtils.logEvent(AnalyticsEvent("MEH_EMOJI_2"))
                sheet.submitRating()
            }
            // The emoji library's own search-button and backspace lambdas that R8 merged here reach its internal EmojiView; they are left out (README).
        }
    }
}
