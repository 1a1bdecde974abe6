/*
 * Holds the dialer screens' state as LiveData and fills it from repositories in coroutines on the
 * IO dispatcher. Creating the model loads the recent calls and the contact groups. The recent
 * calls are also reduced to a top-ten list, ranked by how often each number appears. searchContact
 * only reads lists that earlier loads have already posted (recentGroups, recentCalls,
 * allContacts), and it posts one mixed list of String headers, each followed by its matching rows.
 * Each new contact search or notes search cancels the one before it; refreshRecent,
 * removeFromRecent and both searches print exceptions instead of rethrowing them.
 */
package app.dialer.viewmodel

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import models.BlockedNumber
import app.models.CallEntry
import utils.normalize as normalizeString
import app.contacts.JoltNotes
import app.contacts.callbacks.ContactsHelper
import app.data.AnalyticsHelper
import app.extensions.comparablePhoneNumber
import utils.logError
import app.helpers2.normalizeNumber as normalizePhoneNumber
import contacts.Contact
import contacts.Group
import app.search.TextNormalizer
import com.zenvovo.phoneapp.data.repo.AffiliateAdRepo
import com.zenvovo.phoneapp.data.repo.AppWebserviceRepo
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DialerViewModel @Inject constructor(
    val contactRepo: AnalyticsHelper,
    val contactsHelper: ContactsHelper,
    val notesRepo: JoltNotesRepo,
    affiliateAdRepo: AffiliateAdRepo,
    val appWebserviceRepo: AppWebserviceRepo,
    val assignedContactsRepo: AssignedContactsRepo
): ViewModel() {
    val loading = MutableLiveData(false)
    val isSelectionMode = MutableLiveData(false)
    /** The contacts picked while isSelectionMode is on. */
    val selectedItems = ArrayList<app.contacts.CallerInfo>()
    /** The header menu's reorder request on the favourites tab: the same edit-mode flag as [loading], which the tab observes. */
    val actionRequested get() = loading

    /**
     * Holds the system's blocked numbers, not contacts, as loadBlockedNumbers fills it.
     */
    val favourites = MutableLiveData<List<BlockedNumber>>(mutableListOf())

    var searchJob: Job? = null
    var searchQuery: String = ""
    val allContacts = MutableLiveData<List<Contact>>(mutableListOf())
    // Posted each time the phonebook is loaded again.
    val refreshEvent: androidx.lifecycle.LiveData<List<Contact>> get() = allContacts
    val contacts = MutableLiveData<List<Contact>>(mutableListOf())
    // The contacts that have a call screen assigned.
    val allAssignedContacts = MutableLiveData<List<Contact>>(mutableListOf())
    val recentCalls = MutableLiveData<List<CallEntry>>(mutableListOf())
    val recentGroups = MutableLiveData<List<CallEntry>>(mutableListOf())
    /**
     * Mixes String section headers with CallEntry and Contact rows, so observers must check each
     * element's type.
     */
    val searchResults = MutableLiveData<List<Any>>(mutableListOf())
    var notesSearchJob: Job? = null
    val notesResults = MutableLiveData<List<JoltNotes>>(mutableListOf())
    val favouriteContacts = MutableLiveData<List<Group>>(mutableListOf())

    /**
     * Buckets calls by normalized, comparable number and weights each bucket by the sum of
     * ids.size + 1 over its entries. For example, two entries with 2 and 0 merged ids weigh 3 + 1
     * = 4. Keeps the ten heaviest buckets.
     */
    private fun groupRecents(list: List<CallEntry>): List<CallEntry> {
        return list
            .groupBy { x -> x.number.normalizePhoneNumber().comparablePhoneNumber() }
            .mapValues { x ->
                Pair(
                    x.value,
                    x.value.fold(0) { acc, x -> acc + x.ids.size + 1 }
                )
            }
            .values
            .sortedByDescending { pair -> pair.second }
            .take(10)
            .map {
                // Shows each bucket through its most recently called entry; the first entry is the
                // fallback, and groupBy never makes an empty bucket.
                it.first.maxByOrNull { x -> x.lastCalled } ?: it.first.first()
            }
    }

    /**
     * Both loads run in background coroutines, so the lists are still empty right after
     * construction until their posts arrive.
     */
    init {
        refreshRecent()
        refreshFavourites()
    }

    /** The calls of these numbers, at most [limit] of them (-1 for all). */
    fun get(normalizedNumbers: List<String>, limit: Int): androidx.lifecycle.LiveData<List<CallEntry>> =
        androidx.lifecycle.liveData { GetCallLogsForNumbersCoroutine(this, normalizedNumbers, limit) }

    /** The backing names the group-count callback writes through. */
    val _contacts get() = contacts
    val _favouriteContacts get() = favouriteContacts

    /** The groups, as the groups screen filters them. */
    val group: androidx.lifecycle.LiveData<List<Group>> get() = favouriteContacts

    /** Loads every contact into [contacts] and [allContacts] on the main thread, then the groups. */
    fun fetchContacts() {
        // Setting .value, unlike postValue, needs the callback to run on the main thread.
        contactsHelper.getContacts { contacts.value = it; allContacts.value = it }
        refreshFavourites()
    }

    /**
     * Posts allContacts from inside the getContacts callback, then the groups, from one IO
     * coroutine.
     */
    fun refreshFavourites() {
        viewModelScope.launch(Dispatchers.IO) {
            var list: ArrayList<Contact>? = null
            contactsHelper.getContacts {
                list = it
                allContacts.postValue(it)
            }
            // The groups with their member counts, as the groups tab shows them.
            favouriteContacts.postValue(contactsHelper.collectGroups())
        }
    }

    /** Reads the system's blocked numbers into [favourites], which the blocked list observes. */
    fun loadBlockedNumbers() {
        // The system's blocked-number list is read through the helper's context.
        viewModelScope.launch(Dispatchers.IO) { favourites.postValue(app.dialer.calls.AppUtils.getBlockedNumbers(contactsHelper.context)) }
    }

    /** Removes one call-screen assignment by its row id. */
    fun deleteAssignedContact(dbId: String) {
        viewModelScope.launch(Dispatchers.IO) { assignedContactsRepo.removeFromAssignedContacts(dbId) }
    }

    /** Whether the groups screen has any group to show in its folder. */
    val privateFolderVisible = MutableLiveData(false)

    /**
     * Reads whatever favouriteContacts holds now; a null or empty list gives false, so calling
     * this before the groups arrive hides the folder.
     */
    fun setPrivateFolderVisibility() {
        privateFolderVisible.value = favouriteContacts.value?.isNotEmpty() == true
    }

    fun refreshRecent() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // An empty filter string is passed to fetch the recents.
                val l = contactRepo.getRecents("")
                recentCalls.postValue(l)
                // The grouped list is derived from the same fetch, so both LiveData stay
                // consistent with each other.
                recentGroups.postValue(groupRecents(l))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun removeFromRecent(x: CallEntry) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The entry's own id is appended to its ids list in place, so its merged calls and
                // the entry itself are removed together.
                val ids = x.ids
                ids.add(x.id)
                contactRepo.removeRecents(ids)
                // Reloads from inside the coroutine, which starts a second coroutine that reposts
                // both recent lists.
                refreshRecent()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Matches the value as typed on a phone keypad against the query
    private fun speedSearch(normalize: Boolean, query: String, value: String): Boolean {
        // After normalizeString, letters become keypad digits; if normalizeString keeps the
        // letters, "Bob" becomes "262" and the query "26" matches it.
        val digits = PhoneNumberUtils.convertKeypadLettersToDigits(value.normalizeString())
        return TextNormalizer.normalize(digits, normalize).startsWith(query, true)
    }

    /**
     * The query is also stored in a field, because QueryMatchComparator reads searchQuery, not the
     * parameter; the running coroutine keeps its own copy. The previous job is cancelled first, and
     * a cancelled search does not post, so an older search cannot post over a newer one.
     */
    fun searchContact(query: String, disableFuzzySearch: Boolean) {
        searchQuery = query
        searchJob?.cancel()
        searchJob = null
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val searchQuery = query
            try {
                var r: List<Any>

                // An empty query shows the frequent list under one header instead of searching, or
                // posts an empty list when there are no recents.
                if (searchQuery.isEmpty()) {
                    val g = recentGroups.value ?: emptyList()
                    if (g.isEmpty()) {
                        searchResults.postValue(emptyList())
                        return@launch
                    }
                    searchResults.postValue(
                        listOf(
                            "Frequently Contacted",
                            *g.toTypedArray()
                        )
                    )
                    return@launch
                }

                // True when normalizeString leaves the query unchanged
                val normalQuestProxy = searchQuery.normalizeString() == searchQuery

                // A recent call matches on a keypad match of its name, but only when
                // disableFuzzySearch is true. Otherwise it matches through matches() or a
                // case-insensitive prefix of its normalized name.
                r = recentCalls.value?.filter { x ->
                    if (!disableFuzzySearch || !speedSearch(
                            normalQuestProxy,
                            searchQuery,
                            x.name
                        )
                    ) return@filter x.matches(searchQuery) ||
                            TextNormalizer.normalize(x.name, normalQuestProxy)
                                .startsWith(searchQuery, true)
                    // Reached only when the keypad match succeeded.
                    true
                }
                    ?.sortedWith(QueryMatchComparator(this@DialerViewModel))
                    ?.distinctBy { it.number }
                    ?.toList()
                    ?: emptyList()

                // Recent matches go first under the "Recent" header, and contacts follow under
                // "Contacts"; a section with no matches gets no header.
                var l = mutableListOf<Any>()
                if (r.isNotEmpty()) {
                    l.add("Recent")
                    l.addAll(r)
                }
                // The checks run cheapest and most likely first, and the first hit accepts the
                // contact. In order: keypad matches on searchName and number (only with
                // disableFuzzySearch), prefixes of the normalized name or number, then phone
                // numbers, emails, addresses, group labels, company, first and last name, and
                // aliases.
                r = allContacts.value?.filter { con ->

                    if (disableFuzzySearch && speedSearch(
                            normalQuestProxy,
                            searchQuery,
                            con.searchName
                        )
                    ) return@filter true
                    if (disableFuzzySearch && speedSearch(
                            normalQuestProxy,
                            searchQuery,
                            con.number
                        )
                    ) return@filter true

                    if (TextNormalizer.normalize(con.fullName(), normalQuestProxy)
                            .startsWith(searchQuery, true) ||
                        TextNormalizer.normalize(con.number, normalQuestProxy)
                            .startsWith(searchQuery, true)
                    ) {
                        return@filter true
                    }

                    if (con.numbers.any {
                            // A query that normalizes to an empty string skips the phone-number
                            // check, because every number starts with the empty string.
                            if (searchQuery.normalizePhoneNumber().length > 0) {
                                return@any it.number.startsWith(
                                    searchQuery.normalizePhoneNumber(),
                                    true
                                )
                            }
                            false
                        }) {
                        return@filter true
                    }

                    // Email, group-label and alias checks compare the raw strings with no
                    // normalization; the query is matched only as a case-insensitive prefix.
                    if (con.emails.any { it.address.startsWith(searchQuery, true) }) {
                        return@filter true
                    }

                    if (con.addresses.any {
                            TextNormalizer.normalize(it.address, normalQuestProxy).startsWith(
                                searchQuery,
                                true
                            )
                        }
                    ) return@filter true

                    if (con.groups.any {
                            it.label.startsWith(
                                searchQuery,
                                true
                            )
                        }
                    ) return@filter true

                    if (TextNormalizer.normalize(con.organization.company, normalQuestProxy)
                            .startsWith(searchQuery, true) ||
                        TextNormalizer.normalize(con.names.firstname, normalQuestProxy)
                            .startsWith(searchQuery, true) ||
                        TextNormalizer.normalize(con.names.lastname, normalQuestProxy)
                            .startsWith(searchQuery, true)
                    ) {
                        return@filter true
                    }

                    return@filter con.aliases.any {
                        it.startsWith(
                            searchQuery,
                            true
                        )
                    }

                }
                    ?.sortedWith(Comparator<Contact> { o1, o2 ->
                        kotlin.comparisons.compareValues(
                            !(TextNormalizer.normalize(o1.fullName(), normalQuestProxy)
                                .contains(searchQuery, true) || o1.fullName()
                                .startsWith(searchQuery, true)),
                            !(TextNormalizer.normalize(o2.fullName(), normalQuestProxy)
                                .contains(searchQuery, true) || o2.fullName()
                                .startsWith(searchQuery, true)),
                        )
                    })
                    ?.toList()
                    ?: emptyList()
                if (r.isNotEmpty()) {
                    l.add("Contacts")
                    l.addAll(r)
                }
                if (!isActive) return@launch
                searchResults.postValue(l)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Puts entries for which matches() is true before the others; ties return 0 and keep their
     * order. It reads the field searchQuery when it compares, not the query given at launch.
     */
    class QueryMatchComparator(private val viewModel: DialerViewModel) : Comparator<CallEntry> {
        override fun compare(o1: CallEntry, o2: CallEntry): Int {
            return kotlin.comparisons.compareValues(
                !o1.matches(viewModel.searchQuery),
                !o2.matches(viewModel.searchQuery)
            )
        }
    }

    fun searchNotes(query: String) {
        notesSearchJob?.cancel()
        notesSearchJob = null
        // An empty query clears the results at once without starting a coroutine; the previous job
        // is already cancelled, so it cannot overwrite the empty list.
        if (query.isEmpty()) {
            notesResults.postValue(emptyList())
            return
        }
        notesSearchJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                notesResults.postValue(notesRepo.searchNotes(query))
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is also logged with a fallback message when it has none, and
                // notesResults keeps its previous value.
                logError(e.message ?: "Error searching")
            }
        }
    }
}
