/*
 * Runs one of three deferred actions on the UI side, chosen by kind. Kind 1 delegates to a
 * DialpadKeyButton helper. Any other kind except 0 shows a PopupWidget's window at the bottom of
 * the activity's visible area, shifted by the widget's offset.
 */
package app.popup

import android.graphics.Rect
import android.view.Gravity
import androidx.media3.exoplayer.source.m_2
import app.ui.widgets.PopupWidget
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadKeyButton

class ActionRunnable(
    val payload: Any,
    val kind: Int
) : Runnable
{

    override fun run() {
        when (kind) {
            0 -> (payload as m_2).n0 = true
            1 -> DialpadKeyButton.runDelayedAction(payload as DialpadKeyButton)
            else -> {
                val widget = payload as PopupWidget
                val popupWindow = widget.popupWindow
                val activity = widget.activity
                val rv = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rv)
                // The y position is the bottom of the visible frame plus yOffset. For example, a
                // bottom of 1800 with a yOffset of -200 gives 1600. With NO_GRAVITY, x 0 and this
                // y are measured from the window's top-left.
                val desiredY = rv.bottom + widget.yOffset
                popupWindow.showAtLocation(widget.anchorView, Gravity.NO_GRAVITY, 0, desiredY)
            }
        }
    }
}
