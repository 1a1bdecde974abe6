/*
 * Inserts one AssignedContacts through the DAO's insert adapter on the connection that
 * performSuspending supplies. It returns Unit, so the suspend call resumes with no value.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AssignedContactInsertTask implements Function1 {
    public final AssignedContactsDaoImpl dao;
    public final AssignedContacts contact;

    public AssignedContactInsertTask(AssignedContactsDaoImpl dao, AssignedContacts contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.__insertAdapterOfAssignedContacts.insert(_connection, contact);
        return Unit.INSTANCE;
    }
}
