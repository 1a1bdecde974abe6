/*
 * Lets the user drag a view with a finger while keeping it inside its parent. Dragging it to the
 * top edge while motionLayout2 is visible turns off the full layout and answers the call. On
 * release, the view animates back to SwipeUp's bottom position over 200 ms. The touch offsets are
 * kept in FloatRef holders supplied by the caller, so they persist between events.
 */
package app.answering

import android.view.MotionEvent
import android.view.View
import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp
import kotlin.jvm.internal.Ref
import app.ui.binding.SwipeUpBinding

class SwipeUpDragListener(
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val binding: SwipeUpBinding,
    private val swipeUp: SwipeUp
) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Storing the gap between the view and the finger keeps the view from jumping to
                // the finger. For example, with v.x=100 and rawX=140 the offset is -40, so a later
                // rawX of 200 gives newX=160.
                offsetX.element = v.x - event.rawX
                offsetY.element = v.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                var newX = event.rawX + offsetX.element
                var newY = event.rawY + offsetY.element

                // This assumes the parent is a View; any other parent fails the cast.
                val parent = v.parent as View
                // Largest left position that keeps the whole view inside the parent. If the view
                // is wider than the parent it is held at 0.
                val maxWidth = (parent.width - v.width.toFloat()).coerceAtLeast(0f)
                val maxHeight = (parent.height - v.height.toFloat()).coerceAtLeast(0f)

                newX = newX.coerceIn(0f, maxWidth)
                newY = newY.coerceIn(0f, maxHeight)

                v.x = newX
                v.y = newY

                // The check runs after clamping, so y reaches 0 only when the drag hits the top
                // edge. Every move that stays there repeats the check.
                if (v.y <= 0) {
                    val motionLayout = binding.motionLayout2

                    // Check if the motionLayout is visible
                    if (motionLayout.visibility == View.VISIBLE) {
                        swipeUp.fullLayoutEnabled = false
                        swipeUp.setFullLayoutVisible(false)
                        swipeUp.listener?.onAnswer()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // The view returns to the bottom position on every release, whether or not the
                // call was answered.
                v.animate()
                    .x(swipeUp.bottomX)
                    .y(swipeUp.bottomY)
                    .setDuration(200L)
                    .start()
            }
        }
        // Returning true consumes every touch event, so the view's own click handling never sees
        // them.
        return true
    }
}
