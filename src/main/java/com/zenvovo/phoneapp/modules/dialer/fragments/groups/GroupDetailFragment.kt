/*
 * Shows the contacts of one group, passed in the fragment arguments, in a four-column grid with
 * search and multi-select, above a call-screen preview and an image or video area. onViewCreated
 * binds the views, reads the group, builds the toolbar, inflates the preview, adds the
 * answer-style child fragment and starts observing the view model. filterContacts is the one path
 * to the list: it rebuilds allGroupContacts from the view model's contacts, applies currentQuery
 * and submits the result. adapter.selectionMode decides how the toolbar, FAB and back press
 * behave, and reachTimer, ansEventTimer and mediaPlayer are stopped in onStop.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.groups

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Context
import app.groups.callbacks.GroupMembersFragmentInjector
import app.callbacks3.ClickActionDispatcher as ToolbarNavigationListener
import app.dialer.adapters.ContactAdapter as ContactsAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import core.AppContextHolder as AppHolder
import ui.AssignDialogCallback
import app.base.BaseFragment
import base.CategoryMediaLoader
import base.GroupDetailTimerTask
import callscreen.CallScreenListener as AnswerStyleCallback
import clicks.ActionClickListener
import app.callbacks2.ChoiceClickListener
import app.callbacks2.ClickDispatcher as FabClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import contacts.Contact
import contacts.Group
import databinding.FragmentGroupDetailBinding
import app.dialer.viewmodel.DialerViewModel
import app.contactpicker.AssignContactContentPicker as AssignContactDialog
import extensions.applyLogoStyle
import utils.beVisibleIf
import utils.getSharedPrefs
import utils.hideKeyboard
import app.contacts.callbacks.ContactsHelper
import app.contacts.callbacks.DialogCallbacks as RefreshObserver
import kotlinx.coroutines.launch
import app.backup.createPlayer
import com.google.android.exoplayer2.ExoPlayer
import app.listeners4.ActionListener as SelectionMenuListener
import android.content.Intent
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import observers.AssignedContactsObserver
import app.drive.tasks.inflateLayoutPreview
import app.callbacks.ResultInsetsListener as GroupResultCallback
import shared.SharedViewModel
import app.welnedex.WelneDexFragmentFactory as AnswerStyleFactory
import app.ui.SwitchRunnable as GroupDetailRunnable
import app.search.TextNormalizer
import helpers.RemoteConfig as DeviceUtils
import utils.digitsOnly
import java.util.Timer

/**
 * Every call-screen callback below has an empty body, so buttons in the embedded preview do
 * nothing here.
 */
