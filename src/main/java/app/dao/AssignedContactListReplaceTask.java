/*
 * Passes a list to the DAO's update adapter, whose handleMultiple runs the update once per item on
 * the supplied connection. Items matching no existing row change nothing, and the task returns
 * Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class AssignedContactListReplaceTask implements Function1 {
    public final AssignedContactsDaoImpl dao;
    public final List items;

    public AssignedContactListReplaceTask(AssignedContactsDaoImpl dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.__updateAdapterOfAssignedContacts.handleMultiple(_connection, items);
        return Unit.INSTANCE;
    }
}
