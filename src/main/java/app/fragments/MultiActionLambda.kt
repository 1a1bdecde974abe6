/*
 * Bundles three unrelated operations chosen by kind. Kind 0 dismisses a DialogInterface, kind 1
 * reads the first active profile row from an SQLite connection and maps it to a Profile, and any
 * other kind returns an AssignedContacts item's contact name. Kind 0 is the shared negative-button
 * action used by the other dialog builders in this package.
 */
package app.fragments

import android.content.DialogInterface
import com.zenvovo.phoneapp.data.model.AssignedContacts
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndexOrThrow
import call.settings.Profile

class MultiActionLambda(
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val dialog = obj as DialogInterface
                dialog.dismiss()
            }
            1 -> {
                val db = obj as DbConnection
                // Only rows with active = 1 match; if several do, only the first one returned by
                // the single step() call is read, and with none the result stays null.
                val sql = "SELECT * FROM profile where active = 1"
                val statement = db.prepare(sql)
                var result: Profile? = null
                try {
                    // Column indexes are resolved by name before stepping, so a missing column
                    // throws here rather than producing a partial profile, and the finally block
                    // still closes the statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val minutesIndex = getColumnIndexOrThrow(statement, "minutes")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    val actionIndex = getColumnIndexOrThrow(statement, "action")
                    val messageIndex = getColumnIndexOrThrow(statement, "message")
                    val activeIndex = getColumnIndexOrThrow(statement, "active")
                    val timeTypeIndex = getColumnIndexOrThrow(statement, "timeType")
                    val daysIndex = getColumnIndexOrThrow(statement, "days")
                    val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                    val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                    val rejectTypeIndex = getColumnIndexOrThrow(statement, "rejectType")
                    val rejectMessageIndex = getColumnIndexOrThrow(statement, "rejectMessage")
                    val volumeIndex = getColumnIndexOrThrow(statement, "volume")
                    val ringtoneUriIndex = getColumnIndexOrThrow(statement, "ringtoneUri")
                    val vibrateIndex = getColumnIndexOrThrow(statement, "vibrateCalls")
                    val iconIdIndex = getColumnIndexOrThrow(statement, "iconId")
                    if (statement.step()) {
                        // Integer columns come back as Long and are narrowed with toInt(); flags
                        // such as active and vibrateCalls become true for any nonzero value, so a
                        // stored 2 maps to true.
                        val id = statement.getLong(idIndex).toInt()
                        // Nullable text columns are checked with isNull before reading, so an SQL
                        // NULL becomes Kotlin null.
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val minutes = statement.getLong(minutesIndex).toInt()
                        val time = statement.getLong(timeIndex)
                        val action = if (statement.isNull(actionIndex)) null else statement.getText(actionIndex)
                        val message = if (statement.isNull(messageIndex)) null else statement.getText(messageIndex)
                        val active = statement.getLong(activeIndex).toInt() != 0
                        val timeType = if (statement.isNull(timeTypeIndex)) null else statement.getText(timeTypeIndex)
                        val days = if (statement.isNull(daysIndex)) null else statement.getText(daysIndex)
                        // startTime and endTime, like days, stay nullable and are passed to
                        // Profile unchanged.
                        val startTime = if (statement.isNull(startTimeIndex)) null else statement.getLong(startTimeIndex)
                        val endTime = if (statement.isNull(endTimeIndex)) null else statement.getLong(endTimeIndex)
                        val rejectType = if (statement.isNull(rejectTypeIndex)) null else statement.getText(rejectTypeIndex)
                        val rejectMessage = if (statement.isNull(rejectMessageIndex)) null else statement.getText(rejectMessageIndex)
                        val volume = statement.getLong(volumeIndex).toInt()
                        val ringtoneUri = if (statement.isNull(ringtoneUriIndex)) null else statement.getText(ringtoneUriIndex)
                        val vibrate = statement.getLong(vibrateIndex).toInt() != 0
                        val iconId = statement.getLong(iconIdIndex).toInt()
                        // name, action, message, timeType, rejectType, rejectMessage and
                        // ringtoneUri are forced non-null with !!, so a NULL in any of them throws
                        // NullPointerException out of invoke; the finally block still closes the
                        // statement first.
                        result = Profile(
                            id = id,
                            name = name!!,
                            minutes = minutes,
                            time = time,
                            action = action!!,
                            message = message!!,
                            active = active,
                            timeType = timeType!!,
                            days = days,
                            startTime = startTime,
                            endTime = endTime,
                            rejectType = rejectType!!,
                            rejectMessage = rejectMessage!!,
                            volume = volume,
                            ringtoneUri = ringtoneUri!!,
                            vibrateCalls = vibrate,
                            iconId = iconId
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }
            else -> {
                val item = obj as AssignedContacts
                item.contact_name
            }
        }
    }
}
