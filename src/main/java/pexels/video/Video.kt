/*
 * Gson model of one video with its user, files and preview pictures. It implements Parcelable by
 * writing the whole object as one JSON string and parsing it back, so it can travel in intents
 * without field-by-field parceling. Every property has a default, which gives Kotlin a no-arg
 * constructor for Gson. The nested types are plain data classes that the outer JSON carries along.
 */
package pexels.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A Pexels video as videos/search returns it; the picker passes it on in intents. */
data class Video(
    val id: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Int = 0,
    val url: String? = null,
    val image: String? = null,
    val user: User? = null,
    @SerializedName("video_files") val videoFiles: List<VideoFile> = emptyList(),
    @SerializedName("video_pictures") val videoPictures: List<VideoPicture> = emptyList(),
) : Parcelable {

    data class User(val id: Long = 0, val name: String? = null, val url: String? = null)

    data class VideoFile(
        val id: Long = 0,
        val quality: String? = null,
        @SerializedName("file_type") val fileType: String? = null,
        val width: Int = 0,
        val height: Int = 0,
        val link: String? = null,
    )

    data class VideoPicture(val id: Long = 0, val nr: Int = 0, val picture: String? = null)

    /**
     * Uses the first picture when there is one, and otherwise falls back to image.
     */
    val firstPicture: String? get() = videoPictures.firstOrNull()?.picture ?: image

    val userUrl: String? get() = user?.url

    /** The HD file when there is one, else the first file. */
    fun pickVideoFile(): VideoFile? = videoFiles.firstOrNull { it.quality == "hd" && it.link != null } ?: videoFiles.firstOrNull()

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The whole video, nested lists included, is written as one JSON string. createFromParcel must
     * read exactly one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(GSON.toJson(this))

    companion object {
        // One shared Gson instance serves both writing and reading.
        private val GSON = com.google.gson.Gson()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Video> {
            // Parses the JSON written by writeToParcel back into a new Video.
            override fun createFromParcel(source: Parcel): Video = GSON.fromJson(source.readString(), Video::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }
}
