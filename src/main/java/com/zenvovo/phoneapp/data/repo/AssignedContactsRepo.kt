/*
 * Wraps the assigned-contacts DAO so callers can save, observe, fetch and delete assigned-contact
 * rows, either as LiveData streams or through suspend and plain calls. Saving an entry whose
 * isContactAssigned() is false first gives it a group-based contact_id and deletes that group's
 * rows, and only then inserts it. Removal by contact id looks the row up first and then deletes by
 * its db_id. Most other methods hand their arguments straight to the matching DAO call.
 */
package com.zenvovo.phoneapp.data.repo

import androidx.lifecycle.LiveData
import app.dao.AssignedContactsDao
import com.zenvovo.phoneapp.data.model.AssignedContacts
import utils.ViewUtils

class AssignedContactsRepo(private val dataSource: AssignedContactsDao) {

    suspend fun addAssignedContacts(assignedContacts: AssignedContacts) : Boolean {
        ViewUtils.log("Assigned Contact To Save : $assignedContacts")
        // For a group-level entry, contact_id becomes "grp_" plus the group id (group 7 gives
        // "grp_7"), and the delete runs before the insert so the group's earlier rows do not stay
        // beside the new one.
        if (!assignedContacts.isContactAssigned()) {
            assignedContacts.contact_id = "grp_"+assignedContacts.groupId
            dataSource.deleteAssignedContactsByGroupId(assignedContacts.groupId)
        }
        dataSource.insertAssignedContact(assignedContacts)
        // Always returns true; a failing DAO call reaches the caller as an exception, not as
        // false.
        return true
    }

    fun getAllAssignedContacts(): LiveData<List<AssignedContacts>> {
        // The observed rows are filtered by the fixed name "ASSIGNED_CONTACT"; the other fetch
        // methods pass no such name.
        return dataSource.observeAssignedContactsByName("ASSIGNED_CONTACT")
    }

    suspend fun getAllAssignedContactsNow(): List<AssignedContacts>? {
        return dataSource.getAllAssignedContacts()
    }

    fun getAllAssignedContactsInstantly(): List<AssignedContacts>? {
        return dataSource.assignedContactsNow
    }


    fun getAssignedContactForContactId(contactId: String): LiveData<AssignedContacts?> {
        return dataSource.observeAssignedContactByContactId(contactId)
    }

    fun getAssignedContactForGroupId(groupId: Long): LiveData<AssignedContacts?> {
        return dataSource.observeAssignedContactsByGroupId(groupId)
    }

    suspend fun getAssignedContactForGroupIdNow(groupId: Long): AssignedContacts? {
        return dataSource.getAssignedContactByGroupId(groupId)
    }

    suspend fun getAssignedContactForNumber(number: String): AssignedContacts? {
        return dataSource.getAssignedContactByNumber(number)
    }

    suspend fun getCategoryUsedContacts(name: String): List<AssignedContacts?> {
        // A null result from the DAO becomes an empty list, so callers never receive null.
        return dataSource.getAssignedContactsByCategory(name) ?: listOf()
    }

    suspend fun removeAssignedContactById(contactId: String) {
        // The Elvis return exits quietly when no row matches the id, so the !! below only runs on
        // a non-null value.
        val assignedContact: AssignedContacts? = dataSource.getAssignedContactByContactId(contactId) ?: return
        removeFromAssignedContacts(assignedContact!!.db_id)
    }

    suspend fun removeFromAssignedContacts(db_id: String) {
        dataSource.deleteAssignedContactByDbId(db_id)
    }

    suspend fun removeMultipleAssignedContacts(assignedContacts: List<AssignedContacts?>?) {
        dataSource.deleteAssignedContacts(assignedContacts)
    }

    suspend fun restoreAddAssignedContacts(assignedContacts: List<AssignedContacts?>?): Boolean {
        dataSource.replaceAssignedContacts(assignedContacts)
        return true
    }

    suspend fun updateAssignedContacts(newOnes: List<AssignedContacts?>?) {
        dataSource.updateAssignedContacts(newOnes)
    }
}
