/*
 * Static helpers (@JvmStatic lets Java call them without INSTANCE) for the dialer. Many are thin
 * forwards to ViewUtils or aliases of one another. The substantial ones list call-capable SIM
 * accounts, place calls through TelecomManager with an account chosen by SimAccountStore, and read
 * blocked numbers and match them on their last nine digits. Others walk content-provider cursors
 * and format durations, call times and search highlights. Call-placing, query and delete helpers
 * catch SecurityException or Exception and report through handleError or the log instead of
 * throwing.
 */
package app.dialer.calls

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import androidx.core.view.WindowCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialer.util.SimAccountStore
import models.SimAccount
import utils.AnalyticsEvent
import utils.ViewUtils
import java.text.Normalizer
import java.util.Locale

/** Telephony, SIM, call-log and formatting helpers of the dialer. */
object AppUtils {

    @JvmStatic
    fun showToast(context: Context?, message: String?) = ViewUtils.showToast(context, message)

    @JvmStatic
    fun log(message: Any?) = ViewUtils.log(message)

    /**
     * The tag becomes a prefix, e.g. logMessage("Sim", 2) logs "Sim: 2".
     */
    @JvmStatic
    fun logMessage(tag: String, message: Any?) = ViewUtils.log("$tag: $message")

    @JvmStatic
    fun logEvent(event: AnalyticsEvent) = ViewUtils.logEvent(event)

    /** Logs the failure and tells the user what went wrong. */
    @JvmStatic
    fun handleError(context: Context, error: Exception) {
        ViewUtils.logError(error, "Error")
        // An exception with a null message falls back to toString(), which names the exception
        // class, so the toast always has text.
        ViewUtils.showToast(context, error.message ?: error.toString())
    }

    @JvmStatic
    fun execute(task: () -> Unit) = ViewUtils.runInBackground(task)

    @JvmStatic
    fun show(view: android.view.View?) = ViewUtils.show(view)

    @JvmStatic
    fun hide(view: android.view.View?) = ViewUtils.hide(view)

    @JvmStatic
    fun setVisible(view: android.view.View?, visible: Boolean) = ViewUtils.setVisible(view, visible)

    /**
     * Other helpers check permissions through this before touching the call log.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean = ViewUtils.hasPermission(context, permission)

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = ViewUtils.getPrefs(context)

    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // ---- telecom and SIMs ----

    @JvmStatic
    fun getTelecomManager(context: Context): TelecomManager? =
        context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?

    @JvmStatic
    fun getSimAccountStore(context: Context): SimAccountStore = SimAccountStore(context)

    /** The call-capable SIMs, numbered from 1; empty without the phone-state permission. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getAvailableSIMs(context: Context): List<SimAccount> {
        val accounts = ArrayList<SimAccount>()
        // Without a TelecomManager the result is an empty list, not an error.
        val telecom = getTelecomManager(context) ?: return accounts
        try {
            // The number is the position among call-capable accounts plus one. A handle whose
            // account can't be read is skipped but still uses up its index, so accounts at
            // positions 0 and 2 become 1 and 3.
            telecom.callCapablePhoneAccounts.forEachIndexed { index, handle ->
                val account = telecom.getPhoneAccount(handle) ?: return@forEachIndexed
                var label = account.label?.toString() ?: ""
                var address = account.address?.toString() ?: ""
                // Only a tel: address with something after the scheme is decoded and shown in the
                // label, e.g. label "SIM 1" and address "tel:%2B12345" give "SIM 1 (+12345)".
                if (address.startsWith("tel:") && address.substringAfter("tel:").isNotEmpty()) {
                    address = Uri.decode(address.substringAfter("tel:"))
                    label += " ($address)"
                }
                // substringAfter returns the whole string when "tel:" is absent, so an already
                // decoded or non-tel address passes unchanged, and a bare "tel:" becomes empty.
                accounts.add(SimAccount(index + 1, account.accountHandle, label, address.substringAfter("tel:"), account.highlightColor))
            }
        } catch (e: SecurityException) {
            // The exception is logged and not rethrown, so callers always get a list.
            ViewUtils.logError(e, "No permission to list phone accounts")
        }
        return accounts
    }

    @JvmStatic
    fun getSimAccounts(context: Context): List<SimAccount> = getAvailableSIMs(context)

    /**
     * Each call queries Telecom again; nothing is cached, so a SIM change shows at once.
     */
    @JvmStatic
    fun hasMultipleSims(context: Context): Boolean = getAvailableSIMs(context).size > 1

