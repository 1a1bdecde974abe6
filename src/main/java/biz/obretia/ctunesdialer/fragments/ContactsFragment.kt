/*
 * Shows the contacts list and drives its selection mode. Contacts come back through the injected
 * helper's callback, are sorted, and are handed to the adapter on the UI thread. Row clicks reach
 * AdapterCallback, which changes the adapter's selection and then calls updateSelectionTitle. That
 * method and endSelection keep three things in step: the adapter's selection, the selection
 * toolbar, and a back callback that is enabled only while selecting.
 */
package biz.obretia.ctunesdialer.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.FullScreenAdManager
import app.contacts.callbacks.ContactsHelper
import app.dialer.adapters.ContactAdapter
import app.dialer.dialogs.ScreenClickListener
import app.dialer.dialogs.ViewFactory
import app.dialer.viewmodel.DialerViewModel
import app.listeners.FragmentCallbacks
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.Contact
import databinding.FragmentContactsBinding
import javax.inject.Inject

/**
 * The contacts tab: every contact in name order with a section letter per first letter and a fast
 * scroller; a long press starts selection, and the selection toolbar shares or deletes the
 * selected contacts.
 */
class ContactsFragment : Hilt_ContactsFragment() {

    @Inject
    lateinit var settingsHelper: FullScreenAdManager
    @Inject
    lateinit var contactsHelper: ContactsHelper

    val viewModel: DialerViewModel by activityViewModels()

    lateinit var binding: FragmentContactsBinding

    /**
     * Created on first use without locking, so first access must come from a single thread; the
     * factory result is cast and fails if it is not a ContactAdapter.
     */
    val contactsAdapter: ContactAdapter by lazy(LazyThreadSafetyMode.NONE) { ViewFactory(this, 1).invoke() as ContactAdapter }

    /**
     * Disabled at first, so back presses go to the activity until something is selected.
     */
    private val selectionBack = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = endSelection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = contactsAdapter
        binding.emptyView.titleText.setText(R.string.no_contacts)
        binding.selectionToolbar.inflateMenu(R.menu.contacts_selection)
        binding.selectionToolbar.setOnMenuItemClickListener(FragmentCallbacks(this, 0))
        binding.selectionToolbar.setNavigationOnClickListener(ScreenClickListener(this, 1))
        // Bound to viewLifecycleOwner, so the callback is dropped with each destroyed view and
        // registered again with the next one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, selectionBack)
        // Only a switch to false matters here: it ends a selection this list still shows, while
        // true changes nothing.
        viewModel.isSelectionMode.observe(viewLifecycleOwner) { selecting: Boolean ->
            if (!selecting && contactsAdapter.selectionMode) endSelection()
        }
        refreshContacts()
    }

    /** Reloads the contacts; the list or the empty view shows once they are read. */
    fun refreshContacts() {
        // Sorted by the upper-cased section letter plus the lower-cased name, so case does not
        // split groups; letter "a" with name "bob" gives "Abob", and "A" with "Al" gives "Aal",
        // putting Al first.
        contactsHelper.getContacts(false) { contacts ->
            val sorted = contacts.sortedBy { it.sectionLetter.uppercase() + it.displayName.lowercase() }
            activity?.runOnUiThread {
                // The callback can arrive after the view is destroyed, when binding would point at
                // a dead view, so the update is skipped.
                if (view == null) return@runOnUiThread
                binding.emptyView.root.visibility = if (sorted.isEmpty()) View.VISIBLE else View.GONE
                contactsAdapter.submitList(sorted)
            }
        }
    }

    fun endSelection() {
        contactsAdapter.selectionMode = false
        contactsAdapter.selected.clear()
        // Full refresh because any row may drop its selected look.
        contactsAdapter.notifyDataSetChanged()
        binding.selectionToolbar.visibility = View.GONE
        selectionBack.isEnabled = false
    }

    private fun updateSelectionTitle() {
        val count = contactsAdapter.countSelected()
        // Deselecting the last contact leaves selection mode instead of showing a zero count.
        if (count == 0) {
            endSelection()
            return
        }
        binding.selectionToolbar.visibility = View.VISIBLE
        binding.selectionToolbar.title = count.toString()
        selectionBack.isEnabled = true
    }

    /** Row clicks: a tap opens the contact, or toggles it while selecting; a long press starts selection. */
    class AdapterCallback(val fragment: ContactsFragment) : ContactAdapter.ContactClickListener {
        override fun onAction(contactAction: ContactAdapter.ContactAction) {
            val adapter = fragment.contactsAdapter
            when (contactAction) {
                is ContactAdapter.ContactAction.LongSelectAction -> {
                    // A long press while selecting toggles like a tap; otherwise startSelection
                    // begins selection at this row.
                    if (adapter.selectionMode) adapter.toggleItemSelection(contactAction.contact.id, contactAction.position)
                    else adapter.startSelection(contactAction.contact.id, contactAction.position)
                    // Called after every change so that the toolbar, the count and the back
                    // callback track the adapter.
                    fragment.updateSelectionTitle()
                }
                is ContactAdapter.ContactAction.ContactSelectedEvent -> {
                    if (adapter.selectionMode) {
                        adapter.toggleItemSelection(contactAction.contact.id, contactAction.position)
                        fragment.updateSelectionTitle()
                    } else {
                        openContact(contactAction.contact)
                    }
                }
            }
        }

        private fun openContact(contact: Contact) {
            val context = fragment.requireContext()
            // The detail screen receives only the contact id, under the CONTACT_ID extra.
            context.startActivity(Intent(context, ContactDetailActivity::class.java).putExtra("CONTACT_ID", contact.id))
        }
    }
}
