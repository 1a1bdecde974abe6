/*
 * Loads recent call log rows as a suspend function object, returning an empty list when there is
 * no application context or READ_CALL_LOG is not granted. Otherwise it builds a selection, queries
 * the provider newest first by _id, and hands each row to GroupedCallMapper. The mapper fills
 * either the flat list or callMap, depending on the shared groupSubsequentCalls flag. Afterwards
 * any grouped entries are copied into the list, each entry gets its blocked flag, and blocked
 * entries may be removed according to a preference.
 */
package app.calllog

import app.data.AnalyticsHelper as ContactCallRepository
import android.provider.CallLog
import core.AppContextHolder
import app.helpers.AccountUtils
import app.lifecycle2.AppCallbacks
import app.models.CallEntry
import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AllCallLogsLoader(
    private val repository: ContactCallRepository,
    private val specificNumber: String
) : suspend (CoroutineScope) -> ArrayList<CallEntry> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<CallEntry> {
        val dataSource = repository.dataSource
        val pendingActions = AppCallbacks.pendingActions
        val application = AppContextHolder.application
        val list: ArrayList<CallEntry>
        if (application == null) {
            list = ArrayList()
        } else if (!AppUtils.hasPermission(application, "android.permission.READ_CALL_LOG")) {
            list = ArrayList()
        } else {
            val preferences: JoltPreference = dataSource.joltPreference
            // A missing key and a stored null both fall back to "GRP_BY_DATE", so groupType is
            // never null.
            val groupType = preferences.prefs.getString("RECENT_CALLS_GRP_BY", "GRP_BY_DATE") ?: "GRP_BY_DATE"
            val callMap = LinkedHashMap<String, CallEntry>()
            list = ArrayList()
            // This is a shared holder rather than a plain Boolean because the same object is
            // passed to GroupedCallMapper. Its final value must be settled before the query runs,
            // since the mapper reads it on every row.
            val groupSubsequentCalls = Ref.BooleanRef()
            groupSubsequentCalls.element = groupType != "GRP_BY_NONE"
            val prefs = preferences.prefs
            val showCallsCounter = prefs.getBoolean("CALLS_COUNTER", true)
            try {
                val selectionArgs = ArrayList<String>()
                val selection = StringBuilder()
                if (specificNumber.length > 0) {
                    // Searching one number turns grouping off, so each matching call lands in list
                    // on its own. For example, "555" becomes the argument "%555%" and matches any
                    // number containing 555.
                    groupSubsequentCalls.element = false
                    selectionArgs.add("%" + specificNumber + "%")
                    selection.append("number LIKE ?")
                } else {
                    val callType = preferences.getCallTypeFilter()
                    // A filter of -1 adds no clause, so selection stays empty and null is passed,
                    // which returns calls of every type.
                    if (callType != -1) {
                        if (selection.length > 0) {
                            selection.append(" AND ")
                        }
                        selection.append("type = ?")
                        selectionArgs.add(callType.toString())
                    }
                }
                val args = selectionArgs.toTypedArray()
                val uri = CallLog.Calls.CONTENT_URI
                val projection = arrayOf(
                    "_id", "number", "name", "photo_uri", "date", "duration", "type", "subscription_id",
                    "features"
                )
                // Both maps are keyed by the account handle id, which the mapper looks up with
                // each row's subscription_id value.
                val numberToSimIDMap = LinkedHashMap<String, Int>()
                val simColor = LinkedHashMap<String, Int?>()
                for (simAccount in AppUtils.getSimAccounts(application)) {
                    numberToSimIDMap.put(simAccount.handle.id, simAccount.id)
                    simColor.put(simAccount.handle.id, simAccount.color)
                }
                // Without unlimited history this gives "_id DESC LIMIT 300", the 300 newest rows.
                // With unlimited history it is just "_id DESC ".
                val sortOrder = "_id DESC " + (if (AccountUtils.hasUnlimitedHistory(application)) "" else "LIMIT 300")
                AppUtils.queryCursor(
                    application, uri, projection, if (selection.length > 0) selection.toString() else null, args,
                    sortOrder, true,
                    GroupedCallMapper(numberToSimIDMap, simColor, showCallsCounter, groupSubsequentCalls, groupType, callMap, list)
                )
                // The list is empty here exactly when grouping was on, because the rows then went
                // to callMap. Insertion order is kept, so groups come out newest first.
                if (list.isEmpty()) {
                    list.addAll(callMap.values)
                }
            } catch (e: Exception) {
                // Failures are only logged and reported. Entries added to list before the failure
                // are still flagged and returned.
                e.printStackTrace()
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            }
            // The blocked numbers are fetched once and reused for every entry.
            val blockedNumbers = AppUtils.getBlockedNumbers(application)
            for (callEntry in list) {
                callEntry.isBlocked = AppUtils.isNumberBlocked(application, callEntry.number, blockedNumbers)
            }
            // The default of true keeps blocked calls in the list; only an explicit false removes
            // them.
            if (!prefs.getBoolean("BLOCKED_CALLS_IN_RECENT", true)) {
                list.removeAll { callEntry -> AppUtils.isNumberBlocked(application, callEntry.number, blockedNumbers) }
            }
        }
        return list
    }
}
