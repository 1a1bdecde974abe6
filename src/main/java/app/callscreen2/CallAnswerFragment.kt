/*
 * Runs an incoming-call style screen: a looping pulse, a center view the user drags sideways
 * toward the reject or answer targets, and two image carousels that fade between their images.
 * onViewCreated binds the views, starts the pulse and attaches the drag listener. Pressing pauses
 * the pulse and hides the dots. Dragging highlights whichever target the view overlaps, and
 * releasing springs the view back with a CycleCallbackAdapter end listener. The carousels run on
 * one shared main-thread handler, and onDestroyView cancels the pulse and clears that handler so
 * no animation or post outlives the view.
 */
package app.callscreen2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.ui.binding.CallScreenBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject
import utils.show
import utils.showIf

class CallAnswerFragment : HiltCallAnswerFragment() {

    /**
     * Lateinit and assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CallScreenBinding
    /**
     * Null until startPulseAnimation runs and again after onDestroyView; callers use ?. so a
     * missing animator is simply skipped.
     */
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Shared by both carousels, so a single removeCallbacksAndMessages call stops all of their
     * pending steps.
     */
    private val carouselHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var settings: JoltPreference

    override fun onDestroyView() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        // The null token removes every pending runnable and message on this handler, including
        // each ImageCycleRunnable posted by animateCarouselStep.
        carouselHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CallScreenBinding.bind(view)

        // The setting is read once here; a later change has no effect until the view is created
        // again.
        binding.remindMe.showIf(settings.isRemindMeEnabled())

        startPulseAnimation()

        // Captured by the listener below and reset to false at the start of every move event.
        var isTouchingLeftView = false
        var isTouchingRightView = false

