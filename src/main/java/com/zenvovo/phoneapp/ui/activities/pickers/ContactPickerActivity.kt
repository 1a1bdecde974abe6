/*
 * Lets the user pick contacts from the loaded phonebook, with a search box that filters it.
 * Without the "MULTI_SELECT" extra, tapping a contact returns it as a one-element list under
 * "SELECTED_CONTACT" and finishes. With that extra, the adapter starts in selection mode, ids from
 * "CONTACT_IDS" are pre-checked, and the select button is shown. allContacts holds the full list
 * the view model last emitted; search filters from it, and an empty query restores it. Back first
 * collapses an open search view.
 */
package com.zenvovo.phoneapp.ui.activities.pickers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvovo.phoneapp.R
import common.ContactComparator
import common.PickerBaseActivity
import app.callbacks3.ClickActionListener
import app.dialer.adapters.ContactAdapter
import app.dialer.adapters.ContactAdapter.ContactClickListener
import app.dialer.adapters.ContactAdapter.ContactAction
import app.dialer.adapters.ContactAdapter.ContactAction.LongSelectAction
import app.dialer.adapters.ContactAdapter.ContactAction.ContactSelectedEvent
import app.contacts.callbacks.ContactsHelper
import app.ui.binding.ContactPickerBinding
import app.dialer.viewmodel.DialerViewModel
import utils.hide
import utils.show
import contacts.Contact
import app.search.normalize
import utils.normalize as normalizeString
import utils.digitsOnly
import utils.shouldAnimate

class ContactPickerActivity : PickerBaseActivity() {
    lateinit var contactsHelper: ContactsHelper

    /**
     * This is the unfiltered copy of the last non-null contacts emission. Every search filters
     * this list, not what the adapter is currently showing.
     */
    val allContacts = arrayListOf<Contact>()
    var multiSelect = false
    var selectedContactIds = arrayListOf<Int>()

