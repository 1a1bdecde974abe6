/*
 * Wraps each widget operation in a small Function1 task and hands it to the database for
 * execution. Writes run as non-read-only transactions, and the two queries run read-only without a
 * transaction. The insert and update adapters are built once in the constructor and reached
 * through this instance by the insert and update tasks.
 */
package app.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import com.zenvovo.phoneapp.data.model.AppWidget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

/**
 * Room-backed AppWidgetDao. All five operations run through DBUtil.performSuspending.
 */
@SuppressWarnings("unchecked")
public final class AppWidgetDaoImpl implements AppWidgetDao {
    public final AppWidgetInsertAdapter insertAdapter;
    public final AppWidgetUpdateAdapter updateAdapter;
    public final RoomDatabase database;

    public AppWidgetDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new AppWidgetInsertAdapter();
        this.updateAdapter = new AppWidgetUpdateAdapter(0);
    }

    @Override
    public Object insertAppWidget(AppWidget appWidget, Continuation<? super Unit> continuation) {
        // Uses insert-or-replace through the adapter, so a row that conflicts on a unique key is
        // replaced rather than raising an error.
        return DBUtil.performSuspending(database, false, true, new AppWidgetInsertTask(this, appWidget), continuation);
    }

    @Override
    public Object updateAppWidget(AppWidget appWidget, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new AppWidgetUpdateTask(this, appWidget), continuation);
    }

    @Override
    public Object deleteAppWidget(int appWidgetId, Continuation<? super Unit> continuation) {
        // The delete needs no adapter: the task binds the id and runs its own DELETE statement,
        // and an id with no row deletes nothing.
        return DBUtil.performSuspending(database, false, true, new DeleteAppWidgetByIdTask(appWidgetId), continuation);
    }

    @Override
    public Object getAppWidgetById(int appWidgetId, Continuation<? super AppWidget> continuation) {
        // Resumes with null when no widget has that id.
        return DBUtil.performSuspending(database, true, false, new AppWidgetByIdQuery(appWidgetId), continuation);
    }

    @Override
    public Object getAllAppWidgets(Continuation<? super List<AppWidget>> continuation) {
        // Resumes with an empty list when the table has no rows.
        return DBUtil.performSuspending(database, true, false, new SelectAllAppWidgetsQuery(), continuation);
    }
}
