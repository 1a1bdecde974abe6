/*
 * Models one category whose ordered image string yields a list, a preview path and a video flag,
 * whose cached image files it can delete, and which crosses Android Parcels by hand-written write
 * and read calls.
 */
package com.zenvovo.phoneapp.data.model

import android.os.Parcel
import android.os.Parcelable
import utils.cleanPath
import utils.isRelativeImage
import utils.isVideo
import utils.logDebug
import app.callscreen.CacheFiles
import java.io.File
import java.util.UUID

/**
 * Images are kept as one comma-separated string, in order, and the last entry serves as the
 * preview and the video check.
 */
// Parcelable written out: the build runs no parcelize compiler plugin
data class Categories(
    val auto_id: String = UUID.randomUUID().toString(),
    var category_images: String = "",
    var category_name: String = "",
    var category_owner: String = "",
    var category_type: String = "",
    var datetime: Long = System.currentTimeMillis(),

) : Parcelable {

    /**
     * Any exception ends the whole pass quietly, so entries after the failing one keep their
     * files.
     */
    fun deleteCategoryImages() {
        try {
            getImageList().forEach {
                logDebug("Image - $it")
                CacheFiles.deleteRecursively(
                    if (isRelativeImage(it)) {
                        // A relative entry resolves inside the directory for the current
                        // category_name, so renaming the category before deleting looks in another
                        // directory.
                        File(CacheFiles.categoryDir(category_name),
                            CacheFiles.fileNameFromUrl(it.trim())
                        )
                    } else {
                        File(it.trim())
                    }
                )
            }
        } catch (_: Exception) {
        }
    }

    fun doesContainsVideo(): Boolean {
        return getImageList().let {
            if (it.isNotEmpty()) isVideo(cleanPath(it.last().trim())) else false
        }
    }

    /**
     * Splitting never yields an empty list: "" gives one empty entry, and "a.jpg,b.mp4" gives two.
     */
    fun getImageList(): List<String> {
        return try {
            category_images.split(",")
        } catch (e: Exception) {
            listOf()
        }
    }

    fun getPreviewImage(): String {
        return try {
            // For "a.jpg,b.mp4" this returns cleanPath("b.mp4"), untrimmed, unlike the trimmed
            // entry the video check uses.
            cleanPath(getImageList().last())
        } catch (_: Exception) {
            ""
        }
    }

    val isRandom: Boolean
        get() = category_type == "category_random"

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel exactly, or values land in
     * the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(auto_id)
        dest.writeString(category_images)
        dest.writeString(category_name)
        dest.writeString(category_owner)
        dest.writeString(category_type)
        dest.writeLong(datetime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Categories> {
            // A null string read back throws on the !! instead of falling back to the constructor
            // defaults.
            override fun createFromParcel(parcel: Parcel) = Categories(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readLong()
            )

            override fun newArray(size: Int): Array<Categories?> = arrayOfNulls(size)
        }
    }
}
