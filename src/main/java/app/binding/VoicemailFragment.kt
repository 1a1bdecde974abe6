/*
 * Shows the screen after a call for the call the in-call presenter last reported: time, number,
 * matching contact, action buttons, an optional auto redial countdown and a banner ad.
 * onViewCreated runs first and builds the binding, which onActivityCreated then fills in. The
 * fragment passes itself to several click listeners and to AutoRedialTimer, which read callInfo
 * and binding back from it. redialTimer holds the running countdown, if any. cancelAutoRedial
 * stops it and hides its strip, and onStop calls it so the timer cannot redial once the screen is
 * no longer visible.
 */
package app.binding

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import app.backup.TrialManager
import app.callbacks2.ActionClickListener
import app.callbacks2.DialogClickListener2
import app.callbacks3.ClickActionDispatcher
import app.callbacks3.ViewClickDispatcher
import utils.AnalyticsEvent
import utils.ViewUtils
import app.contacts.callbacks.ContactsHelper
import contacts.Contact
import app.dialer.calls.AppUtils
import app.dialer.viewmodel.CallViewModel
import app.incall.model.CallInfo
import utils.ViewUtils as ErrorLogger
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import app.ui.binding.BackgroundBinding
import callhistory.adapter.ActionClickListener2 as VoicemailClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.models.CallAutoRedial
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

/**
 * Fragment shown after a call, with actions for the caller, an optional auto redial
 * countdown and a banner ad.
 */
class VoicemailFragment : BaseVoicemailFragment() {

    /**
     * Assigned in onViewCreated; as a lateinit property, any read before that throws.
     */
    lateinit var binding: BackgroundBinding
    /**
     * Must be assigned before onActivityCreated; otherwise the lookup throws inside the try and
     * the contact card is left unfilled.
     */
    lateinit var contactsHelper: app.contacts.callbacks.ContactsHelper
    lateinit var settingsHelper: app.ads.FullScreenAdManager

    /**
     * Taken from the presenter in onActivityCreated; a null value or a blank number closes the
     * screen.
     */
    var callInfo: CallInfo? = null
    var adView: AdView? = null
    /**
     * Holds the countdown started in onActivityCreated until cancelAutoRedial clears it.
     */
    var redialTimer: AutoRedialTimer? = null

    companion object {
        private const val ZERO = 0
    }

    private val viewModel: CallViewModel by activityViewModels()

