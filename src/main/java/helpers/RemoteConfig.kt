/*
 * A single object that returns the Firebase Remote Config singleton under several names and,
 * beside it, offers static helpers: relaunching the app, scheduling alarms to AlarmReceiver,
 * toasts and snackbars, opening settings screens, checking permissions and screen properties, and
 * formatting times. init must run at app start: it stores the application in AppContextHolder,
 * which the context-free formatTime reads, and it starts the app's Remote Config setup. The
 * helpers keep no state of their own and mostly forward to ViewUtils or to platform calls.
 */
package helpers

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import android.util.TypedValue
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvovo.phoneapp.AppClass
import core.AppContextHolder
import utils.ViewUtils
import java.util.Date

/**
 * Remote Config access (Firebase Remote Config, whose in-app defaults the application loads at
 * start) together with the small screen, format and settings helpers that sit beside it.
 */
object RemoteConfig {

    /**
     * Called once when the app starts: keeps the application for code without a context, and sets
     * up Remote Config (its settings, the defaults xml, the first fetch) through the app's own setup.
     */
    @JvmStatic
    fun init(app: Application) {
        // Stored before the cast, so context-free callers such as formatTime(millis) work even
        // when the application is not an AppClass and no Remote Config setup runs.
        AppContextHolder.application = app
        (app as? AppClass)?.initRemoteConfig()
    }

    /**
     * This and every accessor name below return the same Firebase singleton.
     */
    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun instance(): FirebaseRemoteConfig = getInstance()

    @JvmStatic
    fun get(): FirebaseRemoteConfig = getInstance()

    @JvmStatic
    fun getRemoteConfig(): FirebaseRemoteConfig = getInstance()

    @JvmStatic
    fun getFirebaseReference(): FirebaseRemoteConfig = getInstance()

    /** Fetches and activates the latest values. */
    @JvmStatic
    fun fetch(context: Context) {
        // The context is not read. The fetch runs asynchronously and its result is not observed,
        // so new values take effect only after the task completes.
        getInstance().fetchAndActivate()
    }

    @JvmStatic
    fun refresh(context: Context) = fetch(context)

    /**
     * Starts the app again from its launcher screen in a new task, closing this one. The third
     * argument is the decompiled default-argument mask of the call sites and is not read.
     */
    @JvmStatic
    fun relaunch(activity: Activity, extras: android.os.Bundle? = null, defaults: Int = 0) {
        // Without a launch intent, the method returns and the current activity stays open.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // When extras are given, they are added to the launch intent.
        extras?.let { intent.putExtras(it) }
        // NEW_TASK together with CLEAR_TASK starts a fresh task, so the launcher screen becomes
        // its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        // finishAffinity closes the remaining activities of this task after the new one is
        // started.
        activity.finishAffinity()
    }

