/*
 * Reads the active profile from a SQLite connection when value is 0, mapping one row into a
 * Profile. Any other value treats the argument as a dialog and just returns Unit.
 */
package app.ui.wrappers

import android.content.DialogInterface
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import call.settings.Profile

class ActiveProfileQuery(val value: Int) : (Any?) -> Any? {
	
	override fun invoke(p1: Any?): Any? {
	when (value) {
		0 -> {
			val conn = p1 as SQLiteConnection
			// Only rows with active = 1 are selected.
			val sql = "SELECT * FROM profile where active = 1"
			val statement = conn.prepare(sql)
			try {
				val index = getColumnIndexOrThrow(statement, "id")
				val index2 = getColumnIndexOrThrow(statement, "name")
				val index3 = getColumnIndexOrThrow(statement, "minutes")
				val index4 = getColumnIndexOrThrow(statement, "time")
				val index5 = getColumnIndexOrThrow(statement, "action")
				val index6 = getColumnIndexOrThrow(statement, "message")
				val index7 = getColumnIndexOrThrow(statement, "active")
				val index8 = getColumnIndexOrThrow(statement, "timeType")
				val index9 = getColumnIndexOrThrow(statement, "days")
				val index10 = getColumnIndexOrThrow(statement, "startTime")
				val index11 = getColumnIndexOrThrow(statement, "endTime")
				val index12 = getColumnIndexOrThrow(statement, "rejectType")
				val index13 = getColumnIndexOrThrow(statement, "rejectMessage")
				val index14 = getColumnIndexOrThrow(statement, "volume")
				val index15 = getColumnIndexOrThrow(statement, "ringtoneUri")
				val index16 = getColumnIndexOrThrow(statement, "vibrateCalls")
				val index17 = getColumnIndexOrThrow(statement, "iconId")
				// Stays null when no row matches, so callers receive null rather than an
				// exception.
				var tmp = null as Profile?
				if (statement.step()) {
					val i = statement.getLong(index).toInt()
					// NOT NULL text columns are read directly; only days may come back null. Integer
					// columns such as minutes or volume are read without that check.
					val tmp2 = statement.getText(index2)
					val i2 = statement.getLong(index3).toInt()
					val j = statement.getLong(index4)
					val tmp3 = statement.getText(index5)
					val tmp4 = statement.getText(index6)
					val tmp5 = statement.getLong(index7).toInt() != 0
					val tmp6 = statement.getText(index8)
					val tmp7 = if (statement.isNull(index9)) null else statement.getText(index9)
					val tmp8 = if (statement.isNull(index10)) null else statement.getLong(index10)
					val tmp9 = if (statement.isNull(index11)) null else statement.getLong(index11)
					val tmp10 = statement.getText(index12)
					val tmp11 = statement.getText(index13)
					val i3 = statement.getLong(index14).toInt()
					val tmp12 = statement.getText(index15)
					val tmp13 = statement.getLong(index16).toInt() != 0
					val i4 = statement.getLong(index17).toInt()
					tmp = Profile(i, tmp2, i2, j, tmp3, tmp4, tmp5, tmp6, tmp7, tmp8, tmp9, tmp10, tmp11, i3, tmp12, tmp13, i4)
				}
				// Returned before the finally block runs, so the statement is always closed.
				return tmp
			} finally {
				statement.close()
			}
		}
		else -> {
			// The cast still throws if the argument is not a DialogInterface.
			val dialog = p1 as DialogInterface
			return Unit
		}
	}
}
}
