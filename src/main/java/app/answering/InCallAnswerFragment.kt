/*
 * Shows the answer controls for an incoming call and keeps them in step with call state. The view
 * binding lives from onCreateView to onDestroyView, and each UI update is skipped while it is
 * null. While resumed, the fragment registers with InCallPresenter and the Call2 listener manager,
 * and it unregisters on pause. Presenter callbacks and the fragment's own handlers all pass
 * through updateSlideVisibility, which mayShow gates. Answer, end-accept and slide-complete
 * actions go to the host activity's callbacks.
 */
package app.answering

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.Call2.CallListener
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallPresenterListener
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallState
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.ncorti.slidetoact.SlideToActView
import javax.inject.Inject
import app.incall.ui.IncomingCallFragment as CallScreen
import app.dialer.calls.AppUtils
import app.dialer.viewmodel.CallViewModel
import app.dialer.dialogs.ClickHandler
import app.dialer.adapters.IndexedClickListener
import app.callbacks3.ViewClickHandler
import app.ui.binding.FragmentBinding
import app.ui.callbacks.UiCallback

class InCallAnswerFragment : HiltInCallAnswerFragment(),
    SlideToActView.OnSlideCompleteListener, InCallPresenterListener, CallListener {

    /**
     * Read once in onViewCreated to decide whether the remind-me button is visible.
     */
    @Inject
    lateinit var settings: JoltPreference

    @kotlin.jvm.JvmField
    var binding: FragmentBinding? = null

    /**
     * Set only when the host context implements the callbacks; otherwise it stays null and every
     * listener?. call is skipped.
     */
    @JvmField
    var listener: CallScreen.Callbacks? = null

    private val viewModel: CallViewModel by activityViewModels()
    override fun onCallUpdated(newDetails: CallDetails?) {
    }

    override fun onCallRemoved(details: CallDetails?) {
    }

    /**
     * Acts as a gate on the slider. Answering or completing the slide clears it; a ringing
     * incoming call sets it; onStateChanged sets it to the current ringing state.
     */
    @JvmField
    var mayShow = true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the callbacks is tolerated: the cast failure is
            // swallowed.
            listener = context as CallScreen.Callbacks
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here mirrors the registration in onResume, so presenter and call callbacks
        // arrive only while the fragment is resumed.
        InCallPresenter.getInstance()?.removeListener(this)
        Call2.callListenerManager.removeCallListener(this)
    }

    override fun onResume() {
        super.onResume()
        InCallPresenter.getInstance()?.listeners?.add(this)
        Call2.callListenerManager.addCallListener(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        this.binding?.apply {

            val remindMeBtn = remindMe
            AppUtils.setVisible(
                remindMeBtn,
                settings.isRemindMeEnabled
            )

            // Completing the slide calls onSlideComplete below, which dismisses rather than
            // answers.
            slideToAct.onSlideCompleteListener = this@InCallAnswerFragment

            val answerBtn = answerButton
            run {
                // Type 0 of ClickDispatchListener hides the slider and calls listener.onAnswer().
                answerBtn.setOnClickListener(ClickDispatchListener(this@InCallAnswerFragment, 0))
            }

            val declineBtn = endAccept
            run {
                declineBtn.setOnClickListener { listener?.onEndAccept() }
            }

            remindMeBtn.setOnClickListener(
                IndexedClickListener(
                    1,
                    this@InCallAnswerFragment,
                    this@apply
                )
            )

            val rejectBtn = declineButton
            rejectBtn.setOnClickListener(
                ViewClickHandler(this@InCallAnswerFragment, 1)
            )
        }

        val viewLifecycleOwner = viewLifecycleOwner
        val callLiveData = viewModel.callLiveData
        val callback = UiCallback(this, 4)
        // Observing with the view lifecycle owner stops delivery at onDestroyView, when binding
        // becomes null.
        callLiveData
            .observe(viewLifecycleOwner) { callback.invoke(it) }

        val inCallPresenter = InCallPresenter.getInstance()
        if (inCallPresenter != null) {
            val incomingCall = inCallPresenter.incomingCall
            // A call that is already ringing when the view is created shows the slider at once
            // instead of waiting for the next state change.
            if (incomingCall != null && incomingCall.isRinging == true) {
                this.mayShow = true
                updateSlideVisibility(true)
            }
        }
    }

    override fun updateButtonVisibility(call: Call2?) {
        // The whole body is inside binding?.apply, so nothing happens before the view exists or
        // after it is destroyed.
        this.binding?.apply {
        val inCallPresenter = InCallPresenter.getInstance()
        if (inCallPresenter != null) {
            val incomingCall = inCallPresenter.incomingCall
            if (incomingCall != null && incomingCall.isRinging == true) {
                mayShow = true
                updateSlideVisibility(true)
            }
        }

        val hasActiveCall = InCallPresenter.getInstance().hasActiveCall()
        val endAcceptBtn = endAccept
        // The end-accept button is shown only while the presenter reports an active call.
        if (hasActiveCall) {
            AppUtils.show(endAcceptBtn)
        } else {
            AppUtils.hide(endAcceptBtn)
        }
        }
    }

    override fun onSlideComplete(view: SlideToActView) {
        mayShow = false
        updateSlideVisibility(false)
        listener?.onDismiss()
    }

    /**
     * shouldShow is true only if both mayShow and isVisible are true. For example, mayShow=false
     * with isVisible=true gives false. The slider is reset on every call, so it starts from its
     * initial position each time it reappears.
     */
    fun updateSlideVisibility(isVisible: Boolean) {
        val shouldShow = if (this.mayShow) isVisible else false

        this.binding?.apply {
            slideToAct.resetSlider()
            AppUtils.setVisible(slideContainer, shouldShow)
        }
    }

    override fun onStateChanged(
        oldState: InCallState?,
        newState: InCallState?,
        call: Call2?
    ) {
        try {
            // A null call, a null incoming call, or a null isRinging all give false. Any exception
            // is swallowed, which leaves mayShow and the slider as they were.
            val isRinging: Boolean = if (call != null) call.getIncomingCall()?.isRinging == true else false
            this.mayShow = isRinging
            updateSlideVisibility(isRinging)
        } catch (e: Exception) {}
    }
}
