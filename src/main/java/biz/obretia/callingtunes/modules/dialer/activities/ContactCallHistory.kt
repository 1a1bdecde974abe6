/*
 * Shows the merged call history for a contact passed as a Serializable under the intent key
 * "SELECTED_CONTACT". If that contact is missing, it shows an error and closes. Otherwise it fills
 * the header with the photo and display name, observes the view model's history for all of the
 * contact's normalized numbers, and passes each update to ActionDispatcher. A banner ad is set up
 * afterwards, only when TrialManager says a paywall applies. Adapter events reach onAction, which
 * ignores them.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import callhistory.adapter.CallHistoryAdapter.ActionListener
import callhistory.adapter.CallHistoryAdapter.HistoryEvent
import com.zenvovo.phoneapp.R
import app.calls.ActionDispatcher
import app.calls.AdLoadErrorListener
import calls.ContactCallActivity
import contacts.Contact
import databinding.ActivityCallHistoryBinding as SwipeCard
import utils.ViewUtils
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.util.ServiceInitializer
import app.contacts.callbacks.ContactsHelper
import app.backup.TrialManager
import app.dialer.adapters.RecentCallsAdapter
import app.ui.base.BaseActivity
import app.dialer.viewmodel.DialerViewModel

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import javax.inject.Inject

class ContactCallHistory : ContactCallActivity(), ActionListener {
    companion object {
        const val TAG_COUNT = 0
    }

    @Inject
    lateinit var contactsHelper : ContactsHelper
    private var selectedContact : Contact?= null
    /**
     * Assigned first thing in onCreate, so reading it before then throws an uninitialized-property
     * exception.
     */
    lateinit var binding : SwipeCard
    private var historyPresenter : RecentCallsAdapter?= null
    private var adView: AdView?=null

    /** Read and set by the history list's callbacks: the list adapter and the view model's lazy. */
    var adapter: RecentCallsAdapter
        get() = historyPresenter!!
        set(value) { historyPresenter = value }
    /**
     * Comes from the same activity ViewModelStore as viewModel, so both give the same
     * DialerViewModel instance.
     */
    val dialerViewModel: Lazy<DialerViewModel> = viewModels()
    private val viewModel : DialerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwipeCard.inflate(layoutInflater)
        setContentView(binding?.root)

        // The cast yields null when the extra is absent, and that case is handled by finishing.
        selectedContact = this.intent?.extras?.getSerializable("SELECTED_CONTACT") as Contact?
        if (selectedContact == null) {
            ViewUtils.showMessage(this, getString(R.string.unknown_error_occurred))
            finish()
            return
        }

        // Runs only after the null check, so the !! on selectedContact below cannot fail.
        setupToolbar(binding!!.toolbar, "")

        contactsHelper.loadContactImage(selectedContact!!.photoUri, binding!!.itemRecentsImage, selectedContact!!.getDisplayName())
        binding!!.name.text = selectedContact?.getDisplayName()
        binding!!.name.isSelected = true

        // Uses the same bottom-anchored ordering as CallHistory, with item 0 drawn at the bottom.
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = false
        binding!!.recyclerView.layoutManager = linearLayoutManager

        // Queries every number of the contact; a contact with no numbers sends an empty list.
        val phoneNumbers = selectedContact!!.phoneNumbers.map { it.normalizedNumber }
        // Each emission observed under this activity's lifecycle goes to a new ActionDispatcher
        // built with this activity.
        viewModel.get(phoneNumbers, -1).observe(this) { ActionDispatcher(this, 0)(it) }

        if (TrialManager.shouldShowPaywall())
        {
            if (adView == null) {
                adView = AdView(this)
                // Uses the same remote config key as the single-call screen, so both show the same
                // banner unit.
                adView?.adUnitId = RemoteConfig.getFirebaseReference().getString("banner_for_some_places")
                adView?.adListener = AdLoadErrorListener()
                binding?.adViewContainer?.addView(adView)

                val adSize = AdSizeHelper.adaptiveBannerSize(this);
                adView?.adSize = adSize
            }

            // A load failure is logged rather than crashing, and the ad container is still shown.
            try {
                var adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)

            } catch (oomExp: Exception) {
                ServiceInitializer.logError(oomExp,"BannerLoadingError")
            }

            ViewUtils.show(binding?.adViewContainer!!)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when(item.itemId)
        {
            // Home finishes the activity and still returns the superclass result.
            android.R.id.home -> this.finish()
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * An empty body, so long presses and other history events have no effect on this screen.
     */
    override fun onAction(event: HistoryEvent) {
    }
}
