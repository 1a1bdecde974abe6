/*
 * Robolectric tests that open the settings activity as a user does, from the dialer's navigation
 * drawer, and walk its preference screens by key. Helpers tap a preference, go back, pick from the
 * latest list dialog and read the next started intent. They idle the main looper after each step
 * so fragment transactions and preference listeners run. Each test then checks what a tap stored
 * in shared preferences or read back through SettingsHelper, which screen and title are showing,
 * or which activity was started.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import app.callscreen.CacheFiles
import app.contactpicker.MessageDialogFragment
import app.helpers2.SettingsHelper
import app.helpers2.getCallScreenBlur
import com.google.android.material.navigation.NavigationView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AutoRedialSetting
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.MiscellaneousSettingsFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.OthersFragment
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import dialer.util.SimAccountStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MySettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read fetches the app's default shared
     * preferences again.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Captured when the test class is built so resetLocale can restore it after the language test
     * changes it.
     */
    private val locale = Locale.getDefault()

    @After
    fun resetLocale() {
        Locale.setDefault(locale)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun openFromDrawer(): MySettingsActivity = launchFromDrawer().get()

    /**
     * Clicking the drawer item only records an intent on the shadow activity. The settings
     * activity is then built from that recorded intent, which proves that the drawer targets it.
     */
    private fun launchFromDrawer(): ActivityController<MySettingsActivity> {
        val main = LauncherPath.dialer().setup().get()
        main.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_settings, 0)
        return Robolectric.buildActivity(MySettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * The visible screen is whatever preference fragment sits in the fragment container; the cast
     * fails for anything else.
     */
    private fun MySettingsActivity.screen() =
        supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as PreferenceFragmentCompat

    private fun MySettingsActivity.title() = binding.toolbarLayout.toolbar.title.toString()

    /** Taps the row [key] of the visible screen as a user taps it. */
    private fun MySettingsActivity.tap(key: String): PreferenceFragmentCompat {
        // The !! fails the test if the key is not on the visible screen. screen() is read again
        // after idling, so the result may be a new screen the tap opened.
        screen().findPreference<Preference>(key)!!.performClick()
        ShadowLooper.idleMainLooper()
        return screen()
    }

    private fun MySettingsActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The most recent dialog shown; the helpers rely on it being the one the last tap opened.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun pick(index: Int) {
        // The index also serves as the item id.
        dialog().listView.performItemClick(null, index, index.toLong())
        ShadowLooper.idleMainLooper()
    }

    /**
     * Takes the next started intent off the shadow's queue; each call returns a later one, and
     * null when none are left.
     */
    private fun MySettingsActivity.started() = shadowOf(this).nextStartedActivity

    /** Job: the drawer's settings item opens the settings; each section opens its screen and the title follows the back stack. */
    @Test
    fun drawerOpensSettingsAndTitleFollowsBackStack() {
        val settings = openFromDrawer()
        assertEquals(app.getString(R.string.settings), settings.title())
        assertTrue(settings.screen() is JoltSettingsFragment)

        // For each section, tapping opens the expected fragment and sets the toolbar title, and
        // back restores the root title.
        for ((key, screen, title) in listOf(
            Triple("appearance", AppearanceFragment::class.java, R.string.appearance),
            Triple("calls_and_sims", CallSIMFragment::class.java, R.string.calls_and_sims),
            Triple("others", OthersFragment::class.java, R.string.others),
            Triple("miscellaneous", MiscellaneousSettingsFragment::class.java, R.string.miscellaneous),
        )) {
            assertEquals(screen, settings.tap(key).javaClass)
            assertEquals(app.getString(title), settings.title())
            settings.back()
            assertEquals(app.getString(R.string.settings), settings.title())
        }

        // Auto redial sits inside configuration, so back pops one level at a time, and a third
        // back from the root finishes the activity.
        settings.tap("configuration")
        assertEquals(AutoRedialSetting::class.java, settings.tap("pref_auto_redial_setting").javaClass)
        assertEquals(app.getString(R.string.auto_redial), settings.title())
        settings.back()
        assertTrue(settings.screen() is ConfigurationFragment)
        assertEquals(app.getString(R.string.configuration), settings.title())
        settings.back()
        assertTrue(settings.screen() is JoltSettingsFragment)
        settings.back()
        assertTrue(settings.isFinishing)
    }

    /** Job: the settings' own rows: backup, support and share open their screens; a language picked is stored and shown. */
    @Test
    fun rootRowsOpenScreensAndLanguageIsStored() {
        val settings = openFromDrawer()
        settings.tap("backup_restore")
        assertEquals(GoogleDriveBackup::class.java.name, settings.started().component!!.className)
        settings.tap("contact_support")
        assertEquals(ContactSupport::class.java.name, settings.started().component!!.className)
        settings.tap("share_app")
        val share = settings.started()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("com.zenvovo.phoneapp"))

        val german = Locale("de")
        settings.tap("app_language")
        // The German entry is found by its name in German, which assumes the dialog lists each
        // language in its own name.
        val names = (0 until dialog().listView.adapter.count).map { dialog().listView.adapter.getItem(it).toString() }
        pick(names.indexOf(german.getDisplayLanguage(german)))
        assertEquals("de", prefs.getString("JOLT_LOCALE", null))
        // A new activity built without the drawer shows the stored language as the summary, so the
        // choice was persisted and not just shown.
        val reopened = Robolectric.buildActivity(MySettingsActivity::class.java).setup().get()
        assertEquals(german.getDisplayLanguage(german), reopened.screen().findPreference<Preference>("app_language")!!.summary)
    }

    /** Job: appearance: the blur level picked is what the call screen reads; the black theme switch is stored; the app icon row opens its screen. */
    @Test
    fun appearanceStoresBlurAndBlackTheme() {
        val settings = openFromDrawer()
        val screen = settings.tap("appearance")
        settings.tap("call_screen_blur")
        // The fourth entry is stored as the string "24" and read by the call screen as 24f.
        pick(3)
        assertEquals("24", prefs.getString("call_screen_blur", null))
        assertEquals(24f, app.getCallScreenBlur())
        settings.tap("app_icon")
        assertEquals(AppIconActivity::class.java.name, settings.started().component!!.className)

        // The switch recreates the screen in the new theme, so it is tapped on the row itself.
        val blackTheme = screen.findPreference<TwoStatePreference>("use_black_theme")!!
        // The theme switch starts off and is expected to be on after one click.
        assertFalse(blackTheme.isChecked)
        blackTheme.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(SettingsHelper.isBlackThemeEnabled(app))
    }

    /** Job: configuration: the name order picked is stored and asks for a restart; the full-screen calls switch is stored; flash alerts stay off without the camera permission. */
    @Test
    fun configurationStoresNameFormatAndGatesFlashAlerts() {
        val settings = openFromDrawer()
        val screen = settings.tap("configuration")
        settings.tap("pref_name_format")
        // Index 1 selects surname first. It sets the summary and opens a restart notice, which is
        // dismissed so the next dialog lookup is not confused.
        pick(1)
        assertTrue(prefs.getBoolean("start_name_with_surname", false))
        assertEquals(app.getString(R.string.name_last_first), screen.findPreference<Preference>("pref_name_format")!!.summary)
        assertEquals(app.getString(R.string.need_to_restart), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog().dismiss()

        settings.tap("full_screen_calls")
        assertTrue(prefs.getBoolean("full_screen_calls", false))

        // Without the CAMERA permission the tap leaves flash alerts off, both on the switch and in
        // preferences; after the permission is granted the same tap turns them on.
        val flash = screen.findPreference<TwoStatePreference>("flash_alerts")!!
        settings.tap("flash_alerts")
        assertFalse(flash.isChecked)
        assertFalse(prefs.getBoolean("flash_alerts", false))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        settings.tap("flash_alerts")
        assertTrue(prefs.getBoolean("flash_alerts", false))
    }

    /** Job: calls and SIMs: with two SIMs the SIM picked is stored as the default account; the call-back SIM check is stored; the call bubble waits for the overlay permission. */
    @Test
    fun callsAndSimsStoresDefaultSim() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telecom = app.getSystemService(TelecomManager::class.java)
        for ((id, label) in listOf("sim-1" to "Work", "sim-2" to "Home")) {
            val handle = PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), id)
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, label)
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        }
        val controller = launchFromDrawer()
        val settings = controller.get()
        val screen = settings.tap("calls_and_sims")
        val defaultSim = screen.findPreference<Preference>("default_sim")!!
        assertEquals(app.getString(R.string.always_ask), defaultSim.summary)
        settings.tap("default_sim")
        // Index 2 maps to sim-2 here, so the list holds one entry ahead of the two SIMs.
        pick(2)
        // resolveAccount(null) returns the stored default account.
        assertEquals("sim-2", SimAccountStore(app).resolveAccount(null)!!.id)
        assertEquals("Home", defaultSim.summary)

        // The call-back SIM check starts on, and one tap turns it off.
        assertTrue(SettingsHelper.isCallbackSimEnabled(app))
        settings.tap("callback_sim_check")
        assertFalse(SettingsHelper.isCallbackSimEnabled(app))

        val bubble = screen.findPreference<TwoStatePreference>("call_bubble")!!
        settings.tap("call_bubble")
        // Without the overlay permission the switch stays off, and a message dialog tagged
        // bubble_permission asks for the permission.
        assertFalse(bubble.isChecked)
        val ask = screen.childFragmentManager.findFragmentByTag("bubble_permission") as MessageDialogFragment
        ask.requireView().findViewById<View>(R.id.positive).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.started().action)
        ShadowSettings.setCanDrawOverlays(true)
        // Pausing and resuming lets the screen check the permission again; the bubble then turns
        // on by itself.
        controller.pause().resume()
        assertTrue(bubble.isChecked)
        assertTrue(SettingsHelper.isCallBubbleEnabled(app))
        // The permission taken back later, the bubble still turns off.
        ShadowSettings.setCanDrawOverlays(false)
        settings.tap("call_bubble")
        assertFalse(bubble.isChecked)
        assertFalse(SettingsHelper.isCallBubbleEnabled(app))
    }

    /** Job: others: clear cache empties the app's cache folder; the system rows open the telecom settings. */
    @Test
    fun othersClearsCacheAndOpensSystemSettings() {
        val settings = openFromDrawer()
        settings.tap("others")
        // A file is written into the cache folder so that clearCache has something to delete.
        val cached = File(CacheFiles.getOtherDir(), "old.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        settings.tap("clearCache")
        assertFalse(cached.exists())
        assertEquals("Cache cleared!", ShadowToast.getTextOfLatestToast())
        settings.tap("callingAccounts")
        assertEquals(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS, settings.started().action)
        settings.tap("systemCallSetting")
        assertEquals(TelecomManager.ACTION_SHOW_CALL_SETTINGS, settings.started().action)
    }

    /** Job: auto redial: turning it on needs voicemail (asked once, refused, then accepted); the delay and limit picked are what the after-call screen reads. */
    @Test
    fun autoRedialStoresWhatTheAfterCallScreenReads() {
        // Voicemail is turned off first so that turning on redial must ask for it.
        prefs.edit().putBoolean("VOICEMAIL_SETTING", false).commit()
        val settings = openFromDrawer()
        settings.tap("configuration")
        val screen = settings.tap("pref_auto_redial_setting")
        val switch = screen.findPreference<TwoStatePreference>(app.getString(R.string.pref_key_auto_redial))!!

        settings.tap(switch.key)
        // The negative button refuses voicemail, so the switch and the stored setting both stay
        // off.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(switch.isChecked)
        assertFalse(SettingsHelper.isAutoRedialEnabled(app))

        settings.tap(switch.key)
        // The positive button accepts, which turns on both auto redial and voicemail.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(switch.isChecked)
        assertTrue(SettingsHelper.isAutoRedialEnabled(app))
        assertTrue(prefs.getBoolean("VOICEMAIL_SETTING", false))

        settings.tap(app.getString(R.string.pref_key_dial_after))
        pick(1)
        // Picking entry 1 gives a 10_000 ms delay; its summary below is built from "10".
        assertEquals(10_000, SettingsHelper.getRedialDelay(app))
        settings.tap(app.getString(R.string.pref_key_stop_after))
        // Picking entry 0 stores a limit of 1 and shows the "off" summary.
        pick(0)
        assertEquals(1, SettingsHelper.getRedialLimit(app))
        assertEquals(app.getString(R.string.pref_stop_after_off),
            screen.findPreference<Preference>(app.getString(R.string.pref_key_stop_after))!!.summary)

        settings.back()
        // Back on configuration, the auto redial row's summary is rebuilt from the delay just
        // picked.
        assertEquals(app.getString(R.string.pref_auto_redial_text, SettingsHelper.getDialAfterSummary(app, "10")),
            settings.screen().findPreference<Preference>("pref_auto_redial_setting")!!.summary)
    }
}