    /**
     * Sets an alarm that sends [action] (e.g. "TRIAL_EXPIRED") to the app's AlarmReceiver at
     * [timeMillis].
     */
    @JvmStatic
    fun saveEvent(timeMillis: Long, context: Context, action: String) {
        // The receiver is named by its class, so the broadcast is explicit and only AlarmReceiver
        // gets it.
        val intent = Intent(action).setClassName(context, "com.zenvovo.phoneapp.background.AlarmReceiver")
        // action.hashCode() is the request code, so each action has one pending intent; scheduling
        // the same action again replaces the earlier alarm, and FLAG_UPDATE_CURRENT refreshes the
        // intent.
        val pending = android.app.PendingIntent.getBroadcast(context, action.hashCode(), intent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // set() gives an inexact alarm; RTC_WAKEUP measures timeMillis as wall-clock time and
        // wakes the device when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pending)
    }

    // ---- logging ----

    @JvmStatic
    fun log(message: Any?) = ViewUtils.log(message)

    @JvmStatic
    fun logMessage(message: Any?) = ViewUtils.log(message)

    @JvmStatic
    fun logError(message: Any?) = ViewUtils.logError(message)

    // ---- messages ----

    @JvmStatic
    fun showToast(context: Context?, message: String?) = ViewUtils.showToast(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = ViewUtils.showToast(context, message)

    /**
     * Errors use the same plain toast as ordinary messages.
     */
    @JvmStatic
    fun showError(context: Context?, message: String?) = ViewUtils.showToast(context, message)

    @JvmStatic
    fun showSimpleSnackbar(activity: Activity, message: String) {
        // When the activity has no content view, no snackbar is shown.
        val root = activity.findViewById<android.view.View>(android.R.id.content) ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
    }

    /** Shows [message] in a snackbar, until dismissed when [indefinite], with an [actionText] button running [action]. */
    @JvmStatic
    fun showSnackbar(activity: Activity, message: String, indefinite: Boolean, actionText: Int, action: android.view.View.OnClickListener) {
        val root = activity.findViewById<android.view.View>(android.R.id.content) ?: return
        // A snackbar that is not indefinite lasts LENGTH_LONG here, while showSimpleSnackbar uses
        // LENGTH_SHORT.
        Snackbar.make(root, message, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            .setAction(actionText, action).show()
    }

    // ---- screens and settings ----

    @JvmStatic
    fun hideKeyboard(activity: Activity) =
        ViewUtils.hideKeyboard(activity, activity.currentFocus ?: android.view.View(activity))

    /**
     * A null activity counts as finishing, so callers can skip UI work with this one check.
     */
    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * Every settings launcher below ends here with an intent that carries only the action.
     */
    @JvmStatic
    fun launchSettingsAction(context: Context, action: String) =
        ViewUtils.startActivitySafely(context, Intent(action))

    @JvmStatic
    fun launchSettingsIntent(fragment: Fragment, action: String) =
        launchSettingsAction(fragment.requireContext(), action)

    @JvmStatic
    fun launchSettingsIntent(context: Context, action: String) = launchSettingsAction(context, action)

    @JvmStatic
    fun openSystemAction(context: Context, action: String) = launchSettingsAction(context, action)

    @JvmStatic
    fun startUrlActivity(context: Context, url: String) =
        ViewUtils.startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Opens the system screen that grants exact alarms to this app (Android 12 and up). */
    @JvmStatic
    fun requestExactAlarmPermission(context: Context) {
        // Below Android 12 nothing opens, because exact alarms need no grant there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
            ViewUtils.startActivitySafely(context, intent)
        }
    }

    @JvmStatic
    fun showExactAlarmDialogFragment(activity: Activity) = requestExactAlarmPermission(activity)

    @JvmStatic
    fun canScheduleExactAlarms2(context: Context): Boolean {
        // Below Android 12, exact alarms are always allowed, so the result is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
    }

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Records that a phone-number verification was started. */
    fun trackVerification(context: Context) = ViewUtils.logEvent(utils.AnalyticsEvent("SMS_VERIFICATION_STARTED"))

    /** Records that the user picked another app ringer. */
    fun trackRingerChange(context: Context) = ViewUtils.logEvent(utils.AnalyticsEvent("APP_RINGER_CHANGED"))

    /** Asks for the draw-over-other-apps permission the swipe-to-call screen needs, unless it is held. */
    fun showPermissionGate(activity: Activity) {
        // When the permission is already held, nothing happens. Otherwise the overlay settings
        // open on this app's entry through the package uri, and a failed start shows a toast.
        if (!canDrawOverlays(activity)) {
            try {
                activity.startActivity(android.content.Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:" + activity.packageName)))
            } catch (e: Exception) {
                ViewUtils.showToast(activity, activity.getString(com.zenvovo.phoneapp.R.string.unable_to_open_settings))
            }
        }
    }

    /** True when the user has turned auto-rotate off. */
    @JvmStatic
    fun isRotationDisabled(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0

    /**
     * A missing setting counts as 1, so animations count as on; only a scale of exactly 0 means
     * off.
     */
    @JvmStatic
    fun isAnimationEnabled(context: Context): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    @JvmStatic
    fun areAnimationsEnabled(context: Context): Boolean = isAnimationEnabled(context)

    /**
     * Masks uiMode down to its night bits and checks for night-yes, so an undefined night mode
     * counts as not dark.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** Whether the user has bought Pro (the stored purchase). */
    @JvmStatic
    /** The sample contact name the call-screen previews show, whose letter avatar stands in for a photo. */
    fun avatarPlaceholder(context: Context): String = context.getString(com.zenvovo.phoneapp.R.string.placeholder_name)

    /**
     * Another name for avatarPlaceholder.
     */
    fun contactPlaceholder(context: Context): String = avatarPlaceholder(context)

    /**
     * Reads the stored Pro flag through a new JoltPreference on each call.
     */
    fun isProUser(context: Context): Boolean = com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference(context).isProUser

    @JvmStatic
    fun isNightThemeEnabled(context: Context): Boolean = isDarkMode(context)

    /**
     * Tablets are judged by the smallest screen width: 600dp or more counts, so a 411dp phone
     * gives false.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Converts with the display density and truncates the result: 10dp at density 2.75 is 27.5,
     * which gives 27.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    // ---- text and time ----

    @JvmStatic
    fun equalsIgnoreCaseTrimmed(first: String?, second: String?): Boolean =
        first?.trim().equals(second?.trim(), ignoreCase = true)

    /**
     * Same rule as equalsIgnoreCaseTrimmed: two nulls match, because Kotlin's nullable equals
     * treats null as equal to null, but null never matches a string.
     */
    @JvmStatic
    fun matches(first: String?, second: String?): Boolean = equalsIgnoreCaseTrimmed(first, second)

    @JvmStatic
    fun formatTime(context: Context, millis: Long): String = ViewUtils.formatTime(context, millis)

    /** The time in the app's format, or a plain 24-hour time before the app has started. */
    @JvmStatic
    fun formatTime(millis: Long): String =
        AppContextHolder.application?.let { ViewUtils.formatTime(it, millis) } ?: ViewUtils.formatDate(millis, "HH:mm")

    /**
     * Formats exactly like formatTime; whether the time repeats does not change the output.
     */
    @JvmStatic
    fun formatRepeatingTime(context: Context, millis: Long): String = ViewUtils.formatTime(context, millis)

    /** Medium date followed by the time, in the user's formats. */
    @JvmStatic
    fun formatDateTime(context: Context, millis: Long): String =
        DateFormat.getMediumDateFormat(context).format(Date(millis)) + " " + ViewUtils.formatTime(context, millis)
}
