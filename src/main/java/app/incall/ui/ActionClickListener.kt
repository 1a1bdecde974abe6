/*
 * Runs one action per click, with the int mode fixed at construction choosing which screen type
 * the untyped target is cast to. The mode and target type must match, or the cast throws
 * ClassCastException on the first click. The decline paths only forward to the host callbacks. The
 * other paths log events, switch the audio route, save the ringer or start an insert coroutine.
 */
package app.incall.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.answering.InCallFragment as AnsweringFragment
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.insertConfigCoroutine
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import utils.AnalyticsEvent
import helpers.RemoteConfig
import utils.ViewUtils
import kotlinx.coroutines.launch

// Handles clicks for several screens; mode selects which screen the target is
class ActionClickListener(private val fragment: Any, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> (fragment as InCallFragment).apply {
                listener?.onDecline()
            }

            1 -> (fragment as DialerActivityv2).apply {
                ViewUtils.logEvent(AnalyticsEvent("WhatsApp_Clicked"))
                ViewUtils.openUrl(this@apply, "https://chat.example/channel/app-channel")
            }

            2 -> (fragment as AnsweringFragment).apply {
                listener?.onDecline()
            }

            3 -> (fragment as AudioRouteActivity).apply {
                // The !! throws if no presenter instance exists; the route is applied before
                // finish closes the screen.
                InCallPresenter.getInstance()!!.setAudioRoute(2, true)
                finish()
            }

            4 -> (fragment as AppRingerActivity).apply {
                val settings = this@apply.settings
                val ringer = selectedRinger
                ViewUtils.logEvent(AnalyticsEvent("ringer_updated"))
                // The second event puts the ringer value in its name; for example, a ringer "bell"
                // logs "ringer_bell".
                ViewUtils.logEvent(AnalyticsEvent("ringer_$ringer"))
                // commit() writes synchronously, so the stored ringer is saved before the toast,
                // tracking and finish that follow.
                settings.prefs.edit().putString("APP_RINGER", ringer).commit()
                ViewUtils.showToast(this@apply, getString(R.string.app_ringer_updated))
                RemoteConfig.trackRingerChange(this@apply)
                finish()
            }

            else -> (fragment as AssignContactContentPicker).apply {
                // Progress shows first; the insert runs in lifecycleScope, so it is cancelled if
                // the picker's lifecycle is destroyed.
                showProgress()
                lifecycleScope.launch { insertConfigCoroutine() }
            }
        }
    }
}
