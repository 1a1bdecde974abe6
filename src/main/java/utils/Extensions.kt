/*
 * Gives the ViewUtils helpers a second form as Kotlin extension and top-level functions, most of
 * them one-line forwards under several names, so call sites read as view.hide() or
 * context.showToast(text) instead of naming the object. A few carry small logic of their own: long
 * toasts and a snackbar, text clean-up and accent stripping, a material alert and link-making for
 * its message, and a per-view styling rule for call-screen previews. The SIM, sizing and relaunch
 * forms forward to AppUtils and RemoteConfig instead of ViewUtils. Top-level overloads whose JVM
 * signature would equal an extension's carry @JvmName so that both compile into the same class.
 */
package utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

// The extension forms of the ViewUtils helpers, which callers import one by one.

fun View.show() = ViewUtils.show(this)
/**
 * visible, showView, makeVisible and beVisible all end in ViewUtils.show, so they set VISIBLE
 * exactly as show() does.
 */
fun View.visible() = ViewUtils.show(this)
fun View.showView() = ViewUtils.show(this)
fun View.makeVisible() = ViewUtils.show(this)
fun View.beVisible() = ViewUtils.show(this)
/**
 * hide and its three aliases use GONE, so the view gives up its layout space; beInvisible below is
 * the only form here that keeps that space, by using INVISIBLE.
 */
fun View.hide() = ViewUtils.hide(this)
fun View.gone() = ViewUtils.hide(this)
fun View.makeGone() = ViewUtils.hide(this)
fun View.beGone() = ViewUtils.hide(this)
fun View.beInvisible() {
    visibility = View.INVISIBLE
}
/**
 * true shows the view with VISIBLE and false hides it with GONE; none of these five forms produces
 * INVISIBLE.
 */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.visibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.showIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.setVisibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.beVisibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)

/**
 * A null message shows nothing; these toasts are short, unlike the long one from showLToast.
 */
fun Context.showToast(message: String?) = ViewUtils.showToast(this, message)
/**
 * The id is read through getString, so an id that names no string resource throws there instead of
 * showing nothing.
 */
fun Context.showToast(messageRes: Int) = ViewUtils.showToast(this, messageRes)
fun Context.toast(message: String?) = ViewUtils.showToast(this, message)
/**
 * This calls Toast directly because ViewUtils only offers the short duration; a null message still
 * shows nothing.
 */
