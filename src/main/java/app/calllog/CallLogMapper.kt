/*
 * Turns each call log cursor row into a CallEntry and appends it to the shared recentCalls list,
 * without any grouping. It is the row callback NumberCallLogsLoader passes to its query.
 */
package app.calllog

import android.database.Cursor
import app.cursor.CursorUtils
import app.models.CallEntry

class CallLogMapper(
    private val numberToSimIDMap: Map<String, Int>,
    private val simColor: Map<String, Int?>,
    private val recentCalls: ArrayList<CallEntry>
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        val callId = CursorUtils.getIntValue(cursor, "_id")
        val number = CursorUtils.getStringValue(cursor, "number")
        val cachedName = CursorUtils.getStringValue(cursor, "name")
        // A blank cached name falls back to the number itself.
        val name = if (cachedName.length == 0) number else cachedName
        val photoUri = CursorUtils.getStringValue(cursor, "photo_uri")
        // The provider value is divided by 1000 and truncated, so 90500 becomes 90.
        val date = (CursorUtils.getLongValue(cursor, "date") / 1000L).toInt()
        val duration = CursorUtils.getIntValue(cursor, "duration")
        val type = CursorUtils.getIntValue(cursor, "type")
        val subscriptionId = CursorUtils.getStringValue(cursor, "subscription_id")
        // A subscription id with no matching account gives simId -1 and a null color.
        val simId = numberToSimIDMap[subscriptionId] ?: -1
        val color = simColor[subscriptionId]
        val callIds = ArrayList<Int>()
        // The VoLTE, Wi-Fi and counter flags are always false here, and callIds starts empty.
        recentCalls.add(
            CallEntry(
                callId, number, name, photoUri, date, duration, type, simId, callIds, color,
                false, false, false
            )
        )
    }
}
