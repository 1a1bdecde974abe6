/*
 * Refreshes one contact widget by loading its stored record and, when it exists and has data,
 * passing a WidgetRenderTask to ViewUtils.runInBackground.
 */
package app.widget
import utils.ViewUtils

import android.appwidget.AppWidgetManager
import android.content.Context
import app.contacts.callbacks.ContactsHelper
import com.zenvovo.phoneapp.data.repo.AppWidgetRepository

suspend fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, contactsHelper: ContactsHelper, repository: AppWidgetRepository) {
    ViewUtils.logDebug("Updating widget - $appWidgetId")
    val appWidget = repository.getWidgetById(appWidgetId) ?: return
    // An empty data string leaves the widget untouched, since the render task parses it as a
    // contact id.
    if (appWidget.data.isEmpty()) return
    ViewUtils.runInBackground(
        WidgetRenderTask(contactsHelper, appWidget, context, appWidgetId, appWidgetManager)
    )
}
