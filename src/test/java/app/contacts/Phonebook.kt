/*
 * All state lives in the companion, so every provider instance Robolectric creates shares the same
 * rows. Tests call reset, seed rows with contact and group, and then register the provider. query
 * resolves a URI to a row set with table, filters it with matching, and returns it as a
 * MatrixCursor. insert, update and delete change the same lists, and delete and update also log
 * their calls in deleted and updated for assertions.
 */
package app.contacts

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.GroupMembership
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data

/**
 * An in-memory contacts provider for the tests: data rows (with their raw contact's account, contact
 * id and starred flag), groups and raw contacts, queried with "column = ?" clauses joined by AND.
 */
open class Phonebook : ContentProvider() {
    companion object {
        /**
         * Every data row repeats its raw contact's columns, such as account, contact id and
         * starred, so filters on those columns work without joins.
         */
        val data = mutableListOf<MutableMap<String, Any?>>()
        val groups = mutableListOf<MutableMap<String, Any?>>()
        /**
         * Each delete is logged as its URI with its args, or with the URI's last segment when
         * there are no args.
         */
        val deleted = mutableListOf<Pair<Uri, List<String>>>()
        /**
         * Each update is logged as its URI with the values it was given.
         */
        val updated = mutableListOf<Pair<Uri, ContentValues>>()

        /** Adds a contact (raw id [raw], contact id raw*10) with its numbers, e-mails and other data rows. */
        fun contact(raw: Int, given: String, family: String = "", numbers: List<String> = emptyList(), emails: List<String> = emptyList(),
                    starred: Int = 0, vararg more: Map<String, Any?>) {
            // Row ids come from data.size + 1 when each row is built, so ids follow insertion
            // order: a first contact's name row gets 1 and its first number gets 2. The pairs
            // override the base columns, and the contact id is raw * 10, so raw 1 becomes contact
            // 10.
            fun row(mime: String, vararg pairs: Pair<String, Any?>) = mutableMapOf<String, Any?>(
                Data.RAW_CONTACT_ID to raw, Data.CONTACT_ID to raw * 10, Data.MIMETYPE to mime, Data.STARRED to starred,
                ContactsContract.RawContacts.ACCOUNT_NAME to "me@x", ContactsContract.RawContacts.ACCOUNT_TYPE to "com.google",
                Data.LOOKUP_KEY to "key$raw", "_id" to data.size + 1
            ).apply { putAll(pairs) }
            data += row(StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME to given, StructuredName.FAMILY_NAME to family)
            // The normalized number keeps only digits and '+', so "+1 555-0101" becomes
            // "+15550101". Each number is a mobile number and none is primary.
            numbers.forEachIndexed { i, n -> data += row(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to n, Phone.TYPE to Phone.TYPE_MOBILE,
                Phone.NORMALIZED_NUMBER to n.filter { it.isDigit() || it == '+' }, Phone.IS_PRIMARY to 0) }
            emails.forEach { data += row(Email.CONTENT_ITEM_TYPE, Email.ADDRESS to it, Email.TYPE to Email.TYPE_HOME) }
            // Each extra map must hold a MIMETYPE string. All its entries are copied over the base
            // columns.
            more.forEach { m -> data += row(m[Data.MIMETYPE] as String, *m.entries.map { it.key to it.value }.toTypedArray()) }
        }

        /**
         * event and member build maps in the shape expected by contact's vararg more.
         */
        fun event(date: String) = mapOf(Data.MIMETYPE to Event.CONTENT_ITEM_TYPE, Event.START_DATE to date, Event.TYPE to Event.TYPE_BIRTHDAY)
        fun member(groupId: Long) = mapOf(Data.MIMETYPE to GroupMembership.CONTENT_ITEM_TYPE, GroupMembership.GROUP_ROW_ID to groupId)

        /**
         * Groups get the id the caller chooses, not a generated one.
         */
        fun group(id: Long, title: String) {
            groups += mutableMapOf(ContactsContract.Groups._ID to id, ContactsContract.Groups.TITLE to title, ContactsContract.Groups.AUTO_ADD to 0,
                ContactsContract.Groups.FAVORITES to 0, ContactsContract.Groups.DELETED to 0,
                ContactsContract.Groups.ACCOUNT_NAME to "me@x", ContactsContract.Groups.ACCOUNT_TYPE to "com.google")
        }

        /**
         * The companion lives beyond a single test, so tests call this before seeding.
         */
        fun reset() { data.clear(); groups.clear(); deleted.clear(); updated.clear() }
    }

