/*
 * Gathers helpers for view models and views: tracing on supported SDKs, null checks, null-aware
 * equality, hash combining, and theme color lookup and color arithmetic.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Color
import android.os.Trace
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.google.android.material.resources.MaterialAttributes
import r.j_2
import r.l_2
import com.google.android.exoplayer2.util.Util

/**
 * Trace sections exist only from API 18; each call must be matched by endTrace on the same thread.
 */
inline fun beginTrace(sectionName: String) {
    if (Util.SDK_INT >= 18) Trace.beginSection(sectionName)
}

internal inline fun requireNonNull(thiz: Any?, message: String) {
    if (thiz == null) {
        throw NullPointerException(message)
    }
}

internal inline fun Any?.checkProvidesNonNull() {
    if (this == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Scales the existing alpha by alpha/255 with integer division, e.g. alpha 200 with 128 gives
 * 25600/255 = 100.
 */
fun multiplyAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(
    color,
    (Color.alpha(color) * alpha) / 255
)

const val DEFAULT_FLAG = 0
inline fun endTrace() {
    if (Util.SDK_INT >= 18) {
        Trace.endSection()
    }
}

fun objectsEqual(thiz: Any?, that: Any?): Boolean = if (thiz == null) (that == null) else (thiz == that)

/**
 * Null arrays match only each other; otherwise sizes must agree and elements compare pairwise via
 * objectsEqual, stopping at the first mismatch.
 */
inline fun arraysEqual(thiz: Array<Any?>?, that: Array<Any?>?): Boolean {
    if (thiz == null) {
        return that == null
    }

    if (that == null || thiz.size != that.size) {
        return false
    }
    var result = true

    for (i in thiz.indices) {
        if (!objectsEqual(thiz[i], that[i])) {
            result = false
            break
        }
    }
    return result
}

/**
 * A missing attribute yields fallbackColor; a nonzero resourceId means the theme points at a color
 * resource, else data holds the color itself.
 */
fun resolveColorAttr(@AttrRes colorAttr: Int, @ColorInt fallbackColor: Int, context: Context): Int {
    val themeAttr = MaterialAttributes.resolve(context, colorAttr) ?: return fallbackColor
    return if (themeAttr.resourceId != 0) {
        ContextCompat.getColor(context, themeAttr.resourceId)
    } else {
        themeAttr.data
    }
}

/**
 * Unlike resolveColorAttr there is no fallback: a missing attribute throws, naming the view's
 * class in the error.
 */
inline fun resolveViewColorAttr(thiz: View, @AttrRes attr: Int): Int {
    val context: Context = thiz.context
    val themeAttr =
            MaterialAttributes.resolveTypedValueOrThrow(
                    thiz.context,
                    attr,
                    thiz::class.java!!.canonicalName
            )
    return if (themeAttr.resourceId != 0) {
        ContextCompat.getColor(context, themeAttr.resourceId)
    } else {
        themeAttr.data
    }
}

/**
 * Int arithmetic wraps on overflow; e.g. combineHash(1, 5) = 37 + 5 = 42.
 */
fun combineHash(currentHash: Int, hash: Int): Int {
    return 37 * currentHash + hash
}

/**
 * A null object contributes 0, since Kotlin's hashCode on a null receiver returns 0.
 */
fun combineHashWithObject(currentHash: Int, hash: Any?): Int {
    return combineHash(currentHash, hash.hashCode())
}
/**
 * Color 0 is reported as not light although fully transparent; otherwise luminance above 0.5
 * counts as light.
 */
inline fun isColorLight(color: Int): Boolean {
    return color != 0 && ColorUtils.calculateLuminance(color) > 0.5
}
// Composites end, with its alpha scaled by ratio, over start.
inline fun blendColors(ratio: Float, @ColorInt start: Int, @ColorInt end: Int): Int = ColorUtils.compositeColors(
    ColorUtils.setAlphaComponent(end, Math.round(Color.alpha(end) * ratio)),
    start
)

inline fun j_2.toWrapper(): l_2 = l_2(this)
