/*
 * Shows the in-call control buttons (audio route, mute, dialpad, hold, add, merge, swap, manage
 * calls, end call and a collapsible more-options list) and passes taps to a CallButtonsPresenter.
 * The presenter calls back through the CallButtonsListener methods to change visibility, selection
 * and enabled state. Visibility the presenter asks for is cached in a SparseIntArray so
 * updateButtonStates can reapply it. The more-options toggle is recomputed from a flag kept on the
 * InCallPresenter singleton. Audio icons and labels come from AudioModeProvider's supported route
 * mask and current route, and dialpad changes also arrive by local broadcast between onResume and
 * onPause.
 */
package app.incall.controls

import app.dialer.viewmodel.CallViewModel
import app.incall.support.BasePresenter
import app.incall.support.CallController
import app.incall.support.Logger
import app.incall.support.ViewInterface
import app.ui.binding.ChipGroupBinding
import utils.beVisible
import utils.beVisibleIf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.helpers2.isShowAddNotesButtons
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.telecom.CallAudioState
import android.util.SparseIntArray
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

class InCallButtonsFragment : BaseCallFragment<CallButtonsPresenter, CallButtonsPresenter.CallButtonsListener>(), CallButtonsPresenter.CallButtonsListener,
    PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener, View.OnClickListener {

    /**
     * Read in onViewCreated for the vibration preference, so it must be assigned before the view
     * is created or the lateinit access throws.
     */
    lateinit var settings: JoltPreference

    /**
     * Last route handled by onAudioStateChanged. Starting at 0, which matches none of the
     * CallAudioState route bits, makes the first reported route count as a change and set the
     * label.
     */
    private var audioRoute = ROUTE_NONE
    /**
     * Last value given to setEnabled. updateAudioButtons ANDs it with route support, so redrawing
     * the icons cannot re-enable the audio button while the controls are disabled. It starts
     * false, so the audio button stays disabled until setEnabled(true).
     */
    private var enabled = false
    /**
     * One binding is kept for the fragment's lifetime and inflated on first access, so
     * onCreateView hands back the same root view each time.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ChipGroupBinding.inflate(layoutInflater) }
    /**
     * Keyed by presenter button id 0 to 11. SparseIntArray.get returns 0 for a missing key, which
     * matches neither state constant, so updateButtonStates leaves such a view unchanged.
     */
    private val buttonVisibility = SparseIntArray(BUTTON_TOTAL)

    // Access to Activity scoped ViewModel
    private val viewModel: CallViewModel by activityViewModels()

    /**
     * Missing extras default to false, so a broadcast without them hides the dialpad.
     */
    private val dialpadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val showDialpad = intent?.getBooleanExtra("MainCallActivity.show_dialpad", false) ?: false
            val animateDialpad = intent?.getBooleanExtra("MainCallActivity.animate_dialpad", false) ?: false
            updateDialpadVisibility(showDialpad, animateDialpad)
        }
    }

    /**
     * These getters go through binding, so the first one used inflates the layout.
     */
    private val audioButton get() = binding.realAudioButton
    private val muteButton get() = binding.realMuteButton
    private val holdButton get() = binding.realHoldButton
    private val dialpadButton get() = binding.realDialPad

    private val binding: ChipGroupBinding by bindingLazy

    override fun createPresenter(): CallButtonsPresenter {
        return CallButtonsPresenter()
    }

    /**
     * The fragment itself is the listener the presenter calls back.
     */
    override fun createView(): CallButtonsPresenter.CallButtonsListener {
        return this
    }

    /**
     * Presenter requests take the same path as the dialpad broadcast, with animate passed as true.
     */
    override fun setDialpadVisible(isVisible: Boolean) {
        updateDialpadVisibility(isVisible, true)
    }

    /**
     * Maps presenter button ids to their layouts. Ids 5, 6, 7 and 10 have no view here and
     * return null silently; any other unknown id is logged and also returns null.
     */
    private fun getButtonLayout(buttonId: Int) = when (buttonId) {
        0 -> binding.audioButtonLayout
        1 -> binding.muteButtonLayout
        2 -> binding.dialpadButtonLayout
        3 -> binding.holdButton
        8 -> binding.addButton
        9 -> binding.mergeButton
        11 -> binding.manageCalls
        4 -> binding.swapButton
        5, 6, 7, 10 -> null

        else -> {
            Logger.error(binding, "Invalid button id")
            null
        }
    }

    /**
     * The state is stored first, so it is kept even for ids that have no view here. The view is
     * then set to GONE rather than INVISIBLE so the layout closes the gap. The toggle is
     * recomputed because hold, add, merge and manage-calls feed it. Example: setButtonVisible(9,
     * true) shows the merge button, and with the list collapsed the more-options toggle becomes
     * visible.
     */
    override fun setButtonVisible(buttonId: Int, isVisible: Boolean) {
        buttonVisibility.apply { put(buttonId, (if (isVisible) BUTTON_STATE_VISIBLE else BUTTON_STATE_HIDDEN)) }
        getButtonLayout(buttonId)?.let { it.visibility = (if (isVisible) View.VISIBLE else View.GONE) }
        updateMoreOptionsVisibility()
    }

    /**
     * Re-applies the stored visibility of every button.
     */
    override fun updateButtonStates() {
        // Covers ids 0 to 11, each of which has a branch in getButtonLayout, so nothing is logged
        // here. Unlike setButtonVisible, it does not recompute the more-options toggle.
        for (i in 0 until BUTTON_TOTAL) {
            val state = buttonVisibility.get(i)
            val view = getButtonLayout(i)
            if (view != null) {
                if (state == BUTTON_STATE_VISIBLE) {
                    view.visibility = View.VISIBLE
                } else if (state == BUTTON_STATE_HIDDEN) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Updates the "More Options" controls.
     *
     * If the options list is expanded, it is shown together with the
     * "show more" toggle. Otherwise the list is hidden, and the toggle is
     * only visible if any of the "Manage Calls", "Hold", "Add Call" or
     * "Merge Calls" buttons is visible.
     */
    private fun updateMoreOptionsVisibility() {
        // The expanded or collapsed choice is read from the InCallPresenter singleton rather than
        // from this fragment's own fields.
        if (InCallPresenter.getInstance().moreOptionsVisibility == View.VISIBLE) {
            with(binding) {
                showMoreOption.beVisible()
                listOptions.visibility = View.VISIBLE
            }
        } else {
            with(binding) {
                listOptions.visibility = View.GONE
                showMoreOption.beVisibleIf(manageCalls.visibility == View.VISIBLE ||
                        holdButton.visibility == View.VISIBLE ||
                        addButton.visibility == View.VISIBLE ||
                        mergeButton.visibility == View.VISIBLE)
            }
        }
    }

    /**
     * Icons are redrawn on every call. Mute selection is written only when it differs, and the
     * label only when the route has changed since the last call.
     */
    override fun onAudioStateChanged(audioState: CallAudioState) {
        updateAudioButtons()

        if (muteButton.isSelected != audioState.isMuted)
            muteButton.isSelected = audioState.isMuted

        val newState = audioState.route
        if (audioRoute != newState) {
            audioRoute = newState

            // Label and content description strings for the current route
            var labelAndDescriptionId = if (isRouteSelected(CallAudioState.ROUTE_BLUETOOTH)) {
                // When Bluetooth is supported, the label follows the current route, and an
                // unmatched route gives 0, which leaves the label as it was. Without Bluetooth
                // support, one fixed string is used whatever the route.
                when (audioRoute) {
                    (CallAudioState.ROUTE_EARPIECE) -> 2132082816
                    (CallAudioState.ROUTE_BLUETOOTH) -> 2132082815
                    (CallAudioState.ROUTE_WIRED_HEADSET) -> 2132082818
                    (CallAudioState.ROUTE_SPEAKER) -> 2132082817
                    else -> 0
                }
            } else {
                2132082817
            }

            // Resources.getString throws NotFoundException for id 0, so a zero id skips the
            // update.
            if (labelAndDescriptionId != 0) {
                audioButton.contentDescription = resources.getString(labelAndDescriptionId)
                binding.audioLabel.text = resources.getString(labelAndDescriptionId)
            }
        }
    }

    /**
     * Updates the enabledness and "checked" state of the audio button,
     * and which of its icon layers are shown.
     */
    private fun updateAudioButtons() {
        // Both flags test the supported route mask, not the current route, so they describe what
        // the device can do.
        val isBluetoothEnabled = isRouteSelected(CallAudioState.ROUTE_BLUETOOTH)
        val isSpeakerEnabled = isRouteSelected(CallAudioState.ROUTE_SPEAKER)

        var isAudioButtonSelected: Boolean
        var isAudioButtonEnabled = false

        var showHollowSpeakerIcon = false
        var showHollowHeadsetIcon = false

        var showFilledSpeakerIcon = false
        var showFilledHeadsetIcon = false

        /**
         * CASE 1: Phone supports multiple audio route options: Speaker, Earpiece, Bluetooth, etc
         */
        when {
            // Bluetooth is checked first, so a device that supports both Bluetooth and speaker
            // gets the popup mode.
            isBluetoothEnabled -> {
                Logger.debug(this, "updateAudioButtons - popup menu mode")

                isAudioButtonEnabled = true
                isAudioButtonSelected = true
                showHollowSpeakerIcon = true

                // Current route Bluetooth shows hollow speaker and hollow headset. Speaker shows
                // hollow and filled speaker. Any other route shows hollow speaker and filled
                // headset.
                when (AudioModeProvider.instance.audioState.route) {
                    CallAudioState.ROUTE_BLUETOOTH -> showHollowHeadsetIcon = true
                    CallAudioState.ROUTE_SPEAKER -> showFilledSpeakerIcon = true
                    else -> showFilledHeadsetIcon = true
                }

                // The audio button is NOT a toggle in this state, so set selected to false.
                audioButton.isSelected = false
            }

            /**
             * CASE 2: Device only supports 2 audio states - speaker and something else (using [audioButton] as toggle)
             */
            isSpeakerEnabled -> {
                Logger.debug(this, "updateAudioButtons - speaker toggle mode")
                isAudioButtonEnabled = true
                // Checked only while the current route is the speaker. For example, the earpiece
                // route leaves the toggle unchecked.
                isAudioButtonSelected =
                    AudioModeProvider.instance.audioState.route == CallAudioState.ROUTE_SPEAKER
                audioButton.isSelected = isAudioButtonSelected
                showFilledSpeakerIcon = true
            }

            /**
             * CASE 3: Device only supports 1 audio state (using [audioButton] as toggle)
             */
            else -> {
                Logger.debug(this, "updateAudioButtons - disabled...")
                isAudioButtonEnabled = false
                isAudioButtonSelected = false
                audioButton.isSelected = false
                showFilledSpeakerIcon = true
            }
        }

        audioButton.apply {
            // Enabled needs both route support and the last setEnabled value.
            isEnabled = isAudioButtonEnabled && enabled
            isChecked = isAudioButtonSelected
        }

        // Toggle the various layers on and off.
        val currentRoutes = audioButton.background as LayerDrawable
        Logger.debug(this, "'layers' drawable: $currentRoutes")
        // The background must be a LayerDrawable. Each layer is shown at alpha 255 or hidden at
        // alpha 0, so only the chosen icons draw. The first layer is always drawn.
        currentRoutes.findDrawableByLayerId(2131427729).alpha = 255
        currentRoutes.findDrawableByLayerId(2131428447).alpha = if (showHollowSpeakerIcon) 255 else 0
        currentRoutes.findDrawableByLayerId(2131427565).alpha = if (showHollowHeadsetIcon) 255 else 0
        currentRoutes.findDrawableByLayerId(2131428134).alpha = if (showFilledHeadsetIcon) 255 else 0
        currentRoutes.findDrawableByLayerId(2131428910).alpha = if (showFilledSpeakerIcon) 255 else 0
    }

    /**
     * Toggle the visibility of the dialpad.
     *
     * @param onscreen True if the dialpad is appearing.
     * @param animate Not used.
     */
    private fun updateDialpadVisibility(onscreen: Boolean, animate: Boolean) {
        // Acts only when hosted by MainCallActivity. The button's selection changes only if
        // toggleDialpad reports success, which keeps it in step with the real dialpad.
        if (activity != null && activity is MainCallActivity) {
            val mainCallActivity = activity as MainCallActivity
            val visibilityRequestSuccess = mainCallActivity.toggleDialpad(onscreen)

            if (visibilityRequestSuccess) {
                dialpadButton.isSelected = onscreen
            }
        }
    }

    /**
     * Sets the visibility of the "Manage Calls" button.
     */
    override fun setManageCallsVisible(displayed: Boolean) {
        // Unlike setButtonVisible, this does not update buttonVisibility or the more-options
        // toggle. A later updateButtonStates therefore applies whatever state id 11 has cached.
        binding.manageCalls.beVisibleIf(displayed)
    }

    override fun setHoldSelected(isSelected: Boolean) {
        // Writes only on a real change.
        if (holdButton.isSelected != isSelected)
            holdButton.isSelected = isSelected
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Draws the audio icons once, before any audio state callback has arrived.
        updateAudioButtons()
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id. Known ids end with haptic feedback; unknown ids return first
        // and get none.
        if (v == null) return
        val id = v.id
        Logger.debug(this, "onClick(View " + v + ", id " + id + ")...")

        val presenter = presenter
        when (id) {
            2131427683 -> {
                (presenter as CallButtonsPresenter).call!!
            }

            // manageCalls
            2131428384 -> {
                Logger.debug(this, "onManageVideoCallConferenceClicked")
                // Opens the conference manager through the InCallPresenter singleton.
                InCallPresenter.getInstance().showConferenceCallManager(true)
            }

            2131428589, 2131428971 -> {
            }

            2131428967 -> {
                (presenter as CallButtonsPresenter).swapClicked()
            }

            // realAddButton
            2131428668 -> {
                (presenter as CallButtonsPresenter).addCallClicked()
            }

            // realAudioButton
            2131428669 -> {
                // With Bluetooth in the supported mask, the audio button opens AudioRouteActivity
                // to pick a route; otherwise it toggles the speaker through the presenter.
                val buttonsPresenter = presenter as CallButtonsPresenter
                Logger.debug(this, "onAudioButtonClicked: " + CallAudioState.audioRouteToString(AudioModeProvider.instance.supportedRouteMask))
                if (isRouteSelected(CallAudioState.ROUTE_BLUETOOTH)) {
                    val i = Intent(requireContext(), AudioRouteActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    buttonsPresenter.toggleSpeakerphone()
                }
            }

            // realDialPad
            2131428670 -> {
                (presenter as CallButtonsPresenter).showDialpadClicked(!dialpadButton.isSelected)
            }

            2131428671 -> {
                (presenter as CallButtonsPresenter).endCallClicked()
            }

            // realHoldButton
            2131428672 -> {
                (presenter as CallButtonsPresenter).holdClicked(!holdButton.isSelected)
            }

            // realManageCalls
            2131428673 -> {
                (activity as MainCallActivity?)?.showConferenceManager(true)
            }

            // realMergeButton
            2131428674 -> {
                // Merges by the presenter's current call id and disables the merge button at once.
                // In this fragment only setEnabled enables it again.
                val buttonsPresenter = presenter as CallButtonsPresenter
                val callController = CallController.getInstance()
                CallController.mergeCall(buttonsPresenter.call.id)
                binding.realMergeButton.isEnabled = false
            }

            // toggles the more options list
            2131428675 -> {
                // Flips whatever the list shows now and stores the result on InCallPresenter;
                // updateMoreOptionsVisibility then redraws from that stored value.
                val visibility = if (binding.listOptions.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                InCallPresenter.getInstance().moreOptionsVisibility = visibility
                updateMoreOptionsVisibility()
            }

            // realMuteButton
            2131428676 -> {
                (presenter as CallButtonsPresenter).muteClicked()
            }

            else -> {
                // Returning here skips the haptic feedback below.
                Logger.info(this, "onClick: unexpected")
                return
            }
        }

        try {
            // FLAG_IGNORE_GLOBAL_SETTING ignores the system touch-feedback setting, but each
            // view's isHapticFeedbackEnabled, set in onViewCreated from the preference, still
            // applies. Any exception is printed and the click still counts as handled.
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every id 0 to 11 then starts as HIDDEN, so updateButtonStates hides any button the
        // presenter has not shown.
        super.onCreate(savedInstanceState)

        // Initialize the buttons' visibility
        for (i in 0 until BUTTON_TOTAL) buttonVisibility.put(i, BUTTON_STATE_HIDDEN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the lazily inflated root; the inflater and container passed in are not used.
        return binding.root
    }

    override fun onDismiss(menu: PopupMenu?) {
        Logger.debug(this, "- onDismiss: $menu")
        // Redraws the audio icons after the route popup closes.
        updateAudioButtons()
    }

    /**
     * Implemented to capture when any of the PopupMenu items are clicked.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or an unknown id logs a warning and falls back to wired-or-earpiece. The
        // method always returns true, so every click counts as handled.
        when (item?.itemId) {
            2131427525 -> CallButtonsPresenter.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            2131427524, 2131427526 -> CallButtonsPresenter.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            2131427523 -> CallButtonsPresenter.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
            else -> {
                Logger.warning(this, "onMenuItemClick:  unexpected View ID " + item?.itemId + " (MenuItem = '" + item + "')")
                CallButtonsPresenter.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            }
        }
        return true
    }

    override fun onPause() {
        // Matches the registration in onResume, so the dialpad broadcast is received only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dialpadReceiver)
        super.onPause()
    }

    override fun onResume() {
        // The presenter may be null. When present, its state is refreshed before the receiver is
        // registered.
        presenter?.let { (it as CallButtonsPresenter).refreshState() }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dialpadReceiver, IntentFilter("DIALPAD_CHANGED"))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        audioButton.setOnClickListener(this)
        muteButton.setOnClickListener(this)
        dialpadButton.setOnClickListener(this)
        holdButton.setOnClickListener(this)

        // Every clickable view here goes through onClick, except addNotes, which has its own
        // handler and is shown only when isShowAddNotesButtons allows it.
        with(binding) {
            realAddButton.setOnClickListener(this@InCallButtonsFragment)
            realMergeButton.setOnClickListener(this@InCallButtonsFragment)
            realManageCalls.setOnClickListener(this@InCallButtonsFragment)
            realMoreOptions.setOnClickListener(this@InCallButtonsFragment)
            realEndCallButton.setOnClickListener(this@InCallButtonsFragment)
            manageCalls.setOnClickListener(this@InCallButtonsFragment)
            swapButton.setOnClickListener(this@InCallButtonsFragment)
            addNotes.beVisibleIf(requireContext().isShowAddNotesButtons())
            addNotes.setOnClickListener { (requireActivity() as MainCallActivity).showStatsForNerds(1) }
        }

        updateMoreOptionsVisibility()

        // Observe ViewModel
        viewModel.now.observe(viewLifecycleOwner) {
            // Each value that viewModel.now emits navigates to the supporting-action screen.
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            findNavController().navigate(R.id.action_inCallButtonsFragment_to_inCallSupportingActionFragment)
        }

        // Defaults to true. It is applied to eight buttons; swap, manageCalls, more options and
        // addNotes keep their own setting.
        val buttonVibration = settings.prefs.getBoolean("BUTTON_VIBRATION", true)
        binding.realManageCalls.isHapticFeedbackEnabled = buttonVibration
        holdButton.isHapticFeedbackEnabled = buttonVibration
        binding.realAddButton.isHapticFeedbackEnabled = buttonVibration
        binding.realMergeButton.isHapticFeedbackEnabled = buttonVibration
        audioButton.isHapticFeedbackEnabled = buttonVibration
        muteButton.isHapticFeedbackEnabled = buttonVibration
        dialpadButton.isHapticFeedbackEnabled = buttonVibration
        binding.realEndCallButton.isHapticFeedbackEnabled = buttonVibration
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Stored so updateAudioButtons respects it. Swap, end call, more options and manageCalls
        // are not changed here.
        enabled = isEnabled

        audioButton.isEnabled = isEnabled
        muteButton.isEnabled = isEnabled
        dialpadButton.isEnabled = isEnabled
        holdButton.isEnabled = isEnabled

        with(binding) {
            realAddButton.isEnabled = isEnabled
            realMergeButton.isEnabled = isEnabled
            realManageCalls.isEnabled = isEnabled
        }
    }

    /**
     * Whether [audioMode] is among the supported audio routes.
     */
    private fun isRouteSelected(audioMode: Int): Boolean {
        val supportedModes = AudioModeProvider.instance.supportedRouteMask
        // True only when every bit of audioMode is set in the mask. Example: mask EARPIECE|SPEAKER
        // = 1|8 = 9; for SPEAKER, 9 and 8 = 8, so true; for BLUETOOTH, 9 and 2 = 0, so false.
        return audioMode == (supportedModes and audioMode)
    }

    companion object {

        /**
         * Presenter button ids run from 0 to 11.
         */
        private const val BUTTON_TOTAL = 12

        /**
         * Both states are nonzero, so they differ from the 0 that SparseIntArray returns for unset
         * keys.
         */
        private const val BUTTON_STATE_VISIBLE = 1
        private const val BUTTON_STATE_HIDDEN = 2

        const val ROUTE_NONE = 0
    }
}
