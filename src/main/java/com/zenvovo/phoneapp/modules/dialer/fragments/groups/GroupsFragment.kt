/*
 * Shows the user's groups in a list with a search bar, an empty-state panel and an add button that
 * opens a create-group dialog. onViewCreated binds the views, wires the search watcher and button,
 * attaches the adapter, posts a contacts fetch and then observes the view model's
 * favouriteContacts list. The watcher and the observer share searchQuery: the observer replaces
 * the list only while the query is blank, so an active filter is not overwritten.
 * getContactsForGroup picks the contacts that belong to one group.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.groups

import app.dialer.adapters.GroupAdapter
import app.groups.callbacks.GroupActionHandler
import app.groups.callbacks.GroupMenuHandler
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import helpers.RemoteConfig
import app.contacts.callbacks.ContactsHelper
import app.contacts.callbacks.PostToMainCallback
import databinding.FragmentGroupsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import contacts.Contact
import contacts.Group
import utils.ViewUtils
import app.dialer.viewmodel.DialerViewModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

class GroupsFragment :
    Hilt_GroupsFragment(R.layout.fragment_groups, true) {

    /**
     * Assigned in onViewCreated, so setEmptyViewVisible and any other member that touches binding
     * must only run after that.
     */
    lateinit var binding: FragmentGroupsBinding
    /**
     * activityViewModels gives this fragment the same DialerViewModel instance as its host
     * activity.
     */
    val viewModel: DialerViewModel by activityViewModels()
    lateinit var contactsHelper: ContactsHelper
    lateinit var settingsHelper: app.ads.FullScreenAdManager

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built on first access, which needs an attached activity because requireActivity throws
     * otherwise. NONE skips locking, so first access must stay on the main thread.
     */
    val adapter: GroupAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GroupAdapter(requireActivity(), viewModel.contactsHelper, GroupActionHandler(this, 0), GroupMenuHandler(this))
    }
    /**
     * Holds the trimmed search text. The observer below reads it to decide whether new data may
     * replace the shown list.
     */
    var searchQuery: String = ""

    /** The groups shown and their adapter, under the names the group callbacks (app.callbacks3) use. */
    val groups: ArrayList<Group> get() = adapter.groups
    val groupsAdapter: GroupAdapter get() = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGroupsBinding.bind(view)

        // setup scroll detail
        binding.detail.apply {
            subtitleText.text = getString(R.string.button_add_group)
            titleText.text = getString(R.string.title_add_group)
            Glide.with(this@GroupsFragment)
                .load(R.drawable.vector3dp)
                .into(iconImage)
        }

        binding.search.apply {
            activity?.let {
                toolbar.navigationIcon =
                    ContextCompat.getDrawable(it, R.drawable.ic_arrow_back_24dp)
            }
            toolbar.setNavigationOnClickListener {
                ViewUtils.setVisible(root, false)
            }
            searchInput.hint = getString(R.string.search_group)
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Example: typing "  work " sets the query to "work". A group named "Work Team"
                // matches because the comparison ignores case. An empty query restores the full
                // list.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val trimmedQuery = s.toString().trim()
                    searchQuery = trimmedQuery

                    if (searchQuery.isEmpty()) {
                        adapter.setItems(viewModel.favouriteContacts.value)
                        setEmptyViewVisible(viewModel.favouriteContacts.value?.isEmpty() ?: true)
                    } else {
                        // A null list counts as empty, so the empty panel shows.
                        val filteredList = (viewModel.favouriteContacts.value ?: listOf()).filter { group ->
                            group.name.contains(searchQuery, ignoreCase = true)
                        }
                        adapter.setItems(filteredList)
                        setEmptyViewVisible(filteredList.isEmpty())
                    }

                    // The close button is shown only while the trimmed text is non-empty.
                    ViewUtils.setVisible(binding.search.close, s.toString().trim().isNotEmpty())
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        }

        binding.apply {
            fab.setOnClickListener {
                // hide the keyboard first, then let the dialer activity take over after a short pause
                lifecycleScope.launch {
                    try {
                        ViewUtils.prepareFragment(this@GroupsFragment)
                        delay(300)
                        // The contacts refresh happens only under DialerActivityv2. Any other host
                        // goes straight to the dialog.
                        if (activity is DialerActivityv2) {
                            (activity as DialerActivityv2).refreshContacts()
                        }
                        showCreateGroupDialog()
                        Result.success(Unit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.failure<Unit>(e)
                    }
                }
            }
            search.close.setOnClickListener {
                // Clearing the text fires onTextChanged with an empty query, which restores the
                // full list and hides this button.
                search.searchInput.text?.clear()
            }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.list.apply {
            this.layoutManager = layoutManager
            // The layout animation is scheduled only when RemoteConfig enables it.
            if (RemoteConfig.isAnimationEnabled(requireContext())) {
                scheduleLayoutAnimation()
            }
            // The qualified name is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@GroupsFragment.adapter
        }

        ViewUtils.postToMain(PostToMainCallback(viewModel.contactsHelper) {
            viewModel.fetchContacts()
        })

        viewModel.favouriteContacts.observe(viewLifecycleOwner) {
            // While a query is active, new data is not applied. The list keeps its old filtered
            // snapshot until the text changes again.
            if (searchQuery.isBlank()) {
                adapter.setItems(it)
                setEmptyViewVisible(it.isEmpty() ?: true)
            }
            // Runs on every emission, whatever the query.
            viewModel.setPrivateFolderVisibility()
        }

    }

    /** The add button's dialog: the new group's name, then the account it is created in. */
    fun showCreateGroupDialog() {
        val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
        app.fragments.DialogActionLambda(this, app.ui.binding.EditLayoutHolder.inflate(layoutInflater), 1).invoke(builder)
        builder.create().show()
    }

    fun setEmptyViewVisible(isEmpty: Boolean) {
        // The add-group detail panel doubles as the empty view.
        ViewUtils.setVisible(binding.detail.root, isEmpty)
    }

    fun getContactsForGroup(group: Group): ArrayList<Contact> {
        // If no contacts are loaded yet, the result is an empty list.
        val allContacts = viewModel.contacts.value ?: return arrayListOf()
        // A contact is kept if any of its groups has the same id. Example: contact groups with ids
        // [3, 7] match a group with id 7.
        return allContacts.filterTo(ArrayList()) { contact ->
            contact.groups.map { it.id }.contains(group.id)
        }
    }

}
