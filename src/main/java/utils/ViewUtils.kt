/*
 * Collects the small helpers the rest of the app calls through this object. Each group keeps one
 * real implementation and several alias names that forward to it, so a change to show, logEvent,
 * getPrefs, showToast or startActivitySafely reaches every alias. The only state is a lazily made
 * main-thread Handler and the Application read from AppContextHolder; every other helper works
 * only on its arguments. All intent helpers pass through startActivitySafely, while the three
 * pickers return their results to the calling activity under fixed request codes.
 */
package utils

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import core.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's shared view, log, analytics, preference and intent helpers. Work handed to
 * runInBackground (and its other names) runs on a new thread when called from the main thread,
 * and in place otherwise.
 */
object ViewUtils {
    /**
     * Every log level uses this one tag, so filtering the log by it shows all entries written from
     * here.
     */
    const val TAG = "AppLog"

    /**
     * Created on the first postToMain call and bound to the main looper, so posted tasks run on
     * the main thread whichever thread posts them.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Null until AppContextHolder holds an application; isPro then reads an empty token and
     * returns false.
     */
    @JvmStatic
    val application: Application?
        get() = AppContextHolder.application

    // ---- logging and analytics ----

    @JvmStatic
    fun log(message: Any?) {
        // Kotlin's toString on null gives "null", so a null message is logged as that text instead
        // of failing.
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun logDebug(message: Any?) = log(message)

    @JvmStatic
    fun debugLog(message: Any?) = log(message)

    @JvmStatic
    fun logMessage(message: Any?) = log(message)

    @JvmStatic
    fun logInfo(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: Any?) {
        Log.e(TAG, message.toString())
    }

    /**
     * With a null throwable, Log.e writes the text alone; otherwise the stack trace follows the
     * text.
     */
    @JvmStatic
    fun logError(error: Throwable?, message: Any?) {
        Log.e(TAG, message.toString(), error)
    }

    /** Sends the event to analytics off the main thread. */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) = runInBackground(event)

    /**
     * Builds an AnalyticsEvent from the name and sends it through the overload above.
     */
    @JvmStatic
    fun logEvent(name: String) = logEvent(AnalyticsEvent(name))

    /**
     * Only the thumb is tinted. ColorStateList.valueOf gives one colour for every state, so
     * checked and unchecked thumbs look the same, and the track keeps its theme colour.
     */
    @JvmStatic
    /** Tints a switch with the app's primary colour. */
    fun applyStyle(switch: androidx.appcompat.widget.SwitchCompat) {
        val tint = android.content.res.ColorStateList.valueOf(
            androidx.core.content.ContextCompat.getColor(switch.context, com.zenvovo.phoneapp.R.color.colorPrimary)
        )
        switch.thumbTintList = tint
    }

    /** A stored, non-empty purchase token marks the user as Pro. */
    val isPro: Boolean
        get() = application?.let { getPrefs(it).getString("is_user_purchased", "") }.orEmpty().isNotEmpty()

