package app.dialer.dialogs

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

/**
 * Touch handler for one dial pad key.
 *
 * @param fragment     the host dialer.
 * @param digit        the key's character.
 * @param view         the key's cell.
 * @param longPressKey whether holding the key schedules a [LongPressDialRunnable].
 */
class DialPadTouchListener(
    val fragment: DialerFragment,
    val digit: Char,
    view: RelativeLayout,
    val longPressKey: Boolean
) : View.OnTouchListener {

    val view: View = view

    /**
     * Returning false leaves the event unconsumed, so the key's own click and pressed-state
     * handling still run.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        val handler = fragment.handler
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                fragment.stopDialpadTone(digit)
                if (longPressKey) {
                    // Lifting or cancelling before longPressDelay removes the pending long press.
                    // This clears every callback on the fragment's handler, not only this key's.
                    handler.removeCallbacksAndMessages(null)
                }
            }
        } else {
            fragment.insertDigit(digit, view)
            fragment.startDialpadTone(digit)
            if (longPressKey) {
                // Earlier pending callbacks are dropped so only the newest held key can fire.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(
                    LongPressDialRunnable(fragment, view, digit),
                    fragment.longPressTimeout
                )
            }
        }
        return false
    }
}
