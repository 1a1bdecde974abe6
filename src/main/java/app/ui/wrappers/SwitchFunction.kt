/*
 * Runs one of two actions as a single-argument function, chosen by value: inserting a call entry
 * through a DAO, or filling a single-choice dialog of network options for Drive backup.
 */
package app.ui.wrappers

import app.drive.tasks.OptionClickListener
import androidx.sqlite.SQLiteConnection
import call.settings.ManagedCall as CallLogEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogHelper
import unnamed.CancelActionFactory as StringChecks
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup

class SwitchFunction(val value: Int, val param1: Any, val param2: Any) : 
	(Any?) -> Any? {
	
	override fun invoke(p1: Any?): Any? {
	when (value) {
		0 -> {
			val conn = p1 as SQLiteConnection
			val noteAdapter = param1 as ManagedCallDaoImpl
			val note = param2 as CallLogEntry
			// Returns whatever the DAO's insert returns for this connection.
			return noteAdapter.dao.insert(conn, note)
		}
		else -> {
			val builder = p1 as AlertDialogBuilder
			val list = param1 as List<Int>
			val driveBackup = param2 as GoogleDriveBackup
			
			// Names are built in list order, so position i in the dialog matches list[i].
			val nameArray = list.map { driveBackup.backupHelper.getNameFor(it) }.toTypedArray()
			// The stored option (default 1) becomes a position: with list [0, 1] and stored 1 the
			// result is 1. A value not in the list gives -1, so nothing is checked.
			val checkedItem = list.indexOf(driveBackup.backupHelper.prefs.getInt("WIFI_CELLULAR_INFO", 1))
			builder.setSingleChoiceItems(nameArray, checkedItem, OptionClickListener(driveBackup, list))
			
			val title = driveBackup.getString(2132082979)
			// The title must not be null, and the same text is passed again as the last argument.
			DialogHelper.show(StringChecks.requireNotNull(title, "getString(...)"), 0, builder, title)
			return Unit
		}
	}
}
}
