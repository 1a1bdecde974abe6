/*
 * Lets the user drag the reject button, with the finger keeping its grab point on the view. When
 * the dragged view overlaps the reject button and that button is still visible, the listener hides
 * it, collapses the fragment's full layout and reports onDismiss once. On release, the view
 * animates back to the fragment's stored reject position.
 */
package app.answering

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.RejectCardBinding
import utils.ViewUtils
import kotlin.jvm.internal.Ref

class RejectTouchListener(
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val binding: RejectCardBinding,
    private val fragment: CallScreenFragment
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offset is the view position minus the finger's raw position. For example,
                // view y 400 and rawY 420 give -20, so a later rawY of 300 places the view at y
                // 280.
                offsetX.element = v.x - event.rawX
                offsetY.element = v.y - event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX + offsetX.element
                val newY = event.rawY + offsetY.element
                val rejectBtn = binding.rejectCall

                if (ViewUtils.isOverlapping(v, rejectBtn)) {
                    // Hiding the button inside this check keeps onDismiss from firing again on
                    // later move events while the views still overlap.
                    if (rejectBtn.isVisible) {
                        ViewUtils.hide(rejectBtn)
                        fragment.showFullLayout = false
                        fragment.updateFullLayout(false)
                        fragment.callListener?.onDismiss()
                    }
                } else {
                    v.x = newX
                    v.y = newY
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The view slides back over 200 ms to initialRejectX/Y, and any other action
                // returns false below.
                v.animate().x(fragment.initialRejectX).y(fragment.initialRejectY).setDuration(200).start()
                return true
            }
        }
        return false
    }
}
