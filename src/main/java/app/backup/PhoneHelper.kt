/*
 * Resolves and describes ringtones. Per-contact URIs are stored in preferences, with the system
 * default as the fallback, and display titles are read from the media provider. The companion
 * helpers supply the default ringtone and decide whether a URI counts as user-chosen.
 */
package app.backup

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.net.toUri
import utils.defaultUri
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

class PhoneHelper(
  private val context: Context,
  val preferences: JoltPreference,
) {

  companion object {
    /**
     * If reading the system constant throws, the method falls back to defaultUri().
     */
    fun getDefaultRingtone(): Uri {
      return try {
        Settings.System.DEFAULT_RINGTONE_URI
      } catch (e: Exception) {
        e.printStackTrace()
        defaultUri()
      }
    }

    fun isCustomRingtone(currentUri: Uri): Boolean {
      return when {
        currentUri.toString().startsWith("asset") -> false
        currentUri == defaultUri() -> false
        currentUri == "asset:///mp3/silent.mp3".toUri() -> false
        currentUri.toString().contains("/Jolt") -> false
        else -> true
      }
    }
  }

  fun getRingtoneUri(contact: String?): Uri {
    var ringtoneUri: Uri? = null

    if (!contact.isNullOrEmpty()) {
      if (contact.isNotEmpty()) {
        // The key is ringtone_for_ followed by the contact, and a stored empty string counts as no
        // entry.
        ringtoneUri = preferences.inner.getString(
          "ringtone_for_$contact",
          null,
        )?.takeIf { it.isNotEmpty() }?.toUri()
      }
      if (ringtoneUri != null) return ringtoneUri
    }

    return getDefaultRingtone()
  }

  /**
   * Returns null for a null URI, an empty cursor or any query error. The default URI maps to a
   * localized label without querying.
   */
  fun getRingtoneTitle(uri: Uri?) =
    uri?.let {
      when (it) {
        defaultUri() -> context.getString(R.string.default_str)
        else ->
          try {
            context.contentResolver.query(
              it,
              arrayOf(MediaStore.Audio.Media.TITLE),
              null,
              null,
              null,
            )?.use { cursor ->
              if (cursor.moveToFirst()) {
                cursor.getString(
                  cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE),
                )
              } else {
                null
              }
            }
          } catch (e: Exception) {
            null
          }
      }
    }
}
