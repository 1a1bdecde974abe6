/*
 * Loads the call log entries that match a list of phone numbers, returning an empty list when
 * there is no context or READ_CALL_LOG is missing. Each input number is expanded into itself plus
 * its normalized and formatted variants, and duplicates are dropped. Every remaining variant
 * becomes a substring LIKE term, and the terms are joined with OR. Rows are mapped ungrouped by
 * CallLogMapper and then flagged as blocked or not.
 */
package app.calllog

import app.data.AnalyticsHelper as ContactCallRepository
import android.provider.CallLog
import core.AppContextHolder
import app.helpers.AccountUtils
import app.helpers.NumberFormats
import app.lifecycle2.AppCallbacks
import app.models.CallEntry
import app.dialer.calls.AppUtils
import kotlinx.coroutines.CoroutineScope

class NumberCallLogsLoader(
    private val repository: ContactCallRepository,
    private val phoneNumbers: List<String>,
    private val limit: Int
) : suspend (CoroutineScope) -> ArrayList<CallEntry> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<CallEntry> {
        val pendingActions = AppCallbacks.pendingActions
        val application = AppContextHolder.application
        val list: ArrayList<CallEntry>
        if (application == null) {
            list = ArrayList()
        } else if (!AppUtils.hasPermission(application, "android.permission.READ_CALL_LOG")) {
            list = ArrayList()
        } else {
            list = ArrayList()
            // Each number is also searched in its other known formats.
            val allNumbers = phoneNumbers.flatMap { number ->
                val variants = ArrayList<String>()
                // Variants keep the order original, normalized, formatted, and any null result is
                // skipped. Two inputs with three distinct variants each give six strings before
                // distinct().
                variants.add(number)
                val normalized = NumberFormats.normalize(number)
                if (normalized != null && !variants.contains(normalized)) {
                    variants.add(normalized)
                }
                val formatted = NumberFormats.format(number)
                if (formatted != null && !variants.contains(formatted)) {
                    variants.add(formatted)
                }
                variants
            }
            // This removes variants that repeat across different input numbers.
            val numbers = allNumbers.distinct()
            try {
                var selection: String? = null
                val selectionArgs: Array<String>
                // With no numbers, selection stays null and no arguments are passed, so every row
                // is returned, subject only to the limit.
                if (numbers.isNotEmpty()) {
                    val builder = StringBuilder()
                    numbers.forEachIndexed { index, _ ->
                        if (index > 0) {
                            builder.append(" OR ")
                        }
                        builder.append("number LIKE ?")
                    }
                    selection = builder.toString()
                    selectionArgs = numbers.map { "%" + it + "%" }.toTypedArray()
                } else {
                    selectionArgs = arrayOf()
                }
                val uri = CallLog.Calls.CONTENT_URI
                val projection = arrayOf(
                    "_id", "number", "name", "photo_uri", "date", "duration", "type",
                    "subscription_id"
                )
                // The maps are keyed by handle id so that CallLogMapper can look them up with each
                // row's subscription_id.
                val numberToSimIDMap = AppUtils.getSimAccounts(application).associate { it.handle.id to it.id }
                val simColor = AppUtils.getSimAccounts(application).associate { it.handle.id to it.color }
                // A limit of -1 caps results at 300 unless history is unlimited, and a limit of 0
                // or more caps at that count, so 20 gives "_id DESC LIMIT 20". Any limit below -1
                // applies no cap.
                val sortOrder = "_id DESC " +
                    (if (limit == -1 && !AccountUtils.hasUnlimitedHistory(application)) "LIMIT 300" else if (limit > -1) "LIMIT " + limit else "")
                AppUtils.queryCursor(
                    application, uri, projection, selection, selectionArgs, sortOrder, true,
                    CallLogMapper(numberToSimIDMap, simColor, list)
                )
            } catch (e: Exception) {
                // Entries mapped before a failure are kept and still flagged.
                e.printStackTrace()
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Unlike AllCallLogsLoader, blocked entries are only flagged here and never removed.
            val blockedNumbers = AppUtils.getBlockedNumbers(application)
            for (callEntry in list) {
                callEntry.isBlocked = AppUtils.isNumberBlocked(application, callEntry.number, blockedNumbers)
            }
        }
        return list
    }
}
