package app.media2

import android.app.Activity
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import androidx.fragment.app.FragmentActivity
import D0.B_2
import Q.n_2
import Se.i_2
import com.google.common.base.VerifyException
import com.maltaisn.icondialog.pack.IconPackParseException
import f5.g
import java.lang.ref.WeakReference
import app.listeners3.p_2
import k8.d_2
import lf.I_2
import lf.X_2
import common.MarkerInterface

const val NONE = 0

@JvmField
var preferences: SharedPreferences? = null

@JvmField
var secondaryPreferences: SharedPreferences? = null

fun replaceSpan(b: SpannableStringBuilder, span: Any, start: Int, end: Int) {
  // Only a span of the same class with exactly the same range and exclusive flags is replaced;
  // overlapping ones stay.
  for (old in b.getSpans(start, end, span.javaClass)) {
    if (b.getSpanStart(old) == start && b.getSpanEnd(old) == end && b.getSpanFlags(old) == SPAN_EXCLUSIVE_EXCLUSIVE) {
      b.removeSpan(old)
    }
  }
  b.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Any video item wins immediately; otherwise audio outranks images, and only HEIC or AVIF images
 * pick a brand.
 */
fun ArrayList<p_2>.mimeTypeFor(): String {
  var isAudio = false
  var h: String? = null
  for (item in this) {
    val mt = item.a.g.o
    if (B_2.i(mt)) return "video/mp4"
    if (B_2.g(mt)) isAudio = true
    else if (B_2.h(mt)) {
      if (mt == "image/heic") h = "image/heif"
      else if (mt == "image/avif") h = "image/avif"
    }
  }
  // With no audio and no HEIC or AVIF image, falls back to "application/mp4".
  return if (isAudio) "audio/mp4" else h ?: "application/mp4"
}

fun FragmentActivity.requestPermissions(permission: String, vararg permissions: String): Z4.b_2 {
  val handlerProvider = c5.b_2(supportFragmentManager)
  val request = Z4.b_2(this)
  // The required first permission is placed at index zero, ahead of the varargs in their given
  // order.
  request.a = Array(permissions.size + 1) { index -> if (index == 0) permission else permissions[index - 1] }
  request.b = handlerProvider
  return request
}

fun createSettingsStore(name: String, handler: i0.b_2): j0.c_2 {
  val scope = I_2.a(i_2.a_2.a_3.d(X_2.b, d_2.b()))
  return j0.c_2(name, handler, j0.a_2.a, scope)
}

/**
 * Throws only when value is false; the message is built only then.
 */
fun verify(condition: String, x: Any?, value: Boolean) {
  if (!value) {
    throw VerifyException(n_2.a(condition, x))
  }
}

class ActivityUtils : MarkerInterface {

  constructor(activity: Activity, initialState: g) {
    activity.toString()
    WeakReference(activity)
  }

  constructor()

  companion object {
    @JvmStatic
    @Throws(IconPackParseException::class)
    fun throwParseError(message: String) {
      throw IconPackParseException(message)
    }
  }
}
