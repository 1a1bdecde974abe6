/*
 * Binds one AppWidget to an insert-or-replace statement on app_widget. Room's EntityInsertAdapter
 * prepares the SQL from createQuery and calls bind once per entity.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AppWidget;

public final class AppWidgetInsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `app_widget` (`appWidgetId`,`data`,`type`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        AppWidget entity = (AppWidget) o;
        // The id is an int widened to long for bindLong; data and type bind NULL when absent.
        statement.bindLong(1, (long) entity.getAppWidgetId());
        if (entity.getData() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getData());
        }
        if (entity.getType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getType());
        }
    }

    public AppWidgetInsertAdapter() {
        super();
    }
}
