/*
 * Declares the storage operations for assigned contacts: suspend-style reads, writes and deletes
 * that take a Continuation, three observe methods returning F_2, and one direct read.
 */
package app.dao;

import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AssignedContactsDao {

    /* ---------- basic writes ---------- */

    Object insertAssignedContact(AssignedContacts contact, Continuation<? super Unit> cont);

    Object insertAssignedContacts(List<AssignedContacts> contacts, Continuation<? super Unit> cont);

    Object updateAssignedContacts(List<AssignedContacts> contacts, Continuation<? super Unit> cont);

    Object getAllAssignedContacts(Continuation<? super List<AssignedContacts>> cont);

    Object getAssignedContactByGroupId(long groupId, Continuation<? super AssignedContacts> cont);

    Object getAssignedContactByContactId(String contactId, Continuation<? super AssignedContacts> cont);

    Object getAssignedContactByNumber(String number, Continuation<? super AssignedContacts> cont);

    Object deleteAssignedContactsByGroupId(long groupId, Continuation<? super Unit> cont);

    Object deleteAssignedContactByContactId(String contactId, Continuation<? super Unit> cont);

    /**
     * Unlike its neighbours, this takes a raw Continuation, so its result type is not stated.
     */
    Object deleteAssignedContactByDbId(String dbId, Continuation cont);

    Object replaceAssignedContacts(List<AssignedContacts> contacts, Continuation<? super Unit> cont);

    /**
     * The observe methods take no Continuation, so they return at once with an F_2 rather than
     * suspending.
     */
    androidx.room.F_2 observeAssignedContactByContactId(String contactId);

    androidx.room.F_2 observeAssignedContactsByGroupId(long groupId);

    androidx.room.F_2 observeAssignedContactsByName(String query);

    /**
     * Returns the list directly with no Continuation, so it is not a suspend call.
     */
    List<AssignedContacts> getAssignedContactsNow();
}
