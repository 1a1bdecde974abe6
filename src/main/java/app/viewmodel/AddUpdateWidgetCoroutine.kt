/*
 * Inserts a widget row tying widgetId to contactId, saved as text, typed CONTACT_WIDGET.
 */
package app.viewmodel

import com.zenvovo.phoneapp.data.model.AppWidget

suspend fun AppWidgetViewModel.addUpdateWidget(widgetId: Int, contactId: Int) {
    appWidgetRepository.insert(AppWidget(widgetId, contactId.toString(), "CONTACT_WIDGET"))
}
