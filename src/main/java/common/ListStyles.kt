package common

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors
import com.zenvovo.phoneapp.data.model.Shimmer

// Shared looks of the dialer's lists.

/** The rows a list shows while its items load: shimmering placeholder cards. */
fun placeholderItems(): List<Any> = List(10) { Shimmer() }

/** The background of a list row being swiped or selected: the theme's highlight colour. */
fun Context.selectedItemColor(): Int = MaterialColors.getColor(this, android.R.attr.colorControlHighlight, Color.LTGRAY)
