package app.dao;

import app.calls.ActionDispatcher;
import androidx.room.C_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomTrackingLiveData;
import androidx.room.X_2;
import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.RoomHelpers;

import java.util.List;

/**
 * Implements AssignedContactsDao on one RoomDatabase; every call goes through RoomHelpers or the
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
        // The three adapters are built once and reused for every call on this DAO.
        this.__insertAdapterOfAssignedContacts = new AssignedContactInsertAdapter();
        this.__deleteAdapterOfAssignedContacts = new AssignedContactDeleteAdapter(0);
        this.__updateAdapterOfAssignedContacts = new AssignedContactUpdateAdapter(0);
    }

    @Override
    public Object insertAssignedContact(final AssignedContacts assignedContacts,
            final Continuation<? super Unit> p1) {
        // The two trailing flags are (false, true) for every write here and (true, false) for
        // every read, so a new method should copy the flags of its kind.
        return RoomHelpers.performSuspending(__db, p1, (_connection) -> {
            __insertAdapterOfAssignedContacts.insert(_connection, assignedContacts);
            return Unit.INSTANCE;
        }, false, true);
    }

    @Override
    public Object insertAssignedContacts(final List<AssignedContacts> assignedContacts,
            final Continuation<? super Unit> p1) {
        return RoomHelpers.performSuspending(__db, p1, (_connection) -> {
            // A list insert uses the same INSERT OR REPLACE statement as the single-row insert, so
            // duplicates by key overwrite rather than fail.
            __insertAdapterOfAssignedContacts.insert(_connection, assignedContacts);
            return Unit.INSTANCE;
        }, false, true);
    }

    @Override
    public Object replaceAssignedContacts(final List<AssignedContacts> list,
            final Continuation<? super Unit> p1) {
        // Replace and update are delegated to action objects that receive this DAO, so they can
        // use its adapters inside the same call.
        return RoomHelpers.performSuspending(__db, p1, new ReplaceAssignedContactsAction(this, list), false, true);
    }

    @Override
    public Object updateAssignedContacts(final List<AssignedContacts> list,
            final Continuation<? super Unit> p1) {
        return RoomHelpers.performSuspending(__db, p1, new UpdateAssignedContactsAction(this, list), false, true);
    }

    @Override
    public Object deleteAssignedContactsByGroupId(final long groupId,
            final Continuation<? super Unit> p1) {
        return RoomHelpers.performSuspending(__db, p1, new DeleteContactsByGroupIdQuery(groupId), false, true);
    }

    @Override
    public Object deleteAssignedContactByContactId(final String s,
            final Continuation<? super Unit> p1) {
        return RoomHelpers.performSuspending(__db, p1, new DeleteContactByContactIdQuery(s), false, true);
    }

    @Override
    public Object getAssignedContactByContactId(final String id,
            final Continuation<? super AssignedContacts> p1) {
        // Lookup by contact id returns a single entity, as declared by the Continuation type.
        return RoomHelpers.performSuspending(__db, p1, new C_2(id, 1), true, false);
    }

    @Override
    public Object getAssignedContactByGroupId(final long groupId,
            final Continuation<? super AssignedContacts> p1) {
        // Returns one arbitrary row of the group, or null when the group is empty; see
        // GroupFirstContactQuery.
        return RoomHelpers.performSuspending(__db, p1, new GroupFirstContactQuery(groupId), true, false);
    }

    @Override
    public Object getAssignedContactByNumber(final String number,
            final Continuation<? super AssignedContacts> p1) {
        return RoomHelpers.performSuspending(__db, p1, new ActionDispatcher(number, 1), true, false);
    }

    @Override
    public Object getAllAssignedContacts(final Continuation<? super List<AssignedContacts>> p1) {
        return RoomHelpers.performSuspending(__db, p1, new AllAssignedContactsQuery(0), true, false);
    }

    @Override
    public List<AssignedContacts> getAssignedContactsNow() {
        // Blocking read that runs on the caller's thread, unlike the suspending methods; the cast
        // relies on X_2 producing a List.
        return (List<AssignedContacts>) RoomHelpers.performBlocking(__db, true, false, new X_2(1));
    }

    @Override
    public Object getCategoryAssignedContacts(final String categoryName,
            final Continuation p1) {
        // The literal "CB_CATEGORY" is passed along with the category name to the query object.
        return RoomHelpers.performSuspending(__db, p1, new CategoryContactsQuery(0, "CB_CATEGORY", categoryName), true, false);
    }

    @Override
    public RoomTrackingLiveData<List<AssignedContacts>> observeAssignedContactsByGroupId(final long groupId) {
        // Each observed query names "assignedcontacts" so the LiveData re-runs after any write to
        // that table.
        final String[] _tables = new String[] {"assignedcontacts"};
        return __db.getInvalidationTracker().createLiveData(_tables, new AssignedContactByGroupQuery(groupId));
    }

    @Override
    public RoomTrackingLiveData<List<AssignedContacts>> observeAssignedContactsByName(final String query) {
        final String[] _tables = new String[] {"assignedcontacts"};
        return __db.getInvalidationTracker().createLiveData(_tables, new TroubleshootLambda(query, 0));
    }

    @Override
    public RoomTrackingLiveData<AssignedContacts> observeAssignedContactByContactId(final String contactId) {
        final String[] _tables = new String[] {"assignedcontacts"};
        return __db.getInvalidationTracker().createLiveData(_tables, new SettingsDialogLambda(contactId, 0));
    }
}
