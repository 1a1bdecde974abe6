/*
 * Runs one of four unrelated actions as a single-argument function, chosen by kind, with owner and
 * the argument cast to the types that branch needs. Kind 0 reads profile rows for a given timeType
 * from a SQLite connection. Kind 1 builds a restart prompt. Kind 2 handles a tap on an assigned
 * contact. Any other kind deletes the open note and closes its screen.
 */
package app.ui.wrappers

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import app.contactpicker.AssignContactContentPickerFragment
import app.dialer.viewmodel.DeleteJoltNotesCoroutine
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.launch
import call.settings.Profile
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.AnalyticsEvent
import utils.ViewUtils

/**
 * owner must match kind (a String or null for 0, JoltSettingsFragment for 1, Backgrounds for 2,
 * NotesActivity otherwise), or the cast throws.
 */
class ActionDispatcher(val owner: Any?, val kind: Int) : (Any?) -> Any? {
	
	override fun invoke(p1: Any?): Any? {
	val obj = p1
	when (kind) {
		0 -> {
			val type = owner as String?
			val conn = obj as SQLiteConnection
			val list = mutableListOf<Profile>()
			val sql = "SELECT * FROM profile where timeType =?"
			val statement = conn.prepare(sql)
			try {
				// A null type binds SQL NULL, and "timeType = NULL" matches no rows, so the result
				// is an empty list.
				if (type == null) statement.bindNull(1) else statement.bindText(1, type)
				// Column indices are looked up once before the loop, and a missing column throws
				// before any row is read.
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
				// Each step reads one row. Integer flags become true for any nonzero value, and
				// only days, startTime and endTime may be null.
				while (statement.step()) {
					// toInt keeps only the low 32 bits, so an id above Int.MAX_VALUE would wrap.
					val i = statement.getLong(index).toInt()
					val tmp = statement.getText(index2)
					val i2 = statement.getLong(index3).toInt()
					val j = statement.getLong(index4)
					val tmp2 = statement.getText(index5)
					val tmp3 = statement.getText(index6)
					val tmp4 = statement.getLong(index7).toInt() != 0
					val tmp5 = statement.getText(index8)
					val tmp6 = if (statement.isNull(index9)) null else statement.getText(index9)
					val tmp7 = if (statement.isNull(index10)) null else statement.getLong(index10)
					val tmp8 = if (statement.isNull(index11)) null else statement.getLong(index11)
					val tmp9 = statement.getText(index12)
					val tmp10 = statement.getText(index13)
					val i3 = statement.getLong(index14).toInt()
					val tmp11 = statement.getText(index15)
					val tmp12 = statement.getLong(index16).toInt() != 0
					val i4 = statement.getLong(index17).toInt()
					list.add(Profile(i, tmp, i2, j, tmp2, tmp3, tmp4, tmp5, tmp6, tmp7, tmp8, tmp9, tmp10, i3, tmp11, tmp12, i4))
				}
				return list
			} finally {
				// The statement is closed even when a read throws.
				statement.close()
			}
		}
		1 -> {
			val builder = obj as AlertDialogBuilder
			val frag = owner as JoltSettingsFragment
			return JoltSettingsFragment.buildRestartPrompt(frag, builder)
		}
		2 -> {
			val contact = obj as AssignedContacts
			val bg = owner as Backgrounds
			// The "ASSIGNED_ADD" entry launches the system contact picker; any real contact opens
			// an option sheet for that contact instead.
			if (contact.db_id == "ASSIGNED_ADD") {
				try {
					ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKER"))
					bg.contactPickLauncher.launch(android.content.Intent(android.content.Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI))
				} catch (e: Exception) {
					e.printStackTrace()
					ViewUtils.showToast(bg, bg.getString(2132083136))
				}
			} else {
				val picker = AssignContactContentPickerFragment()
				val actionListener = Backgrounds.AssignedContactActionListener(bg, contact)
				// The callback is set before show(), so it is ready for the sheet's first action.
				picker.callback = actionListener
				val fm = bg.supportFragmentManager
				picker.show(fm, "assigned_option")
			}
			return Unit
		}
		else -> {
			val activity = owner as NotesActivity
			val dialog = obj as DialogInterface
			val viewModel = activity.viewModel
			val notes = activity.note
			// The delete runs in the view model's scope, and finish() is called at once without
			// waiting for it.
			viewModel.viewModelScope.launch { viewModel.DeleteJoltNotesCoroutine(notes) }
			activity.finish()
			return Unit
		}
	}
}
}