    /**
     * groups is returned as the live list. Phone, email and lookup results are filtered views that
     * share the row maps with data. The raw_contacts and contacts results are HashMap copies of
     * name rows whose _id is replaced by the raw or contact id.
     */
    private fun table(uri: Uri): List<MutableMap<String, Any?>> {
        val path = uri.pathSegments
        return when {
            path.firstOrNull() == "groups" -> groups
            uri == Phone.CONTENT_URI -> data.filter { it[Data.MIMETYPE] == Phone.CONTENT_ITEM_TYPE }
            uri == Email.CONTENT_URI -> data.filter { it[Data.MIMETYPE] == Email.CONTENT_ITEM_TYPE }
            // A number matches when its digits equal the digits of the URI's last segment, so
            // "555-0101" matches a lookup of "5550101".
            path.firstOrNull() == "phone_lookup" -> data.filter { it[Data.MIMETYPE] == Phone.CONTENT_ITEM_TYPE &&
                it[Phone.NUMBER].toString().filter(Char::isDigit) == uri.lastPathSegment!!.filter(Char::isDigit) }
                .map { mutableMapOf<String, Any?>(ContactsContract.PhoneLookup._ID to it[Data.CONTACT_ID], ContactsContract.PhoneLookup.DISPLAY_NAME to
                    data.firstOrNull { n -> n[Data.CONTACT_ID] == it[Data.CONTACT_ID] && n[Data.MIMETYPE] == StructuredName.CONTENT_ITEM_TYPE }?.get(StructuredName.GIVEN_NAME)) }
            path.firstOrNull() == "raw_contacts" -> data.filter { it[Data.MIMETYPE] == StructuredName.CONTENT_ITEM_TYPE }
                .map { HashMap(it).apply { put("_id", it[Data.RAW_CONTACT_ID]); put(ContactsContract.RawContacts.DELETED, 0) } }
            path.firstOrNull() == "contacts" -> data.filter { it[Data.MIMETYPE] == StructuredName.CONTENT_ITEM_TYPE }
                .map { HashMap(it).apply { put("_id", it[Data.CONTACT_ID]) } }
            else -> data
        }.let { rows -> if (path.size == 2 && path[0] != "phone_lookup" && path[1].all(Char::isDigit)) rows.filter { it["_id"].toString() == path[1] } else rows }
    }

    /** Rows matching "a = ? AND b = ?" (or "a = 1", "a IN (?,?)") with [args]. */
    private fun matching(rows: List<MutableMap<String, Any?>>, selection: String?, args: Array<String>?): List<MutableMap<String, Any?>> {
        // A null or blank selection returns every row.
        if (selection.isNullOrBlank()) return rows
        // The args are taken in order, one for each '?' as the clauses are read from left to
        // right.
        val queue = ArrayDeque(args?.toList() ?: emptyList())
        val clauses = selection.split(Regex("(?i) AND ")).map { c ->
            val inMatch = Regex("(?i)\\(?\\s*(\\w+)\\s+IN\\s*\\((.*)\\)").find(c)
            if (inMatch != null) {
                // Each list entry is either the next arg or a literal with its quotes stripped.
                val values = inMatch.groupValues[2].split(",").map { v -> v.trim().let { if (it == "?") queue.removeFirst() else it.trim('\'') } }
                inMatch.groupValues[1] to values
            } else {
                // Other clauses lose their parentheses and are split at '=', so "(starred = 1)"
                // becomes starred with ["1"].
                val (col, v) = c.replace("(", "").replace(")", "").split("=").map { it.trim() }
                col to listOf(if (v == "?") queue.removeFirst() else v.trim('\''))
            }
        }
        // Values are compared as strings. A null or missing column matches a "0" value, so
        // "deleted = 0" matches rows that have no deleted column.
        return rows.filter { r -> clauses.all { (col, values) -> r[col]?.toString() in values || (r[col] == null && "0" in values) } }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val rows = matching(table(uri), selection, args)
        // Without a projection, the columns are the first row's keys, or just _id when nothing
        // matched.
        val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf("_id")
        return MatrixCursor(columns).apply { rows.forEach { r -> addRow(columns.map { r[it] }) } }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = mutableMapOf<String, Any?>()
        values!!.keySet().forEach { row[it] = values.get(it) }
        // A URI whose first segment is "groups" writes to the groups list; every other URI writes
        // to data.
        val target = if (uri.pathSegments.first() == "groups") groups else data
        // The new id is one more than the largest _id in the target list, so an empty list gives
        // 1.
        val id = (target.maxOfOrNull { (it["_id"] as Number).toLong() } ?: 0L) + 1
        row["_id"] = id
        // A new data row copies contact id, starred and account from an existing row of the same
        // raw contact, unless the inserted values already set them.
        if (target === data) {
            val raw = row[Data.RAW_CONTACT_ID]
            data.firstOrNull { it[Data.RAW_CONTACT_ID].toString() == raw.toString() }?.let { owner ->
                listOf(Data.CONTACT_ID, Data.STARRED, ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE)
                    .forEach { row.putIfAbsent(it, owner[it]) }
            }
        }
        (target as MutableList).add(row)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        // The call is logged before any row is matched, so a delete that removes nothing is still
        // recorded.
        deleted += uri to (args?.toList() ?: listOfNotNull(uri.lastPathSegment))
        // Matched rows are removed from both lists by map equality.
        val gone = matching(table(uri), selection, args).toSet()
        groups.removeAll { it in gone }
        data.removeAll { it in gone }
        return gone.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        updated += uri to values!!
        val rows = matching(table(uri), selection, args)
        // A contact's or raw contact's columns (starred, ringtone) live on its data rows here.
        val key = mapOf("contacts" to Data.CONTACT_ID, "raw_contacts" to Data.RAW_CONTACT_ID)[uri.pathSegments.first()]
        val targets = if (key == null) rows else data.filter { d -> rows.any { it["_id"].toString() == d[key].toString() } }
        targets.forEach { r -> values.keySet().forEach { r[it] = values.get(it) } }
        // Returns the number of rows matched by the URI and selection, not the number of data rows
        // written.
        return rows.size
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
}
