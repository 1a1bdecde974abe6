/*
 * The insets are returned unconsumed, so child views still receive them. The padding is applied to
 * the stored view, which can be a different view from v.
 */
package app.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a bottom sheet's content above the navigation bar: the view's bottom padding becomes the
 * system bars' bottom inset; its other padding is kept.
 */
class BottomInsetListener(private val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The bottom padding is replaced rather than added to, so repeated inset dispatches do not
        // stack. Any bottom padding from the layout is lost.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        return insets
    }
}
