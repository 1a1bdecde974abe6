// Stand-in for reddit's indicator-fast-scroll (not served): the thumb beside the indicator column, shown
// activated while the user drags over the indicators.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Draws nothing and has no setupWithFastScroller, unlike the library's thumb.
 */
open class FastScrollerThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
