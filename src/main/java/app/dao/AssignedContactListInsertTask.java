/*
 * Inserts a list of assigned contacts through the DAO's insert adapter, one bound execution per
 * element, on the connection DBUtil.performSuspending provides. It returns Unit when done.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class AssignedContactListInsertTask implements Function1 {
    public final AssignedContactsDaoImpl dao;
    public final List contacts;

    public AssignedContactListInsertTask(AssignedContactsDaoImpl dao, List contacts) {
        this.dao = dao;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.__insertAdapterOfAssignedContacts.insert(_connection, contacts);
        return Unit.INSTANCE;
    }
}
