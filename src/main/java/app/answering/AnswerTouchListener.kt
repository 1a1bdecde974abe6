/*
 * Lets the user drag the answer button, with the finger keeping its grab point on the view. When
 * the dragged view overlaps the answer button and that button is still visible, the listener hides
 * it, collapses the fragment's full layout and reports onAnswer once. On release, the view
 * animates back to the fragment's stored answer position.
 */
package app.answering

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.RejectCardBinding
import utils.ViewUtils
import kotlin.jvm.internal.Ref

class AnswerTouchListener(
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val binding: RejectCardBinding,
    private val fragment: CallScreenFragment
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offset is the view position minus the finger's raw position. For example,
                // view x 100 and rawX 130 give an offset of -30, so a later rawX of 180 moves the
                // view to x 150.
                offsetX.element = v.x - event.rawX
                offsetY.element = v.y - event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX + offsetX.element
                val newY = event.rawY + offsetY.element
                val answerBtn = binding.answerCall

                if (ViewUtils.isOverlapping(v, answerBtn)) {
                    // Hiding the button inside this check lets onAnswer fire only once, even
                    // though many move events follow while the views still overlap.
                    if (answerBtn.isVisible) {
                        ViewUtils.hide(answerBtn)
                        fragment.showFullLayout = false
                        fragment.updateFullLayout(false)
                        fragment.callListener?.onAnswer()
                    }
                } else {
                    v.x = newX
                    v.y = newY
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The view slides back over 200 ms to initialAnswerX/Y, which the fragment holds.
                v.animate().x(fragment.initialAnswerX).y(fragment.initialAnswerY).setDuration(200).start()
                return true
            }
        }
        // Any other action is not consumed.
        return false
    }
}
