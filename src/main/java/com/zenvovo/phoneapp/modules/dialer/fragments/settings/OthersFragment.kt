/*
 * Loads the "others" settings screen from R.xml.others and wires four preferences to actions. One
 * logs an analytics event and then deletes a cache directory. The other three open system telecom
 * screens through startActivityWithAction with matching TelecomManager actions. The companion
 * functions repeat those three launches in static form, taking the fragment as a parameter.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.os.Bundle
import android.telecom.TelecomManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.zenvovo.phoneapp.R
import extensions.startActivityWithAction
import app.callscreen.CacheFiles
import utils.AnalyticsEvent
import utils.logEvent
import utils.showToast
import java.io.File

class OthersFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.others, rootKey)
        // Each key must match R.xml.others exactly, spelling included; a missing key makes !!
        // throw when the screen is created.
        val simAccountsPref = findPreference<Preference>("callingAccounts")!!
        val accessibilityPref = findPreference<Preference>("accessbility")!!
        val callSettings = findPreference<Preference>("systemCallSetting")!!
        val clearCache = findPreference<Preference>("clearCache")!!

        // Steps run in order: log, delete, then toast. Returning true marks the click as handled.
        clearCache.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            logEvent(AnalyticsEvent("CACHE_CLEARED"))

            val cache = File(CacheFiles.getOtherDir())
            CacheFiles.deleteDir(cache)

            // activity?. skips the toast if the fragment is no longer attached when the click
            // runs.
            activity?.showToast("Cache cleared!")
            true
        }

        simAccountsPref.setOnPreferenceClickListener { preference ->
            startActivityWithAction(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS)
            // Each system-screen listener ignores its preference argument and returns true so the
            // click counts as handled.
            true
        }
        callSettings.setOnPreferenceClickListener { preference ->
            startActivityWithAction(TelecomManager.ACTION_SHOW_CALL_SETTINGS)
            true
        }
        accessibilityPref.setOnPreferenceClickListener { preference ->
            startActivityWithAction(TelecomManager.ACTION_SHOW_CALL_ACCESSIBILITY_SETTINGS)
            true
        }
    }

    companion object {
        /** The system-settings preference clicks in static form (the merged listeners call these). */
        fun handlePreferenceClick(fragment: OthersFragment, p: Preference): Boolean {
            // Despite its general name, this opens only the phone-account screen, like the
            // callingAccounts listener; p is not read.
            fragment.startActivityWithAction(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS)
            return true
        }

        fun openCallAccessibilitySettings(fragment: OthersFragment, p: Preference): Boolean {
            fragment.startActivityWithAction(TelecomManager.ACTION_SHOW_CALL_ACCESSIBILITY_SETTINGS)
            return true
        }

        fun openCallSettings(fragment: OthersFragment, p: Preference): Boolean {
            fragment.startActivityWithAction(TelecomManager.ACTION_SHOW_CALL_SETTINGS)
            return true
        }
    }
}
