/*
 * Hands a contact list to the DAO's delete adapter. Its handleMultiple runs the adapter's
 * statement once per contact on the supplied connection, then the task returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class AssignedContactListAltInsertTask implements Function1 {
    public final AssignedContactsDaoImpl dao;
    public final List contacts;

    public AssignedContactListAltInsertTask(AssignedContactsDaoImpl dao, List contacts) {
        this.dao = dao;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.__deleteAdapterOfAssignedContacts.handleMultiple(_connection, contacts);
        return Unit.INSTANCE;
    }
}
