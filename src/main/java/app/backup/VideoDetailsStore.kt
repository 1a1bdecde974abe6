/*
 * Caches video metadata as Gson JSON in its own preference file, keyed by the trimmed, normalized
 * link of the file that pickVideoFile selects. Save and lookup both trim and normalize, so a
 * caller's link finds its entry when it normalizes to the stored text.
 */
package app.backup
import utils.ViewUtils
import utils.isValid

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import pexels.video.Video
import utils.normalize

class VideoDetailsStore(context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("categories_details_pexels_videos", Context.MODE_PRIVATE)

    fun getVideoDetails(link: String): Video? {
        val normalizedKey = link.trim().normalize()
        ViewUtils.log("getting detail for $normalizedKey")
        // An invalid key or a missing entry returns null.
        if (!normalizedKey.isValid()) return null
        val stored = prefs.getString(normalizedKey, "")
        return if (stored.isNullOrEmpty()) null else {
            val gson = Gson()
            val videoDetail = gson.fromJson(stored, Video::class.java)
            ViewUtils.log("Video Details : $videoDetail")
            videoDetail
        }
    }

    fun saveVideoDetails(videos: Video) {
        val editor = prefs.edit()
        val selectedLink = videos.pickVideoFile()?.link ?: ""
        // A video with no selectable file, or with an empty link, is not stored.
        if(selectedLink.isEmpty()) return
        ViewUtils.log("Video Details Setting : $selectedLink $videos")
        val normalizedLink = selectedLink.trim().normalize()
        editor.putString(normalizedLink, Gson().toJson(videos))
        editor.apply()
        editor.apply()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
