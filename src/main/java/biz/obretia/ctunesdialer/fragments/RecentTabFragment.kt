/*
 * Shows the call log in a list and turns taps, menu picks and swipes on its rows into calls,
 * messages, contact screens and history screens. onViewCreated binds the layout and builds a
 * RecentAdapter whose events all go to onRecentItemClick. It shows placeholder rows until the
 * shared DialerViewModel has calls, and attaches swipe-to-call and swipe-to-message when that
 * setting is on. The call paths shown here end in callNumber, and openCall decides on multi-SIM
 * devices whether to pass a SIM, leave the choice to the platform, or ask in a SIM chooser dialog.
 * The adapter's native ads are destroyed in onDestroy, and the view model's loading flag is reset
 * in onStop.
 */
package biz.obretia.ctunesdialer.fragments

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Context
import app.tabs.TabsScreenInjector
import com.zenvovo.phoneapp.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ads.AffiliateAdHelper
import app.dialer.adapters.RecentAdapter
import app.dialer.adapters.RecentAdapter.Event
import app.ui.binding.RecentTabBinding
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import utils.AnalyticsEvent
import utils.logEvent
import common.placeholderItems
import common.selectedItemColor
import utils.showIf
import app.contacts.callbacks.ContactsHelper
import app.sim.SimAccountDialogFragment as SimChooserDialog
import swipe.SwipeDecorator
import javax.inject.Inject
import listeners.RecentBackClickListener
import app.incall.ui.CallbackFunction
import listeners.RecentTabSnapListener
import menus.RecentMenuClickListener
import app.models.CallEntry
import models.SimAccount
import com.github.zawadz88.materialpopupmenu.popupMenu
import app.dialer.calls.AppUtils
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import core.ErrorReporter
import tasks.RecentScrollRunnable
import app.base.BaseFragment
import app.fragments.ClickActionDispatcher
import app.fragments.RecentCallListener
import app.fragments.RecentCallsObserver
import app.fragments.DialogActionLambda as RecentDeleteDialog
import app.fragments.PopupMenuLambda
import ui.RecentTabObserver
import utils.getSimAccounts
import utils.isMultiSim
import app.dialer.calls.AppUtils.openContact
import utils.sendMessage
import utils.simAccountStore
import app.dialer.viewmodel.DialerViewModel

