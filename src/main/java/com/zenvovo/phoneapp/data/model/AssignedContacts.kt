/*
 * Stores one contact's call-screen setup as a Room row that can also be passed in a Parcel: a
 * background (one media file or a category of files), how the call rings, and a group id. The
 * setters keep background and ringing in step. Choosing a single video also sets video ringing,
 * while clearing the background, picking a category or picking an image drops video ringing back
 * to system. The parcel code writes and reads the fields in constructor order, so the two sides
 * must change together.
 */
package com.zenvovo.phoneapp.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.callscreen.CacheFiles
import com.zenvovo.phoneapp.R
import java.io.File
import java.util.UUID

/**
 * Each new instance gets a fresh random UUID key and the current time in milliseconds; the String
 * columns are non-null and start empty.
 */
@Entity
data class AssignedContacts(

    //assigned contact model = ASSIGNED_CONTACT

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "db_id")
    var db_id: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "contact_name")
    var contact_name: String = "",
    @ColumnInfo(name = "contact_number")
    var contact_number: String = "",
    @ColumnInfo(name = "contact_id")
    var contact_id: String = "",

    @ColumnInfo(name = "type")
    var type: String = "",
    @ColumnInfo(name = "categoryName")
    var categoryName: String = "",
    @ColumnInfo(name = "mediaPath")
    var mediaPath: String = "",
    @ColumnInfo(name = "mediaType")
    var mediaType: String = "",

    @ColumnInfo(name = "ringing_type")
    var ringingType: String = "RINGING_TYPE_SYSTEM",
    @ColumnInfo(name = "ringingMediaPath")
    var ringingMediaPath: String = "",
    @ColumnInfo(name = "datetime")
    var datetime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "assigned_type")
    var assignedType: String = "ASSIGNED_CONTACT",

    @ColumnInfo(name = "group")
    var groupId: Long = -1L,
) : Parcelable {

    /**
     * Splits a comma-joined list and trims each part, so "1, 2" gives ["1","2"]; an empty
     * contact_number yields an empty list (the callers' "no numbers" check).
     */
    fun contactNumbers() = contact_number.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Recomputed on every read, so a category background may give a different file each time, e.g.
     * two reads over a folder of three images can return two different paths; listFiles returns
     * null for a missing folder, and that case, an empty folder or any other type all give an
     * empty string.
     */
    val previewImage: String
        get() {
            if (type == "CB_SINGLE")
                return mediaPath
            else if (type == "CB_CATEGORY") {
                val files = File(CacheFiles.categoryDir(categoryName)).listFiles()
                if (files.isNullOrEmpty())
                    return ""
                return files.random().absolutePath
            } else
                return ""
        }

    /**
     * An empty assignedType counts as ASSIGNED_CONTACT, so rows saved with a blank value still
     * read as assigned.
     */
    fun isContactAssigned(): Boolean {
        return assignedType.isEmpty() || assignedType == "ASSIGNED_CONTACT"
    }


    /**
     * Any ringingType outside the three known values, including an empty one, shows the default
     * label.
     */
    fun getRingtoneName(context: Context): String = when (ringingType) {

        "RINGING_TYPE_SYSTEM" -> {
            context.getString(R.string.ringing_system)
        }

        "RINGING_TYPE_AUDIO" -> {
            context.getString(R.string.ringing_custom_audio)
        }

        "RINGING_TYPE_VIDEO" -> {
            context.getString(R.string.ringing_video)
        }

        else -> {
            context.getString(R.string.ringing_default)
        }
    }

    /**
     * Video ringing plays the video background, so once the background is cleared it falls back to
     * system ringing.
     */
    fun setDefaultBackground() {
        type = ""
        categoryName = ""
        mediaType = ""
        mediaPath = ""
        //handle ringing media
        if (ringingType == "RINGING_TYPE_VIDEO")
            setRingingSystem()
    }


    /**
     * A video background also becomes the ringtone, and ringingMediaPath is cleared because the
     * sound comes from mediaPath; an image drops video ringing but keeps custom audio, and any
     * other mediaType leaves ringing unchanged.
     */
    fun setTypeMedia(mediaType: String, mediaPath: String) {
        type = "CB_SINGLE"
        categoryName = ""
        this.mediaType = mediaType
        this.mediaPath = mediaPath
        //handle ringing media
        if (mediaType == "MEDIA_VIDEO") {
            ringingType = "RINGING_TYPE_VIDEO"
            ringingMediaPath = ""
        } else {
            if (mediaType == "MEDIA_IMAGE" && ringingType == "RINGING_TYPE_VIDEO") {
                setRingingSystem()
            }
        }
    }

    /**
     * The category replaces any single media, and video ringing is dropped because a category has
     * no one video to play.
     */
    fun setTypeCategory(categoryName: String) {
        type = "CB_CATEGORY"
        this.categoryName = categoryName
        this.mediaType = ""
        this.mediaPath = ""
        //handle ringing media
        if (ringingType == "RINGING_TYPE_VIDEO")
            setRingingSystem()
    }


    fun isRingingVideoOrCustomAudio(): Boolean =
        ringingType == "RINGING_TYPE_VIDEO" || ringingType == "RINGING_TYPE_AUDIO"

    /**
     * Clears the path too, so no stale audio or video path is left behind system ringing.
     */
    fun setRingingSystem() {
        ringingType = "RINGING_TYPE_SYSTEM"
        ringingMediaPath = ""
    }

    /**
     * Written in constructor order; createFromParcel reads by position, so adding or moving a
     * field means changing both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(db_id)
        parcel.writeString(contact_name)
        parcel.writeString(contact_number)
        parcel.writeString(contact_id)
        parcel.writeString(type)
        parcel.writeString(categoryName)
        parcel.writeString(mediaPath)
        parcel.writeString(mediaType)
        parcel.writeString(ringingType)
        parcel.writeString(ringingMediaPath)
        parcel.writeLong(datetime)
        parcel.writeString(assignedType)
        parcel.writeLong(groupId)
    }

    override fun describeContents(): Int = 0

    /**
     * The reads are positional constructor arguments in the same order as writeToParcel, and the
     * !! holds because only non-null strings are ever written.
     */
    companion object CREATOR : Parcelable.Creator<AssignedContacts> {
        override fun createFromParcel(parcel: Parcel): AssignedContacts {
            return AssignedContacts(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<AssignedContacts?> {
            return arrayOfNulls(size)
        }
    }
}
