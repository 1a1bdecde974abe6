// Stand-in for reddit's indicator-fast-scroll (com.reddit:indicator-fast-scroll, not served by the registry):
// the indicator column beside a list. Only what the app's merged callbacks call.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The column of section indicators; [c] lays its indicators out again after the list changed. */
open class FastScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Shows no indicators; the library's view builds them in setupWithRecyclerView.
     */
    init { orientation = VERTICAL }

    fun c() = requestLayout()
}
