/*
 * Reads the phonebook from the Contacts provider and writes a few changes back. A contact load
 * first reads the name rows into entries keyed by raw contact id. It then reads numbers, e-mails,
 * addresses, events, group memberships, nicknames, organizations and websites in separate queries
 * narrowed by the same optional filter, and merges them in before filtering and sorting. The
 * single-contact lookups reuse that load with a one-id filter. Edits go through the provider,
 * mostly in batches of batchSize, and their failures are passed to AppUtils.handleError rather
 * than thrown.
 */
package app.contacts.callbacks

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.SparseArray
import android.widget.ImageView
import app.cursor.getIntValue
import app.cursor.getLongValue
import app.cursor.getStringValue
import app.dialer.calls.AppUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import contacts.AddressHolder
import contacts.Contact
import contacts.ContactEntry
import contacts.ContactNumber
import contacts.ContactSource
import contacts.EmailEntry
import contacts.Group
import contacts.NameParts
import app.ui.callbacks.UiCallback
import utils.ViewUtils
import java.util.Locale

/**
 * The phonebook over ContactsContract: contacts with their numbers, e-mails, addresses, dates and
 * groups, looked up by id or by number; the groups; the accounts contacts come from; and the
 * round letter avatars drawn where a contact has no photo.
 */
class ContactsHelper(val context: Context, val gson: Gson, val prefs: JoltPreference) {

    // ---- contacts ----

    /**
     * Every contact, delivered on the main thread. With [getAll] the ignored sources and the
     * "only with numbers" setting are not applied and photo, starred and ringtone are not read.
     */
    fun getContacts(getAll: Boolean = false, callback: (ArrayList<Contact>) -> Unit) {
        // Waits for the latest queued unstar task first so the starred flags it reads are current;
        // the queries and merge run off the main thread and only the callback is posted back.
        ViewUtils.runInBackground {
            ContactsDeleteTask.lastQueued?.await()
            val contacts = collectContacts(getAll, null, null)
            ViewUtils.postToMain { callback(contacts) }
        }
    }

    /** The contact whose raw contact id is [id], or null. Runs on the calling thread. */
    fun getContactById(id: Int): Contact? =
        collectContacts(false, ContactsContract.Data.RAW_CONTACT_ID + " = ?", id.toString()).firstOrNull()

    /** The saved contact owning [number], or null. Runs on the calling thread. */
    fun findContact(number: String?): Contact? {
        // A null or empty number returns null before any query; the aggregate id found through
        // PhoneLookup then becomes a CONTACT_ID filter, and the load still skips ignored sources,
        // so a matched number can give null.
        val contactId = lookupContactId(context, number) ?: return null
        return collectContacts(false, ContactsContract.Data.CONTACT_ID + " = ?", contactId.toString()).firstOrNull()
    }

    fun getContactByNumber(number: String?): Contact? = findContact(number)

