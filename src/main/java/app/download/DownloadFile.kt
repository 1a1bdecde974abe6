/*
 * Describes a download as a parcelable value with an attempt counter, an id, a source url and a
 * target path. Equality and hashing cover all four fields, and the parcel reader must read them in
 * the order writeToParcel writes them.
 */
package app.download

import android.os.Parcel
import android.os.Parcelable

class DownloadFile(
    val downloadAttempt: Int,
    val downloadId: Int,
    var url: String,
    val path: String
) : Parcelable {

    /**
     * The id defaults to url.hashCode() and the attempt to 0, so two files built from the same url
     * and path are equal.
     */
    constructor(url: String = "", path: String = "") : this(0, url.hashCode(), url, path)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadFile) return false

        if (url != other.url) return false
        if (path != other.path) return false
        return if (downloadAttempt != other.downloadAttempt) false else downloadId == other.downloadId
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + path.hashCode()
        // The order differs from equals, but both use all four fields, so equal objects hash
        // alike.
        result = 31 * result + downloadAttempt
        result = 31 * result + downloadId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadFile(url=$url, path=$path, downloadAttempt=$downloadAttempt, id=$downloadId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
        parcel.writeString(this.path)
        parcel.writeInt(this.downloadAttempt)
        parcel.writeInt(this.downloadId)
    }

    class DownloadFileCreator : Parcelable.Creator<DownloadFile> {
        override fun createFromParcel(parcel: Parcel): DownloadFile {
            val url = parcel.readString()
            val path = parcel.readString()
            val attempt = parcel.readInt()
            val downloadId = parcel.readInt()
            // A null url or path read from the parcel throws at the !! check.
            return DownloadFile(
                downloadAttempt = attempt,
                downloadId = downloadId,
                url = url!!,
                path = path!!
            )
        }

        override fun newArray(size: Int): Array<DownloadFile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = DownloadFileCreator()
    }
}
