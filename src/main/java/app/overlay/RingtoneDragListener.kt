/*
 * Lets the floating ringtone circle be tapped or dragged. A tap recognised by the service's
 * tapGestureDetector flips the card between shown and gone. Otherwise a press records the start
 * point, and each move shifts the window by the finger's travel. On release the window snaps to x
 * 0 or x ringtoneMode, its place is saved in preferences and the layout is reapplied.
 */
package app.overlay

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.cardview.widget.CardView
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone
import app.helpers2.getPreferences
import kotlin.math.roundToInt

class RingtoneDragListener(
    val service: MyCallServiceSystemRingtone,
    val card: CardView,
    val layoutParams: WindowManager.LayoutParams,
    val windowManager: WindowManager
) : View.OnTouchListener {

    /**
     * Window position and raw touch point captured on ACTION_DOWN; each move is measured against
     * them.
     */
    var initialX = 0
    var initialY = 0
    var touchX = 0f
    var touchY = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        if(service.tapGestureDetector!!.onTouchEvent(event)) {
            if (card.visibility == View.VISIBLE) {
                card.visibility = View.GONE
            } else {
                card.visibility = View.VISIBLE
            }
            return true
        } else {

            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    initialX = layoutParams.x
                    initialY = layoutParams.y
                    touchX = event.rawX
                    touchY = event.rawY
                }

                // The snap threshold is half of service.ringtoneMode: with ringtoneMode 720, an x
                // of 300 snaps to 0 and an x of 500 snaps to 720.
                MotionEvent.ACTION_UP -> {

                    // Here you want to get the screen width
                    // if the view is less than half of the screen
                    // it will be placed at 0, and if its more than half
                    // it will be placed at the extreme right
                    layoutParams.x = if (layoutParams.x < service.ringtoneMode / 2) {
                        //here which side you want to stick.. left or right..
                        0
                    } else {
                        service.ringtoneMode
                    }
                    // Both keys are written even when only y moved, each through its own editor,
                    // and nothing is saved if getPreferences returns null.
                    service.getPreferences()?.edit()?.putInt("paramX", layoutParams.x)?.apply()
                    service.getPreferences()?.edit()?.putInt("paramY", layoutParams.y)?.apply()
                    try {
                        // A null callCircleView skips the update, and any exception from
                        // updateViewLayout is printed rather than thrown.
                        service.callCircleView?.let { windowManager.updateViewLayout(it, layoutParams) }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // From initialY 40 and touchY 600, a finger at rawY 580 puts the window at y
                    // 20.
                    layoutParams.x = initialX + (event.rawX - touchX).roundToInt()
                    layoutParams.y = initialY + (event.rawY - touchY).roundToInt()
                    try {
                        service.callCircleView?.let { windowManager.updateViewLayout(it, layoutParams) }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }

            }
        }

        // Returning true for every event, ACTION_DOWN included, keeps the later move and up events
        // coming to this listener.
        return true

    }
}
