/*
 * Hosts the answer sheet. onCreateView binds the sheet views and sets DragTouchListener, with this
 * fragment as its callback, as the root's touch listener; onViewCreated then plays the hint once.
 * Every state change goes through setSheetState, which stores a request in pendingState while
 * sheetAnimator runs. Otherwise it cancels any settle and, for the hint, starts a lift-and-pulse
 * set whose listeners act when it ends. Outcomes reach the host through SheetController, which
 * needs the activity to implement IncomingCallFragment.Callbacks.
 */
package app.dialer.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dialer.viewmodel.ValidationUtils
import app.incall.ui.IncomingCallFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * Swipe-to-answer: the user flings the sheet up to answer or down to decline. [DragTouchListener]
 * turns the drag into an offset and a settle; the in-call screen hosting this fragment answers or
 * declines. Sheet states: 2 resting, 3 dragging, 5 hint, 6 done.
 */
class RecorderFragment : ComponentFragment(), DragTouchListener.SwipeCallback {
    lateinit var settings: JoltPreference
    lateinit var sheetView: View
    lateinit var scrimView: View
    lateinit var headerView: View
    lateinit var footerView: View
    lateinit var arrowIcon: ImageView
    lateinit var sheetBackground: ImageView
    lateinit var dragListener: DragTouchListener
    /**
     * 0 until the first setSheetState call.
     */
    @JvmField var sheetState = 0
    /** A state asked for while [sheetAnimator] runs; StateResetListener applies it afterwards. */
    @JvmField var pendingState = 0
    @JvmField var sheetAnimator: Animator? = null
    @JvmField var settleAnimator: Animator? = null
    @JvmField var sheetOffset = 0f
    @JvmField var pendingFlag: Boolean? = null

    /** The view the "remind me" action is anchored to. */
    val reminderData: View get() = footerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fling_answer, container, false)
        scrimView = root.findViewById(R.id.sheet_scrim)
        headerView = root.findViewById(R.id.sheet_header)
        footerView = root.findViewById(R.id.sheet_footer)
        sheetView = root.findViewById(R.id.sheet)
        sheetBackground = root.findViewById(R.id.sheet_background)
        arrowIcon = root.findViewById(R.id.sheet_arrow)
        // The lateinit views are all bound above, because a touch can reach the callbacks as soon
        // as the listener is set.
        dragListener = DragTouchListener(root, this)
        root.setOnTouchListener(dragListener)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the hint state, so the sheet pulses once when shown, unless animations are
        // off.
        setSheetState(5)
    }

    /** The in-call screen hosting this fragment. */
    fun listener(): IncomingCallFragment.Callbacks = requireActivity() as IncomingCallFragment.Callbacks

    /**
     * Each call builds a new SheetController; it keeps no state and only forwards to listener().
     */
    fun getSheetController() = SheetController()
    fun controller() = getSheetController()
    fun requireController() = getSheetController()

    /** The hint under the sheet shows unless [flag] is false (a swipe has completed). */
    fun applyFlag(flag: Boolean?) {
        // Null counts as visible. INVISIBLE rather than GONE keeps the footer's space, so the
        // layout does not shift.
        footerView.visibility = if (flag == false) View.INVISIBLE else View.VISIBLE
    }

    /** A drag ended back at rest; a touch that never moved replays the hint. */
    fun finishDrag(untouched: Boolean) = setSheetState(if (untouched) 5 else 2)

    fun refreshLayout() = sheetView.invalidate()

    /**
     * Moves to [state]. While an animation runs the state is queued; the hint (5) lifts the sheet
     * and pulses it, then rests (2).
     */
    fun setSheetState(state: Int) {
        // A running animation wins: the request is only stored, and a later request overwrites an
        // earlier one, so only the last survives.
        if (sheetAnimator?.isRunning == true) {
            pendingState = state
            return
        }
        sheetState = state
        // Any settle animation is cancelled on every applied change, not only for the hint.
        settleAnimator?.cancel()
        // Only the hint animates here; other states just record the value.
        if (state != 5) return
        val wrapper = contextWrapper
        // With no contextWrapper, or with animations disabled, the hint is skipped and the sheet
        // goes straight to rest (2).
        if (wrapper == null || AnimationSettings.isAnimationDisabled(wrapper)) {
            sheetState = 2
            return
        }
        // The sheet rises 24 dp and drops back while the pulse stretches its height to 110% and
        // back, both over the set's 900 ms.
        val lift = ObjectAnimator.ofFloat(sheetView, View.TRANSLATION_Y, 0f, -ValidationUtils.dpToPx(requireContext(), 24f), 0f)
        val pulse = ObjectAnimator.ofFloat(sheetView, View.SCALE_Y, 1f, 1.1f, 1f)
        pulse.addListener(PivotAnimatorListener(this))
        val hint = AnimatorSet().apply { playTogether(lift, pulse); duration = 900 }
        hint.addListener(CollapseAnimatorListener(this))
        hint.addListener(StateResetListener(this))
        settleAnimator = hint
        // Setting sheetAnimator makes setSheetState store further requests until this set stops.
        sheetAnimator = hint
        hint.start()
    }

    /** What the sheet's outcomes do on the host: up answers, down declines. */
    inner class SheetController {
        fun expand() = listener().onAnswer()
        fun collapse() = listener().onDecline()
        fun close() = listener().onDismiss()
        /**
         * Same as expand, so it answers the call.
         */
        fun handleAction() = expand()
    }
}
