package app.trim

import S.n0_2
import S.u_2
import android.view.View
import android.widget.LinearLayout

class InsetsPaddingListener(
    private val topLayout: LinearLayout,
    private val bottomLayout: LinearLayout
) : u_2 {

    /**
     * Only the top padding of the upper bar and the bottom padding of the lower bar change; every
     * other side keeps its value.
     */
    override fun d(v: View, windowInsets: n0_2): n0_2 {
        // 7 = status bars | navigation bars | caption bar
        val insets = windowInsets.a.f(7)
        topLayout.setPadding(topLayout.paddingLeft, insets.b, topLayout.paddingRight, topLayout.paddingBottom)
        bottomLayout.setPadding(bottomLayout.paddingLeft, bottomLayout.paddingTop, bottomLayout.paddingRight, insets.d)
        return n0_2.b
    }

}
