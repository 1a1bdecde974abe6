/*
 * Shows the in-call control buttons and mirrors the state that a CallButtonsPresenter pushes to
 * it; the fragment creates that presenter and is also its listener. Visibility per id lives in
 * buttonStates, and the enabled and selected flags live in two maps. Each change is drawn by
 * tinting the views that getButtonViews returns: white or half-white for enabled, accent or white
 * for selected. Dialpad requests come from the presenter or from a local "DIALPAD_CHANGED"
 * broadcast, which is only registered between onResume and onPause.
 */
package app.incall.controls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.telecom.CallAudioState
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import app.answering.ClickDispatchListener
import app.callbacks3.ClickActionListener
import app.callscreen2.ClickDispatchListener as AudioClickListener
import app.callbacks3.ViewClickHandler as DialpadClickHandler
import app.callstate.CallStateCallback
import app.dialer.dialogs.DialerOptionClickListener as ClickHandler
import app.dialer.dialogs.DialpadClickListener
import app.dialer.viewmodel.CallViewModel
import app.incall.ui3.BaseFragment
import app.incall.support.BasePresenter
import app.incall.support.Logger
import app.incall.support.ViewInterface
import app.helpers2.SettingsHelper
import app.ui.binding.FragmentDialpadBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import utils.log
import utils.ViewUtils.setTint as tint

// Button ids: 0 audio, 1 mute, 2 dialpad, 3 hold, 8 add call, 9 merge, 11 manage calls.
class DialpadFragment2 : BaseFragment<CallButtonsPresenter, CallButtonsPresenter.CallButtonsListener>(), CallButtonsPresenter.CallButtonsListener {
    /**
     * Scoped to the host activity, so this fragment shares the CallViewModel with it; callState
     * supplies the calls for the observer and for the notes sheet.
     */
    private val viewModel: CallViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    var binding: FragmentDialpadBinding? = null

    /**
     * Last value from onHoldStateChanged; setButtonEnabled reapplies it as the hold selection
     * whenever hold is enabled.
     */
    var held = false
        private set

    /**
     * Last value from onAudioStateChanged; setButtonEnabled reapplies it as the mute selection
     * whenever mute is enabled.
     */
    var muted = false
        private set

    /**
     * Visibility per id 0..11; refreshButtonStates turns each entry into an enabled state.
     */
    private val buttonStates = SparseIntArray(12)
    /**
     * Ids never written count as enabled in isButtonEnabled.
     */
    private val buttonEnabledStates: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Remembered so that setButtonEnabled can restore the audio button's accent tint after
     * re-tinting it.
     */
    private val buttonSelectedStates: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     * A missing intent or missing extras read as false, so a bare broadcast asks the activity to
     * hide the dialpad.
     */
    private val callStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val show = intent?.getBooleanExtra("MainCallActivity.show_dialpad", false) ?: false
            val animate = intent?.getBooleanExtra("MainCallActivity.animate_dialpad", false) ?: false
            updateDialpadState(show, animate)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Button state 1 marks a visible button, 2 a hidden one.
        var id = 0
        // Seeds all twelve ids as hidden, so a refreshButtonStates call before any showButton
        // disables every button.
        while (id < 12) {
            buttonStates.put(id, 2)
            ++id
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stores the binding before returning the root, so onViewCreated can use it.
        return FragmentDialpadBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding ends the window in which the view-touching methods below may run.
        binding = null
    }

    /** Whether the in-call state is the one at [ordinal] of InCallPresenter.InCallState (2: INCALL). */
    fun isInState(ordinal: Int): Boolean =
        com.zenvovo.phoneapp.modules.incallui.InCallPresenter.getInstance().inCallState.ordinal == ordinal

    /**
     * Bitmask test that is true only when every bit of route is present in supportedAudio.
     * Example: supportedAudio 10 (bluetooth 2 | speaker 8) gives route 8 → 10 and 8 = 8, true;
     * route 1 (earpiece) → 0, false.
     */
    fun supportsAudioRoute(route: Int): Boolean {
        return route == ((presenter as CallButtonsPresenter).supportedAudio and route)
    }

    override fun onPause() {
        // Balances the registration made in onResume, so no broadcasts arrive while paused.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(callStateReceiver)
        super.onPause()
    }

