/*
 * Holds one call-screen setting: either a single media file ("CB_SINGLE") or a category folder of
 * cached files ("CB_CATEGORY"), plus how the ringtone is picked. setTypeCategory and setTypeMedia
 * switch between the two modes and adjust ringingType so that video ringing is dropped when the
 * new media is not a single video. In category mode the media is resolved from the folder given by
 * CacheFiles.categoryDir, through setMediaIfNeeded, isVideoCategory and previewImage.
 * getRingtoneUri turns ringingType into a Uri and falls back to the helper's ringtone.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.zenvovo.phoneapp.modules.dialer.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.callscreen.CacheFiles
import utils.report
import utils.isVideoFile
import app.backup.PhoneHelper
import java.io.File

data class CallScreenConfig(
    var db_id: Int = 0,
    var type: String = "",
    var categoryName: String = "",
    var mediaPath: String = "",
    var mediaType: String = "",
    var ringingType: String = "",
    var ringingMediaPath: String = "",
    var lastUpdatedOn: Long = System.currentTimeMillis(),
    var customAssigned: Boolean = false,
    var contactImageBackground: Boolean = false,
    var isGroup: Boolean = false,
) : Parcelable {

    /**
     * Judges the whole category by the first file listFiles returns. A missing folder (listFiles
     * gives null) or an empty folder gives false, and any exception is reported and also gives
     * false.
     */
    fun isVideoCategory(): Boolean {
        return try {
            val folderPath = CacheFiles.categoryDir(categoryName)
            val folder = File(folderPath)

            val categoryFiles = folder.listFiles()
            if (categoryFiles.isNullOrEmpty()) return false

            val filePath = categoryFiles.first().absolutePath

            isVideoFile(filePath)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ex.report()
            false
        }
    }

    /**
     * Acts only for a category that has no chosen media yet. Once mediaPath is set, later calls
     * keep that first random pick.
     */
    fun setMediaIfNeeded() {
        if (type == "CB_CATEGORY" && mediaPath.isEmpty()) {
            val folderPath = CacheFiles.categoryDir(categoryName)
            val folder = File(folderPath)

            val categoryFiles = folder.listFiles()
            // listFiles is null when the folder is missing or is not a directory. mediaPath and
            // mediaType then stay empty.
            if (categoryFiles.isNullOrEmpty()) return

            val randomFile = categoryFiles.randomOrNull() ?: return
            val filePath = randomFile.absolutePath

            // isVideoFile decides between "MEDIA_VIDEO" and "MEDIA_IMAGE"; there is no third value
            // here.
            mediaType = if (isVideoFile(filePath)) "MEDIA_VIDEO" else "MEDIA_IMAGE"
            mediaPath = randomFile.absolutePath
        }
    }

    /**
     * Recomputed on every read. A single type returns mediaPath as is, a category returns the
     * first listed file or "" if there is none, and any other type returns "".
     */
    val previewImage
        get() = when {
            type == "CB_SINGLE" -> mediaPath
            type == "CB_CATEGORY" -> {
                val folderPath = CacheFiles.categoryDir(categoryName)
                val folder = File(folderPath)

                val categoryFiles = folder.listFiles()
                if (categoryFiles.isNullOrEmpty()) ""
                else categoryFiles.first().absolutePath
            }
            else -> ""
        }

    /**
     * An empty ringingMediaPath makes the system branch of getRingtoneUri fall back to the
     * helper's ringtone.
     */
    fun setRingingSystem() {
        this.ringingType = "RINGING_TYPE_SYSTEM"
        this.ringingMediaPath = ""
    }

    /**
     * Clears single-media fields. Video ringing is reset to system, while audio or system ringing
     * stays as it is.
     */
    fun setTypeCategory(categoryName: String) {
        this.type = "CB_CATEGORY"
        this.categoryName = categoryName
        this.mediaType = ""
        this.mediaPath = ""

        if (this.ringingType == "RINGING_TYPE_VIDEO") {
            setRingingSystem()
        }
    }

    /**
     * Example: setTypeMedia("MEDIA_VIDEO", p) sets ringing to video and empties ringingMediaPath,
     * so getRingtoneUri returns Uri.parse(p). An image resets ringing only if it was video, and
     * other media types leave ringing untouched.
     */
    fun setTypeMedia(mediaType: String, mediaPath: String) {
        this.type = "CB_SINGLE"
        this.categoryName = ""
        this.mediaType = mediaType
        this.mediaPath = mediaPath

        if (mediaType == "MEDIA_VIDEO") {
            this.ringingType = "RINGING_TYPE_VIDEO"
            this.ringingMediaPath = ""
        } else if (mediaType == "MEDIA_IMAGE" && this.ringingType == "RINGING_TYPE_VIDEO") {
            setRingingSystem()
        }
    }

    /**
     * Every branch falls back to joltRingtoneHelper.getRingtoneUri(handleId) when no stored path
     * applies. An unknown ringingType goes straight to the helper.
     */
    fun getRingtoneUri(joltRingtoneHelper: PhoneHelper, handleId: String?, isSecondSIM: Boolean): Uri {
        return when (ringingType) {
            "RINGING_TYPE_SYSTEM" -> {
                //if sim card 2 and not custom assigned, then return the helper's ringtone
                return if (isSecondSIM && !customAssigned) {
                    // On the second SIM without a custom assignment, ringingMediaPath is ignored
                    // even when set.
                    joltRingtoneHelper.getRingtoneUri(handleId)
                } else {
                    if (ringingMediaPath.isEmpty())
                        joltRingtoneHelper.getRingtoneUri(handleId)
                    else
                        Uri.parse(ringingMediaPath)
                }
            }
            "RINGING_TYPE_AUDIO" -> {
                if (ringingMediaPath.isEmpty())
                    joltRingtoneHelper.getRingtoneUri(handleId)
                else
                    Uri.parse(ringingMediaPath)
            }
            "RINGING_TYPE_VIDEO" -> {
                // Video ringing uses the call-screen mediaPath, not ringingMediaPath, which
                // setTypeMedia clears.
                if (mediaPath.isEmpty())
                    joltRingtoneHelper.getRingtoneUri(handleId)
                else
                    Uri.parse(mediaPath)
            }
            else -> joltRingtoneHelper.getRingtoneUri(handleId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallScreenConfig> {
            override fun createFromParcel(parcel: Parcel): CallScreenConfig {
                // Arguments follow writeToParcel's order exactly. The !! rely on the strings
                // having been written from non-null properties, and each boolean is read back as
                // an int where nonzero means true.
                return CallScreenConfig(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CallScreenConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here must match createFromParcel; each boolean is written as 1 or 0.
        dest.writeInt(db_id)
        dest.writeString(type)
        dest.writeString(categoryName)
        dest.writeString(mediaPath)
        dest.writeString(mediaType)
        dest.writeString(ringingType)
        dest.writeString(ringingMediaPath)
        dest.writeLong(lastUpdatedOn)
        dest.writeInt(if (customAssigned) 1 else 0)
        dest.writeInt(if (contactImageBackground) 1 else 0)
        dest.writeInt(if (isGroup) 1 else 0)
    }
}
