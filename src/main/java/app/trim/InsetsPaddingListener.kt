/*
 * Pads a top bar and a bottom bar so their content clears the system bars: the top layout takes
 * the top inset, the bottom layout takes the bottom inset, and every other padding side is kept as
 * it was.
 */
package app.trim

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(
    private val topLayout: LinearLayout,
    private val bottomLayout: LinearLayout
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars | navigation bars | caption bar
        val insets = windowInsets.getInsets(7)
        topLayout.setPadding(topLayout.paddingLeft, insets.top, topLayout.paddingRight, topLayout.paddingBottom)
        bottomLayout.setPadding(bottomLayout.paddingLeft, bottomLayout.paddingTop, bottomLayout.paddingRight, insets.bottom)
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

}
