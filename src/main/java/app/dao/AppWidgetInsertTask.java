/*
 * Holds a DAO and one widget so that a Room database call can run invoke with its connection.
 * invoke passes the widget to dao.insertAdapter and returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inserts one widget row through the DAO's insert adapter.
 */
public final class AppWidgetInsertTask implements Function1 {
    public final AppWidgetDaoImpl dao;
    public final Object appWidget;

    public AppWidgetInsertTask(AppWidgetDaoImpl dao, Object appWidget) {
        this.dao = dao;
        this.appWidget = appWidget;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.insertAdapter.insert(_connection, appWidget);
        return Unit.INSTANCE;
    }
}
