/*
 * Handles home-screen widget callbacks for a contact widget. Removals delete each widget's stored
 * record through the repository. Updates and option changes redraw each widget through the shared
 * updateAppWidget function. Each callback with a body hands its work as a block to
 * ReceiverAsyncLauncher.runAsync, and those blocks read the two Hilt-injected fields.
 */
package com.zenvovo.phoneapp.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import app.background.inject.ReceiverAsyncLauncher
import com.zenvovo.phoneapp.data.repo.AppWidgetRepository
import app.contacts.callbacks.ContactsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import widgets.BaseWidgetProvider
import app.widget.updateAppWidget

@AndroidEntryPoint
class ContactAppWidget : BaseWidgetProvider() {
    /**
     * Passed to updateAppWidget on every redraw; being lateinit, it must be injected before any
     * callback block runs.
     */
    @Inject
    lateinit var contactsHelper: ContactsHelper

    @Inject
    lateinit var appWidgetRepository: AppWidgetRepository


    /**
     * Each removed id is deleted on its own, so an empty array leaves the repository untouched.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        ReceiverAsyncLauncher.runAsync(this) {
            appWidgetIds.forEach { id ->
                appWidgetRepository.deleteWidgetById(id)
            }
        }
    }

    /**
     * Ids are redrawn one at a time in array order; for example, ids [4, 9] give two
     * updateAppWidget calls.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        ReceiverAsyncLauncher.runAsync(this) {
            for (appWidgetId in appWidgetIds) {
                updateAppWidget(
                    context = context,
                    appWidgetManager = appWidgetManager,
                    appWidgetId = appWidgetId,
                    contactsHelper = contactsHelper,
                    repository = appWidgetRepository
                )
            }
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    /**
     * An options change, such as a resize, redraws only the one affected widget, in the same way
     * onUpdate does.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        ReceiverAsyncLauncher.runAsync(this) {
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
            updateAppWidget(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId,
                contactsHelper = contactsHelper,
                repository = appWidgetRepository
            )
        }
    }
}
