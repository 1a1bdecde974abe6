package call.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import java.util.Date
import org.json.JSONArray

data class Profile constructor(
        val id: Int = 0,
        var name: String = "",
        var minutes: Int = 0,
        var time: Long = 0,
        var action: String = "",
        var message: String = "",
        var active: Boolean = false,
        var timeType: String = "time_fixed",
        var days: String? = "",
        var startTime: Long? = 0L,
        var endTime: Long? = 0L,
        var rejectType: String = "",
        var rejectMessage: String = "",
        var volume: Int = 0,
        var ringtoneUri: String = "",
        var vibrateCalls: Boolean = false,
        var iconId: Int = -1
) : Parcelable {

/**
 * The fields are read in exactly the order writeToParcel writes them. Each nullable Long comes
 * after an int flag, where 0 means null. A null read for a non-null String throws.
 */
constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readLong(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readLong(),
      if (parcel.readInt() == 0) null else parcel.readLong(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readInt()
) {
}

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Unlike the CustomRinging defaults, vibration is off here.
     */
    fun defaultCustomRinging(): CustomRinging {
        return CustomRinging(
                volume = 0,
                ringtoneUri = null,
                vibrateCalls = false
        )
    }
}

/**
 * An empty ringtoneUri becomes null rather than a parsed empty Uri.
 */
fun toCustomRinging(): CustomRinging {
    return CustomRinging(
            volume = volume,
            ringtoneUri = if (ringtoneUri.isEmpty()) null else Uri.parse(ringtoneUri),
            vibrateCalls = vibrateCalls
    )
}

fun getIconDrawable(context: Context): Drawable? {
    // This default icon is kept when the dao is unavailable or holds no icon for iconId.
    var drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_people_fill_24)

    WelviTroDb.getProfileDao(context)
            ?.getIcon(iconId)
            ?.drawable
            ?.let {
                drawable = it
            }

    return drawable
}

override fun describeContents(): Int {
    return 0
}

/**
 * A profile without startTime or endTime is not active. days must hold a JSON array of full
 * weekday names, for example ["Monday"]. Both time bounds are inclusive.
 */
fun isActiveToday(): Boolean {

    // checking for day and time
    if (startTime != null && endTime != null && System.currentTimeMillis() >= startTime!! && System.currentTimeMillis() <= endTime!!) {

        // days the profile applies to
        val daysArray = JSONArray(days)

        // will return true if day is present
        for (i in 0 until daysArray.length()) {

            val day = daysArray[i]

            // check whether day and current day are equals
            if (DateFormat.format("EEEE", Date()).toString() == day) {
                return true
            }

        }
    }

    return false
}

/**
 * The write order must match the parcel constructor field for field.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
        writeInt(id)
        writeString(name)
        writeInt(minutes)
        writeLong(time)
        writeString(action)
        writeString(message)
        writeInt(if (active) 1 else 0)
        writeString(timeType)
        writeString(days)
        // A nullable Long is written as a presence flag of 0 or 1, followed by the value only when
        // it is present.
        if (startTime == null) writeInt(0) else {
            parcel.writeInt(1)
            writeLong(startTime!!)
        }
        if (endTime == null) writeInt(0) else {
            parcel.writeInt(1)
            writeLong(endTime!!)
        }
        writeString(rejectType)
        writeString(rejectMessage)
        writeInt(volume)
        writeString(ringtoneUri)
        writeInt(if (vibrateCalls) 1 else 0)
        writeInt(iconId)
    }
}

// ---- the names the profile screens and repository use for the fields above ----

val profileId: Int get() = id

var repeatStart: Long?
    get() = startTime
    set(value) { startTime = value }

var repeatEnd: Long?
    get() = endTime
    set(value) { endTime = value }

var repeatDays: String?
    get() = days
    set(value) { days = value }

var timeMode: String
    get() = timeType
    set(value) { timeType = value }

/** The end of a custom-time profile. */
var activeUntil: Long
    get() = time
    set(value) { time = value }

/** The label of the profile's time choice ("1 hour", a date), shown under its name. */
var timeLabel: String
    get() = message
    set(value) { message = value }

var seekBarProgress: Int
    get() = volume
    set(value) { volume = value }

var vibrate: Boolean
    get() = vibrateCalls
    set(value) { vibrateCalls = value }

var checkBoxChecked: Boolean
    get() = vibrateCalls
    set(value) { vibrateCalls = value }

var type: String
    get() = timeType
    set(value) { timeType = value }

val durationMinutes: Int get() = minutes

@set:JvmName("setIsActive")
var isActive: Boolean
    get() = active
    set(value) { active = value }

/** A start alarm switches the profile on only inside its time window on one of its days. */
val isOneShot: Boolean get() = isActiveToday()

/** 1 while the profile is active, else 0. */
val enabled: Int get() = if (active) 1 else 0
}
