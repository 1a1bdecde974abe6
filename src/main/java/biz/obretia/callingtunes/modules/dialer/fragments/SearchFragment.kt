/*
 * Provides a contact and call-log search screen whose typed text is trimmed and passed to an
 * activity-scoped DialerViewModel. Results come back through the view model's searchResults
 * LiveData into a SearchAdapter, and this fragment receives row taps as its adapter Listener.
 * Binding, adapter setup, swipe handling and keyboard focus are all done in onViewCreated, so the
 * injected fields must be set by then. When the swipe setting is on, swiping a row left sends a
 * message and swiping it right places a call. Tapping a recent item dials it, and tapping a
 * contact item opens a detail screen. onDestroy clears the shared search.
 */
package biz.obretia.callingtunes.modules.dialer.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.R
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import app.contacts.callbacks.ContactsHelper
import app.models.CallEntry
import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import contacts.Contact
import databinding.FragmentSearchBinding
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.dialer.dialogs.ScreenClickListener
import app.dialer.dialogs.SearchResultsObserver
import app.dialer.dialogs.SecondaryClickListener
import javax.inject.Inject
import app.helpers2.SettingsHelper
import callhistory.adapter.SearchAdapter
import swipe.SwipeDecorator
import utils.AnalyticsEvent
import utils.beVisibleIf
import utils.logEvent
import app.dialer.viewmodel.DialerViewModel

