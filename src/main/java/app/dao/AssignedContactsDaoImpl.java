/*
 * Each suspending call wraps its work in a function of a connection and hands it to
 * DBUtil.performSuspending with two flags, read-only first and in-transaction second: writes pass
 * false, true and reads pass true, false. Writes go through the three adapters, built once in the
 * constructor, or through task objects that receive the argument; reads use query objects that map
 * rows to AssignedContacts. Observer methods register a query with the invalidation tracker for
 * the assignedcontacts table, so the returned LiveData re-queries after writes to it.
 * getAssignedContactsNow is the only blocking path.
 */
package app.dao;

import app.calls.ActionDispatcher;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import java.util.List;

/**
 * Implements AssignedContactsDao on one RoomDatabase; every call goes through DBUtil or the
 * invalidation tracker, and none touches the database directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
final public class AssignedContactsDaoImpl implements AssignedContactsDao {
    final public RoomDatabase __db;

    final public AssignedContactInsertAdapter __insertAdapterOfAssignedContacts;

    final public AssignedContactDeleteAdapter __deleteAdapterOfAssignedContacts;

    final public AssignedContactUpdateAdapter __updateAdapterOfAssignedContacts;

    public AssignedContactsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Adapters hold only SQL text and binding code, so one instance each serves every call.
        this.__insertAdapterOfAssignedContacts = new AssignedContactInsertAdapter();
        this.__deleteAdapterOfAssignedContacts = new AssignedContactDeleteAdapter(0);
        this.__updateAdapterOfAssignedContacts = new AssignedContactUpdateAdapter(0);
    }

    @Override
    public Object insertAssignedContact(final AssignedContacts assignedContacts,
            final Continuation<? super Unit> p1) {
        // false, true: a writable connection inside a transaction; the INSERT OR REPLACE SQL lets
        // an existing row be overwritten.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __insertAdapterOfAssignedContacts.insert(_connection, assignedContacts);
            return Unit.INSTANCE;
        }, p1);
    }

    @Override
    public Object insertAssignedContacts(final List<AssignedContacts> assignedContacts,
            final Continuation<? super Unit> p1) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // All rows go in one transaction, so an exception on any row rolls back the whole
            // list.
            __insertAdapterOfAssignedContacts.insert(_connection, assignedContacts);
            return Unit.INSTANCE;
        }, p1);
    }

    @Override
    public Object replaceAssignedContacts(final List<AssignedContacts> list,
            final Continuation<? super Unit> p1) {
        return DBUtil.performSuspending(__db, false, true, new AssignedContactListReplaceTask(this, list), p1);
    }

    @Override
    public Object updateAssignedContacts(final List<AssignedContacts> list,
            final Continuation<? super Unit> p1) {
        // Builds the same task type as replaceAssignedContacts, so both methods run identical work
        // for a list.
        return DBUtil.performSuspending(__db, false, true, new AssignedContactListReplaceTask(this, list), p1);
    }

    @Override
    public Object deleteAssignedContactsByGroupId(final long groupId,
            final Continuation<? super Unit> p1) {
        return DBUtil.performSuspending(__db, false, true, new DeleteAssignedContactsByGroupTask(groupId), p1);
    }

    @Override
    public Object deleteAssignedContactByContactId(final String s,
            final Continuation<? super Unit> p1) {
        return DBUtil.performSuspending(__db, false, true, new DeleteContactByContactIdQuery(s), p1);
    }

    @Override
    public Object deleteAssignedContactByDbId(final String dbId,
            final Continuation<? super Unit> p1) {
        return DBUtil.performSuspending(__db, false, true, new DeleteAssignedContactByDbIdTask(dbId), p1);
    }

    @Override
    public Object deleteAssignedContacts(final List<AssignedContacts> list,
            final Continuation<? super Unit> p1) {
        return DBUtil.performSuspending(__db, false, true, new AssignedContactListAltInsertTask(this, list), p1);
    }

    @Override
    public Object getAssignedContactByContactId(final String id,
            final Continuation<? super AssignedContacts> p1) {
        // true, false: read-only, no transaction. The raw Function1 cast lets the query object fit
        // performSuspending's typed block parameter.
        return DBUtil.performSuspending(__db, true, false, (Function1) new TroubleshootLambda(id, 0), p1);
    }

    @Override
    public Object getAssignedContactByGroupId(final long groupId,
            final Continuation<? super AssignedContacts> p1) {
        // Resolves to the first row with this groupId, or null when none exists.
        return DBUtil.performSuspending(__db, true, false, new GroupFirstContactQuery(groupId), p1);
    }

    @Override
    public Object getAssignedContactByNumber(final String number,
            final Continuation<? super AssignedContacts> p1) {
        // Matched against the stored numbers: the caller's number is never a contact id.
        return DBUtil.performSuspending(__db, true, false, (Function1) new AssignedContactByNumberQuery(number), p1);
    }

    @Override
    public Object getAllAssignedContacts(final Continuation<? super List<AssignedContacts>> p1) {
        // Resolves to every row; the same query class backs getAssignedContactsNow.
        return DBUtil.performSuspending(__db, true, false, new AllAssignedContactsQuery(), p1);
    }

    @Override
    public List<AssignedContacts> getAssignedContactsNow() {
        // performBlocking runs the query on the calling thread and returns the list directly, with
        // no continuation.
        return (List<AssignedContacts>) DBUtil.performBlocking(__db, true, false, new AllAssignedContactsQuery());
    }

    @Override
    public Object getAssignedContactsByCategory(final String categoryName,
            final Continuation<? super List<AssignedContacts>> p1) {
        return DBUtil.performSuspending(__db, true, false, (Function1) new GroupEditLambda(0, "CB_CATEGORY", categoryName), p1);
    }

    @Override
    public LiveData<AssignedContacts> observeAssignedContactsByGroupId(final long groupId) {
        final String[] _tables = new String[] {"assignedcontacts"};
        // The LiveData reruns the query each time the tracker sees a write to this table; false
        // means the query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(_tables, false, new AssignedContactByGroupQuery(groupId));
    }

    @Override
    public LiveData<List<AssignedContacts>> observeAssignedContactsByName(final String query) {
        final String[] _tables = new String[] {"assignedcontacts"};
        return __db.getInvalidationTracker().createLiveData(_tables, false, (Function1) new SettingsDialogLambda(query, 0));
    }

    @Override
    public LiveData<AssignedContacts> observeAssignedContactByContactId(final String contactId) {
        final String[] _tables = new String[] {"assignedcontacts"};
        // Uses the same query class and arguments as getAssignedContactByContactId, so the
        // one-shot and observed reads return the same row.
        return __db.getInvalidationTracker().createLiveData(_tables, false, (Function1) new TroubleshootLambda(contactId, 0));
    }
}