    /**
     * Runs after onViewCreated, so binding already exists when the call details are written into
     * it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?){
        super.onActivityCreated(savedInstanceState)
        this.callInfo = InCallPresenter.getInstance().callInfo
        ViewUtils.logDebug("Voicemail Fragment : $callInfo")
        // Check if we have a valid call information
        // Close the activity
        if (callInfo == null || callInfo?.number.isNullOrEmpty()) {
            (activity as MainCallActivity).showVoicemailAndRedial(false,false, null, null)
            (activity as MainCallActivity).finish()
            // Stopping here means no listeners or timer are set up on a screen that is being
            // closed.
            return
        }
        val number = this.callInfo?.number

        // Shows the moment this screen opens, not a time taken from the call itself.
        binding.timeText.text = ViewUtils.formatTime(binding.timeText.context,System.currentTimeMillis())
        binding.numberText.text = number
        try {
            if (activity != null && number != null && number.isNotEmpty()) {
                val contact: Contact? = this.contactsHelper.findContact(number)
                ViewUtils.logDebug("Contact Voicemail - $contact Look up key")
                // Without a matching contact, the raw number serves both as the title and as the
                // name passed to loadPhoto.
                val nameToShow = if (contact != null) contact.displayName else number
                binding.openContact.let {
                    val isPresent = contact != null
                    binding.nameText.text = nameToShow   // title for contact card
                    ViewUtils.setVisible(binding.openContact, isPresent)
                    binding.openContact.setOnClickListener(ClickDispatcher(ZERO, contact, this))
                    // Four weight units with the open-contact button visible and three when it is
                    // hidden, so the other buttons still fill the row.
                    binding.actionsLayout.weightSum = if(isPresent) 4f else 3f
                    val photo = contact?.photoUri ?: ""
                    ContactsHelper.loadPhoto(photo, binding.imgProPic2, nameToShow)
                }
            }
        } catch (_: Exception) {
        }

        binding.numberAction.setOnClickListener(VoicemailClickListener(2,number, this))
        binding.quickAction.setOnClickListener(ActionClickListener(this, 1))
        binding.dialogAction.setOnClickListener(DialogClickListener2(this, 2))
        binding.actionImage.setOnClickListener(ViewClickDispatcher(this, 1))
        // Both the user setting and the call's own flag must be true; the early return above means
        // callInfo is not null here.
        val showAutoRedial = SettingsHelper.isAutoRedialEnabled(requireContext()) && callInfo != null && callInfo!!.autoRedial
        if (showAutoRedial){
            // The labelled run lets the limit check leave the block without starting a timer.
            run redial@{
                if(activity != null && activity is MainCallActivity) {
                    val redial: CallAutoRedial? = (activity  as MainCallActivity).autoRedial
                    if (redial != null) {
                        val sameNumber = redial.number == this.callInfo?.number
                        // Example: with a redial limit of 3 and a retryCount of 3 for the same
                        // number, 3 >= 3 holds, so the countdown is cancelled. A redial record for
                        // a different number never stops the countdown here.
                        if (sameNumber && redial.retryCount >= SettingsHelper.getRedialLimit(requireContext()).toLong()) {
                            cancelAutoRedial()
                            return@redial
                        }
                    }
                }

                // Cleared so that no leftover text shows before the first tick writes the
                // countdown.
                binding.autoRedialText.text = ""
                ViewUtils.show(binding.autoRedialLayout)
                // AutoRedialTimer treats this value as the countdown length in milliseconds.
                val interval = SettingsHelper.getRedialDelay(requireContext()).toLong()
                redialTimer = AutoRedialTimer(this, interval)
                redialTimer?.start()
            }
        }else {
            // Also hides the countdown strip when auto redial does not apply to this call.
            cancelAutoRedial()
        }
        binding.actionButton.setOnClickListener(ClickActionDispatcher(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps the timer's onFinish from redialling after the screen is stopped.
        cancelAutoRedial()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_voicemail, container, false)

    /**
     * On View Created
     *
     * @param view               Root view of the fragment
     * @param savedInstanceState Saved instance state
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finds a view of the layout, failing when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast requires the inflated layout's root to be a RelativeLayout; any other root
        // throws ClassCastException.
        binding = BackgroundBinding(view as RelativeLayout,
                findRequiredView(R.id.ll_ring_flash),
                findRequiredView(R.id.answer_decline_buttons_layout),
                findRequiredView(R.id.before_answered_buttons_layout),
                findRequiredView(R.id.btn_decline_call),
                findRequiredView(R.id.img_caller),
                findRequiredView(R.id.img_bg),
                findRequiredView(R.id.data_layout),
                findRequiredView(R.id.fl_calling),
                findRequiredView(R.id.number_layout),
                findRequiredView(R.id.overlay_before_answer),
                view as RelativeLayout,
                findRequiredView(R.id.ll_call_location),
                findRequiredView(R.id.recent_call_time),
                findRequiredView(R.id.tv_name),
                findRequiredView(R.id.tv_name_cvm))
        // The observer is tied to the view's lifecycle, so updates stop when the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, CallbackDispatcher(this, 0)::invoke)
        // The banner is created and loaded only while TrialManager reports that the paywall should
        // show.
        if (TrialManager.shouldShowPaywall()) {
            // The AdView is created and added once per fragment instance; later passes only
            // request a new ad.
            if (adView == null) {
                adView = AdView(requireActivity()).apply {
                    // The ad unit id is read from remote config under the
                    // voicemail_after_call_banner key.
                    adUnitId = RemoteConfig.getInstance().getString("voicemail_after_call_banner")
                }
                adView?.adListener = VoicemailBannerAdListener()
                binding.adViewContainer.addView(adView)
                // The size comes from AdSizeHelper for the current activity and is set once the
                // view is in its container.
                adView?.setAdSize(AdSizeHelper.getAdSize(requireActivity()))
            }
            try {
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                ErrorLogger.logError(e, "BannerLoadingError")
            }
            ViewUtils.show(binding.adViewContainer)
        }
    }

    /**
     * Dials the call's number if one is known, then calls showVoicemailAndRedial with both flags
     * false and null details.
     */
    fun dialVoicemailNumber() {
        try {
            ViewUtils.logEvent(AnalyticsEvent("CALL_FRM_VOICEMAIL"))
            if (activity != null && activity is MainCallActivity) {
                val number = callInfo?.number
                if (number != null) {
                    activity?.let { AppUtils.makeCall(it, number) }
                }
                (activity as MainCallActivity).showVoicemailAndRedial(false, false, null, null)
            }
        } catch (e: Exception) { }
    }

    /**
     * Works even when no timer exists and still hides the strip; because it uses binding, it must
     * not run before onViewCreated.
     */
    fun cancelAutoRedial() {
        redialTimer?.cancel()
        redialTimer = null
        ViewUtils.hide(binding.autoRedialLayout)
    }
}
