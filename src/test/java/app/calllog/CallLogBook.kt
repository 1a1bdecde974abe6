/*
 * Backs the call-log authority in tests with a shared list of row maps. call() appends rows.
 * query() filters them through matches(), sorts by _id descending and applies any LIMIT in the
 * sort string. delete() and update() filter the same way. State lives in the companion object, so
 * tests call reset() first. Inserts are ignored and return null.
 */
package app.calllog

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog.Calls

/**
 * An in-memory call log for the tests: rows of calls, queried with "col = ?", "col LIKE ?" and
 * "col IN (?,..)" clauses joined by AND or OR, sorted by "_id DESC" with an optional LIMIT.
 */
class CallLogBook : ContentProvider() {
    companion object {
        /**
         * Rows keyed by CallLog.Calls column names. _id is the list size plus one when added, so
         * newer calls get higher ids and are listed first.
         */
        val calls = mutableListOf<MutableMap<String, Any?>>()
        /**
         * Arguments of each delete, in order, so tests can check what was asked to be removed.
         */
        val deleteArgs = mutableListOf<List<String>>()

        /**
         * Adds a call to [number] of [type], [minutesAgo] before now, lasting [duration] seconds. In the first two hours
         * of a day the calls are placed before midnight instead, so that calls meant for one day don't straddle two.
         */
        fun call(number: String, type: Int, minutesAgo: Long, duration: Int = 30, name: String? = null) {
            val now = System.currentTimeMillis()
            val midnight = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
            }.timeInMillis
            // Example: at 01:30, now minus midnight is 90 minutes, under 7_200_000 ms, so base is
            // 23:59 of the previous day. A call 10 minutes ago is then dated 23:49.
            val base = if (now - midnight < 7_200_000) midnight - 60_000 else now
            calls += mutableMapOf(Calls._ID to calls.size + 1, Calls.NUMBER to number, Calls.CACHED_NAME to name,
                Calls.DATE to base - minutesAgo * 60_000, Calls.DURATION to duration, Calls.TYPE to type,
                Calls.PHONE_ACCOUNT_ID to null, Calls.FEATURES to 0, Calls.NEW to 1, Calls.IS_READ to 0, Calls.CACHED_PHOTO_URI to null)
        }

        fun reset() { calls.clear(); deleteArgs.clear() }
    }

    private fun matches(row: Map<String, Any?>, selection: String?, args: Array<String>?): Boolean {
        if (selection.isNullOrBlank()) return true
        val queue = ArrayDeque(args?.toList() ?: emptyList())
        // Each ? takes the next argument in order, so arguments must match the placeholders from
        // left to right. A literal has its single quotes stripped.
        fun value(v: String) = v.trim().let { if (it == "?") queue.removeFirst() else it.trim('\'') }
        fun clause(c: String): Boolean {
            val t = c.trim().removePrefix("(").removeSuffix(")").trim()
            // IN is tried first. The text after the parenthesis, with closing parentheses trimmed,
            // is split on commas. The row value is compared as a string, so numbers match their
            // text.
            Regex("(?i)(\\w+)\\s+IN\\s*\\((.*)").find(t)?.let { m ->
                val values = m.groupValues[2].trimEnd(')').split(",").map { value(it) }
                return row[m.groupValues[1]]?.toString() in values
            }
            Regex("(?i)(\\w+)\\s+LIKE\\s+(.*)").find(t)?.let { m ->
                val pattern = Regex(Regex.escape(value(m.groupValues[2])).replace("%", "\\E.*\\Q"))
                return pattern.matches(row[m.groupValues[1]]?.toString() ?: "")
            }
            // Otherwise the clause is an equality. A clause with neither form leaves a single
            // part, and the destructuring throws.
            val (col, v) = t.split(Regex("\\s*(=|==)\\s*"), 2)
            return row[col.trim()]?.toString() == value(v)
        }
        // The clauses are read in order, so OR groups stay whole.
        return selection.split(Regex("(?i) OR ")).map { part -> part.split(Regex("(?i) AND ")).map { clause(it) }.all { it } }.any { it }
    }

    private fun rows(selection: String?, args: Array<String>?) = calls.filter { matches(it, selection, args) }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        var rows = rows(selection, args).sortedByDescending { (it[Calls._ID] as Number).toInt() }
        // LIMIT is taken from the sort string, so _id DESC LIMIT 1 returns only the newest
        // matching row. Any other ordering in the string is ignored.
        Regex("(?i)LIMIT (\\d+)").find(sort ?: "")?.let { rows = rows.take(it.groupValues[1].toInt()) }
        // Without a projection the columns are the first row's keys. With no rows the only column
        // is _id.
        val columns = projection ?: calls.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(Calls._ID)
        return MatrixCursor(columns).apply { rows.forEach { r -> addRow(columns.map { r[it] }) } }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        deleteArgs += args?.toList() ?: emptyList()
        // Matched rows are collected first and then removed from the shared list, so later queries
        // no longer see them.
        val gone = rows(selection, args).toSet()
        calls.removeAll { it in gone }
        return gone.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val rows = rows(selection, args)
        // Writes each given value into the matched maps in place, so later queries see it. values
        // must be non-null whenever a row matches.
        rows.forEach { r -> values!!.keySet().forEach { r[it] = values.get(it) } }
        return rows.size
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
}
