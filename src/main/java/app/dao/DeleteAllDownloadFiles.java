/*
 * Serves as a Room database block: one step of an unconditional DELETE empties downloadfile, and
 * the statement is closed in finally even if the step throws.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Removes every row from DownloadFile.
 */
public final class DeleteAllDownloadFiles implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM downloadfile");
        try {
            statement.step();
            return Unit.INSTANCE;
        }
        finally {
            statement.close();
        }
    }
}
