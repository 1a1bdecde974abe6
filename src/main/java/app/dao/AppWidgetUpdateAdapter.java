/*
 * Binds one AppWidget to an UPDATE on app_widget that finds the row by appWidgetId.
 * EntityDeleteOrUpdateAdapter calls bind for each entity it handles.
 */
package app.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AppWidget;

public final class AppWidgetUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint failure abort the statement; an id with no matching row
        // updates nothing.
        return "UPDATE OR ABORT `app_widget` SET `appWidgetId` = ?,`data` = ?,`type` = ? WHERE `appWidgetId` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        AppWidget entity = (AppWidget) o;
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
        // Parameter 4 is the WHERE key and holds the same id as parameter 1, so the row keeps its
        // id and only data and type change.
        statement.bindLong(4, (long) entity.getAppWidgetId());
    }

    public AppWidgetUpdateAdapter(int i) {
        super();
    }
}
