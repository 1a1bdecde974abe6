/*
 * Drives the in-call control panel: mute, hold, audio route, dialpad, add, merge and a row of
 * secondary buttons, all taken from one view binding. A CallButtonsPresenter from the base class
 * pushes state in through the listener methods (audio state, button enablement, hold, dialpad).
 * Clicks flow back out through onClick and the popup-menu callback to the presenter,
 * CallController or the activity. The audio button is redrawn in updateAudioButtons from the
 * shared AudioModeProvider route mask and current route, on audio changes, menu dismissal,
 * view-model updates and activity creation. Dialpad visibility is also driven by a local broadcast
 * that is received only between onResume and onPause.
 */
package app.incall.controls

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
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ToggleButton
import androidx.fragment.app.activityViewModels
import app.dialer.viewmodel.CallViewModel
import utils.ViewUtils
import app.incall.support.CallController
import app.incall.support.Logger
import app.incall.support.ViewInterface
import app.helpers2.SettingsHelper
import app.ui.binding.DialpadLayoutBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

class DialpadFragment3 : BaseCallFragment2<CallButtonsPresenter, CallButtonsPresenter.CallButtonsListener>(), CallButtonsPresenter.CallButtonsListener, PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener, View.OnClickListener {
    /**
     * Remembers, per secondary-button id, whether the button was last enabled or disabled so
     * refreshButtonEnabled can reapply it; an id never stored reads back as 0, which
     * refreshButtonEnabled leaves untouched.
     */
    private val buttonStates = SparseIntArray(BUTTON_COUNT)
    /**
     * Last route shown in the audio label; it starts at 0, which matches none of the
     * CallAudioState route constants, so the first audio-state callback always updates the label.
     */
    private var audioRoute: Int = 0
    /**
     * Panel-wide flag from setEnabled; updateAudioButtons ANDs it with its own result, so the
     * audio button stays disabled while this is false even if routing would allow it.
     */
    private var enabled: Boolean = false
    /**
     * Inflated on first access and kept for the fragment instance, so onCreateView returns the
     * same root every time; NONE skips locking and assumes main-thread use.
     */
    val binding: DialpadLayoutBinding by lazy(LazyThreadSafetyMode.NONE) { DialpadLayoutBinding.inflate(layoutInflater) }
    /**
     * lateinit: it must be injected before onViewCreated reads the vibration preference, or access
     * throws.
     */
    @Inject
    lateinit var settings: JoltPreference
    /**
     * Scoped to the host activity, so its callUpdates are shared with that activity's other
     * fragments.
     */
    private val callViewModel: CallViewModel by activityViewModels()

    override fun createPresenter(): CallButtonsPresenter {
        return CallButtonsPresenter()
    }

    override fun createView(): CallButtonsPresenter.CallButtonsListener {
        return this
    }

    /**
     * Redraws the audio button layers first, then syncs the mute selection, and rewrites the
     * description and label only when the route differs from the last one shown.
     */
    override fun onCallAudioStateChanged(audioState: CallAudioState) {
        updateAudioButtons()
        if (muteButton.isSelected != audioState.isMuted) muteButton
            .setSelected(audioState.isMuted)
        val newRoute = audioState.route
        if (audioRoute != newRoute) {
            // With Bluetooth in the supported mask the label follows the route, e.g.
            // ROUTE_WIRED_HEADSET gives the wired headset string, and an unmatched route yields 0
            // and leaves the label alone; without Bluetooth the speaker string is used whatever
            // the route.
            val descriptionResId = if (hasRouteFlag(CallAudioState.ROUTE_BLUETOOTH))
                when (newRoute) {
                    CallAudioState.ROUTE_EARPIECE -> R.string.dialpad_audio_menu_button_label_earpiece
                    CallAudioState.ROUTE_SPEAKER -> R.string.dialpad_audio_menu_button_label_speaker
                    CallAudioState.ROUTE_WIRED_HEADSET -> R.string.dialpad_audio_menu_button_label_wired_headset
                    CallAudioState.ROUTE_BLUETOOTH -> R.string.dialpad_audio_menu_button_label_bluetooth
                    else -> 0
                }
            else
                R.string.dialpad_audio_menu_button_label_speaker
            if (descriptionResId != 0) {
                audioButton.setContentDescription(resources.getString(descriptionResId))
                // Show the current route in the audio label.
                binding.audioLabel.text = resources.getString(descriptionResId)
            }
            // Stored even when no label was set, so an unmatched route is not retried until the
            // route changes again.
            audioRoute = newRoute
        }
    }