class GroupDetailFragment :
    BaseFragment(R.layout.fragment_group_detail, setFadeAnim = true),
    AnswerStyleCallback {

    /** Hilt's place: fills the fields above from the host activity's fragment component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as GroupMembersFragmentInjector).injectGroupDetailFragment(this)
    }

    /**
     * Assigned in onViewCreated; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGroupDetailBinding

    /**
     * Scoped to the host activity, so these are the same view model instances as the activity's
     * other fragments.
     */
    private val dialerModel: DialerViewModel by activityViewModels()
    private val statsModel: SharedViewModel by activityViewModels()

    /**
     * These lateinit fields are set by the injection in onAttach; the adapter's lazy block reads
     * contactsHelper, so the adapter must not be touched before attach.
     */
    lateinit var contactsHelper: ContactsHelper
    lateinit var settings: JoltPreference
    lateinit var settingsHelper: app.ads.FullScreenAdManager

    // Group passed in the fragment arguments
    lateinit var group: Group

    /**
     * Holds the group's members before the search query is applied; filterContacts clears and
     * refills it on every call.
     */
    val allGroupContacts = ArrayList<Contact>()
    /**
     * Kept trimmed, and survives toolbar rebuilds so updateToolbar can put it back into the new
     * SearchView.
     */
    private var currentQuery = ""
    private var rootView: LinearLayout? = null
    /**
     * When null, showAssignDialog opens the dialog in save-config mode.
     */
    var ansView: AssignedContacts? = null
    /**
     * Cancelled by stopAnsEventsNow before any new media is shown.
     */
    var ansEventTimer: Timer? = null
    /**
     * One-shot 2000 ms timer, restarted by onStart and by every filterContacts call.
     */
    var reachTimer: Timer? = null
    var mediaPlayer: ExoPlayer? = null
    private var searchView: SearchView? = null

    // Passed to the text normalizer when matching the search query
    private val removeAccents = true

    // Adapter
    val adapter: ContactsAdapter by lazy(LazyThreadSafetyMode.NONE) { ContactsAdapter(contactsHelper, requireContext(), false, ContactEventListener(this)) }

    /**
     * Activity result launchers must be registered before the fragment reaches CREATED, which is
     * why this is a property initializer rather than a call in onViewCreated.
     */
    val signInResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupResultCallback(this)::onActivityResult
    )

    override fun onRefresh() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the existing view rather than inflating a new one; the next step casts the
        // "group" argument without a null check, so the fragment must be created with a
        // Serializable Group under that key or this throws.
        binding = FragmentGroupDetailBinding.bind(view)

        // Get group from arguments
        group = arguments?.getSerializable("group") as Group

        // Setup empty state
        binding.emptyStateGroupDetail.apply {
            plLogo.applyLogoStyle()
            plTitle.text = getString(R.string.group_details)
            plSubtitle.text = getString(R.string.contacts_in_group)
        }
        // Must run after group is set, because the normal toolbar branch reads group.title.
        updateToolbar()

        val mInflater = layoutInflater
        // The apply stores the freshly inflated preview in rootView, which later code and
        // headerLayout read.
        val preview = (inflateLayoutPreview(mInflater, settings.getPreviewStyle()).apply { this@GroupDetailFragment.rootView = this })

        preview.findViewById<LinearLayout>(R.id.n5_layout)?.beVisibleIf(settings.isLayoutInfoVisible())

        rootView?.findViewById<TextView>(R.id.main_header)?.beVisibleIf(settings.isHeaderVisible())

        binding.groupWelneDexContainer.apply {
            // Clears the container so it holds only this preview, which has no parent yet because
            // it was just inflated.
            this.removeAllViews()
            // The fragment's preview, not the container's own View.rootView.
            this.addView(this@GroupDetailFragment.rootView)
        }

        // Add the answer style fragment for the saved style
        if (activity != null) try {
            // replace (not add) with tag "answer_style" means a repeated onViewCreated swaps the
            // child instead of stacking one; the style is "AS_MATERIAL_3" when the application or
            // the "ans_style" key is missing, and any exception thrown here, such as a commit
            // after state is saved, is swallowed.
            childFragmentManager.beginTransaction().apply {
                this.replace(
                    binding.welneDexContainerCd.id,
                    AnswerStyleFactory.create(
                        AppHolder.application?.getSharedPrefs()?.getString("ans_style", "AS_MATERIAL_3")
                            ?: "AS_MATERIAL_3"), "answer_style"
                )
                this.commit()
            }
        } catch (e: Exception) {
            // Failures while adding the answer style fragment are ignored
        }

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is always enabled and tied to the view lifecycle, so every back
                // press while the view exists goes through handleBackPress.
                override fun handleOnBackPressed() { handleBackPress() }
            })

        // Setup button click listeners
        binding.assignButton.setOnClickListener(ChoiceClickListener(this, 2))
        binding.addContact.setOnClickListener(FabClickListener(this, 1))

        // Setup RecyclerView
        binding.contactsRecyclerView.apply {
            // Four contacts per row.
            val flm = GridLayoutManager(requireContext(), 4)
            this.layoutManager = flm
            // The layout animation is scheduled only when the animations check passes.
            if (DeviceUtils.areAnimationsEnabled(requireContext()))
                this.scheduleLayoutAnimation()
            this.adapter = this@GroupDetailFragment.adapter
        }

        // Observe dialer model
        dialerModel.refreshEvent.observe(viewLifecycleOwner, Observer { RefreshObserver(this, 4)(it) })

        // Observe the contacts assigned to this group
        dialerModel.assignedContactsRepo.getAssignedContactForGroupId(group.id ?: 0L)?.observe(
            viewLifecycleOwner,
            AssignedContactsObserver(this, 3)
        )
    }

    /**
     * Rebuilds the navigation icon, title, menu and listeners from scratch each time (menu.clear
     * before inflate), so repeated calls never stack menu items; in selection mode the FAB is
     * hidden and the title is blank.
     */
    fun updateToolbar() {
        if (adapter.selectionMode) {
            toggleFab(false)
            binding.groupDetailToolbar.toolbar.apply {
                this.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.round_done_24)
                this.setNavigationOnClickListener(ToolbarNavigationListener(this@GroupDetailFragment, 2))
                this.title = ""
                this.menu.clear()
                this.inflateMenu(R.menu.group_detail_menu_for_selection)
                this.setOnMenuItemClickListener(SelectionMenuListener(this@GroupDetailFragment, 4))
            }
        } else {
            toggleFab(true)
            binding.groupDetailToolbar.toolbar.apply {
                this.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.round_arrow_back_24)
                this.setNavigationOnClickListener(ToolbarNavigationListener(this@GroupDetailFragment, 2))
                this.title = group.title
                this.menu.clear()
                this.inflateMenu(R.menu.group_detail_menu)
                this.menu.findItem(R.id.search).let { item ->
                    searchView = item.actionView as SearchView
                    // The query is restored before the listener is set, so restoring it does not
                    // trigger a filter; false means it is not submitted.
                    searchView!!.setQuery(currentQuery, false)
                }
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(msg: String): Boolean {
                        // Both listeners trim, so typing " ann " filters as "ann"; returning false
                        // leaves the default handling to the SearchView.
                        currentQuery = msg.trim()
                        filterContacts()
                        return false
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        currentQuery = query?.trim() ?: ""
                        filterContacts()
                        return false
                    }
                })
                this.setOnMenuItemClickListener(GroupMenuListener(this@GroupDetailFragment, 5))
            }
        }
    }

    /**
     * Back press steps out one level at a time: an open search is cleared and closed first (also
     * ending selection mode), then selection mode is ended, and only after that does the host
     * navigate back.
     */
    fun handleBackPress() {
        if (searchView != null && !searchView!!.isIconified) {
            currentQuery = ""
            searchView?.setQuery("", false)
            searchView?.isIconified = true
            hideKeyboard()
            if (adapter.selectionMode) {
                adapter.apply {
                    if (selectionMode) {
                        selectionMode = false
                        selected.clear()
                        notifyDataSetChanged()
                    }
                }
                updateToolbar()
            }
            // Refilters with the now empty query, so the full group list returns.
            filterContacts()
            return
        }
        if (adapter.selectionMode) {
            adapter.apply {
                if (selectionMode) {
                    selectionMode = false
                    selected.clear()
                    notifyDataSetChanged()
                }
            }
            updateToolbar()
            return
        }
        // With any other host activity, the back press is consumed and nothing happens.
        if (activity is DialerActivityv2) (activity as DialerActivityv2).navigateBack()
    }

    /** Takes [items] out of this group off the main thread, then ends selection mode (the delete menu's OK). */
    fun removeContactsFromGroup(items: List<Contact>) {
        // The database change runs on IO; lifecycleScope cancels the job if the fragment is
        // destroyed, in which case the UI part may never run. A null group id is passed as 0.
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            contactsHelper.removeFromGroup(items, group.id ?: 0L)
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                // filterContacts matches on contact.groups, so removing this group from each item
                // drops them from the next filter when these are the same objects the view model
                // holds.
                items.forEach { contact -> contact.groups.removeAll { it.id == group.id } }
                adapter.apply { selectionMode = false; selected.clear(); notifyDataSetChanged() }
                updateToolbar()
                filterContacts()
            }
        }
    }

    /**
     * A contact whose groups have ids [3, 7] is kept when group.id is 7; when the view model has
     * no contacts value yet, the list stays empty.
     */
    fun filterContacts() {
        val contacts = this.allGroupContacts
        contacts.clear()

        val filteredByGroup = dialerModel.contacts.value?.filter { contact ->
            val groupIds = contact.groups.map { it.id }
            groupIds.contains(group.id)
        }
        // When no contact value has been posted yet, the filter result is null and no contacts
        // are added.
        contacts.addAll(filteredByGroup.orEmpty())

        if (rootView != null) {
            // The runnable is posted only once the preview exists.
            activity?.runOnUiThread(GroupDetailRunnable(this, 1))
        }

        // Each call cancels the pending task and schedules a new one, so while typing the task
        // fires 2 s after the last keystroke.
        this.reachTimer?.cancel()
        this.reachTimer = null
        this.reachTimer = Timer().apply {
            schedule(GroupDetailTimerTask(this@GroupDetailFragment), 2000L)
        }

        // Works on a copy, so later changes to allGroupContacts do not affect this filter.
        val baseList = ArrayList(contacts)
        val matchedContacts = ArrayList<Contact>()
        if (currentQuery.isNotEmpty()) {
            matchedContacts.addAll(baseList.filter { contact ->
                fun matchText(src: String): Boolean =
                    TextNormalizer.normalize(src, removeAccents).contains(TextNormalizer.normalize(currentQuery, removeAccents), ignoreCase = true)

                fun matchRaw(src: String): Boolean =
                    src.contains(currentQuery, ignoreCase = true)

                // Only what digitsOnly leaves of the query is compared with the stored number;
                // when that is empty, phone numbers never match.
                fun matchDigits(src: String): Boolean {
                    val qLoose = currentQuery.digitsOnly()
                    if (qLoose.isEmpty()) return false
                    return src.contains(qLoose, ignoreCase = true)
                }

                // Names, nickname, addresses, notes and organization fields are compared with
                // accents removed on both sides, while emails, IMs and websites use a plain
                // case-insensitive contains; the chain stops at the first match.
                matchText(contact.getNameToDisplay()) ||
                        matchText(contact.nickname) ||
                        contact.phoneNumbers.any { matchDigits(it.normalizedNumber) } ||
                        contact.emails.any { matchRaw(it.value) } ||
                        contact.addresses.any { matchText(it.value) } ||
                        contact.ims.any { matchRaw(it.value) } ||
                        matchText(contact.notes) ||
                        matchText(contact.organization.company) ||
                        matchText(contact.organization.jobPosition) ||
                        contact.websites.any { matchRaw(it) }
            })
        } else {
            matchedContacts.addAll(baseList)
        }

        // The empty state also shows when the group has members but none match the query.
        binding.emptyStateGroupDetail.root.beVisibleIf(matchedContacts.isEmpty())
        // The adapter gets its own copy, which later calls do not change.
        adapter.submitList(matchedContacts.toList())
    }

    /**
     * The dialog edits ans, or a new AssignedContacts when ans is null, under the tag
     * "set_something".
     */
    fun showAssignDialog(ans: AssignedContacts?) {
        val newVisible = this.ansView == null
        val callback = AssignDialogCallback()
        val tt = AssignContactDialog()
        tt.assignedContacts = ans ?: AssignedContacts()
        tt.saveConfigMode = newVisible
        tt.onSaved = callback
        tt.show(childFragmentManager, "set_something")
    }

    /**
     * Stops the event timer and any video before showing the image; Glide.with(this) ties the load
     * to this fragment's lifecycle.
     */
    fun showImage(path: String?) {
        stopAnsEventsNow()
        releasePlayer()
        binding.videoHolder.visibility = View.GONE
        binding.imageHolder.visibility = View.VISIBLE
        Glide.with(this).load(path)
            .apply(
                RequestOptions().centerCrop().placeholder(R.color.errorColorBg)
            )
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imageHolder)
    }

    /**
     * Returns early when detached, because requireContext would throw; a null path is passed on as
     * an empty string.
     */
    fun playVideo(path: String?) {
        if (activity == null) return

        releasePlayer()
        binding.imageHolder.visibility = View.GONE
        binding.videoHolder.visibility = View.VISIBLE
        stopAnsEventsNow()
        // The previous player was already released above, so only one player is alive at a time.
        val player = createPlayer(requireContext(), path.orEmpty(), audioAttributes = null)
        mediaPlayer = player
        binding.player.player = player
    }

    fun toggleFab(show: Boolean) {
        if (show)
            binding.addContact.show()
        else
            binding.addContact.hide()
    }

    /**
     * The preview's call actions are deliberately inert on this screen.
     */
    override fun onAnswerClick() {

    }

    override fun onMessageClick() {

    }

    override fun onDeclineClick() {
    }

    override fun onMoreClick() {
    }

    override fun remindMe(view: View) {
    }

    /** The call-screen preview header; the timer posts its refresh only once it exists. */
    val headerLayout: LinearLayout? get() = rootView

    /** The group's call-screen assignment, as the remove dialog reads it. */
    val assignedContacts: AssignedContacts? get() = ansView

    /** The view model the remove dialog deletes the assignment through (the activity's, which Hilt builds). */
    val contactsViewModel = activityViewModels<app.viewmodel.CateogoryViewModel>()

    /** The category slideshow's names for the video preview and its timer. */
    fun showVideo(path: String?) = playVideo(path)

    /**
     * Alias kept for the category slideshow's naming.
     */
    fun cancelMediaTimer() = stopAnsEventsNow()

    /**
     * Reads and writes ansEventTimer itself, so stopAnsEventsNow also cancels a timer set through
     * this property.
     */
    var mediaTimer: Timer?
        get() = ansEventTimer
        set(value) { ansEventTimer = value }

    fun stopAnsEventsNow() {
        ansEventTimer?.cancel()
        ansEventTimer = null
    }

    /**
     * If stop or release throws, the exception is printed and mediaPlayer keeps its old value.
     */
    fun releasePlayer() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A "CB_CATEGORY" text takes precedence over scope and loads the category from data; otherwise
     * the scope picks image or video for file, and any other scope shows nothing new, though the
     * timer has already been stopped.
     */
    fun showMedia(text: String?, data: String?, scope: String?, file: String?) {
        stopAnsEventsNow()
        when {
            text == "CB_CATEGORY" -> {
                lifecycleScope.launch(block = CategoryMediaLoader(data, this, null))
            }

            scope == "MEDIA_IMAGE" -> showImage(file)
            scope == "MEDIA_VIDEO" -> playVideo(file)
        }
    }

    /**
     * Restarts the 2000 ms task every time the fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        reachTimer?.cancel()
        reachTimer = null
        reachTimer = Timer().apply {
            schedule(GroupDetailTimerTask(this@GroupDetailFragment), 2000L)
        }
    }

    /**
     * Cancels both timers and releases the player, so no timer task or playback continues while
     * the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        stopAnsEventsNow()
        reachTimer?.cancel()
        reachTimer = null
        releasePlayer()
    }


    /**
     * Routes adapter events: in selection mode a tap toggles the contact, otherwise it opens
     * ContactDetailActivity with the contact's id under "CONTACT_ID", and nothing opens if the
     * fragment has no activity.
     */
    class ContactEventListener(private val f: GroupDetailFragment) :
        ContactsAdapter.ContactClickListener {
        override fun onAction(e: ContactsAdapter.ContactAction) {
            if (e is ContactsAdapter.ContactAction.ContactSelectedEvent) {
                if (f.adapter.selectionMode) f.adapter.toggleItemSelection(e.contact.id, e.position)
                else f.activity?.let { it.startActivity(Intent(it, ContactDetailActivity::class.java).putExtra("CONTACT_ID", e.contact.id)) }
            } else if (e is ContactsAdapter.ContactAction.LongSelectAction) {
                // A long press only starts selection when none is active; the toolbar is then
                // rebuilt in its selection form.
                if (!f.adapter.selectionMode) {
                    f.hideKeyboard()
                    f.adapter.startSelection(e.contact.id, e.position)
                    f.updateToolbar()
                }
            }
        }
    }

}
