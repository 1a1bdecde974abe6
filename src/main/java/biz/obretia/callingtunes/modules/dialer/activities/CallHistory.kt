/*
 * Shows the call history for a single call entry that arrives as a Parcelable under the intent key
 * "call". If that entry is missing, it shows an error and closes. Otherwise it fills the header
 * with the photo, name and number, and may add a banner ad when TrialManager says a paywall
 * applies. It then observes the view model's list for that number and passes each update to
 * ListUpdateHandler. The activity hands itself to its click listeners and list handler, and
 * exposes the entry, binding, adapter and view model through public properties. Long-press events
 * from the adapter open a dialog that cannot be cancelled.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import callhistory.adapter.CallHistoryAdapter
import callhistory.adapter.CallHistoryAdapter.ActionListener
import callhistory.adapter.CallHistoryAdapter.HistoryEvent
import com.zenvovo.phoneapp.R
import app.models.CallEntry
import app.calls.AdFailureListener
import calls.CallActivity
import app.calls.CallDialogBuilder
import app.calls.EditActionClickListener
import app.calls.ListActionClickListener
import app.calls.ListUpdateHandler
import app.calls.MultiActionClickListener
import databinding.ActivityCallHistoryBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.ViewUtils
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.util.ServiceInitializer
import app.contacts.callbacks.ContactsHelper
import app.backup.TrialManager
import app.ui.base.BaseActivity
import utils.CollectionUtils
import app.dialer.viewmodel.DialerViewModel

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import javax.inject.Inject

class CallHistory : CallActivity(), ActionListener {
    companion object {
        const val TAG_COUNT = 0
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes;
     * dialerViewModel wraps the same instance with lazyOf.
     */
    private val viewModel : DialerViewModel by viewModels()
    private var callRecord : CallEntry?= null
    /** The call this screen shows, as its click listeners read it. */
    val entry: CallEntry? get() = callRecord
    val selectedCall: CallEntry? get() = callRecord
    val dialerViewModel: Lazy<DialerViewModel> get() = lazyOf(viewModel)
    /**
     * A public alias of the private presenter field, so reading or writing it changes the same
     * reference.
     */
    var callHistoryAdapter: CallHistoryAdapter? get() = presenter; set(value) { presenter = value }
    var binding : ActivityCallHistoryBinding ?= null
    private var presenter : CallHistoryAdapter ?= null
    @Inject
    lateinit var contactsHelper : ContactsHelper
    private var adView: AdView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCallHistoryBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Resolves to null if the intent or its extras are absent, and the check below handles
        // that case.
        callRecord = this.intent?.extras?.getParcelable<CallEntry>("call")
        // Finishing here keeps the later !! dereferences of callRecord and binding from running on
        // a null entry.
        if (callRecord == null) {
            ViewUtils.showMessage(this, getString(R.string.unknown_error_occurred))
            finish()
            return
        }

        setupToolbar(binding!!.toolbar, "")

        if (TrialManager.shouldShowPaywall())
        {
            if (adView == null) {
                adView = AdView(this)
                // The ad unit id is read from the remote config key "banner_for_some_places".
                adView?.adUnitId = RemoteConfig.getFirebaseReference().getString("banner_for_some_places")
                adView?.adListener = AdFailureListener()
                binding?.adViewContainer?.addView(adView)

                val adSize = AdSizeHelper.adaptiveBannerSize(this);
                adView?.adSize = adSize
            }

            // A failure while loading the ad is logged under "BannerLoadingError" so the screen
            // still opens.
            try {
                var adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)

            } catch (oomExp: Exception) {
                ServiceInitializer.logError(oomExp,"BannerLoadingError")
            }

            ViewUtils.show(binding?.adViewContainer!!)
        }


        contactsHelper.loadContactImage(callRecord!!.photoUri, binding!!.itemRecentsImage, callRecord!!.name)
        binding!!.name.text = callRecord?.name
        binding!!.name.isSelected = true
        binding!!.number.text = callRecord?.number
        // Shows the number only when it differs from the name, so a caller whose name equals the
        // number appears once.
        ViewUtils.showIf(binding!!.number, callRecord?.name != callRecord?.number)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With reverseLayout true and stackFromEnd false, adapter item 0 sits at the bottom and
        // later items stack above it.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = false
        binding!!.recyclerView.layoutManager = linearLayoutManager

        // A null contactId returns from onCreate, leaving the buttons and list unbound; -1 and
        // -404 pick the white icon and any other id picks the dark blue one.
        val buttonImage = when (callRecord?.contactId ?: return) {
            -1, -404 -> R.drawable.ic_main__dial_in_ctunesfx_white_20dp_default
            else -> R.drawable.ic_main__dial_in_ctunesfx_drk_blue_20dp_default
        }
        binding!!.callButton.setImageResource(buttonImage)
        binding!!.callButton.setOnClickListener(MultiActionClickListener(this, 0))
        binding!!.secondButton.setOnClickListener(ListActionClickListener(this, 0))
        binding!!.editButton.setOnClickListener(EditActionClickListener(this, 0))

        // Wraps the single number in a list so it uses the same list-based query as the
        // per-contact screen.
        val normalizedPhoneNumber = CollectionUtils.asList(callRecord!!.number)
        // Observed with this activity as lifecycle owner, and each emission goes to a new
        // ListUpdateHandler.
        viewModel.get(normalizedPhoneNumber, -1).observe(this) { ListUpdateHandler(this, 0)(it) }
    }

    /**
     * Only long-click events do anything; every other event is ignored.
     */
    override fun onAction(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.ItemLongClickEvent -> {

                val dialogContent = CallDialogBuilder(this, event.call, event.position)
                // 2132148731 is the dialog theme resource
                val builder = AlertDialogBuilder(this, 2132148731)
                builder.setCancelable(false)
                // The dialog content is applied to the builder before create() so the shown dialog
                // includes it.
                dialogContent.invoke(builder)
                builder.create().show()
            }
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when(item.itemId)
        {
            // The up/home item finishes the screen, but the call still goes on to super, whose
            // result is returned.
            android.R.id.home -> this.finish()
        }

        return super.onOptionsItemSelected(item)
    }

}