    override fun setDialpadShown(show: Boolean) {
        updateDialpad(show, true)
    }

    /**
     * Records the state for refreshButtonEnabled, then applies it to the layout if this id has
     * one.
     */
    override fun setButtonState(buttonId: Int, enable: Boolean) {
        buttonStates.put(
            buttonId,
            (if (enable) BUTTON_STATE_ENABLED else BUTTON_STATE_NOT_ENABLED)
        )
        // Important-call and notes share a slot: enabling important-call hides notes, disabling it
        // shows notes again, and only the important-call layout's enabled flag is changed here.
        if (buttonId == UI_BUTTON_IMPORTANT_CALL) {
            if (enable) {
                getButtonLayout(UI_BUTTON_NOTES)?.setVisibility(View.GONE)
                getButtonLayout(UI_BUTTON_IMPORTANT_CALL)?.setVisibility(View.VISIBLE)
            } else {
                getButtonLayout(UI_BUTTON_IMPORTANT_CALL)?.setVisibility(View.GONE)
                getButtonLayout(UI_BUTTON_NOTES)?.setVisibility(View.VISIBLE)
            }
        }
        getButtonLayout(buttonId)?.setEnabled(enable)
    }

    /**
     * Reapplies recorded states to ids 0 to 11; ids without a layout return null and are skipped.
     */
    override fun refreshButtonEnabled() {
        for (i in 0 until BUTTON_COUNT) {
            val state = buttonStates.get(i)
            getButtonLayout(i)?.apply {
                if (state == BUTTON_STATE_ENABLED) {
                    setEnabled(true)
                } else if (state == BUTTON_STATE_NOT_ENABLED) {
                    setEnabled(false)
                }
            }
        }
    }

    /**
     * Ids 4 to 7, 10 and 11 have no layout in this binding and return null quietly, while ids
     * outside the known set also return null but are logged.
     */
    fun getButtonLayout(uiButtonId: Int): LinearLayout? {
        when (uiButtonId) {
            UI_BUTTON_ANSWER_WITH_SMS -> return binding.answerWithSmsLayout
            UI_BUTTON_ADD_RECORDING -> return binding.addRecordingLayout
            UI_BUTTON_BLACK_LIST -> return binding.blackListLayout
            UI_BUTTON_ADD_CONTACT -> return binding.addContactLayout
            UI_BUTTON_NOTES -> return binding.notesLayout
            UI_BUTTON_IMPORTANT_CALL -> return binding.importantCallLayout
            4, 5, 6, 7, 10, 11 -> return null
            else -> Logger.i(binding, "Invalid button id")
        }
        return null
    }

