/*
 * Passes app widget records between callers and AppWidgetDao. The single-record read and all
 * writes run on Dispatchers.IO, so they can be awaited from a main-thread coroutine. getAllWidgets
 * calls the dao in the caller's own context instead.
 */
package com.zenvovo.phoneapp.data.repo

import app.dao.AppWidgetDao
import com.zenvovo.phoneapp.data.model.AppWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppWidgetRepository(private val appWidgetDao: AppWidgetDao) {

    suspend fun getAllWidgets(): List<AppWidget>{
        return appWidgetDao.getAllAppWidgets()
    }
    suspend fun getWidgetById(id: Int): AppWidget{
        return withContext(Dispatchers.IO){
            appWidgetDao.getAppWidgetById(id)
        }
    }
    suspend fun insert(appWidget: AppWidget){
        withContext(Dispatchers.IO){
            appWidgetDao.insertAppWidget(appWidget)
        }
    }
    suspend fun update(appWidget: AppWidget){
        withContext(Dispatchers.IO){
            appWidgetDao.updateAppWidget(appWidget)
        }
    }
    /**
     * This deletes by id rather than by entity, so the caller does not need to load the widget
     * first.
     */
    suspend fun deleteWidgetById(id: Int){
        withContext(Dispatchers.IO){
            appWidgetDao.deleteAppWidget(id)
        }
    }
}
