/*
 * Declares suspend-style operations on stored app widgets: insert, update, delete by id, fetch one
 * by id and fetch all. Each returns Object, which is either the result or the coroutine-suspended
 * marker.
 */
package app.dao;

import com.zenvovo.phoneapp.data.model.AppWidget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AppWidgetDao {
    public abstract Object insertAppWidget(AppWidget appWidget, Continuation<? super Unit> continuation);

    public abstract Object updateAppWidget(AppWidget appWidget, Continuation<? super Unit> continuation);

    public abstract Object deleteAppWidget(int appWidgetId, Continuation<? super Unit> continuation);

    public abstract Object getAppWidgetById(int appWidgetId, Continuation<? super AppWidget> continuation);

    public abstract Object getAllAppWidgets(Continuation<? super List<AppWidget>> continuation);
}