        val onTouchListener = object : View.OnTouchListener {
            // Horizontal offset between the finger and the view's left edge, fixed at ACTION_DOWN.
            private var dX = 0f
            private var isDragging = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Example: with the view at x 100 and the finger at rawX 150, dX is 50;
                        // moving the finger to 300 places the view at 250, so the grab point stays
                        // under the finger.
                        dX = event.rawX - v.x
                        v.x
                        isDragging = true
                        // Pause rather than cancel, so the animator and its current scale are
                        // kept.
                        pulseAnimator?.pause()
                        setDotsVisible(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (isDragging) {
                            // A zero duration makes the view jump to the finger position on each
                            // move instead of easing toward it.
                            v.animate().x(event.rawX - dX).setDuration(0).start()
                            isTouchingLeftView = false
                            isTouchingRightView = false

                            val childRect = Rect()
                            val touchedRect = Rect()
                            v.getHitRect(childRect)
                            binding.reject.getHitRect(touchedRect)
                            // Checks only horizontal overlap of the two hit rects. Example: a view
                            // spanning 40..120 against reject at 0..60 overlaps because 40 <= 60
                            // and 120 >= 0.
                            if (childRect.left <= touchedRect.right && childRect.right >= touchedRect.left) {
                                isTouchingLeftView = true
                                println("Touching left view")
                                binding.centerView.visibility = View.INVISIBLE
                                binding.reject.setBackgroundResource(R.drawable.shape_rounded_1000)
                            } else {
                                binding.centerView.show()
                                binding.reject.setBackgroundResource(android.R.color.transparent)
                            }
                            // The answer target is only tested when reject was not hit, so at most
                            // one target is highlighted per move.
                            if (!isTouchingLeftView) {
                                val childRect = Rect()
                                val touchedRect = Rect()
                                v.getHitRect(childRect)
                                binding.answer.getHitRect(touchedRect)
                                if (childRect.right >= touchedRect.left && childRect.left <= touchedRect.right) {
                                    isTouchingRightView = true
                                    println("Touching right view")
                                    binding.centerView.visibility = View.INVISIBLE
                                    binding.answer.setBackgroundResource(R.drawable.shape_rounded_1000)
                                } else {
                                    binding.centerView.show()
                                    binding.answer.setBackgroundResource(android.R.color.transparent)
                                }
                            }
                        }
                    }
                    // Every release clears both highlights and shows centerView again, wherever
                    // the drag ended.
                    MotionEvent.ACTION_UP -> {
                        binding.centerView.show()
                        binding.reject.setBackgroundResource(android.R.color.transparent)
                        binding.answer.setBackgroundResource(android.R.color.transparent)
                        // The target 0f is an absolute X in the parent's coordinates, so the view
                        // springs to the parent's left edge, not to where the drag started.
                        val springAnimation = SpringAnimation(v, DynamicAnimation.X, 0f)
                        springAnimation.spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
                        springAnimation.spring.stiffness = SpringForce.STIFFNESS_MEDIUM
                        springAnimation.addEndListener(CycleCallbackAdapter(this@CallAnswerFragment))
                        springAnimation.start()
                        isDragging = false
                    }
                }
                // Returning true consumes every event, so this view keeps receiving the MOVE and
                // UP events of the gesture.
                return true
            }
        }

        binding.centerView.setOnTouchListener(onTouchListener)
        setDotsVisible(true)

        // Initialize Carousels
        val templates = arrayOf(binding.templateOne, binding.templateTwo, binding.templateThree)
        initCarousel(templates.asList(), carouselHandler)

        val smsImages = arrayOf(binding.smsLeft, binding.smsCenter, binding.smsRight)
        initCarousel(smsImages.asList(), carouselHandler)

        try {
            binding.callingButtons.showIf(true)
            binding.center.visibility = View.VISIBLE
        } catch (e: Exception) {}
    }

    fun setDotsVisible(visible: Boolean) {
        binding.leftDots.showIf(visible)
        binding.rightDots.showIf(visible)
    }

    fun startPulseAnimation() {
        // The scale value swings between 0.9 and 1 over 500 ms and then reverses, so one
        // shrink-and-grow cycle takes 1000 ms and repeats forever.
        pulseAnimator = ValueAnimator.ofFloat(0.9f, 1f).apply {
            duration = 500
            addUpdateListener(ScaleAnimationListener(this@CallAnswerFragment))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            start()
        }
    }

    companion object {
        const val START_INDEX = 0
        /**
         * Returns early on an empty list, because animateCarouselStep takes indices modulo
         * images.size and would throw ArithmeticException for a size of zero.
         */
        fun initCarousel(imageViews: List<ImageView>, handler: Handler) {
            if (imageViews.isEmpty()) return
            imageViews.forEachIndexed { index, imageView ->
                imageView.visibility = if (index == START_INDEX) View.VISIBLE else View.INVISIBLE
                imageView.alpha = if (index == START_INDEX) 1f else 0f
            }
            val fadeInDuration = 400L
            val fadeOutDuration = 500L
            val cycleDuration = 500L
            // The arguments map by position: 400 becomes transitionTime (the delay before the next
            // step), 500 becomes visibleTime (the fade-out length) and 500 becomes fadeDuration
            // (the fade-in length).
            animateCarouselStep(imageViews, handler, fadeInDuration, fadeOutDuration, cycleDuration, START_INDEX)
        }

        fun animateCarouselStep(images: List<ImageView>, handler: Handler, transitionTime: Long, visibleTime: Long, fadeDuration: Long, index: Int) {
            // With 3 images and index 0, nextIndex is 1 and prevIndex wraps to 2; adding
            // images.size before the modulo keeps prevIndex from going negative.
            val nextIndex = (index + 1) % images.size
            val prevIndex = (index - 1 + images.size) % images.size
            // The fade-out explicitly starts from alpha 1, whatever the previous image's current
            // alpha is.
            val fadeOutEnd = ObjectAnimator.ofFloat(images[prevIndex], "alpha", 1f, 0f).apply { duration = visibleTime }
            fadeOutEnd.start()
            images[index].visibility = View.VISIBLE
            val fadeInEnd = ObjectAnimator.ofFloat(images[index], "alpha", 0f, 1f).apply { duration = fadeDuration }
            fadeInEnd.start()
            handler.postDelayed(
                ImageCycleRunnable(images, prevIndex, nextIndex, handler, transitionTime, visibleTime, fadeDuration),
                transitionTime
            )
        }
    }
}