class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search,true),
    SearchAdapter.Listener {

    /**
     * Scoped to the host activity, so the same instance and its search state outlive this fragment
     * and are shared with the activity's other fragments.
     */
    val viewModel: DialerViewModel by activityViewModels()

    /**
     * Created on first access in onViewCreated. It needs an attached context and an already
     * injected resultHelper. NONE skips locking, so access is expected only from the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchAdapter(resultHelper, ArrayList(), requireContext(), this)
    }

    @Inject
    lateinit var settings: JoltPreference

    @Inject
    lateinit var resultHelper: ContactsHelper
    @Inject
    lateinit var settingsHelper: app.ads.FullScreenAdManager

    /**
     * Set at the start of onViewCreated; the swipe callback and text listener read it later.
     */
    lateinit var binding: FragmentSearchBinding

    /**
     * Because the view model lives on with the activity, an empty query is sent here so it does
     * not keep the filter typed in this screen.
     */
    override fun onDestroy() {
        viewModel.searchContact("", false)
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        FragmentSearchBinding.bind(view).apply {

            binding = this
            // The adapter and result observer are set up only while attached, since the lazy
            // adapter calls requireContext.
            if (activity != null) {
                adapter.apply {
                    setDigitTypeFace(settings.getDigitTypeFace())
                    binding.contentView.apply {
                        layoutManager = LinearLayoutManager(activity)
                        adapter = this@SearchFragment.adapter
                    }
                    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even
                    // if the fragment itself is kept.
                    viewModel.searchResults.observe(
                        viewLifecycleOwner,
                        SearchResultsObserver(this@SearchFragment)
                    )
                }
            }

            // The setting is read once per view creation; toggling it takes effect the next time
            // the view is built.
            if (SettingsHelper.isSwipeActionEnabled(requireContext())) {

                // Zero drag directions and both horizontal swipe directions: rows can be swiped
                // but never reordered.
                val itemTouchHelperCallback =
                    object : ItemTouchHelper.SimpleCallback(
                        0,
                        ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
                    ) {
                        override fun getMovementFlags(
                            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
                        ): Int {
                            // Header rows report no movement flags, so they cannot be swiped.
                            return if(viewHolder is SearchAdapter.HeaderHolder) {
                                0
                            }
                            else {
                                super.getMovementFlags(recyclerView, viewHolder)
                            }
                        }

                        override fun onMove(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder
                        ): Boolean {
                            return false
                        }

                        override fun onChildDraw(
                            c: Canvas,
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            dX: Float,
                            dY: Float,
                            actionState: Int,
                            isCurrentlyActive: Boolean
                        ) {
                            // Colours are resolved on every draw frame of a swipe, which needs the
                            // fragment still attached.
                            val greenColor =
                                ContextCompat.getColor(requireContext(), R.color.green)
                            val blueColor = ContextCompat.getColor(requireContext(), R.color.blue)
                            val whiteColor = ContextCompat.getColor(requireContext(), R.color.white)

                            // The decoration is drawn first; super.onChildDraw then translates the
                            // row by dX over it.
                            SwipeDecorator.Builder(c, recyclerView, viewHolder, dX, actionState).decorate(
                                greenColor,
                                blueColor,
                                whiteColor,
                                whiteColor,
                                getString(R.string.chat),
                                getString(R.string.call),
                                whiteColor,
                                whiteColor
                            )

                            super.onChildDraw(
                                c,
                                recyclerView,
                                viewHolder,
                                dX,
                                dY,
                                actionState,
                                isCurrentlyActive
                            )
                        }

                        // Swipe is used as a trigger only, and no item is removed from the
                        // adapter.
                        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                            val position = viewHolder.bindingAdapterPosition
                            // Rebinding the row returns it to place; otherwise ItemTouchHelper
                            // leaves the swiped view moved off.
                            adapter.notifyItemChanged(position)

                            when(direction) {
                                ItemTouchHelper.LEFT -> {
                                    // The value from getDisplayName is used as the number. When it
                                    // is null or empty, the swipe does nothing and no event is
                                    // logged.
                                    val phoneNumber = adapter.getDisplayName(position)
                                    if (phoneNumber?.isNotEmpty() == true) {
                                        logEvent(AnalyticsEvent("SWIPE_MSG_FROM_SEARCH"))
                                        AppUtils.sendMessage(requireActivity(), phoneNumber)
                                    }
                                }

                                ItemTouchHelper.RIGHT -> {
                                    // This mirrors the left swipe, but starts a call instead of a
                                    // message.
                                    val phoneNumber = adapter.getDisplayName(position)
                                    if (phoneNumber?.isNotEmpty() == true) {
                                        logEvent(AnalyticsEvent("SWIPE_CALL_FROM_SEARCH"))
                                        AppUtils.startCall(requireActivity(), phoneNumber)

                                    }
                                }
                            }
                        }
                    }

                val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
                itemTouchHelper.attachToRecyclerView(binding.contentView)
            }

            activity?.let { appCompatActivity ->
                binding.includedBinding.toolbar.navigationIcon = ContextCompat.getDrawable(appCompatActivity,
                    R.drawable.ic_left_arrow)
            }

            /**
             * Open keyboard directly
             */
            binding.includedBinding.searchInput.run {
                // Focus is requested first, so showSoftInput targets this field. If the activity
                // is gone, the manager is null and no keyboard is requested.
                requestFocus()
                val inputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }

            binding.includedBinding.toolbar.setNavigationOnClickListener(ScreenClickListener(this@SearchFragment, 0))
            binding.includedBinding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // This runs on every edit, so each keystroke issues a new search.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // The text is trimmed before searching. For example, "  12 " searches "12",
                    // and input made only of spaces searches "".
                    viewModel.searchContact(s.toString().trim(), false)
                    // The close button is shown only when trimmed text remains, so spaces alone
                    // keep it hidden.
                    binding.includedBinding.close.beVisibleIf(s.toString().trim().isNotEmpty())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            binding.includedBinding.close.setOnClickListener(SecondaryClickListener(this@SearchFragment, 0))

        }
    }

    override fun onEvent(event: SearchAdapter.ClickEvent) {

        // Other event types are ignored by the else branch.
        when(event) {
            is SearchAdapter.ClickEvent.RecentClick -> {

                when(event.item) {
                    is Contact -> {
                        val contact = event.item
                        // A contact without a primary number is ignored on tap.
                        val phoneNumber = contact.getPrimaryNumber()

                        if (phoneNumber != null) {
                            // No call starts if the fragment has already been detached.
                            activity?.let {
                                AppUtils.startCall(it, phoneNumber)
                            }
                        }
                    }

                    is CallEntry -> {
                        activity?.let {
                            AppUtils.startCall(it, event.item.number)
                        }
                    }
                }
            }

            is SearchAdapter.ClickEvent.ContactClick -> {

                when(event.item) {
                    is Contact -> {
                        activity?.let {
                            // Only the contact id is passed, and the detail screen is expected to
                            // load the rest.
                            it.startActivity(Intent(it, ContactDetailActivity::class.java).putExtra("CONTACT_ID", event.item.id))
                        }
                    }

                    is CallEntry -> {
                        // The cast selects the Parcelable overload of putExtra, so the whole entry
                        // travels in the "call" extra.
                        startActivity(Intent(activity,
                            CallHistory::class.java).putExtra("call", event.item as Parcelable)
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
