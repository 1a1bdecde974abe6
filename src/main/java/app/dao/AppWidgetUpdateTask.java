/*
 * Holds a DAO and one widget so that a Room database call can run invoke with its connection.
 * dao.updateAdapter.handle writes the widget's values, and Unit is returned because no result is
 * needed.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Updates the widget row with the same appWidgetId through the DAO's update adapter.
 */
public final class AppWidgetUpdateTask implements Function1 {
    public final AppWidgetDaoImpl dao;
    public final Object appWidget;

    public AppWidgetUpdateTask(AppWidgetDaoImpl dao, Object appWidget) {
        this.dao = dao;
        this.appWidget = appWidget;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.updateAdapter.handle(_connection, appWidget);
        return Unit.INSTANCE;
    }
}
