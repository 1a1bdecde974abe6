/*
 * One-time global layout listener: on the first layout pass it unregisters itself from a live view
 * tree observer, then calls handleLayout unless layoutHandled is already set. If the observer is
 * no longer alive, it returns without calling handleLayout.
 */
package app.incall.ui3

import android.view.ViewTreeObserver

class HostGlobalLayoutListener(private val outer: CallCardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        outer.rootView!!.viewTreeObserver.run {
            if (!isAlive) {
                return
            }
            removeOnGlobalLayoutListener(this@HostGlobalLayoutListener)
        }
        if (!outer.layoutHandled) {
            outer.rootView!!.isShown
        }
        if (!outer.layoutHandled) {
            outer.handleLayout()
        }
    }
}
