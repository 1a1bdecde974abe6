/*
 * Caches photo metadata as Gson JSON in its own preference file, keyed by the photo's photoKey. A
 * lookup finds an entry only when the url it is given equals that key.
 */
package app.backup
import utils.ViewUtils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import utils.isValid
import utils.photoKey

class PhotoDetailsStore(context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("categories_details", Context.MODE_PRIVATE)

    fun getPhotoDetails(url: String): UnsplashPhoto? {
        // An invalid url returns null, and so does a missing or empty entry.
        if (!url.isValid()) return null
        val stored = prefs.getString(url, "")
        return if (stored.isNullOrEmpty()) null else {
            val gson = Gson()
            val photo = gson.fromJson(stored, UnsplashPhoto::class.java)
            ViewUtils.log("Photo Details : $photo")
            photo
        }
    }

    fun savePhotoDetails(photo: UnsplashPhoto) {
        val editor = prefs.edit()
        editor.putString(photo.photoKey(), Gson().toJson(photo))
        editor.apply()
        editor.apply()
    }

    /**
     * This method is empty, and the store never registers itself as a listener.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
