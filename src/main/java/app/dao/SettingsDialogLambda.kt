/*
 * Runs one of four bodies picked by caseIndex, with arg cast to what that body needs and value as
 * its single input. Case 0 returns AssignedContacts rows for an assignedType, newest first, read
 * row by row from a SQLiteConnection. Case 1 opens the system app-details settings page for this
 * package, starting from a TroubleshootActivity. Case 2 fills in a dialog builder for
 * GoogleDriveBackup, and every other caseIndex fills one in for ContactAvatarActivity. Both dialog
 * cases set text from string resources, add positive and negative buttons, and return Unit.
 */
package app.dao

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.callbacks3.AlertDialogConfigurator
import app.incall.ui2.ActionHandler
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.CancelActionFactory as DismissAction

/**
 * The constructor order is arg first, then caseIndex. Because of the nested != checks, 0, 1 and 2
 * each pick a body, and every other value, negative ones included, falls into the
 * ContactAvatarActivity branch.
 */
public class SettingsDialogLambda public constructor(public final val arg: Any?, public final val caseIndex: Int) : Function1<Any?, Any?> {
    // caseIndex selects which of the bundled lambda bodies this instance runs
    public override fun invoke(value: Any?): Any? {
        if (this.caseIndex != 0) {
            if (this.caseIndex != 1) {
                if (this.caseIndex != 2) {
                    // The builder arrives as value and is changed in place. Nothing here creates
                    // or shows the dialog; that is left to whoever passed in the builder.
                    val activity: ContactAvatarActivity = this.arg as ContactAvatarActivity
                    val it: AlertDialogBuilder = value as AlertDialogBuilder
                    it.setMessage(activity.getString(2132082792))
                    val string2: String = activity.getString(2132083653)
                    it.setTitle(string2)
                    val string: String = activity.getString(2132082799)
                    val handler: ActionHandler = ActionHandler(activity, 1)
                    // The positive button sends clicks through a DialogClickListener wrapping a
                    // handler bound to this activity. The backup branch below uses the same
                    // wrapper with a different handler.
                    it.setPositiveButton(string, DialogClickListener(handler, 0))
                    val nString: String = activity.getString(2132083898)
                    // The negative label string is passed twice: once to DismissAction.create and
                    // once to setNegativeButton along with the builder.
                    DialogHelper.setNegativeButton(DismissAction.create(nString, "getString(...)"), 0, it, nString)
                    return Unit
                }
                // Case 2 follows the same change-the-builder-in-place pattern. Here, though, the
                // title is set from a resource id directly rather than from a resolved string.
                val backup: GoogleDriveBackup = this.arg as GoogleDriveBackup
                val it2: AlertDialogBuilder = value as AlertDialogBuilder
                it2.setTitle(2132082804)
                val string3: String = backup.getString(2132084521)
                val configurator: AlertDialogConfigurator = AlertDialogConfigurator(backup, 3)
                it2.setPositiveButton(string3, DialogClickListener(configurator, 0))
                val string4: String = backup.getString(2132082979)
                DialogHelper.setNegativeButton(DismissAction.create(string4, "getString(...)"), 0, it2, string4)
                return Unit
            }
            // The activity serves as the Context. value must be a DialogInterface or the cast
            // throws, even though the body does not use it afterwards.
            val context: Context = this.arg as TroubleshootActivity
            val v1: DialogInterface = value as DialogInterface
            val localIntent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            // Uri.fromParts builds a package URI naming this app. The APPLICATION_DETAILS_SETTINGS
            // action needs that URI to open this app's own details page.
            val localUri: Uri = Uri.fromParts("package", context.getPackageName(), null)
            localIntent.setData(localUri)
            // startActivity is called on an Activity, so the intent needs no NEW_TASK flag.
            context.startActivity(localIntent)
            return Unit
        }
        // In case 0, arg is the assignedType filter and value must be a SQLiteConnection.
        val assignedType: String? = this.arg as String?
        val _connection: SQLiteConnection = value as SQLiteConnection
        // Rows whose assignedType is an empty string are always returned, together with rows equal
        // to the argument. A null argument matches nothing through =, which leaves only the
        // empty-string rows. For example, argument x over rows with '', x and y returns the '' and
        // x rows, latest datetime first.
        val _sql: String = "SELECT * FROM assignedcontacts where assignedType='' or assignedType =? order by datetime desc"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // There is only one placeholder, so the index stays at 1.
            val _argIndex: Int = 1
            if (assignedType == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, assignedType)
            }
            // All thirteen columns are resolved by name up front. A missing column throws before
            // any row is read, even when no row would match.
            val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "db_id")
            val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
            val _columnIndexOfContactNumber: Int = getColumnIndexOrThrow(_stmt, "contact_number")
            val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
            val _columnIndexOfMediaPath: Int = getColumnIndexOrThrow(_stmt, "mediaPath")
            val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
            val _columnIndexOfRingingType: Int = getColumnIndexOrThrow(_stmt, "ringingType")
            val _columnIndexOfRingingMediaPath: Int = getColumnIndexOrThrow(_stmt, "ringingMediaPath")
            val _columnIndexOfDatetime: Int = getColumnIndexOrThrow(_stmt, "datetime")
            val _columnIndexOfAssignedType: Int = getColumnIndexOrThrow(_stmt, "assignedType")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
            val _result: ArrayList<AssignedContacts> = ArrayList<AssignedContacts>()
            // SQLite applies the order by clause, so rows are added to _result already sorted. No
            // sorting happens in Kotlin.
            while (_stmt.step()) {
                val _tmpDbId: String?
                if (_stmt.isNull(_columnIndexOfDbId)) {
                    _tmpDbId = null
                } else {
                    _tmpDbId = _stmt.getText(_columnIndexOfDbId)
                }
                val _tmpContactName: String?
                if (_stmt.isNull(_columnIndexOfContactName)) {
                    _tmpContactName = null
                } else {
                    _tmpContactName = _stmt.getText(_columnIndexOfContactName)
                }
                val _tmpContactNumber: String?
                if (_stmt.isNull(_columnIndexOfContactNumber)) {
                    _tmpContactNumber = null
                } else {
                    _tmpContactNumber = _stmt.getText(_columnIndexOfContactNumber)
                }
                val _tmpContactID: String?
                if (_stmt.isNull(_columnIndexOfContactId)) {
                    _tmpContactID = null
                } else {
                    _tmpContactID = _stmt.getText(_columnIndexOfContactId)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpCategoryName: String?
                if (_stmt.isNull(_columnIndexOfCategoryName)) {
                    _tmpCategoryName = null
                } else {
                    _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                }
                val _tmpMediaPath: String?
                if (_stmt.isNull(_columnIndexOfMediaPath)) {
                    _tmpMediaPath = null
                } else {
                    _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath)
                }
                val _tmpMediaType: String?
                if (_stmt.isNull(_columnIndexOfMediaType)) {
                    _tmpMediaType = null
                } else {
                    _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
                }
                val _tmpRingingType: String?
                if (_stmt.isNull(_columnIndexOfRingingType)) {
                    _tmpRingingType = null
                } else {
                    _tmpRingingType = _stmt.getText(_columnIndexOfRingingType)
                }
                val _tmpRingingMediaPath: String?
                if (_stmt.isNull(_columnIndexOfRingingMediaPath)) {
                    _tmpRingingMediaPath = null
                } else {
                    _tmpRingingMediaPath = _stmt.getText(_columnIndexOfRingingMediaPath)
                }
                // datetime is the query's sort key and, like groupId, is read as a long without a
                // null check.
                val _tmpDatetime: Long
                _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                val _tmpAssignedType: String?
                if (_stmt.isNull(_columnIndexOfAssignedType)) {
                    _tmpAssignedType = null
                } else {
                    _tmpAssignedType = _stmt.getText(_columnIndexOfAssignedType)
                }
                val _tmpGroupId: Long
                _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
                // Every returned row must have non-NULL text in all eleven text columns. Otherwise
                // !! throws NullPointerException and the whole call fails with no partial list.
                _result.add(AssignedContacts(_tmpDbId!!, _tmpContactName!!, _tmpContactNumber!!, _tmpContactID!!, _tmpType!!, _tmpCategoryName!!, _tmpMediaPath!!, _tmpMediaType!!, _tmpRingingType!!, _tmpRingingMediaPath!!, _tmpDatetime, _tmpAssignedType!!, _tmpGroupId))
            }
            return _result
        } finally {
            // The return value is fully built before finally runs, so the list is complete when
            // the statement is closed.
            _stmt.close()
        }
    }
}
