/*
 * Removes every call screen config row for CallScreenConfigDaoImpl.clearAll, then yields Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeleteAllCallScreenConfigs implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM callscreenconfig");
        try {
            // On an empty table the statement deletes nothing and raises no error; finally closes
            // the statement either way.
            statement.step();
            return Unit.INSTANCE;
        }
        finally {
            statement.close();
        }
    }
}
