package app.callbacks

import android.view.View
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import utils.dpToPx
import viewutils.setViewMargins

/**
 * Each override casts target to the type its callback needs, so a target of any other type throws
 * ClassCastException on the first call of that callback.
 */
class ContactInsetsListener(private val target: Any) :
    InsetsListener, Preference.OnPreferenceClickListener {

    // ExoPlayer's own player-state listener lambda and Firebase Performance's Remote Config fetch-failure lambda,
    // which R8 merged here, reach their libraries' package-private PlaybackInfo and RemoteConfigManager; left out (README).

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openAppIcon(target as SettingsFragment, preference)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsCompat
    ): InsetsCompat {
        // Only the top padding of infoLinear takes the inset; its left, right and bottom padding
        // are kept as they are.
        val activity = target as ContactDetailActivity

        // type mask 7: the system bars
        val innerPadding = insets.getInsets(7)

        activity.binding.infoLinear.setPadding(
            activity.binding.infoLinear.paddingLeft,
            innerPadding.top,
            activity.binding.infoLinear.paddingRight,
            activity.binding.infoLinear.paddingBottom
        )

        // SCROLL VIEW
        activity.binding.scrollView.setPadding(
            activity.binding.scrollView.paddingLeft,
            activity.binding.scrollView.paddingTop,
            activity.binding.scrollView.paddingRight,
            100.dpToPx(activity) + innerPadding.bottom
        )

        // CHANGE BACKGROUND BUTTON
        activity.binding.changeBackground.setViewMargins(
            null,
            30.dpToPx(activity) + innerPadding.bottom,
            55
        )

        return InsetsCompat.CONSUMED
    }
}
