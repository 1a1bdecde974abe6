/*
 * Shows the incoming call card with drag-to-answer and drag-to-reject buttons, plus click actions
 * and a full layout that is shown only for incoming calls. While resumed, it listens to
 * InCallPresenter and Call2 for call changes. Those callbacks, the fragment's own view setup and
 * the touch listeners all switch the full layout through updateFullLayout, which is gated by
 * showFullLayout. The view binding exists only between onCreateView and onDestroyView, and every
 * method that uses binding!! depends on running inside that window.
 */
package app.answering

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.callbacks2.ActionClickListener2
import app.callbacks2.DispatchClickListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RejectCardBinding
import app.fragments.ClickCallback
import app.incall.ui.ClickActionHandler
import app.incall.ui.ClickActionRouter
import app.incall.ui.IncomingCallFragment
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import utils.ViewUtils
import app.dialer.viewmodel.CallViewModel

@AndroidEntryPoint
class CallScreenFragment : HiltCallScreenFragment(),
    InCallPresenter.InCallPresenterListener,
    Call2.CallListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Access outside that window throws through
     * the !! uses below.
     */
    var binding: RejectCardBinding? = null
    @Inject
    lateinit var settings: JoltPreference
    private val viewModel: CallViewModel by activityViewModels()
    /**
     * Stays null when the host context does not implement Callbacks, and then answer and dismiss
     * drags report nothing.
     */
    var callListener: IncomingCallFragment.Callbacks? = null
    /**
     * Gate that the touch listeners clear after a successful drag. updateFullLayout shows the
     * layout only while this is true.
     */
    var showFullLayout: Boolean = true

    /**
     * The touch listeners animate back to these positions on ACTION_UP. This class only declares
     * them, with 0f as the default.
     */
    @JvmField var initialAnswerX = 0f
    @JvmField var initialAnswerY = 0f
    @JvmField var initialRejectX = 0f
    @JvmField var initialRejectY = 0f

    // ------------------------------------------------------------------ //
    //  Lifecycle
    // ------------------------------------------------------------------ //

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callListener = context as IncomingCallFragment.Callbacks
        } catch (_: ClassCastException) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.card_reject_call, container, false)
        binding = RejectCardBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Removing the listeners here, paired with adding them in onResume, means call callbacks
     * arrive only while the fragment is resumed, when its view and binding exist.
     */
    override fun onPause() {
        super.onPause()
        InCallPresenter.getInstance()?.removeListener(this)
        Call2.callListeners.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        InCallPresenter.getInstance()?.listeners?.add(this)
        Call2.callListeners.addListener(this)
    }

    // ------------------------------------------------------------------ //
    //  Touch logic for swipeable buttons
    // ------------------------------------------------------------------ //

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe while onCreateView has just set the binding.
        val b = binding!!

        // ---- Answer button swipe-to-accept ---------------------------------
        b.answerCall.viewTreeObserver.addOnGlobalLayoutListener(
            ViewPositionListener(b, this)
        )
        b.answerContainer.width
        // Each listener gets its own FloatRef pair, so the answer and reject drags keep separate
        // grab offsets.
        b.answerCall.setOnTouchListener(AnswerTouchListener(
            offsetX = Ref.FloatRef().also { it.element = 0f },
            offsetY = Ref.FloatRef().also { it.element = 0f },
            binding = b,
            fragment = this@CallScreenFragment
        ))

        // ---- Reject button swipe-to-reject ---------------------------------
        b.rejectCall.viewTreeObserver.addOnGlobalLayoutListener(
            RejectPositionLogger(b, this)
        )
        b.rejectContainer.width
        b.rejectCall.setOnTouchListener(RejectTouchListener(
            offsetX = Ref.FloatRef().also { it.element = 0f },
            offsetY = Ref.FloatRef().also { it.element = 0f },
            binding = b,
            fragment = this@CallScreenFragment
        ))

        // ---- Remind-me button visibility ------------------------------------
        ViewUtils.setVisible(b.remindMe, settings.isRemindMeEnabled())

        // ---- Click bindings ----------------------------------------------
        b.ignoreCall.setOnClickListener(ActionClickListener2(this, 2))
        b.endAccept.setOnClickListener(DispatchClickListener(this, 2))
        b.messageButton.setOnClickListener(ClickActionRouter(this, 3))
        b.remindMe.setOnClickListener(ClickActionHandler(this, 3))

        // ---- ViewModel LiveData observers ----------------------------------
        viewModel.callLiveData.observe(viewLifecycleOwner, ClickCallback(this, 3).let { callback -> Observer { callback(it) } })

        // ---- Sync with current call ----------------------------------------
        val presenter = InCallPresenter.getInstance() ?: return
        val incoming = presenter.currentCall?.isIncoming == true
        if (incoming) {
            showFullLayout = true
            updateFullLayout(true)
        }
    }

    // ------------------------------------------------------------------ //
    //  Call state updates
    // ------------------------------------------------------------------ //

    override fun onCallStateChanged(
        oldState: InCallPresenter.InCallState?,
        newState: InCallPresenter.InCallState?,
        call: Call2?
    ) {
        try {
            val isIncoming = call?.isIncoming ?: false
            // The full layout follows whether the changed call is incoming. A null call counts as
            // not incoming and hides it.
            showFullLayout = isIncoming
            updateFullLayout(isIncoming)
        } catch (e: Exception) {
        }
    }

    override fun onCallUpdated(call: Call2?) {
        val b = binding!!
        val presenter = InCallPresenter.getInstance()
        val incoming = presenter?.currentCall?.isIncoming == true
        if (incoming) {
            showFullLayout = true
            updateFullLayout(true)
        }
        // Exactly one of endAccept and ignoreCall is shown: endAccept while an incoming call
        // exists, ignoreCall otherwise.
        val hasIncoming = InCallPresenter.getInstance().hasIncomingCall()
        if (hasIncoming) {
            ViewUtils.hide(b.ignoreCall)
            ViewUtils.show(b.endAccept)
        } else {
            ViewUtils.hide(b.endAccept)
            ViewUtils.show(b.ignoreCall)
        }
    }

    override fun onCallEvent(details: CallDetails?) {}
    override fun onConnectionEvent(details: CallDetails?) {}

    // ------------------------------------------------------------------ //
    //  Layout helpers
    // ------------------------------------------------------------------ //

    fun updateFullLayout(full: Boolean) {
        val b = binding!!
        // Both flags must be true. For example, after a drag sets showFullLayout to false,
        // updateFullLayout(true) still hides the layout until showFullLayout is set back to true.
        ViewUtils.setVisible(b.fullLayout, full && showFullLayout)
    }
}