    /**
     * The lazy has no synchronization, so it must only be touched from the main thread.
     */
    val binding: ContactPickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContactPickerBinding.inflate(layoutInflater)
    }
    /**
     * contactsHelper must be initialized before the first read of adapter, which onCreate makes
     * through adapter.selected. Otherwise reading the lateinit property throws.
     */
    val adapter: ContactAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ContactAdapter(contactsHelper, this, false, ContactSelectionListener())
    }
    private val viewModel: DialerViewModel by viewModels()
    /**
     * This stays null until onCreateOptionsMenu finds the search item, which is why every use goes
     * through a safe call.
     */
    private var searchView: SearchView? = null

    override fun onBackPressed() {
        // An expanded search view (isIconified false) is collapsed and the back press is consumed.
        // The activity only closes on a later press.
        if (searchView?.isIconified == false) {
            searchView?.isIconified = true
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //data passed via the caller intents
        multiSelect =
            intent?.getBooleanExtra("MULTI_SELECT", false) ?: false
        // If the extra is missing, the list is empty and no contact starts checked.
        selectedContactIds =
            intent?.getIntegerArrayListExtra("CONTACT_IDS")
                ?: arrayListOf()
        //mark selected contacts
        adapter.selected.apply {
            // Each id is written into the adapter's selected map as true, and a repeated id just
            // writes the same key again.
            selectedContactIds.forEach {
                put(it, true)
            }
        }


        if (multiSelect) {
            binding.selectButton.apply {
                show()
                // Returns the checked contacts and, under DE_SELECTED_CONTACT, the unchecked ones.
                setOnClickListener(ClickActionListener(this@ContactPickerActivity, 3))
            }
            // Selection mode is switched on only if it is off. The full refresh makes rows that
            // are already bound redraw in that mode.
            if (!adapter.selectionMode) {
                adapter.selectionMode = true
                adapter.notifyDataSetChanged()
            }
        }

        setupToolbar(binding.toolbarBinding.toolbar, getString(R.string.add_contact))

        //observe contacts
        binding.loadingBinding.loadingLayout.show()
        // The loading layout shown above stays visible until the first non-null contacts emission
        // hides it.
        binding.list.apply {
            if (shouldAnimate())
                scheduleLayoutAnimation()
            layoutManager = LinearLayoutManager(this@ContactPickerActivity)
            adapter = this@ContactPickerActivity.adapter
        }

        // The picker's own view model loads the phonebook that the list below shows.
        viewModel.fetchContacts()
        // Each non-null emission replaces both the shown list and allContacts. The adapter then
        // shows the full list, whatever query is currently typed.
        viewModel.contacts.observe(this) { contacts ->
            if (contacts != null) {
                val list = contacts.toList()
                adapter.submitList(list)
                binding.loadingBinding.root.hide()
                allContacts.clear()
                allContacts.addAll(list)
            }
        }

        // If search is open, the callback collapses it. Otherwise it disables itself and
        // re-dispatches, so the next handler or the default finish runs. Without disabling itself
        // first, the re-dispatch would land back in this callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (searchView?.isIconified == false) {
                    searchView?.isIconified = true
                    return
                }
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        // If the menu is null, or it has no search item, searchView stays null and there is no
        // filtering.
        val searchMenuItem: MenuItem? = menu?.findItem(R.id.search)
        if (searchMenuItem != null) {
            searchView = searchMenuItem.actionView as SearchView
            searchView?.apply {
                // Int.MAX_VALUE lets the expanded search view take the whole toolbar width.
                setMaxWidth(Int.MAX_VALUE)
                queryHint = getString(R.string.search_contacts)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // Returning false leaves submit to the default handling, because filtering
                        // already happens on every text change.
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // A null or whitespace-only query becomes "", which restores the full
                        // list.
                        val searchQuery = newText?.trim()?.toString().orEmpty()
                        try {
                            if (searchQuery.isEmpty()) {
                                adapter.submitList(allContacts.toList())
                            } else {
                                val list = arrayListOf<Contact>()
                                // The query counts as phone-like when normalizeString leaves it
                                // unchanged. That flag then selects how each name-like field is
                                // normalized and how ContactComparator ranks the matches.
                                val isPhoneLikeString = searchQuery.normalizeString() == searchQuery
                                // When digitsOnly yields an empty string, no phone number can
                                // match, so a query with no digits is checked only against the
                                // text fields.
                                val digitsOnly = searchQuery.digitsOnly()
                                // A contact is kept if any field contains the query, ignoring
                                // case. Display name, nickname, addresses, company, first name and
                                // surname are normalized first. Emails, tags and group names are
                                // compared as stored. Numbers are compared against the digits-only
                                // form.
                                list.addAll(allContacts.filter { contact ->
                                    contact.displayName.normalize(isPhoneLikeString)
                                        .contains(
                                            searchQuery,
                                            true
                                        ) ||

                                            contact.nickname.normalize(isPhoneLikeString)
                                                .contains(
                                                    searchQuery,
                                                    true
                                                ) ||

                                            contact.numbers.any { number ->
                                                digitsOnly.isNotEmpty() && number.number.contains(
                                                    digitsOnly,
                                                    true
                                                )
                                            } ||

                                            contact.emails.any { email ->
                                                email.address.contains(
                                                    searchQuery,
                                                    true
                                                )
                                            } ||

                                            contact.addresses.any { address ->
                                                address.value.normalize(isPhoneLikeString)
                                                    .contains(
                                                        searchQuery,
                                                        true
                                                    )
                                            } ||

                                            contact.tags.any { extraField ->
                                                extraField.value.contains(
                                                    searchQuery,
                                                    true
                                                )
                                            } ||

                                            contact.organization.company.normalize(isPhoneLikeString)
                                                .contains(
                                                    searchQuery,
                                                    true
                                                ) ||

                                            contact.firstName.normalize(isPhoneLikeString)
                                                .contains(
                                                    searchQuery,
                                                    true
                                                ) ||

                                            contact.surname.normalize(isPhoneLikeString)
                                                .contains(
                                                    searchQuery,
                                                    true
                                                ) ||

                                            contact.groups.any { group -> group.name.contains(searchQuery, true) }

                                })
                                // Matches are ordered by ContactComparator, which receives the
                                // same phone-like flag and the query.
                                list.sortWith(ContactComparator(isPhoneLikeString, searchQuery))
                                // toList hands the adapter a separate list instance rather than
                                // the mutable one built here.
                                adapter.submitList(list.toList())
                            }
                            Result.success(Unit)
                        } catch (e: Exception) {
                            // Any exception thrown while filtering is printed and swallowed, and
                            // the adapter keeps whatever list it showed before.
                            e.printStackTrace()
                            Result.failure<Unit>(e)
                        }

                        // The listener always reports the change as handled.
                        return true
                    }
                })
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A tap toggles the contact's checked state while the adapter is in selection mode. Outside
     * selection mode it returns that contact and closes. A long press starts selection only when
     * the adapter is not already selecting. Even without "MULTI_SELECT", that long press moves the
     * picker into toggling mode, and it has no select button.
     */
    inner class ContactSelectionListener : ContactClickListener {
        override fun onAction(event: ContactAction) {
            when (event) {
                is ContactSelectedEvent -> {
                    if (adapter.selectionMode) adapter.toggleItemSelection(
                        event.contact.id,
                        event.position
                    )
                    else {
                        // The result is a single-element ArrayList holding the tapped contact,
                        // under "SELECTED_CONTACT".
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra(
                                "SELECTED_CONTACT",
                                arrayListOf(event.contact) //single item
                            )
                        })
                        finish()
                    }
                }

                is LongSelectAction -> {
                    // startSelection receives the long-pressed contact's id and position, so it
                    // becomes the first item in the selection.
                    if (!adapter.selectionMode) adapter.startSelection(event.contact.id, event.position)
                }


            }
        }
    }

    companion object {
        const val NO_FLAG = 0
    }
}
