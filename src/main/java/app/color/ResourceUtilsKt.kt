/*
 * Helpers that convert sp to pixels, tint a drawable according to its type, and look up a declared
 * field by the first of several names that exists.
 */
package app.color

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue
import java.lang.reflect.Field
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun spToPx(sp: Int, context: Context?): Float {
  // A null context falls back to system resources for the display metrics.
  val r = context?.resources ?: Resources.getSystem()
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), r.displayMetrics)
}

fun Drawable.tintDrawableCompat(color: Int): Drawable {
  val d: Drawable = this
  when (d) {
    is VectorDrawableCompat -> d.setTintList(ColorStateList.valueOf(color))

    is VectorDrawable -> d.setTintList(ColorStateList.valueOf(color))

    else -> {
      DrawableCompat.setTint(d, color)
      // For a wrapped drawable the tint goes on the wrapper, but the inner drawable is what gets
      // returned.
      if (d is WrappedDrawable) return d.wrappedDrawable
    }
  }

  return d
}

fun findField(clazz: Class<*>, vararg names: String): Field? {
  for (name in names) {
    try {
      val field = clazz.getDeclaredField(name)
      // Made accessible so private fields can be read; any failure, including a missing name,
      // moves on to the next name, and null means none matched.
      field.isAccessible = true
      return field
    } catch (_: Throwable) {
      // try the next name
    }
  }
  return null
}
