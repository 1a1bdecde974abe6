/*
 * Builds a CallEntry from each cursor row, reading VoLTE and Wi-Fi flags from the features
 * bitmask, then either appends the entry to recentCalls or merges it into callMap under a group
 * key. The shared groupSubsequentCalls flag picks the path on every row. In the grouped path, the
 * first row seen for a key becomes the visible entry, and later rows only add their ids to its
 * callIds.
 */
package app.calllog

import android.database.Cursor
import android.os.Build
import app.cursor.CursorUtils
import app.models.CallEntry
import utils.ViewUtils
import java.util.Date
import kotlin.jvm.internal.Ref

class GroupedCallMapper(
    private val numberToSimIDMap: Map<String, Int>,
    private val simColor: Map<String, Int?>,
    private val showCallsCounter: Boolean,
    private val groupSubsequentCalls: Ref.BooleanRef,
    private val groupType: String,
    private val callMap: MutableMap<String, CallEntry>,
    private val recentCalls: MutableList<CallEntry>
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        val callId = CursorUtils.getIntValue(cursor, "_id")
        val number = CursorUtils.getStringValue(cursor, "number")
        val cachedName = CursorUtils.getStringValue(cursor, "name")
        val name = if (cachedName.length == 0) number else cachedName
        val photoUri = CursorUtils.getStringValue(cursor, "photo_uri")
        val date = (CursorUtils.getLongValue(cursor, "date") / 1000L).toInt()
        val duration = CursorUtils.getIntValue(cursor, "duration")
        val type = CursorUtils.getIntValue(cursor, "type")
        val subscriptionId = CursorUtils.getStringValue(cursor, "subscription_id")
        val simId = numberToSimIDMap[subscriptionId] ?: -1
        val color = simColor[subscriptionId]
        val callIds = ArrayList<Int>()
        val features = CursorUtils.getIntValue(cursor, "features")
        val sdkInt = Build.VERSION.SDK_INT
        // These bits are only honoured from API 30 and API 26 respectively; on older devices both
        // flags stay false.
        val isVolte = sdkInt >= 30 && (features and 0x40) != 0
        val isWifi = sdkInt >= 26 && (features and 8) != 0
        val callEntry = CallEntry(
            callId, number, name, photoUri, date, duration, type, simId, callIds, color,
            isVolte, isWifi, showCallsCounter
        )
        if (groupSubsequentCalls.element) {
            // The seconds value is multiplied back to milliseconds so the day label can be
            // formatted.
            val day = ViewUtils.formatDate(Date(date * 1000L).time, "dd MMM yyyy")
            // The default key groups by day and number, so any groupType other than
            // GRP_BY_CONTACTS also groups per day. Two calls from one number on different days
            // form two groups by date, but one group by contacts.
            var groupKey = day + "-" + number
            if (groupType == "GRP_BY_DATE") {
                groupKey = day + "-" + number
            } else if (groupType == "GRP_BY_CONTACTS") {
                groupKey = number
            }
            // Types 3 and 5 share a "-missed-rejected" suffix and type 6 gets "-blocked", so these
            // calls never merge with other calls from the same number.
            if (type == 3 || type == 5) {
                groupKey = groupKey + "-missed-rejected"
            } else if (type == 6) {
                groupKey = groupKey + "-blocked"
            }
            if (!callMap.containsKey(groupKey)) {
                callMap.put(groupKey, callEntry)
            } else {
                // The first entry's own callId is never put in callIds, so a group built from
                // three rows holds two ids.
                callMap.get(groupKey)?.callIds?.add(callId)
            }
        } else {
            recentCalls.add(callEntry)
        }
    }
}
