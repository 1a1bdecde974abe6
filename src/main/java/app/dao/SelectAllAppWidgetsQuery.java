/*
 * Reads every app_widget row into a list of AppWidget objects. The caller supplies the connection
 * through performSuspending and receives the list, which is empty when the table has no rows.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AppWidget;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class SelectAllAppWidgetsQuery implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        int columnIndexOrThrow3;
        SQLiteConnection db = (SQLiteConnection) obj;
        SQLiteStatement _stmt = db.prepare("SELECT * FROM app_widget");
        try {
            // Positions are resolved once, before the loop, and reused for every row.
            columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appWidgetId");
            columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
            columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            ArrayList<AppWidget> _result = new ArrayList<>();
            // Each step advances one row and returns false after the last, which ends the loop.
            // Row order is whatever SQLite yields, since the query has no ORDER BY.
            while (_stmt.step()) {
                long tmpAppWidgetId = _stmt.getLong(columnIndexOrThrow);
                String tmpData = _stmt.isNull(columnIndexOrThrow2) ? null : _stmt.getText(columnIndexOrThrow2);
                String tmpType = _stmt.isNull(columnIndexOrThrow3) ? null : _stmt.getText(columnIndexOrThrow3);
                // The id is narrowed from long to int; data and type stay null when their cells
                // are NULL.
                _result.add(new AppWidget((int) tmpAppWidgetId, tmpData, tmpType));
            }
            return _result;
        } finally {
            // Closing in finally means an exception in the middle of the loop still releases the
            // statement.
            _stmt.close();
        }
    }
}