    /**
     * Switches the four primary buttons plus add and merge together, and keeps the value so later
     * audio redraws cannot re-enable the audio button while the panel is disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled

        audioButton.isEnabled = enabled
        muteButton.isEnabled = enabled
        dialPadButton.isEnabled = enabled
        holdButton.isEnabled = enabled
        binding.realAddButton.isEnabled = enabled
        binding.realMergeButton.isEnabled = enabled
    }

    override fun setHoldSelected(value: Boolean) {
        if (holdButton.isSelected != value) {
            holdButton.isSelected = value
        }
    }

    override fun setManageCallsEnabled(display: Boolean) {
        ViewUtils.animateVisibility(binding.manageCalls, display)
    }

    /**
     * Earpiece and wired headset both map to ROUTE_WIRED_OR_EARPIECE, speaker and Bluetooth map
     * directly, and any other id, including a null item, is logged and falls back to
     * ROUTE_WIRED_OR_EARPIECE.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val audioRoute: Int = if ((item?.itemId == R.id.menu_item_dialpad_audioroute_earpiece))
            CallAudioState.ROUTE_WIRED_OR_EARPIECE
        else if ((item?.itemId == R.id.menu_item_dialpad_audioroute_speakerphone))
            CallAudioState.ROUTE_SPEAKER
        else if ((item?.itemId == R.id.menu_item_dialpad_audioroute_wired_headset))
            CallAudioState.ROUTE_WIRED_OR_EARPIECE
        else if ((item?.itemId == R.id.menu_item_dialpad_audioroute_bluetooth))
            CallAudioState.ROUTE_BLUETOOTH
        else {
            Logger.d(
                this,
                "onMenuItemClick:  unexpected View ID " + item?.itemId + " (MenuItem = '" + item + "')"
            )
            CallAudioState.ROUTE_WIRED_OR_EARPIECE
        }
        CallButtonsPresenter.setAudioRoute(audioRoute)
        // Reports the click as handled even for an unexpected item.
        return true
    }

    override fun onDismiss(menu: PopupMenu?) {
        Logger.log(this, "- onDismiss: $menu")
        // Redraws the audio button from the current route once the menu closes.
        updateAudioButtons()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // These all share onClick, which dispatches on view id, so each button's id must match a
        // case there.
        audioButton.setOnClickListener(this) // Audio change listener
        muteButton.setOnClickListener(this) // Mute change listener
        dialPadButton.setOnClickListener(this) // Dialpad change listener
        holdButton.setOnClickListener(this) // Hold/unhold change listener
        binding.realAddButton.setOnClickListener(this)
        binding.realMergeButton.setOnClickListener(this) // Merge event handler
        binding.realExtraButton.setOnClickListener(this)
        binding.manageCalls.setOnClickListener(ActionClickListener(this, 0))
        binding.addNotes.apply {
            // Notes visibility is decided once here from the notes setting.
            ViewUtils.animateVisibility(this, SettingsHelper.isNotesEnabled(requireContext()))
            setOnClickListener(SecondaryClickListener(this@DialpadFragment3, 0))
        }
        // Tied to the view lifecycle, so observation ends with the view and restarts with a new
        // one.
        callViewModel.callUpdates.observe(viewLifecycleOwner) {
            updateAudioButtons()
        }

        // Vibration preference, default true, becomes each button's haptic flag; onClick's haptic
        // call ignores only the global system setting, so false here still silences it on these
        // views.
        val vibrate: Boolean = settings.prefs.getBoolean("BUTTON_VIBRATION", true)
        binding.manageCalls.isHapticFeedbackEnabled = vibrate
        binding.realHoldButton.isHapticFeedbackEnabled = vibrate
        binding.realAddButton.isHapticFeedbackEnabled = vibrate
        binding.realMergeButton.isHapticFeedbackEnabled = vibrate
        binding.realAudioButton.isHapticFeedbackEnabled = vibrate
        binding.realMuteButton.isHapticFeedbackEnabled = vibrate
        binding.realDialPad.isHapticFeedbackEnabled = vibrate
        binding.realExtraButton.isHapticFeedbackEnabled = vibrate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Draws the audio button once before any audio-state callback arrives.
        updateAudioButtons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds every id as not enabled, so refreshButtonEnabled disables all layouts until
        // setButtonState says otherwise.
        for (id in 0 until BUTTON_COUNT) {
            buttonStates.put(id, BUTTON_STATE_NOT_ENABLED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onPause() {
        // Paired with the registration in onResume, so dialpad broadcasts are not handled while
        // paused.
        ViewUtils.localBroadcastManager(requireContext()).unregisterReceiver(dialpadReceiver)
        super.onPause()
    }

    override fun onResume() {
        // Tells the presenter the UI is back before listening for dialpad broadcasts again.
        presenter?.onUiResumed()
        ViewUtils.localBroadcastManager(requireContext()).registerReceiver(
            dialpadReceiver, IntentFilter(
                "DIALPAD_CHANGED"
            )
        )
        super.onResume()
    }

    /**
     * Each handled id then gets a short haptic tick; unknown ids are logged and return before any
     * feedback.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val viewId: Int = view.id
        Logger.log(
            this,
            "onClick(View $view, id $viewId)..."
        )
        when (viewId) {
            R.id.btn_audio -> {
                Logger.log(
                    this,
                    "onAudioButtonClicked: " + CallAudioState.audioRouteToString(AudioModeProvider.instance.supportedRouteMask)
                )
                // With Bluetooth available a separate activity picks the route; otherwise the
                // button only toggles speakerphone.
                if (hasRouteFlag(CallAudioState.ROUTE_BLUETOOTH)) {
                    val intent = Intent(requireContext(), AudioRouteActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    presenter.toggleSpeakerphone()
                }
            }
            R.id.btn_mute -> presenter.muteClicked()
            // Passes the opposite of the current selection; the button's own selection changes
            // only in updateDialpad.
            R.id.btn_dial_pad -> presenter.showDialpadClicked(!dialPadButton.isSelected)
            R.id.btn_merge -> {
                CallController.mergeCall(presenter.call.id)
                // Disabled right after the request so it cannot be pressed again until
                // setEnabled(true) restores it.
                binding.realMergeButton.isEnabled = false
            }
            R.id.btn_swap -> presenter.swapClicked()
            // Requests hold when not selected and unhold when selected; setHoldSelected later
            // shows the result.
            R.id.btn_hold -> presenter.holdClicked(!holdButton.isSelected)
            R.id.btn_show_conference -> {
                (activity as MainCallActivity?)?.showConferenceManager(true)
            }

            R.id.btn_bubbles -> presenter.call
            R.id.btn_add -> presenter.addCallClicked()
            R.id.btn_new_call -> {
                Logger.log(this, "onManageVideoCallConferenceClicked")
                InCallPresenter.getInstance().showConferenceCallManager(true)
            }

            R.id.btn_extra_action -> presenter.extraActionClicked()
            // Known ids that need no action still fall through to the haptic feedback.
            R.id.btn_diallog, R.id.btn_more -> {}
            else -> {
                Logger.warn(this, "onClick: unexpected")
                return
            }
        }

        // Always perform a short haptic feedback ("virtual key" vibration), ignoring the global setting.
        try {
            // Wrapped so a feedback failure cannot disturb the click after its action has run.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a MainCallActivity host can toggle the dialpad, and the button's selection follows only
     * when toggleDialpad returns true, so a refused toggle leaves the button as it was.
     */
    private fun updateDialpad(show: Boolean, animate: Boolean) {
        if ((activity != null) && (activity is MainCallActivity)) {
            if ((activity as MainCallActivity).toggleDialpad(show)) {
                dialPadButton.isSelected = show
            }
        }
    }

