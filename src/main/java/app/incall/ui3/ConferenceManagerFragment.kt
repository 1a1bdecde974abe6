/*
 * Fragment that shows the participants of a conference call in a ListView and keeps them in step
 * with call data from the presenter. updateContactList merges a full call list into the adapter's
 * row list and its id map, while updateCall patches one row already present. The conferenceVisible
 * flag is saved in instance state, restored in onCreate and reapplied in onResume. Setting it to
 * true attaches the presenter to Call2.instance. contactsHelper must be assigned before the first
 * contact list update.
 */
package app.incall.ui3

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import actions.ToolbarNavigationListener
import app.contacts.callbacks.ContactsHelper
import app.dialer.viewmodel.CallViewModel
import app.adapters.CallComparator
import app.callbacks3.MultiActionFunction
import app.groups.callbacks.GroupTaskRunner
import utils.ViewUtils as TaskExecutor
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.CallLabelResolver
import com.zenvovo.phoneapp.modules.incallui.ContactInfoCache
import com.zenvovo.phoneapp.modules.incallui.ContactsAdapter
import java.util.Collections
import java.util.HashSet

class ConferenceManagerFragment : HiltBaseFragment<CallPresenterImpl, CallPresenterView>(), CallPresenterView {
    /**
     * Created on the first updateContactList call and then reused; its rows list and rowsByCallId
     * map must always hold the same Row objects.
     */
    private var adapter: ContactsAdapter? = null
    @JvmField
    var conferenceVisible = false
    /**
     * True only when onCreate received a non-null bundle; onResume reapplies the visibility flag
     * only then.
     */
    var hasSavedState = false
    /**
     * Read when the adapter is first built, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactsHelper: ContactsHelper
    /**
     * Null until onCreateView runs; the list calls made through ?. do nothing before then.
     */
    var listView: ListView? = null
    var listInflater: LayoutInflater? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance.
     */
    private val viewModel: CallViewModel by activityViewModels()
    private val logTag = ConferenceManagerFragment::class.java.simpleName
    /**
     * Merges calls into the adapter by id. Example: rows hold A and B and calls hold A and C; A
     * gets its new call and entry, C is appended, B is dropped, and the rows are sorted because C
     * was added.
     */
    override fun updateContactList(
        parent: Context,
        calls: ArrayList<CallDetails>,
        showEndIcon: Boolean
    ) {
        // The adapter gets listView and listInflater as they are at this first call and is set on
        // the list only here.
        if (adapter == null) {
            adapter =
                contactsHelper.let {
                    ContactsAdapter(
                        it,
                        listView,
                        parent,
                        listInflater
                    )
                }
            listView?.adapter = adapter
        }
        adapter?.let {
            it.showEndIcon = showEndIcon
            val context = it.context
            val cache = ContactInfoCache.getInstance(context)
            // Collects the ids present in this update so that the pruning loop below can find rows
            // whose calls have gone.
            val callIds = HashSet<String>(calls.size)
            var rowAdded = false
            for (call in calls) {
                // A null call or id is skipped and gives no row.
                val callId = call?.id ?: continue
                callIds.add(callId)
                // The cached contact entry is used if present; otherwise a new entry is filled
                // from the resolved label, the presentation and the incoming flag.
                var entry = cache.getEntry(callId)
                if (entry == null) {
                    // state 4 is passed on as the incoming flag
                    val isIncoming = call.getState() == 4
                    entry = ContactInfoCache.ContactEntry()
                    ContactInfoCache.populateEntry(
                        context,
                        CallLabelResolver.resolve(context, call),
                        entry,
                        call.getPresentation(),
                        isIncoming
                    )
                }
                // An existing row keeps its place and its expanded state and only swaps in the new
                // call and entry, so updates alone never cause a re-sort.
                if (it.rowsByCallId.containsKey(callId)) {
                    val row = it.rowsByCallId[callId]!!
                    row.call = call
                    row.contactEntry = entry
                    continue
                }
                // New rows start collapsed, and the same Row instance goes into both the list and
                // the map.
                val row = ContactsAdapter.Row()
                row.isExpanded = false
                row.call = call
                row.contactEntry = entry
                it.rows.add(row)
                it.rowsByCallId[callId] = row
                rowAdded = true
            }
            // drop rows whose call is no longer in the list
            val iterator = it.rowsByCallId.entries.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException, and removing
            // the same Row from rows keeps the list and the map matched.
            while (iterator.hasNext()) {
                val mapEntry = iterator.next()
                if (!callIds.contains(mapEntry.key)) {
                    it.rows.remove(mapEntry.value)
                    iterator.remove()
                }
            }
            // Sorting happens only when a row was added.
            if (rowAdded) {
                Collections.sort(it.rows, CallComparator(2))
            }
            // Notified on every update, even with no added or removed rows, so that changed call
            // fields are redrawn.
            it.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            hasSavedState = true
            conferenceVisible = savedInstanceState.getBoolean(KEY_CONFERENCE_IS_VISIBLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val conferenceManagerView = inflater.inflate(2131624093, container, false)
        val toolbar = conferenceManagerView.findViewById<Toolbar>(2131429049)
        toolbar.title = getString(2132083937)
        val dp_8 = resources.getDimension(2131166293)
        toolbar.navigationIcon =
            ContextCompat.getDrawable(
                requireContext(), 2131230870
            )
        toolbar.setNavigationOnClickListener(
            ToolbarNavigationListener()
        )
        listView = conferenceManagerView.findViewById<ListView>(2131428583)
        // shared contact preloader, created once and registered for component callbacks
        val context = requireContext()
        if (ContactSyncHolder.instance == null) {
            val applicationContext = context.applicationContext
            val preloader = synchronized(ContactSyncHolder::class.java) {
                ContactPreloader(applicationContext)
            }
            ContactSyncHolder.instance = preloader
            applicationContext.registerComponentCallbacks(preloader)
            // A result of 0 is PERMISSION_GRANTED; without the permission the preloader is still
            // registered but no preload starts.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0) {
                ContactSyncHolder.instance!!.preload()
            }
        }
        val contactPreloader = ContactSyncHolder.instance
        // Kept for the lazy adapter creation in updateContactList.
        listInflater = LayoutInflater.from(requireContext())
        TaskExecutor.execute(
            GroupTaskRunner(logTag, logTag, 1)
        )
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again on each onCreateView.
        viewModel.viewState.observe(
            viewLifecycleOwner,
            MultiActionFunction(conferenceManagerView, 2)
        )
        viewModel.callEvents.observe(
            viewLifecycleOwner,
            // A call event refreshes the participants while the manager shows.
            Observer<Any?> { if (conferenceVisible) setConferenceVisible(true) }
        )
        return conferenceManagerView
    }

    override fun onResume() {
        super.onResume()
        // A fresh fragment keeps conferenceVisible false until setConferenceVisible is called.
        if (hasSavedState) {
            setConferenceVisible(conferenceVisible)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written before calling super.
        outState.putBoolean(KEY_CONFERENCE_IS_VISIBLE, conferenceVisible)
        super.onSaveInstanceState(outState)
    }

    override fun createPresenter() = CallPresenterImpl()
    /**
     * Only rows already present are updated; an unknown id adds nothing, and only the row with
     * that id is refreshed.
     */
    override fun updateCall(call: CallDetails) {
        adapter?.let { adapter ->
            val rowsByCallId = adapter.rowsByCallId
            val callId = call.id
            if (rowsByCallId.containsKey(callId)) {
                rowsByCallId[callId]!!.call = call
                adapter.notifyDataSetChanged(callId)
            }
        }
    }

    override fun createView() = this
    /**
     * False only stores the flag. True also gives the presenter the current activity and attaches
     * it to Call2.instance, which needs an attached activity whenever a presenter exists, and then
     * moves focus to the list.
     */
    fun setConferenceVisible(visible: Boolean) {
        conferenceVisible = visible
        if (visible) {
            val call = Call2.instance
            val presenter = presenter as CallPresenterImpl?
            if (presenter != null) {
                val activity = activity
                presenter.activity = activity!!
                presenter.attach(call)
            }
            listView?.requestFocus()
        }
    }

    companion object {
        private const val KEY_CONFERENCE_IS_VISIBLE = "key_conference_is_visible"
        const val DEFAULT_INDEX = 0
    }
}
