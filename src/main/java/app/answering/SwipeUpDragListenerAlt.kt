/*
 * Lets the user drag a view while keeping it inside its parent. Reaching the top edge while
 * motionLayout is visible turns off the full layout and reports a dismiss through SwipeUp's
 * listener, not an answer. On release, the view animates back to SwipeUp's top position over 200
 * ms. The drag offsets live in caller-supplied FloatRef holders, so they persist from ACTION_DOWN
 * through later moves.
 */
package app.answering

import android.view.MotionEvent
import android.view.View
import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp
import kotlin.jvm.internal.Ref
import app.ui.binding.SwipeUpBinding

class SwipeUpDragListenerAlt(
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
                // The offset between the view's position and the raw finger position keeps the
                // drag relative. For example, with v.y=300 and rawY=320 the offset is -20, so a
                // move to rawY=100 gives newY=80.
                offsetX.element = v.x - event.rawX
                offsetY.element = v.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                var newX = event.rawX + offsetX.element
                var newY = event.rawY + offsetY.element

                // This cast requires the view's parent to be a View.
                val parent = v.parent as View
                // Clamp bounds keep the view fully inside its parent. A view larger than the
                // parent is held at 0.
                val maxWidth = (parent.width - v.width.toFloat()).coerceAtLeast(0f)
                val maxHeight = (parent.height - v.height.toFloat()).coerceAtLeast(0f)

                newX = newX.coerceIn(0f, maxWidth)
                newY = newY.coerceIn(0f, maxHeight)

                v.x = newX
                v.y = newY

                // y is already clamped to at least 0, so this is true only when the view sits at
                // the top edge. Each move event there checks again.
                if (v.y <= 0) {
                    val motionLayout = binding.motionLayout

                    // Check if the motionLayout is visible
                    if (motionLayout.visibility == View.VISIBLE) {
                        swipeUp.fullLayoutEnabled = false
                        swipeUp.setFullLayoutVisible(false)
                        // Notify the listener that the user has dismissed the view
                        swipeUp.listener?.onDismiss()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {

                // Release always returns the view to topX and topY, including after a dismiss.
                v.animate()
                    .x(swipeUp.topX)
                    .y(swipeUp.topY)
                    .setDuration(200L)
                    .start()
            }
        }
        // Every event is consumed, so no other touch or click handling on the view runs.
        return true
    }
}