class RecentTabFragment :
    BaseFragment(R.layout.fragment_recent_tab, true) {

    /** Hilt's place: fills the fields above from the host activity's fragment component. */
    override fun onAttach(context: Context) {
        // The injection below runs here, before onViewCreated reads contactsHelper, adRequest and
        // settings; those lateinit fields throw if they are read before it.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as TabsScreenInjector).injectRecentTabFragment(this)
    }
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecentTabBinding
    /**
     * Null until onViewCreated, so every adapter?. call before that is a no-op.
     */
    var adapter: RecentAdapter? = null
    @Inject
    lateinit var contactsHelper: ContactsHelper
    @Inject
    lateinit var settingsHelper: app.ads.FullScreenAdManager
    /**
     * Scoped to the host activity, so recentCalls and loading are shared with other fragments of
     * the same activity.
     */
    val viewModel: DialerViewModel by activityViewModels()
    @Inject
    lateinit var settings: JoltPreference
    @Inject
    lateinit var adRequest: AffiliateAdHelper
    private lateinit var layoutM: LinearLayoutManager

    /**
     * Dispatches on the event's subtype; each branch returns after acting, and an event of none of
     * these types does nothing.
     */
    private fun onRecentItemClick(event: Event) {
        if (event is Event.ToggleEvent) {
            try {
                // post runs the runnable later on the UI thread, after the current event; a
                // failure is printed and reported instead of crashing.
                binding.recyclerView.post(RecentScrollRunnable(this, event))
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(e)
            }
            return
        }

        if (event is Event.ViewEvent) {
            // Skipped when the fragment is detached; the popup is anchored at the row view the
            // event carries.
            activity?.also {
                val color = ContextCompat.getColor(it, R.color.colorReport)
                val color1 = ContextCompat.getColor(it, R.color.snackText)

                popupMenu(PopupMenuLambda(color, color1, it, this, event.item))
                    .show(it, event.view)
            }
            return
        }

        if (event is Event.CallEvent) {
            openCall(event.item)
            return
        }

        if (event is Event.OptionsEvent) {
            // Unlike openCall, a multi-SIM device here always asks which SIM to use.
            if (requireContext().isMultiSim()) {
                logEvent(AnalyticsEvent("SIM_CHOOSE_RECENT"))

                val simList = this.requireContext().getSimAccounts()
                val simNameList = ArrayList<String>()
                var selectedSim: SimAccount? = null
                // Labels are added in simList order, so the index the dialog returns maps straight
                // back to simList[which].
                simList.forEachIndexed { _, sim ->
                    simNameList.add(sim.label)
                }

                // Declared before the builder so the item lambda can dismiss the dialog; it is
                // assigned before show, so it is set by the time any item is tapped.
                var alert: Dialog? = null
                val builder = AlertDialogBuilder(requireContext(), R.style.DialogTheme)
                // No negative button is set, so the dialog closes only when a SIM is picked.
                builder.setCancelable(false)
                builder.apply {
                    setTitle(R.string.select_one_sim_card)
                    setItems(simNameList.toTypedArray<CharSequence>()) { _, which ->
                        selectedSim = simList[which]
                        alert?.dismiss()
                        callNumber(event.item.number, selectedSim?.handle)
                    }
                }
                val created = builder.create()
                alert = created
                created.show()
                return
            }

            // Single-SIM devices go through openCall, which calls without a SIM handle.
            openCall(event.item)
            return
        }

        if (event is Event.ContactEvent) {
            // A saved number opens its contact; any other is offered to the contacts app.
            if (event.item.contactId > 0) activity?.also { openContact(event.item.contactId, it) }
            else showNumberDialog(event.item.number)
            return
        }

        if (event is Event.DetailsEvent) {
            // putExtra needs CallEntry to be Parcelable or Serializable; the whole entry is passed
            // under the key "call".
            val intent = Intent(activity, CallHistory::class.java)
            intent.putExtra("call", event.item)
            startActivity(intent)
            return
        }

        if (event is Event.ShareEvent) {
            requireActivity().sendMessage(event.item.number)
            return
        }

        // Tapping the row itself refreshes its contact id and name in the background.
        if (event is Event.ItemEvent) {
            lookupContact(event.item)
        }
    }

    /**
     * Picks the SIM for a call. On a multi-SIM device, a SIM saved for the number wins; with no
     * default account, or when the entry's SIM is unknown, is the default, or the setting is off,
     * the platform chooses. Example: default account id A, entry made on SIM B, setting on: the
     * chooser opens with B preselected.
     */
    private fun openCall(entry: CallEntry) {
        // Does nothing at all when the fragment is detached.
        val activity = this.activity ?: return
        if (!activity.isMultiSim()) {
            callNumber(entry.number, null)
            return
        }

        // Entries of type 2 or 4 skip all SIM logic.
        if (entry.type == 4 || entry.type == 2) {
            callNumber(entry.number, null)
            return
        }

        // Without READ_PHONE_STATE no SIM lookup is attempted.
        if (!AppUtils.hasPermission(activity, android.Manifest.permission.READ_PHONE_STATE)) {
            callNumber(entry.number, null)
            return
        }

        // A SIM remembered for this exact number takes priority over everything below.
        val preferred = activity.simAccountStore().getAccountFor(entry.number)
        if (preferred != null) {
            callNumber(entry.number, preferred)
            return
        }

        // The account stored for a null number is used as the default; without one the platform
        // chooses.
        val fallbackPreferred = activity.simAccountStore().getAccountFor(null)
        if (fallbackPreferred == null) {
            callNumber(entry.number, null)
            return
        }

        val simList = activity.getSimAccounts()
        // Matched on entry.simId; a SIM no longer present gives null and falls to a plain call.
        val entrySim = simList.find { it.id == entry.simId }

        // Let the user pick a SIM only when the entry's SIM is not the default account
        // and the call-back SIM check (settings, or the dialog's don't-ask-again box) is on
        if (entrySim == null || fallbackPreferred.id == entrySim.handle.id || !SettingsHelper.isCallbackSimEnabled(activity)) {
            callNumber(entry.number, null)
            return
        }

        // The chooser is a child fragment, tied to this fragment's lifecycle; the listener gets
        // the user's choice for this entry.
        val listener = RecentCallListener(this, entry)
        SimChooserDialog().apply {
            selectedAccount = entrySim
            callback = listener
        }.show(childFragmentManager, "selecsim")
    }

    /** Calls the number through the SIM the user chose in the SIM dialog. */
    /** Takes the list style the user picked (RECENT_LIST_STYLE) into the adapter; [refresh] redraws the rows in it. */
    fun applyListStyle() {
        adapter?.recentStyle = settings.recentListStyle()
    }

    fun refresh() {
        // Rebinds every row without diffing; needed after a style change, since the list contents
        // are the same and a resubmitted list would not rebind them.
        adapter?.notifyDataSetChanged()
    }

    fun callWithSim(number: String?, account: PhoneAccountHandle?) = callNumber(number, account)

    fun callNumber(number: String?, account: PhoneAccountHandle?) {
        // The event is logged on every attempt, even when the fragment is detached and no call is
        // placed.
        logEvent(AnalyticsEvent("CALL_FRM_RECENTS"))
        activity?.let {
            AppUtils.makeCall(it, number, account)
        }
    }

    /**
     * Destroys every NativeAd held in the adapter's adMap and then empties it; null and non-ad
     * values are skipped, and any exception is only printed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        adapter?.also { adp ->
            val map = adp.adMap
            try {
                for (e in map.entries) {
                    val value = e.value
                    if (value != null && value is NativeAd)
                        value.destroy()
                }
                map.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Clears the shared loading flag so it does not stay true in the view model while this
        // screen is stopped.
        viewModel.loading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view the base class already inflated from fragment_recent_tab.
        binding = RecentTabBinding.bind(view)
        val b = binding

        b.emptyLayout.apply {
            subtitleText.text = getString(R.string.view_call_history)
        }
        b.emptyLayout.apply {
            titleText.text = getString(R.string.last_dialed_numbers)
            Glide.with(this@RecentTabFragment).load(R.drawable.ic_emptybox_recent).into(iconImage)
        }

        b.fabTop.setOnClickListener(RecentTabSnapListener(this))

        b.fab.setOnClickListener(RecentBackClickListener(this))
        // A new adapter is built for each view; all row events go to onRecentItemClick.
        adapter = RecentAdapter(
            requireContext(),
            contactsHelper,
            object : RecentAdapter.EventListener {
                override fun onEvent(event: Event) {
                    onRecentItemClick(event)
                }
            },
            adRequest,
            viewLifecycleOwner,
            { CallbackFunction(this, 1).invoke(it) }
        )

        layoutM = LinearLayoutManager(requireContext())
        // scheduleLayoutAnimation animates the next layout, which only shows if the view has a
        // layout animation set.
        if (RemoteConfig.isAnimationEnabled(requireContext()))
            b.recyclerView.scheduleLayoutAnimation()
        b.recyclerView.layoutManager = layoutM
        b.recyclerView.adapter = adapter

        // The empty state starts hidden, even when the list is empty.
        b.emptyLayout.root.showIf(false)

        val calls = viewModel.recentCalls.value
        // With no calls yet (null or empty list), placeholder rows are shown in the user's style,
        // set first so they draw in it; they stay until another list is submitted.
        if (calls == null || calls.isEmpty()) {
            adapter?.recentStyle = settings.getRecentStyle()
            adapter?.submitList(placeholderItems())
        }

        // Tied to viewLifecycleOwner, so the observer stops with the view and a recreated view
        // registers only one.
        viewModel.recentCalls.observe(viewLifecycleOwner, RecentCallsObserver(this))

        // Read only at view creation; changing the setting takes effect on the next view.
        if (SettingsHelper.isSwipeActionEnabled(requireContext())) {
            // No drag directions and both swipe directions; getMovementFlags below decides per row
            // whether they apply.
            val simpleCallback = object : SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {
                // Undoes the highlight set in onSelectedChanged; compact rows were never
                // highlighted, so they are left alone.
                override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                    super.clearView(recyclerView, viewHolder)
                    if (viewHolder is RecentAdapter.RecentCallViewHolder) {
                        val itemRecentsHolder = viewHolder.binding.itemRecentsHolder
                        val context = requireContext()
                        // Restore the theme's selectable item background after a swipe
                        val background = try {
                            val value = TypedValue()
                            context.theme.resolveAttribute(
                                android.R.attr.selectableItemBackground,
                                value,
                                true
                            )
                            AppCompatResources.getDrawable(context, value.resourceId)
                        } catch (e: Exception) {
                            null
                        }
                        itemRecentsHolder.background = background
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: ViewHolder,
                    target: ViewHolder
                ): Boolean {
                    // Rows cannot be dragged or reordered.
                    return false
                }

                override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
                    val swipedPosition = viewHolder.bindingAdapterPosition

                    // The swiped row is never removed: rebinding it makes it return into place.
                    adapter?.notifyItemChanged(swipedPosition)

                    when (direction) {

                        ItemTouchHelper.RIGHT -> {
                            (adapter?.currentList?.getOrNull(swipedPosition) as? CallEntry?)?.also {
                                logEvent(AnalyticsEvent("SWIPE_CALL_FROM_RECENT"))
                                openCall(it)
                            }
                        }

                        ItemTouchHelper.LEFT -> {
                            (adapter?.currentList?.getOrNull(swipedPosition) as? CallEntry?)?.also {
                                // An entry without a number sends no message.
                                it.number?.also { number ->
                                    logEvent(AnalyticsEvent("SWIPE_MSG_FROM_RECENT"))
                                    requireActivity().sendMessage(number)
                                }
                            }
                        }
                    }
                }

                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: ViewHolder
                ): Int {
                    // Only the two call row types can be swiped, and not the row at
                    // selectedPosition. Example: with selectedPosition 3, row 3 gets 0 and row 4
                    // gets the flags. adapter!! holds because the helper is attached after the
                    // adapter is built.
                    if (viewHolder is RecentAdapter.RecentCallViewHolder ||
                        viewHolder is RecentAdapter.RecentCallCompactViewHolder
                    ) {
                        if (adapter!!.selectedPosition != viewHolder.bindingAdapterPosition)
                            return super.getMovementFlags(recyclerView, viewHolder)
                    }
                    return 0
                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    // Colors are resolved on every frame of the swipe.
                    val startColor = ContextCompat.getColor(requireContext(), R.color.cyanIconBg)
                    val endColor = ContextCompat.getColor(requireContext(), R.color.cyanIconTxt)
                    val txtColor = ContextCompat.getColor(requireContext(), R.color.fontColor)

                    // The decorator draws the dial label on the start side and the message label
                    // on the end side first; super then moves the row over that background.
                    SwipeDecorator.Builder(c, recyclerView, viewHolder, dX, actionState).apply {
                        decorate(
                            cStart = startColor,
                            cEnd = endColor,
                            txt = txtColor,
                            txtS = txtColor,
                            sTxt = getString(R.string.dial),
                            eTxt = getString(R.string.recadapter_msg),
                            iTint = txtColor,
                            iTintS = txtColor,
                        )
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                }

                override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                    // viewHolder is null when a swipe ends; the reset is done in clearView.
                    if (viewHolder == null)
                        return

                    // Only full-size call rows get the highlight while being swiped.
                    if (viewHolder is RecentAdapter.RecentCallViewHolder && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        viewHolder.binding.itemRecentsHolder.setBackgroundColor(
                            requireContext().selectedItemColor()
                        )
                    }
                }
            }
            val touchHelper = ItemTouchHelper(simpleCallback)
            touchHelper.attachToRecyclerView(b.recyclerView)
        }

        val toolbar = b.toolbarLayout.toolbar
        toolbar.apply {
            // The menu is cleared first so a recreated view does not duplicate its items.
            menu.clear()
            inflateMenu(R.menu.menu_recents)
            setOnMenuItemClickListener(RecentMenuClickListener(this@RecentTabFragment))
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(
                ClickActionDispatcher(this@RecentTabFragment, 0)
            )
        }

        viewModel.loading.observe(viewLifecycleOwner, RecentTabObserver(this))
    }

    /**
     * Works only while attached; a null number becomes an empty string. The dialog is filled by
     * the content lambda and cannot be cancelled.
     */
    fun showNumberDialog(number: String?) {
        if (activity != null) {
            val context = requireContext()
            val content = RecentDeleteDialog(this, number.orEmpty(), 0)
            val builder = AlertDialogBuilder(context, R.style.DialogTheme)
            builder.setCancelable(false)
            content(builder)
            builder.create().show()
        }
    }

    /**
     * Looks up the saved contact of an entry's number off the main thread: the entry takes its id
     * (-404 when the number is not saved) and name, and its row is drawn again.
     */
    fun lookupContact(entry: CallEntry) {
        utils.ViewUtils.runInBackground {
            val contact = contactsHelper.findContact(entry.number)
            entry.contactId = contact?.id ?: -404
            contact?.let { entry.name = it.getNameToDisplay() }
            // The index is looked up on the main thread after the lookup, since the list may have
            // changed in the meantime.
            utils.ViewUtils.postToMain {
                adapter?.let { it.notifyItemChanged(it.currentList.indexOf(entry)) }
            }
        }
    }

    /** Read by the toolbar's delete action. */
    val recentAdapter get() = adapter

    /** Redials a number from a recent entry's menu, leaving the SIM to the platform. */
    fun redial(number: String?) = callNumber(number, null)
}