    @JvmStatic
    fun isDualSim(context: Context): Boolean = hasMultipleSims(context)

    /** Whether a SIM card is in the phone. */
    @JvmStatic
    fun isSimPresent(context: Context): Boolean {
        // A missing TelephonyManager counts as no SIM. Every state other than absent or unknown,
        // such as locked or ready, counts as present.
        val state = (context.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager?)?.simState
        return state != null && state != android.telephony.TelephonyManager.SIM_STATE_ABSENT && state != android.telephony.TelephonyManager.SIM_STATE_UNKNOWN
    }

    @JvmStatic
    fun hasSimSupport(context: Context): Boolean = getAvailableSIMs(context).isNotEmpty()

    /** The app's call screen shows only while the app is the default dialer. */
    @JvmStatic
    fun isCallTunesActive(context: Context): Boolean = calls.isDefaultDialer(context)

    /** Asks the system to make the app the default dialer, so its call screen shows. */
    @JvmStatic
    fun installCallTunesAddon(activity: Activity) {
        // From Android 10 (Q) the dialer role is requested through RoleManager; older versions use
        // the change-default-dialer intent naming this package.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getSystemService(android.app.role.RoleManager::class.java).createRequestRoleIntent(android.app.role.RoleManager.ROLE_DIALER)
        } else {
            Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
        }
        // The user's answer comes back to this activity's onActivityResult under
        // REQUEST_DEFAULT_DIALER.
        activity.startActivityForResult(intent, REQUEST_DEFAULT_DIALER)
    }

    private const val REQUEST_DEFAULT_DIALER = 1001

    // ---- calls and messages ----

    /** [makeCall] with the number first, as the favourites dispatcher passes it. */
    @JvmStatic
    fun makeCall(number: String, context: Context) = makeCall(context, number)

    /** Places the call through the account the SIM store picks for the number. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun makeCall(context: Context, number: String) {
        val telecom = getTelecomManager(context)
        val uri = Uri.fromParts("tel", number, null)
        // Without a TelecomManager the number is handed to ViewUtils.dial instead of being placed
        // directly.
        if (telecom == null) {
            ViewUtils.dial(context, number)
            return
        }
        val extras = android.os.Bundle()
        // When the store picks no account, the extras stay empty and Telecom decides which account
        // to use.
        getSimAccountStore(context).resolveAccount(number)?.let {
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it)
        }
        try {
            // placeCall needs the call permission; a denial is caught and shown as a toast instead
            // of being thrown.
            telecom.placeCall(uri, extras)
        } catch (e: SecurityException) {
            handleError(context, e)
        }
    }

    /**
     * startCall, openNumber and dial below add no logic; they all end in makeCall(context,
     * number).
     */
    @JvmStatic
    fun startCall(context: Context, number: String) = makeCall(context, number)

    /** A number picked from a contact is called. */
    @JvmStatic
    fun openNumber(context: Context, number: String) = makeCall(context, number)

    @JvmStatic
    fun dial(number: String, context: Context) = makeCall(context, number)

    /** Places the call through [account], or through the account the SIM store picks when it is null. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun makeCall(context: Context, number: String?, account: android.telecom.PhoneAccountHandle?) {
        // A null number places no call and shows nothing.
        if (number == null) return
        val telecom = getTelecomManager(context)
        // A null account falls back to the store's pick. A missing TelecomManager falls back to
        // the same path, which then dials through ViewUtils.
        if (account == null || telecom == null) {
            makeCall(context, number)
            return
        }
        val extras = android.os.Bundle()
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account)
        try {
            telecom.placeCall(Uri.fromParts("tel", number, null), extras)
        } catch (e: SecurityException) {
            handleError(context, e)
        }
    }

    /** Opens the contact screen of the phonebook contact with this id. */
    @JvmStatic
    fun openContact(contactId: Int, activity: Activity) {
        // The contact id is passed under the extra key "CONTACT_ID".
        activity.startActivity(Intent(activity, com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity::class.java).putExtra("CONTACT_ID", contactId))
    }

    @JvmStatic
    fun sendMessage(context: Context, number: String) = ViewUtils.sendMessage(context, number)

    /**
     * Same as sendMessage.
     */
    @JvmStatic
    fun openSmsComposer(context: Context, number: String) = ViewUtils.sendMessage(context, number)

    /** The day of a call made at [seconds] since the epoch: "Today", "Yesterday" or its date. */
    @JvmStatic
    fun formatDateFromSeconds(seconds: Int, context: Context): String =
        android.text.format.DateUtils.getRelativeTimeSpanString(seconds * 1000L, System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS).toString()

    @JvmStatic
    fun getBlockedNumbers(context: Context): ArrayList<models.BlockedNumber> {
        val blocked = ArrayList<models.BlockedNumber>()
        try {
            // The blocked-number provider is queried directly. Any failure, including a
            // SecurityException, falls to the catch below and leaves the list as filled so far.
            context.contentResolver.query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                arrayOf("_id", "original_number", "e164_number"), null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Columns are read by index in projection order: 0 id, 1 original number, 2
                    // E.164 form. A row without an E.164 form falls back to its original number,
                    // and the match key is built from that.
                    val original = cursor.getString(1) ?: ""
                    val e164 = cursor.getString(2) ?: original
                    blocked.add(models.BlockedNumber(cursor.getLong(0), original, e164, comparableNumber(e164)))
                }
            }
        } catch (e: Exception) {
            // Only the default dialer may read the blocked numbers; others get an empty list.
            ViewUtils.logError(e, "Blocked numbers")
        }
        return blocked
    }

    /** The last nine digits of a number, the part blocked numbers are matched on. */
    @JvmStatic
    fun comparableNumber(number: String): String {
        // Keeps digits only, then the last nine, e.g. "+12 345 678 901" gives "12345678901" and
        // then "345678901". Fewer than nine digits are kept whole because the start is clamped at
        // 0.
        val digits = number.filter { it.isDigit() }
        return digits.substring(maxOf(0, digits.length - 9))
    }

    /** Whether the number matches a blocked one on its last nine digits (an empty number never does). */
    @JvmStatic
    fun isNumberBlocked(context: Context, number: String?, blockedNumbers: List<models.BlockedNumber>): Boolean {
        // A number with no digits gives an empty key and returns false here, so it can't match a
        // blocked entry whose key is also empty.
        val comparable = comparableNumber(number ?: return false)
        if (comparable.isEmpty()) return false
        // Matches on the nine-digit key, or on the raw number exactly equal to the stored
        // original.
        return blockedNumbers.any { it.numberToCompare == comparable || it.number == number }
    }

    @JvmStatic
    fun unblockNumber(context: Context, number: String) {
        BlockedNumberContract.unblock(context, number)
    }

    /** Deletes every call-log row of the number. */
    @JvmStatic
    fun deleteCall(context: Context, number: String) {
        try {
            // The number is bound as a selection argument and compared exactly, so a differently
            // formatted copy of the same number is not deleted.
            context.contentResolver.delete(CallLog.Calls.CONTENT_URI, "${CallLog.Calls.NUMBER} = ?", arrayOf(number))
        } catch (e: Exception) {
            handleError(context, e)
        }
    }

    @JvmStatic
    fun openWriteSettings(activity: Activity) {
        // The package: URI opens this app's write-settings page rather than the general list.
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
        ViewUtils.startActivitySafely(activity, intent)
    }

    /**
     * From Android 12 (S) the vibrator comes from VibratorManager, before that from
     * VIBRATOR_SERVICE; either path can give null.
     */
    @JvmStatic
    fun getVibrator(context: Context): Vibrator? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }

    // ---- cursors ----

    /** Runs the query and hands each row to the callback; errors are shown when asked. */
    @JvmStatic
    fun queryCursor(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        showErrors: Boolean,
        callback: (Cursor) -> Unit
    ) {
        try {
            // moveToFirst guards an empty result, so the callback never runs for zero rows. use
            // closes the cursor after the loop, so the callback must not keep it.
            context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        callback(cursor)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            // A callback that throws ends the walk and is handled like a query failure; with
            // showErrors false it is dropped silently.
            if (showErrors) handleError(context, e)
        }
    }

    /**
     * An alias of queryCursor with the same arguments.
     */
    @JvmStatic
    fun forEachCursorRow(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        showErrors: Boolean,
        callback: (Cursor) -> Unit
    ) = queryCursor(context, uri, projection, selection, selectionArgs, sortOrder, showErrors, callback)

    /** "?," once per argument, for an IN (...) selection. */
    @JvmStatic
    fun getQuestionMarks(size: Int): String = "?,".repeat(size)

    // ---- text and time ----

    /** Duration in seconds as m:ss, or h:mm:ss from one hour up. */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        // E.g. 3725 seconds gives hours 1, minutes 2 and seconds 5, so "1:02:05"; 125 seconds
        // gives "2:05", with minutes unpadded.
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.getDefault(), "%d:%02d", minutes, secs)
    }

    /** Today's calls show their time, older ones their date. Times are in seconds. */
    @JvmStatic
    fun formatCallTime(dateSeconds: Int, context: Context): String {
        // Widened to Long before multiplying, since any present-day epoch time in seconds times
        // 1000 overflows Int.
        val millis = dateSeconds * 1000L
        return if (DateUtils.isToday(millis)) ViewUtils.formatTime(context, millis)
        else DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
    }

    /**
     * Takes milliseconds, unlike formatCallTime, which takes seconds.
     */
    @JvmStatic
    fun formatRelativeTime(timestamp: Long, context: Context): String =
        DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()

    @JvmStatic
    fun formatDateHeader(timestamp: Long, context: Context): String =
        DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)

    @JvmStatic
    fun formatDate(context: Context, timestamp: Long): String =
        DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)

    /**
     * NFD splits an accented letter into its base letter and combining marks (category Mn), which
     * the regex removes, e.g. "Renée" becomes "Renee".
     */
    @JvmStatic
    fun removeDiacritics(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

    /** Colours the first case-insensitive match of the query in the text. */
    @JvmStatic
    fun highlightFirstMatch(color: Int, text: String, query: String): SpannableString {
        val spannable = SpannableString(text)
        val start = text.indexOf(query, ignoreCase = true)
        // indexOf with an empty query returns 0, so the isNotEmpty check is what prevents a
        // zero-length span.
        if (query.isNotEmpty() && start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** Colours every case-insensitive match of the query in the text. */
    @JvmStatic
    fun highlightAllMatches(text: String, query: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        // An empty query matches at every index with length 0, so the search would never advance;
        // hence the early return.
        if (query.isEmpty()) return spannable
        var start = text.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the match, so overlapping matches are skipped: "aaa" with
            // query "aa" colours only the first two letters.
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
        return spannable
    }

    // ---- screens ----

    @JvmStatic
    fun isActivityGone(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    /** Lets the activity draw behind the system bars. */
    @JvmStatic
    fun setupEdgeToEdge(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)

    @JvmStatic
    fun applyEdgeToEdge(activity: Activity) = setupEdgeToEdge(activity)

    /** The label of a phone type (Phone.TYPE_*), e.g. "Mobile"; empty for an unknown type. */
    @JvmStatic
    fun getCallerLabel(numberType: Int, context: Context): String =
        if (numberType <= 0) "" else android.provider.ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, numberType, "").toString()

    /** The time pattern the device's 12/24-hour setting asks for. */
    @JvmStatic
    fun getDateFormat(context: Context): String =
        if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
}
