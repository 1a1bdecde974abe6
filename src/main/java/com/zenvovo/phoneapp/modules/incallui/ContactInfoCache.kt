/*
 * Looks a phone number up in the contacts provider and caches the result per call id, both as raw
 * ContactInfo and as a ContactEntry ready for display. loadContactInfo answers at once from the
 * cache when it can. Otherwise one background thread, shared by all callers, runs the query,
 * stores both forms and posts the callback to the main thread. One process-wide instance, bound to
 * the application context, comes from getInstance, and clear drops every cached result.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract.PhoneLookup
import android.telecom.TelecomManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

typealias ContactCache = ContactInfoCache
typealias AppDatabase = ContactInfoCache

/** Looks up the contact behind each call's number (off the main thread) and keeps the results by call id. */
class ContactInfoCache private constructor(val context: Context) {

    /** What the contacts provider knows about a number. */
    class ContactInfo {
        var name: String? = null
        var number: String? = null
        var label: String? = null
        var photo: Drawable? = null
        var photoUri: Uri? = null
        var lookupKey: String? = null
        var lookupUri: Uri? = null
    }

    /** A call's row data for lists (name, number, label, photo). */
    class ContactEntry {
        var namePrimary: String? = null
        var number: String? = null
        var label: String? = null
        var photo: Drawable? = null
        var photoUri: Uri? = null
        var lookupUri: Uri? = null
        var lookupKey: String? = null
        var isIncoming = false
    }

    interface Callback {
        fun onContactInfoComplete(call: CallDetails, info: ContactInfo)
    }

    /**
     * Keyed by CallDetails.callId rather than by number, so two calls to the same number each do
     * their own lookup.
     */
    private val infos = ConcurrentHashMap<String, ContactInfo>()
    private val entries = ConcurrentHashMap<String, ContactEntry>()
    /**
     * Used to deliver lookup results on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * A null id gives null; otherwise null until that call's background lookup has stored its
     * result.
     */
    fun getInfo(callId: String?): ContactInfo? = callId?.let { infos[it] }
    fun getEntry(callId: String?): ContactEntry? = callId?.let { entries[it] }

    /** The contact for [number], or null when there is none or contacts cannot be read. */
    fun lookup(number: String?): ContactInfo? {
        // Null or empty numbers, for example a withheld caller, skip the query.
        if (number.isNullOrEmpty()) return null
        val info = ContactInfo().apply { this.number = number }
        try {
            // The number is encoded into the filter URI, so characters such as + or # survive, and
            // no selection arguments are needed.
            context.contentResolver.query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup.LOOKUP_KEY, PhoneLookup._ID, PhoneLookup.PHOTO_URI, PhoneLookup.LABEL),
                null, null, null)?.use { c ->
                if (!c.moveToFirst()) return null
                // Columns are read by position, so they must follow the projection order: name,
                // lookup key, id, photo URI, label.
                info.name = c.getString(0)
                info.lookupKey = c.getString(1)
                info.lookupUri = android.provider.ContactsContract.Contacts.getLookupUri(c.getLong(2), info.lookupKey)
                info.photoUri = c.getString(3)?.let(Uri::parse)
                info.label = c.getString(4)
            } ?: return null
        } catch (e: SecurityException) {
            // Without permission to read contacts the query throws, and that is treated as no
            // contact.
            return null
        }
        return info
    }

    /** Looks the call up in the background and hands the result to [callback] on the main thread. */
    fun loadContactInfo(call: CallDetails, isIncoming: Boolean, callback: Callback) {
        // A cached result answers at once on the calling thread while a fresh lookup answers later
        // on the main thread, so callers must handle both.
        infos[call.callId]?.let { callback.onContactInfoComplete(call, it); return }
        // The single thread runs lookups one at a time, in the order they were submitted.
        executor.execute {
            // Falls back to the call's own number and name, so after a lookup the cache holds an
            // entry even when no contact matched.
            val info = lookup(call.number) ?: ContactInfo().apply { number = call.number; name = call.name }
            infos[call.callId] = info
            // Presentation and direction are fixed at lookup time; later requests for the same id
            // reuse this entry.
            entries[call.callId] = ContactEntry().also { populateEntry(context, info, it, call.getPresentation(), isIncoming) }
            // Posted after both maps are written, so the callback can already read getInfo and
            // getEntry.
            main.post { callback.onContactInfoComplete(call, info) }
        }
    }

    fun clear() { infos.clear(); entries.clear() }

    companion object {
        /**
         * One thread shared by every lookup, so a slow query delays the ones queued after it.
         */
        private val executor = Executors.newSingleThreadExecutor()
        @Volatile
        private var cache: ContactInfoCache? = null

        @JvmStatic
        fun getInstance(context: Context?): ContactInfoCache =
            cache ?: synchronized(this) { cache ?: ContactInfoCache(context!!.applicationContext).also { cache = it } }

        @JvmStatic
        fun get(context: Context?): ContactInfoCache = getInstance(context)

        /** Fills [entry] from [info]; a withheld or unknown number shows no number. */
        @JvmStatic
        fun populateEntry(context: Context?, info: ContactInfo?, entry: ContactEntry, presentation: Int, isIncoming: Boolean) {
            // 0 counts as allowed because CallDetails.getPresentation returns 0 without details;
            // PRESENTATION_RESTRICTED, for example, hides the number but keeps the name and label.
            val shown = presentation == 0 || presentation == TelecomManager.PRESENTATION_ALLOWED
            entry.namePrimary = info?.name
            entry.number = if (shown) info?.number else null
            entry.label = info?.label
            entry.photo = info?.photo
            entry.photoUri = info?.photoUri
            entry.lookupUri = info?.lookupUri
            entry.lookupKey = info?.lookupKey
            entry.isIncoming = isIncoming
        }
    }
}
