/*
 * Declares the assignment table's operations in three styles: suspending writes and lookups,
 * LiveData streams keyed by contact id, group id or name, and one blocking read of every row.
 */
package app.dao

import androidx.lifecycle.LiveData
import com.zenvovo.phoneapp.data.model.AssignedContacts

/**
 * Suspending DAO for contact assignments, plus observable and synchronous reads.
 */
interface AssignedContactsDao {

    /* ---------- basic writes ---------- */

    suspend fun insertAssignedContact(contact: AssignedContacts)

    suspend fun insertAssignedContacts(contacts: List<AssignedContacts>)

    /**
     * Takes a nullable list whose entries may themselves be null.
     */
    suspend fun updateAssignedContacts(contacts: List<AssignedContacts?>?)

    /**
     * The nullable return type lets this complete with null rather than an empty list.
     */
    suspend fun getAllAssignedContacts(): List<AssignedContacts>?

    /**
     * Completes with at most one match, or null.
     */
    suspend fun getAssignedContactByGroupId(groupId: Long): AssignedContacts?

    suspend fun getAssignedContactByContactId(contactId: String): AssignedContacts?

    suspend fun getAssignedContactByNumber(number: String): AssignedContacts?

    suspend fun getAssignedContactsByCategory(categoryName: String): List<AssignedContacts?>?

    suspend fun deleteAssignedContactsByGroupId(groupId: Long)

    suspend fun deleteAssignedContactByContactId(contactId: String)

    suspend fun deleteAssignedContactByDbId(dbId: String)

    suspend fun deleteAssignedContacts(contacts: List<AssignedContacts?>?)

    /**
     * Backed by the same update adapter that updateAssignedContacts uses, not by a delete followed
     * by an insert.
     */
    suspend fun replaceAssignedContacts(contacts: List<AssignedContacts?>?)

    /**
     * The observe methods do not suspend.
     */
    fun observeAssignedContactByContactId(contactId: String): LiveData<AssignedContacts?>

    /**
     * Emits a single nullable assignment per change, not a list, despite the plural name.
     */
    fun observeAssignedContactsByGroupId(groupId: Long): LiveData<AssignedContacts?>

    /**
     * Emits a non-null list of matches, which may be empty.
     */
    fun observeAssignedContactsByName(query: String): LiveData<List<AssignedContacts>>

    /**
     * Runs synchronously on the calling thread.
     */
    val assignedContactsNow: List<AssignedContacts>?
}
