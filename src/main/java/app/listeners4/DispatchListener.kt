/*
 * Another multi-interface adapter: each callback casts target to the type it needs, and kind picks
 * the branch in the inset and preference callbacks. The cursor callback builds a map of config
 * entries per app id, and the inset callbacks pad two screens so their content clears the system
 * bars.
 */
package app.listeners4

import android.database.Cursor
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.preference.Preference
import app.events.ListenerDispatcher.Callback
import app.loading.FileLoadListener
import app.media.ResultCallback
import app.utils.applyMargins
import utils.dpToPx
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro

class DispatchListener(val target: Any, val kind: Int)
    : ConfigReader.ConfigListener, Callback,
    Preference.OnPreferenceClickListener,
    OnApplyWindowInsetsListener, FileLoadListener {
    /**
     * Verifies the code by firing the verify button's own click handling instead of duplicating
     * it.
     */
    override fun onClick() {
        val target = target as SmsVerificationFirebase
        target.ui.verifyOtpButton.callOnClick()

    }

    /**
     * Groups rows by the app id in column 0 and creates a set the first time an id appears.
     * Columns 1 and 2 form each entry, and the set keeps only one of any equal entries. The map is
     * filled in place.
     */
    override fun apply(o: Any): Any? {
        val target = target as MutableMap<Long, MutableSet<ConfigReader.ConfigEntry>>
        val cursor = o as Cursor

        while (cursor.moveToNext()) {
            val appId = cursor.getLong(0)
            var entries = target[appId]
            if(entries == null) {
                entries = HashSet<ConfigReader.ConfigEntry>()
                target[appId] = entries
            }
            entries.add(
                ConfigReader.ConfigEntry(
                    cursor.getString(1), cursor.getString(2)
                )
            )

        }
        return null
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Kind 4 pads only the bottom of belowLayout by the bottom inset. Any other kind lays out
        // the intro screen.
        return when(kind) {
           4 -> {
                val target = target as AudioRouteActivity
                val d = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                target.binding.belowLayout.updatePadding (
                    bottom = d.bottom)
                WindowInsetsCompat.CONSUMED
            }

            else -> {
                val target = target as CallStatusIntro
                val dd = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Paddings are computed from constants plus insets rather than added to the
                // current values, so a repeated dispatch does not stack them. For example, if
                // dpToPx returns 70 and 30 and the top inset is 48, infoLayout's top padding is
                // 148.
                target.binding.belowLayout.updatePadding (bottom = dpToPx(20, target) + dd.bottom)
                target.binding.infoLayout.setPadding(
                    target.binding.infoLayout.paddingLeft,
                    dpToPx(35, target) + dd.top + dpToPx(15, target),
                    target.binding.infoLayout.paddingRight,
                    target.binding.infoLayout.paddingBottom
                )

                target.binding.toolbarLayout.root.applyMargins(top = dd.top)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return  when(kind) {
            2 -> {
                AppearanceFragment.showThemeChooser(target as AppearanceFragment, preference)
            }
           else -> {
                SettingsFragment.openCallSettings(target as SettingsFragment, preference)
            }
        }
    }

    override fun invoke(o: Any?) {
        (o as ResultCallback).javaClass
    }
}
