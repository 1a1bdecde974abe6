/*
 * Drives an incoming-call screen with two draggable swipe handles, action buttons and a full
 * layout that appears while the presenter reports a ringing incoming call. The fragment registers
 * with InCallPresenter and Call2 in onResume and unregisters in onPause. onViewCreated wires the
 * buttons to the host's callbacks, records each handle's laid-out position, starts looping
 * animations kept in a shared list, and gives each handle a drag listener holding the binding and
 * this fragment. onDestroyView cancels those animations and drops the binding, so methods using
 * binding!! throw if they run after it.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import app.answering.HiltSwipeUpFragment
import app.answering.SwipeUpDragListener
import app.answering.SwipeUpDragListenerAlt
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallPresenterListener
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallState
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SwipeUpBinding
import utils.hide
import utils.show
import utils.visibleIf
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import screen.CallScreen
import app.dialer.viewmodel.CallViewModel

@AndroidEntryPoint
class SwipeUp : HiltSwipeUpFragment(), InCallPresenterListener, Call2.CallListener {
    /**
     * Assigned in onAttach only when the host context implements CallScreen.Callbacks; otherwise
     * it stays null and the accept, message and remind-me clicks do nothing.
     */
    var listener: CallScreen.Callbacks? = null
    /**
     * Holds a value only from onCreateView until onDestroyView.
     */
    private var binding: SwipeUpBinding? = null
    /**
     * Collects every looping animator started in onViewCreated so onDestroyView can cancel them;
     * infinite animators would otherwise keep updating views after they are destroyed.
     */
    private val animators = mutableListOf<ValueAnimator>()

    @Inject
    lateinit var settings: JoltPreference

    private val viewModel by activityViewModels<CallViewModel>()

    /**
     * Second condition in setFullLayoutVisible: the full layout shows only when this flag and the
     * requested visibility are both true.
     */
    var fullLayoutEnabled = true

    /**
     * Call waiting decides which button is shown: endAccept replaces ignoreCall while waiting, and
     * ignoreCall returns otherwise. A ringing incoming call also re-enables and shows the full
     * layout first.
     */
    override fun updateButtonVisibility(call: Call2?) {
        binding!!.run {
            if (InCallPresenter.getInstance()?.incomingCall?.isIncoming() == true) {
                fullLayoutEnabled = true
                setFullLayoutVisible(true)
            }
            val callWaiting = InCallPresenter.getInstance().isCallWaiting()
            if (callWaiting) {

                ignoreCall.hide()
                endAccept.show()
            } else {
                endAccept.hide()
                ignoreCall.show()
            }
        }
    }

    /**
     * The flag and the visibility both take the same value, so a null or non-incoming call hides
     * the layout, and later setFullLayoutVisible(true) calls keep it hidden until something sets
     * the flag again. Any exception thrown here, such as a null binding, is ignored.
     */
    override fun onIncomingCallChanged(oldState: InCallState?, newState: InCallState?, call: Call2?) {
        try {
            val isIncoming = call?.isIncoming ?: false
            fullLayoutEnabled = isIncoming
            setFullLayoutVisible(isIncoming)
        } catch (e: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast fails, the exception is caught and listener stays null.
            listener = context as CallScreen.Callbacks
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = SwipeUpBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before the binding is cleared stops update listeners from writing to views
        // that are being torn down.
        animators.forEach { it.cancel() }
        animators.clear()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Matches the registrations made in onResume.
        InCallPresenter.getInstance()?.removeListener(this)
        Call2.removeCallListener(this)
    }

    override fun onResume() {
        super.onResume()
        InCallPresenter.getInstance()?.addListener(this)
        Call2.addCallListener(this)
    }

    /**
     * Each handle's left and top, relative to its parent, are captured on the first global layout
     * and stay 0 until that layout happens.
     */
    var topX = 0f
    var topY = 0f
    var bottomX = 0f
    var bottomY = 0f
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            remindMe.visibleIf(settings.isRemindMeEnabled)
            ignoreCall.setOnClickListener {
            }
            endAccept.setOnClickListener {
                listener?.acceptCall()
            }
            message.setOnClickListener {
                listener?.onMessageClicked()
            }

            remindMe.setOnClickListener {
                listener?.onRemindMeClicked()
            }

            viewModel.calls.observe(viewLifecycleOwner) {
            }

            // Remember the laid-out start positions of both swipe handles
            topSwipe.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
           override fun onGlobalLayout() {
                // Removing the listener on its first call means later layout passes cannot
                // overwrite the recorded start values.
                topSwipe.viewTreeObserver.removeOnGlobalLayoutListener(this)
                topX = topSwipe.left.toFloat()
                topY = topSwipe.top.toFloat()
            }

            })
            bottomSwipe.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bottomSwipe.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomX = bottomSwipe.left.toFloat()
                    bottomY = bottomSwipe.top.toFloat()
                }
            })

            // Keyframes 0, 10, 0, -10, 0 degrees over 500 ms give four segments of about 125 ms
            // each, and the wiggle repeats forever.
            val animatorTopSwipe = ObjectAnimator.ofFloat(topSwipe, "rotation", 0f, 10f, 0f, -10f, 0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 500
            }
            animatorTopSwipe.start()
            animators.add(animatorTopSwipe)

            val animatorBottomSwipe = ObjectAnimator.ofFloat(bottomSwipe, "rotation", 0f, 10f, 0f, -10f, 0f).apply {
                repeatCount = ObjectAnimator.INFINITE // Repeat indefinitely
                duration = 500
            }
            animatorBottomSwipe.start()
            animators.add(animatorBottomSwipe)

            // Each handle gets its own pair of mutable float holders, which lets its drag listener
            // keep touch offsets from one event to the next.
            val initialTouchOffsetX = Ref.FloatRef()
            val initialTouchOffsetY = Ref.FloatRef()
            val altTopListen = SwipeUpDragListenerAlt(initialTouchOffsetX, initialTouchOffsetY, binding!!, this@SwipeUp)
            topSwipe.setOnTouchListener(altTopListen)
            val offsetX = Ref.FloatRef()
            val offsetY = Ref.FloatRef()
            val bottomListen = SwipeUpDragListener(offsetX, offsetY, binding!!, this@SwipeUp)
            binding!!.bottomSwipe.setOnTouchListener(bottomListen)

            val arrow1 = binding!!.arrow1
            val arrow2 = binding!!.arrow2

            // The arrow moves from 0 to -10 px and back. REVERSE makes each 500 ms run go the
            // other way, so one full bob takes 1 s.
            ValueAnimator.ofFloat(0f, -10f).apply {
                addUpdateListener {
                    val translationY = it.animatedValue as Float
                    arrow1.translationY = translationY
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                duration = 500
                start()
                animators.add(this)
            }

            ValueAnimator.ofFloat(0f, -10f).apply {
                addUpdateListener {
                    val translationY = it.animatedValue as Float
                    arrow2.translationY = translationY
                }

                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                duration = 500
                start()
                animators.add(this)
            }


            // onViewCreated runs before onResume registers the presenter listener, so this applies
            // the layout for a call that was already ringing before registration.
            if (null != InCallPresenter.getInstance()?.incomingCall && InCallPresenter.getInstance()?.incomingCall?.isIncoming() == true) {
                fullLayoutEnabled = true
                setFullLayoutVisible(true)
            }
        }
    }

    /**
     * The layout is shown only when both visible and fullLayoutEnabled are true; for example,
     * visible true with the flag false keeps it hidden.
     */
    fun setFullLayoutVisible(visible: Boolean) {
        binding!!.run {
            fullLayout.visibleIf(visible && fullLayoutEnabled)
        }
    }

    override fun onCallListUpdated(callDetails: CallDetails?) {

    }

    override fun onCallDetailsChanged(callDetails: CallDetails?) {

    }

    companion object {
        const val REQUEST_CODE_NONE = 0
    }


}