    /** The contact owning the first data row that [selection] matches with [selectionArgs], or null. Calling thread. */
    fun findContact(selection: String, selectionArgs: Array<String>): Contact? {
        // Keeps the contact id of the first matching row only; later rows are read and ignored,
        // and no match returns null without loading.
        var contactId: Long? = null
        AppUtils.queryCursor(context, ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data.CONTACT_ID),
            selection, selectionArgs, null, true) { cursor ->
            if (contactId == null) contactId = cursor.getLongValue(ContactsContract.Data.CONTACT_ID)
        }
        // Reloads the whole aggregate by CONTACT_ID, so all its raw contacts are read and the
        // first one after sorting is returned.
        return contactId?.let { collectContacts(false, ContactsContract.Data.CONTACT_ID + " = ?", it.toString()).firstOrNull() }
    }

    fun lookup(number: String?): Contact? = findContact(number)

    fun isSavedContact(context: Context, number: String?): Boolean = hasContact(context, number)

    fun isKnownNumber(context: Context, number: String?): Boolean = hasContact(context, number)

    /**
     * Builds the contact list for an optional extra condition. The filter is ANDed to every
     * data-kind query and filterArg fills its single placeholder after the mimetype argument. For
     * example, filter "raw_contact_id = ?" with "12" queries mimetype = ? AND raw_contact_id = ?
     * with the mimetype and "12".
     */
    private fun collectContacts(getAll: Boolean, filter: String?, filterArg: String?): ArrayList<Contact> {
        // Entries keyed by raw contact id, created from the name rows; only raw contacts with a
        // name row can reach the result, because the merge below iterates just these.
        val contacts = SparseArray<Contact>()
        // With getAll the set is empty, so no source is skipped; otherwise the stored set is
        // copied into a new HashSet.
        val ignoredSources = if (getAll) HashSet() else HashSet(prefs.prefs.getStringSet("ignored_contact_sources_2", emptySet()) ?: emptySet())
        val mimetype = CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        val projection = arrayOf(
            ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.CONTACT_ID,
            ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE,
            CommonDataKinds.StructuredName.PREFIX, CommonDataKinds.StructuredName.GIVEN_NAME,
            CommonDataKinds.StructuredName.MIDDLE_NAME, CommonDataKinds.StructuredName.FAMILY_NAME,
            CommonDataKinds.StructuredName.SUFFIX, CommonDataKinds.StructuredName.PHOTO_URI,
            CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI, ContactsContract.Data.STARRED,
            CommonDataKinds.StructuredName.CUSTOM_RINGTONE, ContactsContract.Data.LOOKUP_KEY
        )
        val selection = ContactsContract.Data.MIMETYPE + " = ?" + (filter?.let { " AND $it" } ?: "")
        val args = if (filterArg == null) arrayOf(mimetype) else arrayOf(mimetype, filterArg)
        // The name query must run before the others, because the merge attaches data only to
        // entries it created.
        AppUtils.queryCursor(context, ContactsContract.Data.CONTENT_URI, projection, selection, args, null, true,
            ContactRowMapper(ignoredSources, mimetype, getAll, contacts))

        // Phone rows come from Phone.CONTENT_URI, already limited to phone data, so only the
        // caller's filter is applied there.
        val numbers = collectNumbers(filter, filterArg)
        val emails = collectRows(CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS,
            CommonDataKinds.Email.TYPE, CommonDataKinds.Email.LABEL, filter, filterArg) { v, t, l -> EmailEntry(v, t, l) }
        val addresses = collectRows(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, CommonDataKinds.StructuredPostal.TYPE,
            CommonDataKinds.StructuredPostal.LABEL, filter, filterArg) { v, t, l -> AddressHolder(v, t, l) }
        val events = collectRows(CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Event.START_DATE,
            CommonDataKinds.Event.TYPE, CommonDataKinds.Event.LABEL, filter, filterArg) { v, t, _ -> ContactEntry(v, t) }
        // getAll skips the membership query entirely, so no contact gets groups assigned.
        val groups = if (getAll) SparseArray() else collectMemberships(filter, filterArg)
        val nicknames = SparseArray<String?>()
        val organizations = SparseArray<NameParts>()
        val websites = SparseArray<ArrayList<String>>()
        collectData(CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, filter, filterArg, UiCallback(nicknames, 1))
        collectData(CommonDataKinds.Organization.CONTENT_ITEM_TYPE, filter, filterArg, ContactCallbacks(organizations, 0))
        collectData(CommonDataKinds.Website.CONTENT_ITEM_TYPE, filter, filterArg, WebsiteCallbacks(websites, 0))
        // Defaults to true when the setting was never stored; getAll turns the check off.
        val onlyWithNumbers = !getAll && prefs.getBoolean("ONLY_CONTACTS_WITH_NUMBERS", true)

        val result = ArrayList<Contact>()
        for (i in 0 until contacts.size()) {
            val contact = contacts.valueAt(i)
            val rawId = contacts.keyAt(i)
            // Each data kind replaces the contact's field only when that raw contact has rows of
            // that kind.
            numbers.get(rawId)?.let { contact.phoneNumbers = it }
            emails.get(rawId)?.let { contact.emails = it }
            addresses.get(rawId)?.let { contact.addresses = it }
            events.get(rawId)?.let { contact.events = it }
            // Memberships are keyed by aggregate contact id, not raw id, so every raw contact of
            // one aggregate gets the same groups.
            groups.get(contact.contactId)?.let { contact.groups = it }
            nicknames.get(rawId)?.let { contact.nickname = it }
            organizations.get(rawId)?.let { contact.organization = it }
            websites.get(rawId)?.let { contact.websites = it }
            // The number check runs after merging, so a raw contact with a name row but no phone
            // rows is dropped while the setting is on.
            if (onlyWithNumbers && contact.phoneNumbers.isEmpty()) continue
            result.add(contact)
        }
        result.sortWith(UpperCaseComparator())
        return result
    }

    private fun collectNumbers(filter: String?, filterArg: String?): SparseArray<ArrayList<ContactNumber>> {
        val numbers = SparseArray<ArrayList<ContactNumber>>()
        val projection = arrayOf(
            ContactsContract.Data.RAW_CONTACT_ID, CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.NORMALIZED_NUMBER,
            CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.LABEL, CommonDataKinds.Phone.IS_PRIMARY
        )
        // Without a filter there are no arguments and every phone row is read.
        val args = filterArg?.let { arrayOf(it) }
        AppUtils.queryCursor(context, CommonDataKinds.Phone.CONTENT_URI, projection, filter, args, null, true) { cursor ->
            val rawId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
            val number = cursor.getStringValue(CommonDataKinds.Phone.NUMBER)
            // A null normalized column reads as "" and falls back to the raw number; for example
            // NUMBER "555 0100" with no normalized form keeps "555 0100" as both values.
            val normalized = cursor.getStringValue(CommonDataKinds.Phone.NORMALIZED_NUMBER).ifEmpty { number }
            val entry = ContactNumber(number, cursor.getIntValue(CommonDataKinds.Phone.TYPE),
                cursor.getStringValue(CommonDataKinds.Phone.LABEL), normalized,
                cursor.getIntValue(CommonDataKinds.Phone.IS_PRIMARY) != 0)
            // The first row of a raw contact creates its list and later rows append, keeping
            // provider order.
            if (numbers.get(rawId) == null) numbers.put(rawId, ArrayList())
            numbers.get(rawId)!!.add(entry)
        }
        return numbers
    }

    /** Value, type and label rows of one data kind, keyed by raw contact id. */
    private fun <T> collectRows(
        mimetype: String, valueColumn: String, typeColumn: String, labelColumn: String,
        filter: String?, filterArg: String?, make: (String, Int, String) -> T
    ): SparseArray<ArrayList<T>> {
        val rows = SparseArray<ArrayList<T>>()
        val projection = arrayOf(ContactsContract.Data.RAW_CONTACT_ID, valueColumn, typeColumn, labelColumn)
        val selection = ContactsContract.Data.MIMETYPE + " = ?" + (filter?.let { " AND $it" } ?: "")
        val args = if (filterArg == null) arrayOf(mimetype) else arrayOf(mimetype, filterArg)
        // make receives value, type and label in that order; the event kind ignores the label.
        AppUtils.queryCursor(context, ContactsContract.Data.CONTENT_URI, projection, selection, args, null, true) { cursor ->
            val rawId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
            val row = make(cursor.getStringValue(valueColumn), cursor.getIntValue(typeColumn), cursor.getStringValue(labelColumn))
            if (rows.get(rawId) == null) rows.put(rawId, ArrayList())
            rows.get(rawId)!!.add(row)
        }
        return rows
    }

    /** Hands each data row of [mimetype] (raw contact id, data1, data4) to [mapper]. */
    private fun collectData(mimetype: String, filter: String?, filterArg: String?, mapper: (Any?) -> Any?) {
        // Only the raw contact id, DATA1 and DATA4 are projected, so mappers can read no other
        // column.
        val projection = arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.DATA1, ContactsContract.Data.DATA4)
        val selection = ContactsContract.Data.MIMETYPE + " = ?" + (filter?.let { " AND $it" } ?: "")
        val args = if (filterArg == null) arrayOf(mimetype) else arrayOf(mimetype, filterArg)
        // Each row is handed to the mapper unchanged; parsing and storing are the mapper's job.
        AppUtils.queryCursor(context, ContactsContract.Data.CONTENT_URI, projection, selection, args, null, true) { mapper(it) }
    }

    /** Group memberships keyed by contact id, for the groups [getGroups] returns. */
    private fun collectMemberships(filter: String?, filterArg: String?): SparseArray<ArrayList<Group>> {
        val memberships = SparseArray<ArrayList<Group>>()
        // The group list is read once per load; memberships of groups not in it (deleted,
        // auto-add, favourites, or a duplicate title dropped by getGroups) are skipped at the find
        // below.
        val storedGroups = getGroups()
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, CommonDataKinds.GroupMembership.GROUP_ROW_ID)
        val mimetype = CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
        val selection = ContactsContract.Data.MIMETYPE + " = ?" + (filter?.let { " AND $it" } ?: "")
        val args = if (filterArg == null) arrayOf(mimetype) else arrayOf(mimetype, filterArg)
        AppUtils.queryCursor(context, ContactsContract.Data.CONTENT_URI, projection, selection, args, null, true) { cursor ->
            val contactId = cursor.getIntValue(ContactsContract.Data.CONTACT_ID)
            val groupId = cursor.getLongValue(CommonDataKinds.GroupMembership.GROUP_ROW_ID)
            val name = storedGroups.find { it.id == groupId }?.name ?: return@queryCursor
            if (memberships.get(contactId) == null) memberships.put(contactId, ArrayList())
            memberships.get(contactId)!!.add(Group(groupId, name))
        }
        return memberships
    }

    /** The accounts contacts come from, delivered on the main thread. */
    fun getContactSources(callback: (ArrayList<ContactSource>) -> Unit) {
        // Reads the account name and type of every raw contact not marked deleted into a HashSet,
        // so the returned list has no fixed order.
        ViewUtils.runInBackground {
            val sources = HashSet<ContactSource>()
            val projection = arrayOf(ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE)
            AppUtils.queryCursor(context, ContactsContract.RawContacts.CONTENT_URI, projection,
                ContactsContract.RawContacts.DELETED + " = ?", arrayOf("0"), null, true, AccountRowMapper(this, sources))
            val list = ArrayList(sources)
            ViewUtils.postToMain { callback(list) }
        }
    }

    // ---- groups ----

    /** The visible user groups (not deleted, not auto-added), one per title. Calling thread. */
    fun getGroups(): ArrayList<Group> {
        val groups = ArrayList<Group>()
        val projection = arrayOf(ContactsContract.Groups._ID, ContactsContract.Groups.TITLE)
        val selection = ContactsContract.Groups.AUTO_ADD + " = ? AND " + ContactsContract.Groups.FAVORITES + " = ? AND " +
            ContactsContract.Groups.DELETED + " = ?"
        // Sorted by title; when several groups share a title, only the first row read is kept,
        // with its id.
        AppUtils.queryCursor(context, ContactsContract.Groups.CONTENT_URI, projection, selection, arrayOf("0", "0", "0"),
            ContactsContract.Groups.TITLE, true) { cursor ->
            val title = cursor.getStringValue(ContactsContract.Groups.TITLE)
            if (groups.none { it.name == title }) groups.add(Group(cursor.getLongValue(ContactsContract.Groups._ID), title))
        }
        return groups
    }

    /** The groups with the number of contacts in each. Calling thread. */
    fun collectGroups(): ArrayList<Group> {
        val groups = getGroups()
        // For each group row id, the set of distinct contact ids; two raw contacts of contact 7 in
        // group 3 give {7}, a count of 1.
        val counts = HashMap<Long, HashSet<Int>>()
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, CommonDataKinds.GroupMembership.GROUP_ROW_ID)
        AppUtils.queryCursor(context, ContactsContract.Data.CONTENT_URI, projection, ContactsContract.Data.MIMETYPE + " = ?",
            arrayOf(CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE), null, true) { cursor ->
            counts.getOrPut(cursor.getLongValue(CommonDataKinds.GroupMembership.GROUP_ROW_ID)) { HashSet() }
                .add(cursor.getIntValue(ContactsContract.Data.CONTACT_ID))
        }
        // Groups with no membership rows get 0; rows for groups not in the list are counted but
        // never used.
        groups.forEach { it.count = counts[it.id]?.size ?: 0 }
        return groups
    }

    /** Operations applied to the contacts provider in one batch. */
    val batchSize = 50

    /** Takes the contacts (raw contact ids) out of the group, in batches of [batchSize]. */
    fun removeFromGroup(contacts: List<Contact>, groupId: Long) {
        // The try wraps all batches, so a failure stops the remaining chunks while earlier ones
        // stay applied; 120 contacts give batches of 50, 50 and 20.
        try {
            for (chunk in contacts.chunked(batchSize)) {
                val operations = ArrayList<android.content.ContentProviderOperation>()
                for (contact in chunk) {
                    // Deletes, per raw contact, the membership data row whose DATA1, the
                    // GroupMembership.GROUP_ROW_ID column, equals the group id.
                    operations.add(android.content.ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection("raw_contact_id = ? AND mimetype = ? AND data1 = ?",
                            arrayOf(contact.id.toString(), CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId.toString()))
                        .build())
                }
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            }
        } catch (e: Exception) {
            AppUtils.handleError(context, e)
        }
    }

    /** Creates the group [title] in the account [accountName] of type [accountType]; its new row id is the group's id. */
    fun createNewGroup(title: String, accountName: String, accountType: String): Group {
        val values = android.content.ContentValues().apply {
            put(ContactsContract.Groups.TITLE, title)
            // GROUP_VISIBLE 1 marks the group's contacts as visible in contact lists.
            put(ContactsContract.Groups.GROUP_VISIBLE, 1)
            put(ContactsContract.Groups.ACCOUNT_NAME, accountName)
            put(ContactsContract.Groups.ACCOUNT_TYPE, accountType)
        }
        // No try here, so provider exceptions reach the caller; a null insert result gives a Group
        // with a null id.
        val uri = context.contentResolver.insert(ContactsContract.Groups.CONTENT_URI, values)
        return Group(uri?.let { ContentUris.parseId(it) }, title)
    }

    /** The lookup keys of the contacts stored on the device now. Calling thread. */
    fun getStoredIds(): HashSet<String> {
        val keys = HashSet<String>()
        // One lookup key per aggregate contact, with no selection; keys are collected in a set, so
        // duplicates collapse.
        AppUtils.queryCursor(context, ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
            null, null, null, true) { cursor -> keys.add(cursor.getStringValue(ContactsContract.Contacts.LOOKUP_KEY)) }
        return keys
    }

    fun deleteGroup(id: Long) {
        try {
            // Deletes the single group row addressed by its id; failures go to handleError.
            context.contentResolver.delete(ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, id), null, null)
        } catch (e: Exception) {
            AppUtils.handleError(context, e)
        }
    }

    /** Deletes the contacts (their raw contacts) from the device. */
    fun deleteContacts(contacts: List<Contact>) {
        // All deletes are built first and then applied in chunks of batchSize; ArrayList(chunk) is
        // needed because applyBatch takes an ArrayList and chunked yields plain lists.
        val operations = ArrayList<android.content.ContentProviderOperation>()
        contacts.forEach {
            operations.add(
                android.content.ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection("${ContactsContract.RawContacts._ID} = ?", arrayOf(it.id.toString()))
                    .build()
            )
        }
        try {
            // A failing chunk stops the rest; chunks already applied stay deleted.
            for (chunk in operations.chunked(batchSize)) {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(chunk))
            }
        } catch (e: Exception) {
            AppUtils.handleError(context, e)
        }
    }

    /** Sets the contact's own ringtone (the Contacts provider's CUSTOM_RINGTONE). */
    fun setRingtone(contactId: Int, uri: Uri) {
        try {
            val values = android.content.ContentValues().apply {
                put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString())
            }
            // Matches the aggregate contact _ID, unlike the raw-contact-id edits above, and stores
            // the ringtone as the URI string.
            context.contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI, values,
                "${ContactsContract.Contacts._ID} = ?", arrayOf(contactId.toString())
            )
        } catch (e: Exception) {
            AppUtils.handleError(context, e)
        }
    }

    // ---- photos and avatars ----

    fun loadPhoto(path: String?, view: ImageView, name: String?) = Companion.loadPhoto(path, view, name)

    fun loadImage(path: String?, view: ImageView, name: String?) = Companion.loadPhoto(path, view, name)

    fun loadAvatar(profileImage: String?, img: ImageView, name: String?) = Companion.loadPhoto(profileImage, img, name)

    fun loadContactImage(path: String?, view: ImageView, name: String?) = Companion.loadPhoto(path, view, name)

    fun loadContactPhoto(path: String?, view: ImageView, name: String?) = Companion.loadPhoto(path, view, name)

    fun loadRecent(path: String?, view: ImageView, name: String?) = Companion.loadPhoto(path, view, name)

    /** The letter avatar for [name], for Glide to load; [style] names the avatar style chosen. */
    fun avatarFor(style: String?, name: String?): Bitmap = letterAvatar(name, style)

    companion object {

        // Eight avatar background colours, indexed by a hash of style plus name.
        private val colors = intArrayOf(
            0xFFE57373.toInt(), 0xFF64B5F6.toInt(), 0xFF81C784.toInt(), 0xFFFFB74D.toInt(),
            0xFFBA68C8.toInt(), 0xFF4DB6AC.toInt(), 0xFFF06292.toInt(), 0xFF7986CB.toInt()
        )

        /** The photo at [path] cropped round; the name's letter avatar while loading or without one. */
        fun loadPhoto(path: String?, view: ImageView, name: String?) {
            // The letter avatar is drawn even when a photo path exists, because Glide shows it
            // while loading and on failure; passing no style means its colour depends on the name
            // alone.
            val placeholder = BitmapDrawable(view.resources, letterAvatar(name, null))
            // A null or empty path shows the letter avatar directly, without Glide.
            if (path.isNullOrEmpty()) {
                view.setImageDrawable(placeholder)
            } else {
                Glide.with(view).load(path).circleCrop().placeholder(placeholder).error(placeholder).into(view)
            }
        }

        fun loadImage(path: String?, view: ImageView, name: String?) = loadPhoto(path, view, name)

        @JvmStatic
        fun loadContactAvatar(path: String?, view: ImageView, name: String?) = loadPhoto(path, view, name)

        /** Whether [number] belongs to a saved contact. */
        @JvmStatic
        fun hasContact(context: Context, number: String?): Boolean = lookupContactId(context, number) != null

        /** The aggregate contact id owning [number], through PhoneLookup. */
        @JvmStatic
        fun lookupContactId(context: Context, number: String?): Long? {
            // Null or empty numbers return null without querying.
            if (number.isNullOrEmpty()) return null
            var id: Long? = null
            // The number is URI-encoded so characters such as + or # stay inside one path segment
            // of the filter URI.
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            // Keeps the first row's id only, so when several contacts share the number the
            // provider's first wins.
            AppUtils.queryCursor(context, uri, arrayOf(ContactsContract.PhoneLookup._ID), null, null, null, false) { cursor ->
                if (id == null) id = cursor.getLongValue(ContactsContract.PhoneLookup._ID)
            }
            return id
        }

        /** A round avatar with the first letter of [name], its colour picked by the name (and style). */
        @JvmStatic
        fun letterAvatar(name: String?, style: String?): Bitmap {
            // Fixed 144 by 144 pixel bitmap; the letter is drawn at half that, 72 px.
            val size = 144
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Style and name are joined into one key, so the same name can get a different colour
            // under another style.
            val key = (style ?: "") + (name ?: "")
            // floorMod keeps the index in 0..7 even for negative hash codes; a hash of -3 picks
            // index 5.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colors[Math.floorMod(key.hashCode(), colors.size)] }
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
            // Takes the first letter or digit after trimming, uppercased with Locale.ROOT; a name
            // without one draws only the circle.
            val letter = name?.trim()?.firstOrNull { it.isLetterOrDigit() }?.toString()?.uppercase(Locale.ROOT) ?: ""
            paint.color = Color.WHITE
            paint.textSize = size / 2f
            paint.textAlign = Paint.Align.CENTER
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyph vertically.
            canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
            return bitmap
        }
    }
}
