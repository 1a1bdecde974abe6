/*
 * Keeps the settings screen's toolbar title in step with the fragment back stack by refreshing it
 * after every back-stack change.
 */
package app.callbacks3

import androidx.fragment.app.FragmentManager
import com.zenvovo.phoneapp.modules.dialer.activities.MySettingsActivity

class SettingsBackStackListener(
    val activity: MySettingsActivity,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.updateToolbarTitle()
    }
}
