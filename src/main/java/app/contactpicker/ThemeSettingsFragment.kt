/*
 * Lets the user choose light, dark or follow-system night mode and keeps the check marks in step
 * with the mode in use. updateThemeSelection reads the applied mode through DhunUtil and shows the
 * matching mark. applyTheme sets the mode in AppCompatDelegate, stores it under "theme_applied",
 * logs analytics and then calls updateThemeSelection. Each option view gets its own click object
 * that holds this fragment and a number.
 */
package app.contactpicker

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.callbacks2.ActionClickListener2
import app.callbacks2.DispatchClickListener
import core.AppContextHolder
import app.events.ScreenEvent
import app.fragments.ClickActionDispatcher
import app.listeners.AnalyticsLogger
import app.ui.binding.ThemeSettingsBinding
import ui.clicks.ClickHandler
import utils.AnalyticsEvent
import utils.appPrefs
import utils.post
import utils.screenName
import utils.showIf
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ThemeSettingsFragment : BaseThemeSettingsFragment() {
    @Inject lateinit var dhunUtil: DhunUtil

    private lateinit var binding: ThemeSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The event is posted in onResume, so each return to this screen is counted again.
        ScreenEvent(screenName(), screenName(), 1).post()
    }

    /**
     * Shows the "follow system" option only on Android 10 (Q) and above and
     * marks the option that matches the currently applied theme.
     */
    fun updateThemeSelection() {
        binding.followSystem.showIf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        val currentTheme = dhunUtil.getAppliedTheme()
        // Exactly one mark shows when the applied value is one of the three modes, and any other
        // value hides all three.
        binding.lightSelected.showIf(currentTheme == AppCompatDelegate.MODE_NIGHT_NO)
        binding.darkSelected.showIf(currentTheme == AppCompatDelegate.MODE_NIGHT_YES)
        binding.systemSelected.showIf(currentTheme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Applies the chosen night mode, stores it, logs the change and refreshes
     * the selection marks.
     */
    fun applyTheme(theme: Int) {
        AppCompatDelegate.setDefaultNightMode(theme)
        // The preference is written only when AppContextHolder.application is non-null. Otherwise
        // the mode still applies for now but is not written to preferences.
        AppContextHolder.application?.let {
            it.appPrefs().edit()?.putInt("theme_applied", theme)?.apply()
        }
        AnalyticsLogger.logEvent("THEME_UPDATED")
        // For MODE_NIGHT_YES the key is THEME_DARK. A value outside the three modes maps to an
        // empty key, and that key is still posted.
        val analyticsKey = when (theme) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "THEME_SYSTEM"
            AppCompatDelegate.MODE_NIGHT_NO -> "THEME_LIGHT"
            AppCompatDelegate.MODE_NIGHT_YES -> "THEME_DARK"
            else -> ""
        }
        AnalyticsEvent(analyticsKey).post()
        // Refreshing here moves the check mark to the newly chosen mode in the current view.
        updateThemeSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The marks are set before the listeners are attached, so the first render already shows
        // the applied mode.
        updateThemeSelection()

        binding.oneItem.setOnClickListener(ClickHandler(this, 5))
        binding.lightOption.setOnClickListener(ClickActionDispatcher(this, 4))
        binding.darkOption.setOnClickListener(ActionClickListener2(this, 5))
        binding.followSystem.setOnClickListener(DispatchClickListener(this, 4))
    }
}
