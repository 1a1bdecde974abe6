/*
 * Runs as a background worker that redraws every stored app widget by passing each widget's id to
 * updateAppWidget together with the widget manager, contacts helper and repository. The work runs
 * on the IO dispatcher because it reads the widget list and contact data.
 */
package com.zenvovo.phoneapp.background

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zenvovo.phoneapp.data.repo.AppWidgetRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.contacts.callbacks.ContactsHelper
import app.widget.updateAppWidget

@HiltWorker
class RefreshWidgetsWorker @AssistedInject constructor (
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val appWidgetRepository: AppWidgetRepository,
    val appWidgetManager: AppWidgetManager,
    val contactsHelper: ContactsHelper
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO){
            // Any exception stops the pass and returns failure, so widgets later in the list are
            // not redrawn; an empty list simply succeeds.
            try {
                val widgets = appWidgetRepository.getAllWidgets()
                if (widgets.isNotEmpty()){
                    widgets.forEach { appWidget ->
                        updateAppWidget(context,appWidgetManager, appWidget.appWidgetId, contactsHelper, appWidgetRepository)
                    }
                }
                Result.success()
            }catch (ex: Exception){
                ex.printStackTrace()
                Result.failure()
            }
        }
    }

}
