/*
 * Completes widget configuration by rendering the chosen contact's widget, then returns RESULT_OK
 * with the widget id and closes the activity.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.zenvovo.phoneapp.ui.widget.ContactAppWidgetConfigureActivity

suspend fun contactSelected(activity: ContactAppWidgetConfigureActivity, appWidgetManager: AppWidgetManager) {
    val context = activity
    updateAppWidget(context, appWidgetManager, context.appWidgetId, context.contactsHelper, context.appWidgetRepository)
    val resultIntent = Intent()
    // The key matches AppWidgetManager.EXTRA_APPWIDGET_ID, which the widget host reads from the
    // configuration result.
    resultIntent.putExtra("appWidgetId", activity.appWidgetId)
    activity.setResult(Activity.RESULT_OK, resultIntent)
    activity.finish()
}
