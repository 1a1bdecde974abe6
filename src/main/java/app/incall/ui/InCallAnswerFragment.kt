/*
 * Shows the incoming-call screen, with a handle the user drags inside a swipe area plus answer,
 * decline and speaker buttons. Touch events move the handle and blend its tint from the accent
 * colour toward red as the drag grows. On release past 0.4 of the span it answers or rejects the
 * call; otherwise the handle animates back and a timed shake loop restarts. Presenter and call
 * listeners are registered in onResume and removed in onPause, and they show or hide the incoming
 * layout. Binding is null outside the view's lifetime, so every callback goes through safe calls.
 */
package app.incall.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import dialer.util.FlashController
import utils.ViewUtils
import android.widget.ImageView
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import app.ui.binding.AnswerFragmentBinding
import utils.setVisible
import utils.show
import kotlin.math.max
import kotlin.math.min
import app.dialer.viewmodel.CallViewModel

class InCallAnswerFragment : IncomingCallFragment(), InCallPresenter.InCallPresenterListener,
    Call2.CallListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so posted runnables and late listener
     * calls that read it do nothing once the view is gone.
     */
    var binding: AnswerFragmentBinding? = null

    private val viewModel: CallViewModel by activityViewModels()

    /**
     * Resolved once, on first read, which happens in onViewCreated; requireContext throws if read
     * while detached.
     */
    private val accentColorLazy: Int by lazy {
        ViewUtils.getAccentColor(requireContext())
    }

    private val shakeInterpolatorLazy: TimeInterpolator by lazy {
        AnimationUtils.loadInterpolator(requireContext(), android.R.interpolator.linear)
    }

    private val remindMeLazy by lazy {
        requireContext().getString(R.string.remindMe)
    }

    val colorEvaluator = ArgbEvaluator()
    var callbacks: IncomingCallFragment.Callbacks? = null
    /**
     * Touch-down coordinates; each move measures its distance from these.
     */
    var touchStartY = 0f
    private var touchStartX = 0f
    /**
     * Computed by setOffset after layout; it is subtracted from the swipe area width to give the
     * drag span.
     */
    var dragOffset = 0f
    /**
     * Resting tint, which a released short drag restores; it is 0 until onViewCreated copies the
     * accent colour in.
     */
    var tintColor: Int = 0
    /**
     * Gate for the shake loop: shakeButton does nothing while it is false.
     */
    var isShaking = false

    /**
     * Shows the incoming layout only for an incoming current call and never hides it here;
     * endAccept goes INVISIBLE rather than GONE, so it keeps its space.
     */
    override fun onCallChanged(call: Call2?) {
        binding?.let { action ->
            if (InCallPresenter.instance?.currentCall?.isIncoming == true) {
                binding?.incomingLayout?.setVisible(true)
            }
            if (InCallPresenter.instance.isEndAcceptEnabled) {
                action.endAccept.show()
            } else {
                action.endAccept.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCallStateUpdated(
        oldState: InCallPresenter.InCallState?,
        newState: InCallPresenter.InCallState?,
        call: Call2?
    ) {
        try {
            // A null call counts as not incoming and hides the layout; any exception is swallowed.
            binding?.incomingLayout?.setVisible(call?.isIncoming ?: false)
        } catch (_: Exception) {
        }
    }

    override fun onCallAdded(call: CallDetails?) {}

    override fun onCallRemoved(call: CallDetails?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Hosts that don't implement Callbacks leave this null instead of crashing.
            callbacks = context as IncomingCallFragment.Callbacks
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val inflate = inflater.inflate(R.layout.answer_fragment, container, false)
        binding = AnswerFragmentBinding.bind(inflate)
        return inflate
    }

    override fun onDestroyView() {
        // Clearing this first makes any still-pending delayed shakeButton call return without
        // animating.
        isShaking = false
        binding?.answerHandle?.removeCallbacks(null)
        binding?.let { binding ->
            binding.answerHandle.apply {
                animate()?.cancel()
                clearAnimation()
            }
            binding.swipeArea.setOnTouchListener(null)
            binding.answerHandle.removeCallbacks(null)
        }
        // Cleared before super so later callbacks find no views to touch.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so presenter and call updates arrive only while the fragment is
        // resumed.
        InCallPresenter.instance?.removeListener(this)
        Call2.listeners.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        InCallPresenter.instance?.let { it.listeners.add(this) }
        Call2.listeners.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Tied to viewLifecycleOwner, so observation stops when the view is destroyed, not the
            // fragment.
            viewModel.callLiveData.observe(viewLifecycleOwner, LambdaActionDispatcher(this, 0)::invoke)

            tintColor = accentColorLazy
            (answerHandle as ImageView).run {
                imageTintList = ColorStateList.valueOf(accentColorLazy)
            }
            remindMe.setVisible(settings.isRemindMeEnabled())
            endAccept.setOnClickListener { view: View? ->
                FlashController(requireContext()).turnOffFlash()
                MainCallActivity.answerIncomingCall()
            }
            decline.setOnClickListener { view: View? ->
                FlashController(requireContext()).turnOffFlash()
                MainCallActivity.rejectIncomingCall()
            }
            remindMe.setOnClickListener {
                // Disabled while the speaker toggles so a repeated tap is ignored during the call.
                remindMe.isEnabled = false
                MainCallActivity.activity.toggleSpeaker()
                remindMe.isEnabled = true
            }
            val incoming = binding?.incomingLayout
            // The visibility is set after layout, from the presenter's current call.
            incoming?.post {
                incoming.setVisible(InCallPresenter.instance?.currentCall?.isIncoming == true)
            }

            // Posted so the handle has been measured; before layout its width is 0 and dragOffset
            // would come out as -2.
            swipeArea.post {
                positionHandle(this@InCallAnswerFragment)
            }
        }

        // Dragging the handle right answers the call, dragging it up rejects it
        binding?.swipeArea?.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            val action = motionEvent.action
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops the shake loop so the handle doesn't rotate under the finger.
                isShaking = false
                touchStartY = motionEvent.y
                touchStartX = motionEvent.x
            } else if (action == MotionEvent.ACTION_MOVE) {
                binding?.run {
                    // Only upward and rightward distances count; dragging left or down clamps to 0
                    // and keeps the handle at rest on that axis.
                    val y = max(0f, touchStartY - motionEvent.y)
                    val x = max(0f, motionEvent.x - touchStartX)
                    answerHandle.translationX = x
                    answerHandle.translationY = -y
                    // The larger distance is taken as a share of the span, for example width 600
                    // and dragOffset 30 give span 570, so x 285 yields 0.5 and a half-blended
                    // tint.
                    val fraction = min(max(0.0f, max(x, y) / (view.width - dragOffset)), 1f)
                    val intValue = colorEvaluator.evaluate(
                        fraction,
                        tintColor,
                        ContextCompat.getColor(view.context, R.color.red_500)
                    ) as Int
                    (answerHandle as ImageView).imageTintList = ColorStateList.valueOf(intValue)
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                binding?.let {
                    val x = it.answerHandle.translationX
                    val y = -it.answerHandle.translationY
                    // With span 570 the drag must exceed 228 px; the larger axis picks the action,
                    // and equal distances reject.
                    if (min(max(0.0f, max(x, y) / (view.width - dragOffset)), 1f) > 0.4f) {
                        FlashController(view.context).turnOffFlash()
                        if (x > y) {
                            MainCallActivity.answerIncomingCall()
                        } else {
                            MainCallActivity.rejectIncomingCall()
                        }
                    } else {
                        (it.answerHandle as ImageView).imageTintList = ColorStateList.valueOf(tintColor)
                        // Animates the handle back, and the end of that animation restarts the
                        // shake loop.
                        resetHandle(this@InCallAnswerFragment)
                    }
                }
            }
            // Consuming every event keeps the rest of the gesture coming to this listener.
            true
        }

        // Covers a call that was already incoming before any listener callback fired.
        if (InCallPresenter.instance?.currentCall?.isIncoming == true) {
            binding?.incomingLayout?.setVisible(true)
        }
    }

    // Read by SwipeTouchListener and the colour animation listeners: the drag start offset and
    // the handle's colours (accent at rest, red toward answer-dismiss, green toward remind-me).
    var dX = 0f
    val accentColor: Int get() = accentColorLazy
    /**
     * Resolved on each read, so the fragment must be attached.
     */
    val shakeColor: Int get() = ContextCompat.getColor(requireContext(), R.color.red_500)
    val remindMeColor: Int get() = ContextCompat.getColor(requireContext(), R.color.green)

    /** Restarts the idle shake of the handle. */
    fun pulseIcon() {
        isShaking = true
        // isShaking is set first because shakeButton returns at once while it is false.
        shakeButton(this)
    }

    companion object {
        const val DEFAULT_STATE = 0

        fun positionHandle(fragment: InCallAnswerFragment) {
            // The offset must be set before the reset, since the reset starts the shake loop the
            // drag math relies on.
            fragment.setOffset()
            resetHandle(fragment)
        }

        fun resetHandle(fragment: InCallAnswerFragment) {
            // The shake resumes only when this return animation ends, not when it starts.
            fragment.binding?.answerHandle?.animate()?.translationX(0f)?.translationY(0f)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fragment.isShaking = true
                        shakeButton(fragment)
                    }
                })
        }

        /**
         * Rotates the handle through 0, -8, 8, -8, 8, 0 degrees over 300 ms, about 60 ms per step.
         * At the end it posts itself again after 1000 ms, giving a 1.3 s cycle. The cycle repeats
         * until isShaking is false or the binding is gone, and any exception is only printed.
         */
        fun shakeButton(fragment: InCallAnswerFragment) {
            try {
                if (fragment.isShaking) {
                    fragment.binding?.answerHandle?.let { action ->
                        val shakeAnimator = ObjectAnimator.ofFloat(
                            action, View.ROTATION, 0F, -8F, 8F, -8F, 8F, 0F
                        ).apply {
                            duration = 300L
                            interpolator = LinearInterpolator()
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    try {
                                        fragment.binding?.answerHandle?.run {
                                            postDelayed({ shakeButton(fragment) }, 1000L)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Result.failure<Unit>(e)
                                    }
                                }
                            })
                        }
                        shakeAnimator.start()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure<Unit>(e)
            }
        }
    }

    private fun setOffset() {
        // Handle width minus 24, divided by 3, plus 6: a 96 px handle gives 30. It is 0 when there
        // is no binding.
        dragOffset = binding?.answerHandle?.width?.toFloat()?.minus(24)?.div(3)?.plus(6) ?: 0.0f
    }
}

/** The handle the user drags, under the name the swipe listeners use. */
val AnswerFragmentBinding.icon: ImageView get() = answerHandle as ImageView
