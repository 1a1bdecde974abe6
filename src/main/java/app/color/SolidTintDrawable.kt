package app.color

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

/**
 * Both gradient stops use the same color, giving a solid fill.
 */
class SolidTintDrawable private constructor(color: Int) :
  GradientDrawable(
    GradientDrawable.Orientation.BOTTOM_TOP,
    intArrayOf(color, color)
  ) {
  // Tinting is ignored so the drawable keeps its own color.
  override fun setTint(tintColor: Int) {
  }

  override fun setTintList(tint: ColorStateList?) {
  }
}