fun Context.showLToast(message: String?) {
    if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
/**
 * context is null while the fragment is detached, and ViewUtils.showToast then returns without
 * showing anything.
 */
fun Fragment.showToast(message: String?) = ViewUtils.showToast(context, message)
fun Fragment.showLToast(message: String?) {
    // A detached fragment has no context, so the ?. call skips the toast.
    context?.showLToast(message)
}

@JvmName("showToastOn")
fun showToast(context: Context?, message: String?) = ViewUtils.showToast(context, message)

/**
 * String.log and log write at debug level under the shared tag, as do logDebug, debug and
 * logMessage; logInfo and logError use the info and error levels.
 */
fun String.log() = ViewUtils.log(this)
fun log(message: Any?) = ViewUtils.log(message)
fun logDebug(message: Any?) = ViewUtils.logDebug(message)
fun debug(message: Any?) = ViewUtils.logDebug(message)
fun logMessage(message: Any?) = ViewUtils.logDebug(message)
fun logInfo(message: Any?) = ViewUtils.logInfo(message)
fun logError(message: Any?) = ViewUtils.logError(message)
/**
 * The throwable's stack trace is appended to the entry; a null error logs the message alone.
 */
fun logError(error: Throwable?, message: Any?) = ViewUtils.logError(error, message)
fun Any.log(message: Any?) = ViewUtils.log(message)
/**
 * Logs the throwable with its own message as the text; a throwable without a message is logged
 * under the text "null".
 */
fun Throwable.report() = ViewUtils.logError(this, message)

/** Shows the message to the user. */
fun showError(context: Context, message: String?) = ViewUtils.showToast(context, message)

/** Logs the failure and shows its message to the user. */
fun showError(context: Context, error: Throwable) {
    ViewUtils.logError(error, error.message)
    // ViewUtils.showToast drops a null message, so without the toString fallback a throwable with
    // no message would show nothing; with it, a bare IOException() shows "java.io.IOException".
    ViewUtils.showToast(context, error.message ?: error.toString())
}
/** Shows the general "something went wrong" message. */
fun showError(context: Context) = ViewUtils.showError(context)
/**
 * Error level without a throwable, unlike Throwable.report, so no stack trace is logged.
 */
fun report(message: Any?) = ViewUtils.logError(message)

/** Sends the event to analytics. */
fun AnalyticsEvent.log() = ViewUtils.logEvent(this)
/**
 * All eight analytics forms reach ViewUtils.logEvent; the String forms first build the event
 * through ViewUtils.logEvent(name).
 */
fun AnalyticsEvent.track() = ViewUtils.logEvent(this)
fun logEvent(event: AnalyticsEvent) = ViewUtils.logEvent(event)
fun logEvent(name: String) = ViewUtils.logEvent(name)
fun trackEvent(event: AnalyticsEvent) = ViewUtils.logEvent(event)
fun trackEvent(name: String) = ViewUtils.logEvent(name)
fun logAnalytics(name: String) = ViewUtils.logEvent(name)
fun sendEvent(event: AnalyticsEvent) = ViewUtils.logEvent(event)

/** Runs the task as ViewUtils.runInBackground does. */
fun (() -> Unit).post() = ViewUtils.runInBackground(this)
/**
 * When the caller is already off the main thread, runInBackground and ensureBackgroundThread
 * return only after the task has finished.
 */
fun runInBackground(task: () -> Unit) = ViewUtils.runInBackground(task)
fun ensureBackgroundThread(task: () -> Unit) = ViewUtils.runInBackground(task)
/**
 * The task is always posted to the main looper, even from the main thread, so it runs after the
 * current message instead of at once.
 */
fun runOnMain(task: () -> Unit) = ViewUtils.postToMain(task)

/**
 * The receiver's simple class name; for an anonymous object this name is empty.
 */
fun Any.screenName(): String = ViewUtils.screenName(this)
@JvmName("screenNameOf")
fun screenName(owner: Any): String = ViewUtils.screenName(owner)

/**
 * Every prefs form here, the property included, returns the app's default SharedPreferences file
 * through ViewUtils.getPrefs, so a value written under one name is read back under any other.
 */
fun Context.getPrefs(): SharedPreferences = ViewUtils.getPrefs(this)
fun Context.prefs(): SharedPreferences = ViewUtils.getPrefs(this)
fun Context.sharedPrefs(): SharedPreferences = ViewUtils.getPrefs(this)
fun Context.getSharedPrefs(): SharedPreferences = ViewUtils.getPrefs(this)
fun Context.appPrefs(): SharedPreferences = ViewUtils.getPrefs(this)
fun Context.preferences(): SharedPreferences = ViewUtils.getPrefs(this)
/**
 * The property's getter would compile to getPrefs(Context), the same signature as
 * Context.getPrefs(), so its JVM name is changed.
 */
@get:JvmName("prefsOf")
val Context.prefs: SharedPreferences get() = ViewUtils.getPrefs(this)
@JvmName("getPrefsOf")
fun getPrefs(context: Context): SharedPreferences = ViewUtils.getPrefs(context)
fun getAppPrefs(context: Context): SharedPreferences = ViewUtils.getPrefs(context)
fun defaultPrefs(context: Context): SharedPreferences = ViewUtils.getPrefs(context)
@JvmName("preferencesOf")
fun preferences(context: Context): SharedPreferences = ViewUtils.getPrefs(context)

fun Context.notificationManager(): NotificationManager = ViewUtils.notificationManager(this)
/**
 * One process-wide LocalBroadcastManager; broadcasts sent through it reach only receivers
 * registered with it.
 */
fun getLocalBroadcastManager(context: Context): LocalBroadcastManager = ViewUtils.localBroadcastManager(context)
fun localBroadcastManager(context: Context): LocalBroadcastManager = ViewUtils.localBroadcastManager(context)

/**
 * Reports only whether the app holds the permission now; nothing is requested from the user.
 */
fun hasPermission(context: Context, permission: String): Boolean = ViewUtils.hasPermission(context, permission)

/**
 * Follows the device's 12- or 24-hour setting, so the same moment may read "1:05 PM" or "13:05".
 */
fun formatTime(context: Context, millis: Long): String = ViewUtils.formatTime(context, millis)
/**
 * pattern follows SimpleDateFormat rules in the default locale and time zone, e.g. "HH:mm" gives
 * two-digit hours and minutes.
 */
fun formatDate(millis: Long, pattern: String): String = ViewUtils.formatDate(millis, pattern)
/**
 * Uses binary steps of 1024, so 1536 bytes gives "1.50 KB".
 */
fun formatFileSize(bytes: Long): String = ViewUtils.formatSize(bytes)

/**
 * Uses the focused view's window token; when nothing has focus, a new view made on this activity
 * is passed instead.
 */
fun Activity.hideKeyboard() = ViewUtils.hideKeyboard(this, currentFocus ?: View(this))
/**
 * A detached fragment has no activity, so nothing is hidden.
 */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
fun closeKeyboard(activity: Activity) = activity.hideKeyboard()

/**
 * textValue, textOf and getRawText return the text as typed; textString is the only one that trims
 * blanks from both ends.
 */
fun TextView.textValue(): String = ViewUtils.getText(this)
fun TextView.textOf(): String = ViewUtils.getText(this)
fun TextView.textString(): String = ViewUtils.getTrimmedText(this)
fun TextView.getRawText(): String = ViewUtils.getText(this)
/**
 * False for null, for "" and for whitespace-only text such as "  ".
 */
fun String?.hasText(): Boolean = !isNullOrBlank()
/**
 * Keeps only the characters Char.isDigit accepts, so "a1-b2 c3" becomes "123"; digits from other
 * scripts are kept as well.
 */
fun String.digitsOnly(): String = filter { it.isDigit() }

/**
 * An ImageView gets its drawable tinted, any other view its background; null removes an existing
 * tint.
 */
fun View.setTint(color: Int?) = ViewUtils.setTint(this, color)

/** Whether the text is a uri with a scheme (content://, https://...) rather than a file path. */
fun String.isUri(): Boolean = android.net.Uri.parse(this).scheme != null

/**
 * Decided by the extension before any query string, so "clip.MP4?x=1" counts as a video.
 */
fun String.isVideoFile(): Boolean = ViewUtils.isVideo(this)
@JvmName("isVideoFileOf")
fun isVideoFile(path: String?): Boolean = ViewUtils.isVideo(path)
fun isVideo(path: String?): Boolean = ViewUtils.isVideo(path)

/**
 * Opens an SMS compose screen addressed to the number through an smsto: intent; if no app can
 * handle it, the failure is only logged.
 */
fun Context.sendMessage(number: String) = ViewUtils.sendMessage(this, number)
/**
 * Adds FLAG_ACTIVITY_NEW_TASK to the passed intent itself when the receiver is not an Activity.
 */
fun Context.tryStartActivity(intent: android.content.Intent) = ViewUtils.startActivitySafely(this, intent)

fun Context.getSimAccounts(): List<models.SimAccount> = app.dialer.calls.AppUtils.getSimAccounts(this)
@JvmName("getSimAccountsOf")
fun getSimAccounts(context: Context): List<models.SimAccount> = app.dialer.calls.AppUtils.getSimAccounts(context)
fun Context.simAccountStore(): dialer.util.SimAccountStore = app.dialer.calls.AppUtils.getSimAccountStore(this)
fun Context.isMultiSim(): Boolean = app.dialer.calls.AppUtils.hasMultipleSims(this)
fun requestWriteSettings(activity: Activity) = app.dialer.calls.AppUtils.openWriteSettings(activity)

fun audioManager(context: Context): android.media.AudioManager =
    context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = helpers.RemoteConfig.dpToPx(dp, context)
fun Int.dpToPx(context: Context): Int = helpers.RemoteConfig.dpToPx(this, context)
fun Context.formatDateTime(millis: Long): String = helpers.RemoteConfig.formatDateTime(this, millis)

fun Context.getAppPreferences(): SharedPreferences = ViewUtils.getPrefs(this)
@JvmName("getAppPreferencesOf")
fun getAppPreferences(context: Context): SharedPreferences = ViewUtils.getPrefs(context)
fun defaultUri(): android.net.Uri = ViewUtils.defaultRingtoneUri()
fun fallbackRingtoneUri(): android.net.Uri = ViewUtils.defaultRingtoneUri()

/**
 * Shows a long snackbar anchored to the activity's content frame.
 */
fun Activity.showSnackbarLong(message: String) {
    // android.R.id.content is the frame that holds the activity's layout; when it is not found, no
    // snackbar is shown.
    val root = findViewById<View>(android.R.id.content) ?: return
    com.google.android.material.snackbar.Snackbar.make(root, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
}

/** The key this Unsplash photo is stored and downloaded under (see [ViewUtils.photoKey]). */
fun com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto.photoKey(): String = ViewUtils.photoKey(this)

/** Whether this text is a web address that photo details can be stored under. */
fun String?.isValid(): Boolean = ViewUtils.isUrl(this)

/** Runs a screen-view or other logging task in the background. */
fun logEvent(task: () -> Unit) = ViewUtils.runInBackground(task)

/** Runs the task in the background, as trackEvent does for a built event. */
fun trackEvent(task: () -> Unit) = ViewUtils.runInBackground(task)

/** The text without accents (combining marks) and surrounding blanks, for keys and sorting. */
fun String.normalize(): String =
    java.text.Normalizer.normalize(this, java.text.Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").trim()

/** Orders two normalized names. */
fun String.compareStrings(other: String): Int = compareTo(other)

/** Starts the app again from its launcher screen. */
fun android.app.Activity.restart() = helpers.RemoteConfig.relaunch(this)

/** A stored image entry without blanks, brackets or quotes around it. */
fun cleanPath(path: String): String = ViewUtils.sanitize(path)

/** Whether a category image entry is a file name (or web address) kept in the category's folder rather than a full path. */
fun isRelativeImage(path: String): Boolean = !ViewUtils.isFullPath(path.trim())

/** Light system-bar icons off, for screens drawn on a dark background behind the bars. */
fun applySystemBarStyle(window: android.view.Window) {
    // false turns off the light-background appearance, so status-bar icons are drawn for a dark
    // background; only the status bar is changed, and the navigation bar keeps its setting.
    androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}

/** A material alert with a title, a message and one button; [onPositive] runs when the button is pressed. */
fun Context.showMaterialAlert(
    title: String,
    message: String,
    positiveText: String = getString(android.R.string.ok),
    onPositive: (() -> Unit)? = null
): androidx.appcompat.app.AlertDialog =
    com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
        .show()

/** Web addresses in the dialog's message become tappable links. */
fun androidx.appcompat.app.AlertDialog.makeLinksClickable() {
    // Only the dialog's message view is linked; when that view is not found, nothing changes.
    findViewById<TextView>(android.R.id.message)?.let {
        // Web addresses become links; phone numbers and e-mail addresses stay plain text.
        android.text.util.Linkify.addLinks(it, android.text.util.Linkify.WEB_URLS)
        // Without LinkMovementMethod, the spans Linkify added would be drawn, but taps would not
        // open them.
        it.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }
}

/** Whether list animations run; off when the user turned animations off. */
fun Context.shouldAnimate(): Boolean = helpers.RemoteConfig.isAnimationEnabled(this)

/** The photo URI of the contact with this id, or "" when the id is not a number. */
fun String.photoUri(): String = app.media.ContactKeys.key(this)

/** Shows the app's logo in this view. */
fun android.widget.ImageView.applyBrandLogo() = setImageResource(com.zenvovo.phoneapp.R.mipmap.ic_launcher)

/**
 * Styles a part of a call-screen preview: a text view takes the font family [style] names (the
 * system font for an empty one), any other view the tint level ("CTI_OFF" ... "CTI_HIGH") as its
 * background's opacity.
 */
fun View.applyStyle(style: String) {
    // A TextView takes only the font, and its background alpha is left alone; an empty style keeps
    // the current typeface.
    if (this is TextView) {
        if (style.isNotEmpty()) typeface = android.graphics.Typeface.create(style, android.graphics.Typeface.NORMAL)
    } else {
        // Alpha is out of 255: CTI_OFF gives 0 and hides the background, CTI_LOW 64 is about a
        // quarter, CTI_HIGH 192 about three quarters, and any other value gets 128, half. A view
        // without a background is left unchanged.
        background?.alpha = when (style) { "CTI_OFF" -> 0; "CTI_LOW" -> 64; "CTI_HIGH" -> 192; else -> 128 }
    }
}

/**
 * Same JVM-signature clash as the other renamed overloads, so Java callers see applyStyleTo(view,
 * style).
 */
@JvmName("applyStyleTo")
fun applyStyle(view: View, style: String) = view.applyStyle(style)

/** Opens the Unsplash photo picker (see ViewUtils.openUnsplashPicker). */
fun Activity.openPicker() = ViewUtils.openUnsplashPicker(this)
