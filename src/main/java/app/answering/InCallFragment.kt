/*
 * Shows the call-handling screen, where the user drags a central handle left onto a reject icon or
 * right onto an answer icon; on release the handle springs back and the host's callbacks are told
 * which icon it was over. While resumed, the fragment listens to InCallPresenter and Call events.
 * Those events show the full layout only when the active call is incoming, and swap the end and
 * ignore buttons according to whether the presenter is connected. onViewCreated starts a pulse
 * animator and two fading indicator carousels driven by one shared Handler, and onDestroyView
 * stops both.
 */
package app.answering

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.activityViewModels
import app.callbacks2.FunctionDispatchListener
import app.dialer.viewmodel.CallViewModel
import utils.hide
import utils.setVisibleIf
import utils.show
import app.incall.ui.ActionClickListener
import app.incall.ui.ButtonClickListener
import app.incall.ui.IncomingCallFragment
import app.incall.ui.StatusClickListener
import app.incall.ui.ToggleClickListener
import app.ui.binding.FragmentInCallBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.Call
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

class InCallFragment :
  HiltLayoutFragment(), InCallPresenter.InCallPresenterListener, Call2.CallListener {

  private val viewModel: CallViewModel by activityViewModels()
  /**
   * Assigned in onViewCreated; the listeners that use it are registered in onResume, which runs
   * later.
   */
  lateinit var binding: FragmentInCallBinding
  var listener: IncomingCallFragment.Callbacks? = null
  private var pulseAnimator: ValueAnimator? = null
  private val carouselHandler = Handler(Looper.getMainLooper())

  @Inject
  lateinit var settings: JoltPreference
  /**
   * Gate checked by setFullLayoutVisible, so a true argument still hides the layout while this is
   * false.
   */
  private var isFullLayoutAllowed = true

  /**
   * Called by the Call listener registration made in onResume.
   */
  override fun onCallStateUpdated(call: Call) {
   val inCallPresenter = InCallPresenter.getInstance()
    val currCall = inCallPresenter?.activeCall
    if (currCall != null && currCall.isIncoming == true) {
      isFullLayoutAllowed = true
      setFullLayoutVisible(true)
    }

    if (inCallPresenter.isConnected) {
      binding.ignoreCall.hide()
      binding.endAccept.show()
    } else {
      binding.endAccept.hide()
      binding.ignoreCall.show()
    }
  }

  override fun onCallStatesChanged(
    oldState: InCallPresenter.InCallState?,
    newState: InCallPresenter.InCallState?,
    call: Call?,
  ) {
    try {
      // A null call counts as not incoming, so the full layout is hidden.
      isFullLayoutAllowed = call?.isIncoming ?: false
      setFullLayoutVisible(isFullLayoutAllowed)
    } catch (e: Exception) {

    }
  }

  override fun onCallEventReceived(callDetails: CallDetails) {}

  override fun onCallEventDismissed(callDetails: CallDetails) {}

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // Stays null when the host does not implement Callbacks, and the drag release then reports
      // nothing.
      listener = context as IncomingCallFragment.Callbacks
    } catch (ex: ClassCastException) {
    }
  }

  override fun onDestroyView() {
    pulseAnimator?.cancel()
    pulseAnimator = null
    // A null token removes every pending post on carouselHandler, including the ImageSwapTask
    // queued by animateCarousel, so no carousel work runs after the view is gone.
    carouselHandler.removeCallbacksAndMessages(null)
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    // Mirrors onResume, so events arrive only while the fragment is resumed.
    InCallPresenter.getInstance()?.removeListener(this)
    Call.callListeners.removeListener(this)
  }

  override fun onResume() {
    super.onResume()
    InCallPresenter.getInstance()?.addListener(this)
    Call.callListeners.addListener(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentInCallBinding.bind(view)

    binding.txtInfo.setVisibleIf(settings.isInfoVisible())

    startPulseAnimation()

    // Shared by the MOVE and UP branches below; they are reset on every MOVE, so UP acts on the
    // last position seen.
    var leftTouched = false
    var rightTouched = false
    val touchListener =
      object : View.OnTouchListener {
        private var x = 0f
        private var dragging = false

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
          when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
              // Keeps the grab offset: with rawX 300 and view.x 250 the offset is 50, so moving
              // the finger to rawX 400 places the view at x 350.
              x = motionEvent.rawX - view.x
              view.x
              dragging = true
              // The pulse is paused and the dots hidden for the whole drag; this UP branch
              // restores neither.
              pulseAnimator?.pause()
              setDotsVisible(false)
            }

            MotionEvent.ACTION_MOVE -> {
              if (dragging) {
                // A zero duration moves the view at once, following the finger.
                view
                  .animate()
                  .x(motionEvent.rawX - x)
                  .setDuration(0)
                  .start()


                leftTouched = false
                rightTouched = false

                val leftIcon = binding.reject
                val rightIcon = binding.answer

                // Check views touching icons
                val viewRect = Rect()
                val leftRect = Rect()
                view.getHitRect(viewRect)
                leftIcon.getHitRect(leftRect)

                // Check bounds of view and receiver
                if (viewRect.left <= leftRect.right && viewRect.right >= leftRect.left) {
                  leftTouched = true
                  println("Touching left view") // Touching left icon
                  binding.centerView.visibility = View.INVISIBLE
                  binding.reject.setBackgroundResource(R.drawable.round_rect_white)
                } else {
                  binding.centerView.show()
                  binding.reject.setBackgroundResource(android.R.color.transparent)
                }

                // The right icon is only checked while the left one is not touched
                if (!leftTouched) {
                  // Check views touching icons
                  val viewRectRight = Rect()
                  val rightRect = Rect()
                  view.getHitRect(viewRectRight)
                  rightIcon.getHitRect(rightRect)

                  if (viewRectRight.right >= rightRect.left &&
                    viewRectRight.left <= rightRect.right
                  ) {
                    rightTouched = true
                    println("Touching right view")
                    binding.centerView.visibility = View.INVISIBLE
                    binding.answer.setBackgroundResource(R.drawable.round_rect_white)
                  } else {
                    binding.centerView.show()
                    binding.answer.setBackgroundResource(android.R.color.transparent)
                  }
                }
              }
            }

            MotionEvent.ACTION_UP -> {
              binding.centerView.show()
              binding.reject.setBackgroundResource(android.R.color.transparent)
              binding.answer.setBackgroundResource(android.R.color.transparent)
              // Animating TRANSLATION_X to 0 returns the handle to its laid-out position, wherever
              // the drag left it.
              SpringAnimation(view, SpringAnimation.TRANSLATION_X, 0f).run {
                spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
                spring.stiffness = SpringForce.STIFFNESS_MEDIUM
                addEndListener(ActionCallback(this@InCallFragment))
                start()
              }

              dragging = false

              // Dragging onto the left icon (binding.reject) calls onDismiss, and onto the right
              // icon (binding.answer) calls onAnswer.
              if (leftTouched) {
                listener?.onDismiss()
              } else if (rightTouched) {
                listener?.onAnswer()
              }
            }
          }

          // Consuming every event keeps the MOVE and UP events coming to this view.
          return true
        }
      }

    binding.centerView.setOnTouchListener(touchListener)

    setDotsVisible(true)

    // Each side has three indicators, and both carousels share carouselHandler so onDestroyView
    // can clear them together.
    val carousel1 = listOf(binding.leftIndicator1, binding.leftIndicator2, binding.leftIndicator3)
    initCarousels(carousel1, carouselHandler)

    val carousel2 = listOf(binding.rightIndicator1, binding.rightIndicator2, binding.rightIndicator3)
    initCarousels(carousel2, carouselHandler)

    binding.endAccept.setOnClickListener(ActionClickListener(this, 2))
    binding.ignoreCall.setOnClickListener(StatusClickListener(this, 2))

    binding.txtInfo.setOnClickListener(ButtonClickListener(this, 2))
    binding.txtAction.setOnClickListener(ToggleClickListener(this, 3))

    // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
    viewModel.calls.observe(viewLifecycleOwner, FunctionDispatchListener(this, 1))

    // Applies the incoming-call layout at creation, before the onResume listeners can report any
    // change.
    val inCallPresenter = InCallPresenter.getInstance()
    val currCall = inCallPresenter?.activeCall
    if (currCall != null && currCall.isIncoming == true) {
      isFullLayoutAllowed = true
      setFullLayoutVisible(true)
    }
  }

  fun setDotsVisible(visible: Boolean) {
    binding.leftDots.setVisibleIf(visible)
    binding.rightDots.setVisibleIf(visible)
  }

  /**
   * Runs 0.9 to 1.0 over 500 ms and back, so one full cycle takes 1000 ms and repeats until
   * cancelled. Each value goes to ScaleAnimationListener.
   */
  fun startPulseAnimation() {
    val scaleAnimator =
      ValueAnimator.ofFloat(0.9f, 1.0f)
        .apply {
          duration = 500
          addUpdateListener(ScaleAnimationListener(this@InCallFragment))
          repeatCount = ValueAnimator.INFINITE
          repeatMode = ValueAnimator.REVERSE
          interpolator = LinearInterpolator()
        }

    scaleAnimator.start()
    // Kept so a drag can pause it and onDestroyView can cancel it.
    pulseAnimator = scaleAnimator
  }

  private fun setFullLayoutVisible(visible: Boolean) {
    binding.fullLayout.setVisibleIf(visible && isFullLayoutAllowed)
  }

  companion object {
    private const val INITIAL_INDEX = 0

    /**
     * Only index 0 starts shown, at alpha 1; the rest are INVISIBLE at alpha 0.
     */
    private fun initCarousels(listView: List<ImageView>, handler: Handler) {
      // Returning on an empty list avoids a modulo by zero in animateCarousel.
      if (listView.isEmpty()) return
      listView.forEachIndexed { index, imageView ->
        imageView.visibility = if (index == INITIAL_INDEX) View.VISIBLE else View.INVISIBLE
        imageView.alpha = if (index == INITIAL_INDEX) 1f else 0f
      }

      // The 400 ms delay is shorter than the 500 ms fades, so consecutive fades overlap.
      animateCarousel(listView, handler, 400, 500, 500)
    }

    fun animateCarousel(
      listView: List<ImageView>,
      handler: Handler,
      delay: Long,
      fadeOutDuration: Long,
      fadeInDuration: Long,
      index: Int = 0,
    ) {
      // Adding size before the modulo keeps the result non-negative: with 3 views and index 0,
      // nextIndex is 1 and previousIndex is 2.
      val nextIndex = (index + 1) % listView.size
      val previousIndex = (index - 1 + listView.size) % listView.size

      // The fade always starts from alpha 1, whatever the view's current alpha. On the first call
      // the previous view is still INVISIBLE, so this fade is not seen.
      ObjectAnimator.ofFloat(listView[previousIndex], "alpha", 1f, 0f).apply {
        duration = fadeOutDuration
        start()
      }

      // Set to VISIBLE first, because initCarousels left every view but the first INVISIBLE.
      listView[index].visibility = View.VISIBLE
      ObjectAnimator.ofFloat(listView[index], "alpha", 0f, 1f).apply {
        duration = fadeInDuration
        start()
      }

      // Hands the following step to ImageSwapTask with the computed indices and the same timings,
      // after delay ms on the shared handler.
      handler.postDelayed(
        ImageSwapTask(
          listView,
          previousIndex,
          nextIndex,
          handler,
          delay,
          fadeOutDuration,
          fadeInDuration,
        ),
        delay,
      )
    }

  }
}
