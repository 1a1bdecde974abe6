/*
 * Drives the swipe card. On down it stops the shake and resets the icon. On move it drags the card
 * sideways within the parent's padding, tilting and tinting the icon by the distance moved. On up
 * or cancel it fires the answer or dismiss callback, or animates the card back. It shares dX,
 * tintColor and isShaking with the fragment, and relies on touchStartY and dragOffset already
 * being set, since they feed every fraction and threshold.
 */
package app.incall.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import kotlin.math.abs

class SwipeTouchListener(
    val owner: InCallAnswerFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val parent = view.parent as ViewGroup
        val left = parent.paddingLeft.toFloat()
        // The card's x may range from the left padding to where its right edge meets the right
        // padding.
        val right = (parent.width - parent.paddingRight - view.width).toFloat()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the finger's offset within the card so MOVE does not make the card jump.
                owner.dX = view.x - event.rawX
                try {
                    // Exceptions are only logged, so the touch is still consumed.
                    owner.isShaking = false
                    owner.binding?.run {
                        icon.animate().rotation(0f).setDuration(100).start()
                        icon.imageTintList = ColorStateList.valueOf(owner.accentColor)
                    }
                    owner.tintColor = owner.accentColor
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                var newX: Float = event.rawX + owner.dX
                if (newX < left) {
                    newX = left
                }
                if (newX > right) {
                    newX = right
                }
                view.x = newX
                // Rotate icon based on drag offset
                val fraction = ((view.x - owner.touchStartY) / owner.dragOffset).coerceIn(-1f, 1f)
                // Right drags tilt up to 45 degrees and left drags up to 135, so 0.5 gives 22.5
                // and -1 gives 135.
                val angle = when {
                    fraction > 0f -> fraction * 45f
                    fraction < 0f -> abs(fraction) * 135f
                    else -> 0f
                }
                owner.binding?.icon?.rotation = angle

                // Blend the icon colour towards the side being dragged to
                val nextColor = when {
                    // Right drags blend towards shakeColor and left drags towards remindMeColor,
                    // by the same fraction; tintColor keeps the result for the settle animation.
                    fraction > 0f -> owner.colorEvaluator.evaluate(fraction, owner.accentColor, owner.shakeColor)
                    fraction < 0f -> owner.colorEvaluator.evaluate(-fraction, owner.accentColor, owner.remindMeColor)
                    else -> owner.accentColor
                } as Int

                owner.binding?.icon?.setColorFilter(nextColor)
                owner.tintColor = nextColor
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // With dragOffset 100, an offset of -110 answers, 110 dismisses, and anything from
                // -100 to 100 springs back.
                val currentOffset = view.x - owner.touchStartY
                when {
                    // Dragged far enough to the left
                    currentOffset < -owner.dragOffset -> {
                        owner.callbacks?.onAnswer()
                    }
                    // Dragged far enough to the right
                    currentOffset > owner.dragOffset -> {
                        owner.callbacks?.onDismiss()
                    }
                    // Halfway - cancel action
                    else -> {
                        try {
                            // Slide the button back into original position, then pulse
                            val xPositionAnimator = view.animate().x(owner.touchStartY).apply {
                                interpolator = OvershootInterpolator(2f)
                                duration = 350
                            }
                            val rotationAnimator = owner.binding?.icon?.animate()?.rotation(0f)?.apply {
                                interpolator = OvershootInterpolator(2f)
                                duration = 350
                            }
                            // The fade starts from the icon's tint list, or from the last drag
                            // colour if it has none.
                            val defaultColor = owner.binding?.icon?.imageTintList?.defaultColor ?: owner.tintColor
                            val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), defaultColor, owner.accentColor).apply {
                                duration = 350
                                addUpdateListener(ColorAnimationUpdateListener(owner))
                                addListener(ColorAnimationEndListener(owner))
                            }

                            xPositionAnimator.start()
                            // pulseIcon runs only after the rotation ends; with no binding there
                            // is no rotation and no pulse.
                            rotationAnimator?.withEndAction(owner::pulseIcon)?.start()
                            colorAnimator.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            else -> return false
        }
        // Down, move, up and cancel are consumed so the gesture keeps arriving here; other actions
        // return false.
        return true
    }
}