    /**
     * track and both trackEvent forms go through logEvent, so they all take the same background
     * path.
     */
    fun track(event: AnalyticsEvent) = logEvent(event)

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent) = logEvent(event)

    @JvmStatic
    fun trackEvent(name: String) = logEvent(name)

    /** The simple class name of the screen or object, used as its analytics and log tag. */
    @JvmStatic
    fun screenName(owner: Any): String = owner.javaClass.simpleName

    /**
     * Same as screenName; for an anonymous object the simple name, and so the tag, is empty.
     */
    @JvmStatic
    fun tagOf(owner: Any): String = screenName(owner)

    // ---- threads ----

    @JvmStatic
    fun runInBackground(task: () -> Unit) {
        // Looper.myLooper() is null on a plain thread, so any thread other than the main one runs
        // the task in place, and the caller waits for it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Starts a fresh thread on each call, with no pool or queue, so tasks started close
            // together may finish in any order.
            Thread { task() }.start()
        } else {
            // Here an exception from the task reaches the caller.
            task()
        }
    }

    /**
     * All six aliases below follow runInBackground's thread rule.
     */
    @JvmStatic
    fun runAsync(task: () -> Unit) = runInBackground(task)

    @JvmStatic
    fun runTask(task: () -> Unit) = runInBackground(task)

    @JvmStatic
    fun execute(task: () -> Unit) = runInBackground(task)

    @JvmStatic
    fun dispatch(task: () -> Unit) = runInBackground(task)

    @JvmStatic
    fun post(task: () -> Unit) = runInBackground(task)

    @JvmStatic
    fun postEvent(task: () -> Unit) = runInBackground(task)

    @JvmStatic
    fun postToMain(task: () -> Unit) {
        // Posting even when already on the main thread defers the task until the current message
        // has finished.
        mainHandler.post { task() }
    }

    // ---- visibility ----

    @JvmStatic
    fun show(view: View?) {
        // A null view is ignored.
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun makeVisible(view: View?) = show(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // true maps to show and false to hide, so a view hidden this way is GONE, never INVISIBLE.
        if (visible) show(view) else hide(view)
    }

    @JvmStatic
    fun showIf(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun visibleIf(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleIf(view: View?, visible: Boolean) = setVisible(view, visible)

    /** The action button of an empty-state panel whose screen has its own add button: hidden. */
    fun setupButton(view: View) = setVisible(view, false)

    @JvmStatic
    fun setShown(view: View?, visible: Boolean) = setVisible(view, visible)

    /** Fades the view in or out, leaving it VISIBLE or GONE at the end. */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) {
        // Stops any fade still running from an earlier call, so two fades never run on the view at
        // once.
        view.animate().cancel()
        if (visible) {
            // Showing always starts from transparent, so a view that is already shown fades in
            // again from 0.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(200L).start()
        } else {
            // Hiding fades from the view's current alpha over 200 ms.
            view.animate().alpha(0f).setDuration(200L).withEndAction {
                // The view becomes GONE only after the fade ends; alpha goes back to 1 so that a
                // later plain show() makes it fully opaque at once.
                view.visibility = View.GONE
                view.alpha = 1f
            }.start()
        }
    }

    // ---- toasts and messages ----

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // Nothing is shown for a null context or message, and no error is raised.
        if (context == null || message == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, messageRes: Int) {
        if (context == null) return
        // getString throws for an id that is not a string resource, so only the context is checked
        // for null here.
        showToast(context, context.getString(messageRes))
    }

    @JvmStatic
    fun toast(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showToast(context, message)

    /** Tells the user that something went wrong. */
    @JvmStatic
    fun showError(context: Context?) = showToast(context, com.zenvovo.phoneapp.R.string.something_went_wrong)

    @JvmStatic
    fun showErrorToast(context: Context?) = showError(context)

    /** Tells the user that the item is not available. */
    @JvmStatic
    fun showUnavailable(context: Context?) = showToast(context, com.zenvovo.phoneapp.R.string.item_unavailable)

    // ---- text ----

    @JvmStatic
    fun getText(view: TextView): String = view.text?.toString() ?: ""

    @JvmStatic
    fun textOf(view: TextView): String = getText(view)

    /**
     * Trims only leading and trailing whitespace; blanks inside the text stay.
     */
    @JvmStatic
    fun getTrimmedText(view: TextView): String = getText(view).trim()

    @JvmStatic
    fun isUrl(value: String?): Boolean =
        value != null && (value.startsWith("http://") || value.startsWith("https://"))

    @JvmStatic
    fun isRemote(value: String?): Boolean = isUrl(value)

    /** A URL taken from a comma-joined list: without the blanks, quotes and list brackets around it. */
    @JvmStatic
    fun sanitize(url: String): String = url.trim().trim('[', ']', '"', '\'').trim()

    /** The key an Unsplash photo is stored and downloaded under: its sanitized regular-size URL. */
    @JvmStatic
    fun photoKey(photo: com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto): String = sanitize(photo.urls.regular)

    /** An absolute file path, as opposed to a bare file name. */
    @JvmStatic
    fun isFullPath(value: String?): Boolean = value != null && value.startsWith("/")

    @JvmStatic
    fun isVideo(path: String?): Boolean {
        if (path == null) return false
        val ext = path.substringBefore('?').substringAfterLast('.', "").lowercase(Locale.ROOT)
        return ext in VIDEO_EXTENSIONS
    }

    @JvmStatic
    fun isVideoFile(path: String?): Boolean = isVideo(path)

    /**
     * The entries are lowercase because isVideo lowercases the extension before the lookup.
     */
    private val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "webm", "3gp", "mov", "avi", "m4v")

    // ---- time and size ----

    @JvmStatic
    fun formatTime(context: Context, millis: Long): String =
        android.text.format.DateFormat.getTimeFormat(context).format(Date(millis))

    /**
     * Both aliases use the device's 12- or 24-hour time format.
     */
    @JvmStatic
    fun formatCallTime(context: Context, millis: Long): String = formatTime(context, millis)

    @JvmStatic
    fun formatFixedTime(context: Context, millis: Long): String = formatTime(context, millis)

    /**
     * Creates a new SimpleDateFormat on each call, in the default locale and time zone, so no
     * formatter is shared between threads; a pattern it cannot parse throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Only the calendar's instant is used; the date is formatted in the default time zone, not the
     * calendar's own.
     */
    @JvmStatic
    fun formatDate(calendar: Calendar, pattern: String): String = formatDate(calendar.time, pattern)

    /** A byte count as B, KB, MB or GB with two decimals. */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        // Below 1024 the whole count is shown without decimals, so 1023 gives "1023 B"; a negative
        // count also lands here.
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        // Divides while the value is at least 1024 and a larger unit remains: 5,000,000 bytes is
        // 4882.81 KB, then 4.77 MB, giving "4.77 MB". Past TB the number keeps growing, e.g.
        // "2048.00 TB".
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // The default locale picks the decimal mark, so some devices show "4,77 MB".
        return String.format(Locale.getDefault(), "%.2f %s", value, units[unit])
    }

    // ---- preferences and system services ----

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Every alias returns the same default SharedPreferences file as getPrefs.
     */
    @JvmStatic
    fun prefs(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun preferences(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun defaultPreferences(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager = notificationManager(context)

    /**
     * Returns a single process-wide instance, whichever context is passed.
     */
    @JvmStatic
    fun localBroadcastManager(context: Context): LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    @JvmStatic
    fun broadcastManager(context: Context): LocalBroadcastManager = localBroadcastManager(context)

    /**
     * Reports only the current grant; nothing is requested from the user.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        hasPermission(context, permission)

    /**
     * The default-ringtone settings URI, which resolves to the user's current choice when played
     * instead of naming one file.
     */
    @JvmStatic
    fun defaultRingtoneUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        // Only the view's window token is used, to name the window whose keyboard is closed.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // ---- colours ----

    @JvmStatic
    fun resolveColorAttr(context: Context, attr: Int): Int {
        // resolveRefs is true, so a reference to a colour resource comes back as its resource id
        // and is loaded through ContextCompat, while an inline colour literal arrives in data. An
        // attribute the theme lacks leaves data at 0, which is fully transparent.
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int = resolveColorAttr(context, attr)

    /**
     * These three read the platform android: attributes.
     */
    @JvmStatic
    fun getAccentColor(context: Context): Int = resolveColorAttr(context, android.R.attr.colorAccent)

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = resolveColorAttr(context, android.R.attr.colorPrimary)

    @JvmStatic
    fun getTintColor(context: Context): Int = resolveColorAttr(context, android.R.attr.colorControlNormal)

    @JvmStatic
    fun getColorCompat(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)

    /** Tints an image's drawable, or any other view's background; null clears the tint. */
    @JvmStatic
    fun setTint(view: View?, color: Int?) {
        // A null colour gives a null list, which clears the tint instead of keeping the old one.
        val tint = color?.let { ColorStateList.valueOf(it) }
        // An ImageView tints its drawable and any other view its background; a null view is
        // skipped by the ?. call.
        if (view is ImageView) view.imageTintList = tint else view?.backgroundTintList = tint
    }

    @JvmStatic
    fun applyTint(view: View?, color: Int?) = setTint(view, color)

    /** Whether the two views' rectangles on screen intersect. */
    @JvmStatic
    fun isOverlapping(first: View, second: View): Boolean {
        // Both positions are in on-screen pixels, so views in different parents can be compared;
        // each rectangle spans the view's width and height from its position.
        val a = IntArray(2).also { first.getLocationOnScreen(it) }
        val b = IntArray(2).also { second.getLocationOnScreen(it) }
        // Rect.intersect needs a real overlap: views that only share an edge, such as one spanning
        // x 0 to 100 and one starting at x 100, do not count, and a zero-size view never overlaps.
        return android.graphics.Rect(a[0], a[1], a[0] + first.width, a[1] + first.height)
            .intersect(android.graphics.Rect(b[0], b[1], b[0] + second.width, b[1] + second.height))
    }

    @JvmStatic
    fun applyBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)

    /** Gives the view the theme's ripple as foreground and makes it take taps. */
    @JvmStatic
    fun applyClickEffect(view: View) {
        val value = TypedValue()
        // The ripple is resolved from the view's own theme.
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        // When the theme has no such attribute, the foreground is left as it was, but the view
        // still becomes clickable and focusable.
        if (value.resourceId != 0) view.foreground = ContextCompat.getDrawable(view.context, value.resourceId)
        view.isClickable = true
        view.isFocusable = true
    }

    @JvmStatic
    fun makeClickable(view: View) = applyClickEffect(view)

    // ---- layouts and fragments ----

    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attach)

    /**
     * Inflates with the parent's context but attaches to root when attach is true; in that case
     * the return value is root, not the inflated view.
     */
    @JvmStatic
    fun inflateView(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean): View =
        inflate(parent, layout, root, attach)

    /** Throws IllegalStateException when the fragment is not attached to an activity. */
    @JvmStatic
    fun checkFragmentAttached(fragment: Fragment) {
        // requireActivity throws when the fragment has no activity; the activity it returns is not
        // used.
        fragment.requireActivity()
    }

    @JvmStatic
    fun prepareFragment(fragment: Fragment) = checkFragmentAttached(fragment)

    // ---- intents ----

    /** Starts the activity; when no app can handle the intent the failure is logged. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) {
        // Only ActivityNotFoundException is caught; any other failure from startActivity reaches
        // the caller.
        try {
            // A non-activity context has no task to start into, so the new-task flag is added, and
            // it stays on the caller's intent object.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logError(e, "No activity for $intent")
        }
    }

    @JvmStatic
    fun launchIntent(context: Context, intent: Intent) = startActivitySafely(context, intent)

    /**
     * Uri.parse accepts any text; a URL that no app can view ends only in a log entry.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) =
        startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @JvmStatic
    fun openLink(context: Context, url: String) = openUrl(context, url)

    @JvmStatic
    fun openProfile(context: Context, url: String) = openUrl(context, url)

    /**
     * Uri.encode escapes the address, so "a b" becomes "a%20b" and spaces and commas survive in
     * the query; 0,0 leaves the location to the search.
     */
    @JvmStatic
    fun openInMaps(context: Context, address: String) =
        startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))

    @JvmStatic
    fun openAddress(context: Context, address: String) = openInMaps(context, address)

    /**
     * Opens the system page for notification policy (Do Not Disturb) access.
     */
    @JvmStatic
    fun launchSettings(context: Context) =
        startActivitySafely(context, Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))

    /**
     * ACTION_CALL places the call without a confirmation screen and needs the CALL_PHONE
     * permission. fromParts encodes the number, so a "#" stays part of it instead of starting a
     * fragment.
     */
    @JvmStatic
    fun dial(context: Context, number: String) =
        startActivitySafely(context, Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))

    @JvmStatic
    fun callNumber(context: Context, number: String) = dial(context, number)

    /** A number tapped in a list is called. */
    @JvmStatic
    fun handleNumber(activity: android.app.Activity, number: String) = dial(activity, number)

    /**
     * smsto opens a compose screen for the number; nothing is sent by this call.
     */
    @JvmStatic
    fun sendMessage(context: Context, number: String) =
        startActivitySafely(context, Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)))

    /** Opens the phone's gallery for an image; the pick comes back to onActivityResult as request 0. */
    @JvmStatic
    fun openImagePicker(activity: Activity) = activity.startActivityForResult(
        Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0)

    /** Opens the phone's gallery for a video; the pick comes back to onActivityResult as request 1. */
    @JvmStatic
    fun openVideoPicker(activity: Activity) = activity.startActivityForResult(
        Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 1)

    /** Opens the Unsplash picker for several photos; they come back as request 102 under "EXTRA_PHOTOS". */
    @JvmStatic
    fun openUnsplashPicker(activity: Activity) = activity.startActivityForResult(
        com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity.getStartingIntent(activity, true), 102)
}
