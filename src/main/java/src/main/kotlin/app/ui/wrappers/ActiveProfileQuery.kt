package app.ui.wrappers

import android.content.DialogInterface
import database.DatabaseConnection
import androidx.room.util.SQLiteStatementUtil as CursorUtil
import call.settings.Profile

/**
 * value 0 loads the active profile. Any other value only casts p1 to DialogInterface and returns
 * Unit.
 */
class ActiveProfileQuery(val value: Int) : (Any?) -> Any? {
	
	override fun invoke(p1: Any?): Any? {
	when (value) {
		0 -> {
			val conn = p1 as DatabaseConnection
			val sql = "SELECT * FROM profile where active = 1"
			val statement = conn.rawQuery(sql)
			try {
				// Every column position is looked up once, before any row is read, and the reads
				// below use those positions.
				val index = CursorUtil.getColumnIndex(statement, "id")
				val index2 = CursorUtil.getColumnIndex(statement, "name")
				val index3 = CursorUtil.getColumnIndex(statement, "minutes")
				val index4 = CursorUtil.getColumnIndex(statement, "time")
				val index5 = CursorUtil.getColumnIndex(statement, "action")
				val index6 = CursorUtil.getColumnIndex(statement, "message")
				val index7 = CursorUtil.getColumnIndex(statement, "active")
				val index8 = CursorUtil.getColumnIndex(statement, "timeType")
				val index9 = CursorUtil.getColumnIndex(statement, "days")
				val index10 = CursorUtil.getColumnIndex(statement, "startTime")
				val index11 = CursorUtil.getColumnIndex(statement, "endTime")
				val index12 = CursorUtil.getColumnIndex(statement, "rejectType")
				val index13 = CursorUtil.getColumnIndex(statement, "rejectMessage")
				val index14 = CursorUtil.getColumnIndex(statement, "volume")
				val index15 = CursorUtil.getColumnIndex(statement, "ringtoneUri")
				val index16 = CursorUtil.getColumnIndex(statement, "vibrateCalls")
				val index17 = CursorUtil.getColumnIndex(statement, "iconId")
				var tmp = null as Profile?
				if (statement.moveToFirst()) {
					val i = statement.getLong(index).toInt()
					// Text columns are checked with isNull so they can come back null. Integer
					// columns such as minutes or volume are read without that check.
					val tmp2 = if (statement.isNull(index2)) null else statement.getString(index2)
					val i2 = statement.getLong(index3).toInt()
					val j = statement.getLong(index4)
					val tmp3 = if (statement.isNull(index5)) null else statement.getString(index5)
					val tmp4 = if (statement.isNull(index6)) null else statement.getString(index6)
					// Flags are stored as integers, and any nonzero value counts as true.
					val tmp5 = statement.getLong(index7).toInt() != 0
					val tmp6 = if (statement.isNull(index8)) null else statement.getString(index8)
					val tmp7 = if (statement.isNull(index9)) null else statement.getString(index9)
					// startTime and endTime stay null when unset rather than becoming a number.
					val tmp8 = if (statement.isNull(index10)) null else statement.getLong(index10)
					val tmp9 = if (statement.isNull(index11)) null else statement.getLong(index11)
					val tmp10 = if (statement.isNull(index12)) null else statement.getString(index12)
					val tmp11 = if (statement.isNull(index13)) null else statement.getString(index13)
					val i3 = statement.getLong(index14).toInt()
					val tmp12 = if (statement.isNull(index15)) null else statement.getString(index15)
					val tmp13 = statement.getLong(index16).toInt() != 0
					val i4 = statement.getLong(index17).toInt()
					tmp = Profile(i, tmp2, i2, j, tmp3, tmp4, tmp5, tmp6, tmp7, tmp8, tmp9, tmp10, tmp11, i3, tmp12, tmp13, i4)
				}
				return tmp
			} finally {
				// The statement is closed whether the read returns normally or throws.
				statement.close()
			}
		}
		else -> {
			val dialog = p1 as DialogInterface
			return Unit
		}
	}
}
}
