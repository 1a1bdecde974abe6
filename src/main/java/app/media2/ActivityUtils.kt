/*
 * Activity-level helpers: replacing a span in editable text, choosing one container MIME type for
 * a list of media items, building permission requests, creating a preferences data store on an IO
 * scope, and wrapping a verify check. The top-level functions do the work, and the class's
 * companion only forwards to them or throws a parse error.
 */
package app.media2

import android.app.Activity
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import com.google.common.base.Verify
import com.maltaisn.icondialog.pack.IconPackParseException
import java.lang.ref.WeakReference
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import common.MarkerInterface
import app.permissions.PermissionRequest

const val NONE = 0

@JvmField
var preferences: SharedPreferences? = null

@JvmField
var secondaryPreferences: SharedPreferences? = null

fun replaceSpan(b: SpannableStringBuilder, span: Any, start: Int, end: Int) {
  // Only an old span of the same class with exactly this range and exclusive flags is removed, so
  // overlapping or differently flagged spans stay.
  for (old in b.getSpans(start, end, span.javaClass)) {
    if (b.getSpanStart(old) == start && b.getSpanEnd(old) == end && b.getSpanFlags(old) == SPAN_EXCLUSIVE_EXCLUSIVE) {
      b.removeSpan(old)
    }
  }
  b.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun ArrayList<MediaItem>.mimeTypeFor(): String {
  var isAudio = false
  var h: String? = null
  for (item in this) {
    val mt = item.localConfiguration?.mimeType
    // Any video item wins at once; otherwise any audio gives audio/mp4, and images only pick a
    // HEIF or AVIF type, with the last matching image winning, e.g. heic then avif gives
    // image/avif, and jpeg alone gives application/mp4.
    if (MimeTypes.isVideo(mt)) return "video/mp4"
    if (MimeTypes.isAudio(mt)) isAudio = true
    else if (MimeTypes.isImage(mt)) {
      if (mt == "image/heic") h = "image/heif"
      else if (mt == "image/avif") h = "image/avif"
    }
  }
  return if (isAudio) "audio/mp4" else h ?: "application/mp4"
}

fun FragmentActivity.requestPermissions(permission: String, vararg permissions: String): PermissionRequest.Builder {
  // The first permission goes at index 0 and the rest follow it, so at least one is always passed.
  return PermissionRequest.Builder(this, Array(permissions.size + 1) { index -> if (index == 0) permission else permissions[index - 1] })
}

fun createSettingsStore(name: String, handler: ReplaceFileCorruptionHandler<Preferences>) =
  preferencesDataStore(name, handler, scope = CoroutineScope(Dispatchers.IO + SupervisorJob()))

fun verify(condition: String, x: Any?, value: Boolean) {
  if (!value) {
    Verify.verify(false, condition, x)
  }
}

class ActivityUtils : MarkerInterface {

  constructor(activity: Activity, initialState: Any?) {
    activity.toString()
    WeakReference(activity)
  }

  constructor()

  companion object {
    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permission: String, vararg permissions: String) =
      activity.requestPermissions(permission, *permissions)

    @JvmStatic
    @Throws(IconPackParseException::class)
    fun throwParseError(message: String) {
      throw IconPackParseException(message)
    }
  }
}
