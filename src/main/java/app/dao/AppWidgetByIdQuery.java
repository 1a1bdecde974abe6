/*
 * Reads at most one app widget row by its id. performSuspending passes in the connection, and the
 * block returns an AppWidget, or null when no row matches.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AppWidget;
import kotlin.jvm.functions.Function1;

public final class AppWidgetByIdQuery implements Function1 {
    public final int appWidgetId;

    public AppWidgetByIdQuery(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Object invoke(Object obj) {
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        int columnIndexOrThrow3;
        SQLiteConnection db = (SQLiteConnection) obj;
        int appWidgetId = this.appWidgetId;
        SQLiteStatement _stmt = db.prepare("SELECT * FROM app_widget WHERE appWidgetId = ?");
        try {
            _stmt.bindLong(1, appWidgetId);
            // Column positions are looked up by name rather than assumed, so SELECT * works in any
            // column order; a missing column throws here.
            columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appWidgetId");
            columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
            columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            AppWidget _result = null;
            // Only the first row is read; with no row the result stays null.
            if (_stmt.step()) {
                long tmpAppWidgetId = _stmt.getLong(columnIndexOrThrow);
                String tmpData = _stmt.isNull(columnIndexOrThrow2) ? null : _stmt.getText(columnIndexOrThrow2);
                String tmpType = _stmt.isNull(columnIndexOrThrow3) ? null : _stmt.getText(columnIndexOrThrow3);
                // The id column is read as a long and narrowed to int, matching the int that was
                // bound above.
                _result = new AppWidget((int) tmpAppWidgetId, tmpData, tmpType);
            }
            return _result;
        } finally {
            // Closing in finally frees the statement on both the return path and the exception
            // path.
            _stmt.close();
        }
    }
}
