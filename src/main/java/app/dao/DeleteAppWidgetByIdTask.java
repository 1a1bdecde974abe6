/*
 * Deletes the app_widget row with the given id on the connection from performSuspending, then
 * returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAppWidgetByIdTask implements Function1 {
    public final int appWidgetId;

    public DeleteAppWidgetByIdTask(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection db = (SQLiteConnection) obj;
        int appWidgetId = this.appWidgetId;
        SQLiteStatement _stmt = db.prepare("DELETE FROM app_widget WHERE appWidgetId = ?");
        try {
            // The int id is widened to long for bindLong. An id with no matching row deletes
            // nothing and raises no error.
            _stmt.bindLong(1, (long) appWidgetId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
