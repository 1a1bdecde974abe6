/*
 * Checks the contact widget end to end: a Phonebook stub backs the contacts provider, a widget is
 * created through the shadow AppWidgetManager, and the configure screen starts the contact picker,
 * whose result binds the chosen contact to the widget id. After that, WorkManager runs the refresh
 * worker that draws the widget, the widget's call button goes through WidgetActionActivity to a
 * telecom call, and a delete broadcast removes the widget's stored row. Each step reads state the
 * one before left in the widget dao and the provider.
 */
package com.zenvovo.phoneapp.ui.widget

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import kotlinx.coroutines.runBlocking
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.TelecomManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.contacts.Phonebook
import app.dialer.adapters.ContactAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.background.RefreshWidgetsWorker
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import contacts.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactAppWidgetTest {

    private val app = RuntimeEnvironment.getApplication() as AppClass

    /**
     * Waits up to 5 s and does not fail on timeout; the assertion after each call reports what was
     * not reached.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Job: placing the widget opens the contact picker; the picked contact's widget calls its number, the refresh worker redraws it, and removing it drops its row. */
    @Test
    fun widgetConfiguredFromPickerCallsContact() {
        // Phonebook keeps its contacts across tests, so it is cleared before the two contacts are
        // added.
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE)
        // The stub is registered under the real contacts authority, so queries from the picker
        // reach it.
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val manager = AppWidgetManager.getInstance(app)
        val widgetId = shadowOf(manager).createWidget(ContactAppWidget::class.java, R.layout.appwidget_base)

        // A configure intent without a widget id is refused.
        assertEquals(true, Robolectric.buildActivity(ContactAppWidgetConfigureActivity::class.java).setup().get().isFinishing)

        val configure = Robolectric.buildActivity(ContactAppWidgetConfigureActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        val pickIntent = shadowOf(configure).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ContactPickerActivity::class.java, pickIntent).setup().get()
        idleUntil { picker.adapter.itemCount == 2 }
        val list = picker.binding.list
        // measure(0, 0) is UNSPECIFIED in both directions; the fixed layout then binds the visible
        // rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(1) as ContactAdapter.ContactViewHolder).binding.selectionLayout.performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(listOf("Bob"), (result.getSerializableExtra("SELECTED_CONTACT") as ArrayList<*>).map { (it as Contact).displayName })

        // Returning the picker's result makes the configure screen save the contact for this
        // widget and finish with RESULT_OK.
        shadowOf(configure).receiveResult(pickIntent, Activity.RESULT_OK, result)
        idleUntil { configure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)

        // WorkManager is one per process and Robolectric starts a new AppClass for each test: this test's app builds its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        val request = OneTimeWorkRequestBuilder<RefreshWidgetsWorker>().build()
        WorkManager.getInstance(app).enqueue(request)
        // getWorkInfoById gives a future; get() blocks until the current state is known, and the
        // wait ends once it is finished.
        idleUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state)

        // The refresh worker's drawing reaches the shadow manager later, so the wait holds until
        // the call button has a click listener.
        idleUntil { shadowOf(manager).getViewFor(widgetId)?.findViewById<android.view.View>(R.id.widget_callButton)?.hasOnClickListeners() == true }
        shadowOf(manager).getViewFor(widgetId).findViewById<android.view.View>(R.id.widget_callButton).performClick()
        val call = shadowOf(app).nextStartedActivity
        assertEquals("CALL_FROM_WIDGET", call.action)
        // The widget only starts WidgetActionActivity; running it is what places the call, seen as
        // an outgoing call to the second contact's number.
        Robolectric.buildActivity(WidgetActionActivity::class.java, call).setup()
        val telecom = app.getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "555-0200", null), shadowOf(telecom).allOutgoingCalls.last().address)

        // The same intent with the message action starts a SENDTO instead of a call.
        val sms = Robolectric.buildActivity(WidgetActionActivity::class.java, Intent(call).setAction("MESSAGE_FROM_WIDGET")).setup().get()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(sms).nextStartedActivity.action)

        // Removing the widget from the home screen drops its stored contact.
        val dao = (app.generatedComponent() as AppComponent).appWidgetDao.get()
        assertEquals(listOf(widgetId), runBlocking { dao.getAllAppWidgets() }.map { it.appWidgetId })
        // The broadcast is aimed at the widget provider with this widget id; the row is deleted in
        // the background, hence the wait.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(app, ContactAppWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        idleUntil { runBlocking { dao.getAllAppWidgets() }.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { dao.getAllAppWidgets() })
    }
}