    override fun onResume() {
        (presenter as CallButtonsPresenter?)?.start()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            callStateReceiver, IntentFilter(
                "DIALPAD_CHANGED"
            )
        )
        super.onResume()
    }

    /**
     * BaseFragment hook: the fragment builds its own presenter and, in createView, hands itself
     * over as that presenter's view.
     */
    override fun createPresenter(): CallButtonsPresenter {
        return CallButtonsPresenter()
    }

    override fun createView(): CallButtonsPresenter.CallButtonsListener {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, before the
        // binding is cleared.
        viewModel.callState.observe(
            viewLifecycleOwner, Observer(CallStateCallback(this, 3))
        )
        val buttonBinding = binding!!
        buttonBinding.addNotes.apply {
            // Enabled or disabled from settings when the view is built.
            isEnabled = SettingsHelper.isNotesEnabled(requireContext())
            setOnClickListener {
                AddNotesSheet(
                    call = Call(viewModel.callState.value?.calls?.firstOrNull()),
                    callback = object : AddNotesSheet.Callback {
                        override fun onClick(savedNote: String?) {
                            // Stores only a non-blank note that differs from the first call's
                            // current notes; a blank or unchanged note leaves the notes alone.
                            if (!savedNote.isNullOrBlank() && savedNote != Call(viewModel.callState.value?.calls?.firstOrNull()).notes) {
                                Call(viewModel.callState.value?.calls?.firstOrNull()).notes =
                                    savedNote
                            }
                        }
                    }
                ).show(requireActivity().supportFragmentManager, null)
            }
        }
        buttonBinding.run {
            manageCalls.setOnClickListener(DialpadClickListener(this@DialpadFragment2, 3))
            mergeButton.setOnClickListener(ClickHandler(this@DialpadFragment2, 2))
            addButton.setOnClickListener(ClickDispatchListener(this@DialpadFragment2, 1))
            muteButton.setOnClickListener(DialogClickHandler(this@DialpadFragment2, 2))
            holdButton.setOnClickListener(ClickActionListener(this@DialpadFragment2, 1))
            dialpadButton.setOnClickListener(DialpadClickHandler(this@DialpadFragment2, 3))
            extraButton.setOnClickListener(ClickListener(this@DialpadFragment2, 0))
            audioButton.setOnClickListener(AudioClickListener(this@DialpadFragment2, 1))
        }
        // Sets the audio icon as soon as the view exists, before any audio-state callback.
        updateAudioButtons()
    }

    /**
     * Picks one of three modes from the supported routes. With bluetooth, the icon shows the
     * active route (bluetooth, speaker, else earpiece) and is never selected. With only speaker,
     * it shows the speaker icon, selected while the speaker route is active. With neither, it
     * shows the speaker icon and the button is disabled. Example: bluetooth supported and speaker
     * active → speaker icon, unselected.
     */
    fun updateAudioButtons() {
        val hasBluetooth = supportsAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
        val hasSpeaker = supportsAudioRoute(CallAudioState.ROUTE_SPEAKER)
        var showButton = true
        var displayEarpiece = false
        var displaySpeakerphone = false
        var displayBluetooth = false
        when {
            hasBluetooth -> {
                Logger.d(this, "updateAudioButtons - popup menu mode")
                if (CallAudioState.ROUTE_BLUETOOTH == (presenter as CallButtonsPresenter).audioState.route) {
                    displayBluetooth = true
                } else if (CallAudioState.ROUTE_SPEAKER == (presenter as CallButtonsPresenter).audioState.route) {
                    displaySpeakerphone = true
                } else {
                    displayEarpiece = true
                }
                setButtonSelected(0, false)
            }

            hasSpeaker -> {
                Logger.d(this, "updateAudioButtons - speaker toggle mode")
                setButtonSelected(
                    0,
                    CallAudioState.ROUTE_SPEAKER == (presenter as CallButtonsPresenter).audioState.route
                )
                displaySpeakerphone = true
            }

            else -> {
                Logger.d(this, "updateAudioButtons - disabled...")
                setButtonSelected(0, false)
                displaySpeakerphone = true
                showButton = false
            }
        }

        // showButton is false only in the else branch above.
        setButtonEnabled(0, showButton)
        if (displayEarpiece) binding!!.audioButton.setImageResource(R.drawable.ic_baseline_phone_in_talk_24)
        if (displaySpeakerphone) binding!!.audioButton.setImageResource(R.drawable.ic_outline_speaker_phone_24)
        if (displayBluetooth) binding!!.audioButton.setImageResource(R.drawable.ic_bluetooth)
    }

    /**
     * Re-applies each stored visibility as an enabled state. For id 9, it also decides whether
     * merge or add occupies the shared slot.
     */
    override fun refreshButtonStates() {
        for (id in 0..11) {
            val visible = buttonStates[id] == 1
            if (id == 9) {
                updateButtonVisibilityPair(id, visible)
            }
            setButtonEnabled(id, visible)
        }
    }

    override fun showButton(id: Int, visible: Boolean) {
        // Records the state first, so a later refreshButtonStates repeats the same result.
        buttonStates.put(id, if (visible) 1 else 2)
        if (id == 9) {
            updateButtonVisibilityPair(id, visible)
        }
        setButtonEnabled(id, visible)
    }

    // Merge and add call share one slot; only one of them is shown.
    fun updateButtonVisibilityPair(id: Int, visible: Boolean) {
        // Any call other than (9, true) falls to the else branch and shows add.
        if (id == 9 && visible) {
            getButtonView(8)?.visibility = View.GONE
            getButtonView(9)?.visibility = View.VISIBLE
        } else {
            getButtonView(9)?.visibility = View.GONE
            getButtonView(8)?.visibility = View.VISIBLE
        }
    }

    override fun onDialpadShown(show: Boolean) {
        updateDialpadState(show, true)
    }

    /**
     * The dialpad button's selection follows the request only when toggleDialpad returns true.
     * With no activity or a different one, nothing changes; animate is not read here.
     */
    fun updateDialpadState(show: Boolean, animate: Boolean) {
        if (activity != null && activity is MainCallActivity) {
            val inCallActivity = activity as MainCallActivity?
            if (inCallActivity!!.toggleDialpad(show)) {
                setButtonSelected(2, show)
            }
        }
    }

    override fun onAudioStateChanged(audioState: CallAudioState) {
        // Runs before the mute update and reads the presenter's audioState, not the parameter.
        updateAudioButtons()
        muted = audioState.isMuted
        setButtonSelected(1, audioState.isMuted)
    }

    /**
     * Ids 4–7 and 10 have no views, so they are left out.
     */
    override fun setEnabled(enabled: Boolean) {
        setButtonEnabled(0, enabled)
        setButtonEnabled(1, enabled)
        setButtonEnabled(2, enabled)
        setButtonEnabled(3, enabled)
        setButtonEnabled(8, enabled)
        setButtonEnabled(9, enabled)
        setButtonEnabled(11, enabled)
    }

    override fun setManageCallsEnabled(enabled: Boolean) {
        binding!!.manageCalls.isEnabled = enabled
    }

    /**
     * Stores the flag, then tints enabled views white and disabled ones half-white.
     */
    override fun setButtonEnabled(id: Int, enabled: Boolean) {
        log("ButtonsLog enabled disabled id - $id Selected : $enabled")
        buttonEnabledStates[id] = enabled
        val color: Int = ContextCompat.getColor(requireContext(), if (enabled) R.color.white else R.color.white_50)
        for (view in getButtonViews(id)) {
            when (view) {
                is MaterialButton -> {
                    return
                }

                is ImageView -> {
                    tint(view, color)
                }

                is TextView -> {
                    view.setTextColor(color)
                }
            }
        }

        // Enabling re-tints mute and hold white, so their held or muted selection is applied again
        // afterwards. Example: muted is true, so setButtonEnabled(1, true) tints the views white,
        // then setButtonSelected(1, true) turns them accent.
        if (id == 1 || id == 3) {
            when {
                id == 3 && isButtonEnabled(id) -> {
                    setButtonSelected(id, held)
                }

                id == 1 && isButtonEnabled(id) -> {
                    setButtonSelected(id, muted)
                }
            }
        }
        // Restores the audio button's remembered selection, defaulting to unselected.
        if (id == 0) {
            setButtonSelected(0, buttonSelectedStates[id] ?: false)
        }
    }

    fun isButtonEnabled(id: Int): Boolean {
        // An id never passed to setButtonEnabled counts as enabled.
        return buttonEnabledStates[id] ?: true
    }

    override fun onHoldStateChanged(isHeld: Boolean) {
        held = isHeld
        setButtonSelected(3, isHeld)
    }


    fun setButtonSelected(id: Int, selected: Boolean) {
        // Returns before storing anything while detached, so selections made then are not
        // remembered.
        if (context == null) return
        buttonSelectedStates[id] = selected
        log("ButtonsLog selected id - $id Selected : $selected")
        val color: Int
        if (selected) {
            color = utils.ViewUtils.getAccentColor(requireContext())
        } else {
            color = ContextCompat.getColor(requireContext(), R.color.white)
        }
        for (view in getButtonViews(id)) {
            when (view) {
                is ImageView -> {
                    tint(view, color)
                }

                is TextView -> {
                    view.setTextColor(color)
                }
            }
        }
    }

    /**
     * Returns the parts that get tinted: icon and label for mute, hold, add and merge, and the
     * single view for the others. Other ids get an empty list, so tinting them does nothing.
     */
    fun getButtonViews(id: Int): ArrayList<View> {
        val buttonViews: ArrayList<View> = ArrayList()
        when (id) {
            0 -> buttonViews.add(binding!!.audioButton)
            1 -> {
                buttonViews.add(binding!!.muteImage)
                buttonViews.add(binding!!.muteText)
            }

            2 -> buttonViews.add(binding!!.dialpadButton)
            3 -> {
                buttonViews.add(binding!!.holdImage)
                buttonViews.add(binding!!.holdText)
            }

            8 -> {
                buttonViews.add(binding!!.addImage)
                buttonViews.add(binding!!.addText)
            }

            9 -> {
                buttonViews.add(binding!!.mergeImage)
                buttonViews.add(binding!!.mergeText)
            }

            11 -> buttonViews.add(binding!!.manageCalls)
        }
        return buttonViews
    }

    /**
     * Returns the clickable container whose visibility is switched, unlike getButtonViews. Ids 4–7
     * and 10 give null quietly; ids outside 0..11 also log an error.
     */
    fun getButtonView(id: Int): View? {
        binding!!.run {
            return when (id) {
                0 -> audioButton
                1 -> muteButton
                2 -> dialpadButton
                3 -> holdButton
                4, 5, 6, 7, 10 -> null
                8 -> addButton
                9 -> mergeButton
                11 -> manageCalls
                else -> {
                    Logger.e(this, "Invalid button id")
                    null
                }
            }
        }
    }

    companion object {
        const val NO_BUTTON = 0
    }
}