    private val dialpadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or extra reads as false, so a bare DIALPAD_CHANGED broadcast hides
            // the dialpad.
            val newDialpadState: Boolean = intent?.getBooleanExtra("MainCallActivity.show_dialpad", false) ?: false
            val doAnimate: Boolean = intent?.getBooleanExtra("MainCallActivity.animate_dialpad", false) ?: false
            updateDialpad(newDialpadState, doAnimate)
        }
    }

    private fun hasRouteFlag(flag: Int): Boolean {
        // True only when every bit of flag is in the supported mask: with mask 9 (earpiece 1 plus
        // speaker 8), ROUTE_SPEAKER gives 9 and 8 = 8, true, while ROUTE_BLUETOOTH gives 9 and 2 =
        // 0, false.
        return flag == (AudioModeProvider.instance.supportedRouteMask and flag)
    }

    /**
     * Picks one of three modes from the route mask: Bluetooth supported gives a route-menu look
     * with the current route's icon and the more indicator; speaker supported gives a speaker
     * toggle checked when the route is speaker; otherwise the button is disabled with only the
     * speaker icon.
     */
    private fun updateAudioButtons() {
        // Initialize the states as disabled; code below assigns them to their appropriate values.
        var showStateSpeakerPhoneCurrentState = false
        var showStateMinimized = false
        var showStateEarPieceCurrentState = false
        var showStateBluetoothCurrentState = false
        var audioButtonEnabled = false
        var audioButtonChecked = false

        if (hasRouteFlag(CallAudioState.ROUTE_BLUETOOTH)) {
            Logger.log(this, "updateAudioButtons - popup menu mode")
            // Only the layer of the current route is shown.
            if (CallAudioState.ROUTE_BLUETOOTH == AudioModeProvider.instance.audioState.route) {
                showStateBluetoothCurrentState = true
            } else if (CallAudioState.ROUTE_SPEAKER == AudioModeProvider.instance.audioState.route) {
                showStateSpeakerPhoneCurrentState = true
            } else {
                // Any route other than Bluetooth or speaker, wired headset included, shows the
                // earpiece icon.
                showStateEarPieceCurrentState = true
            }
            audioButton.isSelected = false
            audioButtonEnabled = true
            // Show the audio route button in 'minimized' state.
            showStateMinimized = true
            audioButtonChecked = true
        } else if (hasRouteFlag(CallAudioState.ROUTE_SPEAKER)) {
            Logger.log(this, "updateAudioButtons - speaker toggle mode")
            audioButtonChecked = CallAudioState.ROUTE_SPEAKER == AudioModeProvider.instance.audioState.route
            audioButton.isSelected = audioButtonChecked
            showStateSpeakerPhoneCurrentState = true
            audioButtonEnabled = true
        } else {
            Logger.log(this, "updateAudioButtons - disabled...")
            audioButton.isSelected = false
            showStateSpeakerPhoneCurrentState = true
        }
        audioButton.isEnabled = audioButtonEnabled && enabled
        audioButton.isChecked = audioButtonChecked
        // The button background must be a LayerDrawable holding all five layer ids below, or the
        // cast or lookup fails; alpha 255 shows a layer and 0 hides it, e.g. Bluetooth mode on
        // speaker leaves the base, more indicator and speaker layers visible.
        val layerDrawable = audioButton.background as LayerDrawable
        Logger.log(this, "'layers' drawable: $layerDrawable")
        layerDrawable.findDrawableByLayerId(R.id.orig_button).alpha = 255

        layerDrawable.findDrawableByLayerId(R.id.more_indicator).alpha = if (showStateMinimized) 255 else 0
        layerDrawable.findDrawableByLayerId(R.id.route_bluetooth).alpha = if (showStateBluetoothCurrentState) 255 else 0
        layerDrawable.findDrawableByLayerId(R.id.route_earpiece).alpha = if (showStateEarPieceCurrentState) 255 else 0
        layerDrawable.findDrawableByLayerId(R.id.route_speaker).alpha = if (showStateSpeakerPhoneCurrentState) 255 else 0
    }

    /**
     * Shorthand getters read from the binding on each access.
     */
    val muteButton: com.google.android.material.button.MaterialButton
        get() = binding.realMuteButton

    val audioButton: com.google.android.material.button.MaterialButton
        get() = binding.realAudioButton

    val dialPadButton: View
        get() = binding.realDialPad

    val holdButton: com.google.android.material.button.MaterialButton
        get() = binding.realHoldButton

    companion object {
        /**
         * Size of the id space 0 to 11 that onCreate and refreshButtonEnabled loop over.
         */
        private const val BUTTON_COUNT = 12
        /**
         * Nonzero, so both differ from the 0 that SparseIntArray returns for an unset id.
         */
        private const val BUTTON_STATE_ENABLED = 1
        private const val BUTTON_STATE_NOT_ENABLED = 2

        /**
         * Ids passed to setButtonState; 4 to 7, 10 and 11 lie in range but have no layout here.
         */
        const val UI_BUTTON_ANSWER_WITH_SMS = 0
        const val UI_BUTTON_ADD_RECORDING = 1
        const val UI_BUTTON_BLACK_LIST = 2
        const val UI_BUTTON_ADD_CONTACT = 3
        const val UI_BUTTON_NOTES = 8
        const val UI_BUTTON_IMPORTANT_CALL = 9
    }
}
