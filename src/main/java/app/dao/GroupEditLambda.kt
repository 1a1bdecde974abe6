/*
 * Runs one of two bodies chosen by caseIndex, casting the two captured arguments and the single
 * invoke argument to the types that body needs. Case 0 reads every assignedcontacts row whose type
 * and categoryName both equal the captured strings, turns each row into an AssignedContacts and
 * returns the list. The prepared statement is closed in a finally block however the body exits.
 * Every other caseIndex treats the captures as an EditLayoutHolder and a GroupsFragment, and only
 * acts when the edit text is non-empty. In that case it hands a ContactSourceFilter built from the
 * text to the fragment's contactsHelper. Callers get Any? back and must cast it: a list for case 0
 * and Unit otherwise.
 */
package app.dao

import android.content.DialogInterface
import app.contacts.callbacks.ContactsHelper
import app.groups.callbacks.ContactSourceFilter
import contacts.ContactSource
import app.ui.binding.EditLayoutHolder
import com.google.android.material.textfield.TextInputEditText
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import utils.ViewUtils

/**
 * The constructor takes caseIndex first and then the two captures. A capture of the wrong type
 * throws ClassCastException only when invoke runs, not at construction.
 */
public class GroupEditLambda public constructor(public final val caseIndex: Int, public final val firstArg: Any?, public final val secondArg: Any?) : Function1<Any?, Any?> {
    // caseIndex selects which of the bundled lambda bodies this instance runs
    public override fun invoke(value: Any?): Any? {
        // Case 0 is a query body: firstArg and secondArg are the type and categoryName filters,
        // and value must be a SQLiteConnection.
        if (this.caseIndex == 0) {
            val type: String? = this.firstArg as String?
            val categoryName: String? = this.secondArg as String?
            val _connection: SQLiteConnection = value as SQLiteConnection
            // Both filters use =, so binding NULL for either one makes that comparison unknown in
            // SQL and no row comes back. Non-null strings are needed to get any results.
            val _sql: String = "SELECT * FROM assignedcontacts where type =? and categoryName =?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are numbered from 1 in the order they appear in _sql. Index 1 is
                // type and index 2 is categoryName.
                var _argIndex: Int = 1
                if (type == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, type)
                }
                _argIndex = 2
                if (categoryName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, categoryName)
                }
                // Column positions are looked up by name once, before stepping.
                // getColumnIndexOrThrow throws if any of these thirteen columns is missing, so a
                // renamed column must be renamed here too.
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
                // Each step() moves to the next row and returns false after the last one. With no
                // matching rows the loop never runs and an empty list is returned.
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
                    // datetime and groupId are read with getLong and have no isNull check, unlike
                    // the text columns.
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
                    // Every text value passes through !!. A single NULL text column in any
                    // matching row therefore throws NullPointerException and drops the rows
                    // gathered so far.
                    _result.add(AssignedContacts(_tmpDbId!!, _tmpContactName!!, _tmpContactNumber!!, _tmpContactID!!, _tmpType!!, _tmpCategoryName!!, _tmpMediaPath!!, _tmpMediaType!!, _tmpRingingType!!, _tmpRingingMediaPath!!, _tmpDatetime, _tmpAssignedType!!, _tmpGroupId))
                }
                return _result
            } finally {
                // finally releases the statement on every exit: the normal return, a failed column
                // lookup or a thrown NullPointerException.
                _stmt.close()
            }
        }
        // Any caseIndex other than 0 reaches this point.
        val binding: EditLayoutHolder = this.firstArg as EditLayoutHolder
        val fragment: GroupsFragment = this.secondArg as GroupsFragment
        val dialog: DialogInterface = value as DialogInterface
        val editText: TextInputEditText = binding.editText
        // An empty field skips the search entirely and the method just returns Unit. The text is
        // read a second time below to get the query string.
        if (ViewUtils.getText(editText).length > 0) {
            val query: String = ViewUtils.getText(editText)
            // contacts starts empty and is handed to the filter together with the fragment and the
            // query. Nothing later in this method reads it.
            val contacts: ArrayList<ContactSource> = ArrayList<ContactSource>()
            val _contacts: ContactsHelper = fragment.contactsHelper
            val filter: ContactSourceFilter = ContactSourceFilter(contacts, fragment, query)
            // contactsHelper is copied into a local before the lambda, so the call inside
            // ViewUtils.execute uses the helper held at this moment rather than re-reading the
            // fragment field.
            ViewUtils.execute { _contacts.getContactSources(filter) }
        }
        // Unit is returned as Any? so the non-query body still fits Function1.
        return Unit
    }
}
