/*
 * Declares the widget table's suspending operations: insert, update, delete by appWidgetId, lookup
 * by that id, and read all.
 */
package app.dao

import com.zenvovo.phoneapp.data.model.AppWidget

/**
 * Suspending DAO for app widgets, keyed by an int appWidgetId.
 */
interface AppWidgetDao {
    suspend fun insertAppWidget(appWidget: AppWidget)

    suspend fun updateAppWidget(appWidget: AppWidget)

    suspend fun deleteAppWidget(appWidgetId: Int)

    /**
     * Completes with null when no widget has the given id.
     */
    suspend fun getAppWidgetById(appWidgetId: Int): AppWidget

    suspend fun getAllAppWidgets(): List<AppWidget>
}
