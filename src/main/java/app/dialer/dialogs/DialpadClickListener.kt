/*
 * Handles clicks for several screens chosen by kind, casting target to the type that kind expects.
 * The kinds hide the dialer keypad, dismiss the home pro card, request exact alarm permission,
 * open the conference manager, cancel a video transform, and show the rating sheet's awesome
 * reaction. Because the when has no else branch, any kind above 5 does nothing.
 */
package app.dialer.dialogs

import android.view.View
import androidx.core.content.edit
import helpers.RemoteConfig
import app.incall.controls.DialpadFragment2
import app.listeners.AnalyticsLogger
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import app.contactpicker.ReviewSheet as RatingDialog
import utils.AnalyticsEvent
import utils.formatDate
import utils.hide
import utils.trackEvent

class DialpadClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as DialerFragment).hideKeypad()
            1 -> (target as DialerActivityv2).run {
                // A missing binding or checkbox counts as unchecked.
                val dontShowThisCard = buyProBinding?.dontShow?.isChecked ?: false
                AnalyticsLogger.logEvent("HOME_BUY_CARD_DISMISS")
                if (dontShowThisCard) {
                    AnalyticsLogger.logEvent("HOME_BUY_CARD_NEVER_SHOW")
                }
                prefs().inner.edit {
                    // The key is can_show_pro_home_ followed by today's date in dd MMM yyyy form,
                    // so this write affects only the current day's key.
                    putBoolean("can_show_pro_home_" + formatDate(System.currentTimeMillis(), "dd MMM yyyy"), false)
                    apply()
                }
                prefs().inner.edit {
                    // This flag is written on every dismissal and records whether the checkbox was
                    // ticked.
                    putBoolean("dont_show_this_again", dontShowThisCard)
                    apply()
                }
                // After the card is hidden, loadBannerAd is called.
                buyProBinding?.card?.hide()
                loadBannerAd()
            }
            2 -> (target as NotesFragment).run {
                RemoteConfig.requestExactAlarmPermission(requireContext())
            }
            3 -> (target as DialpadFragment2).run {
                (activity as MainCallActivity?)?.showConferenceManager(true)
            }
            4 -> (target as ActVideoTrimmer).run {
                // The transform is cancelled and its dialog dismissed before finishing; each step
                // is skipped when its value is null.
                videoTransformer?.cancel()
                tempDialog?.dismiss()
                finishWithResult()
            }
            5 -> (target as RatingDialog).run {
                trackEvent(AnalyticsEvent("AWESOME_EMOJI_5"))
                showAwesome()
            }
            // The emoji library's own EmojiImageView click lambda that R8 merged here reaches its internal view; it is left out (README).
        }
    }
}
