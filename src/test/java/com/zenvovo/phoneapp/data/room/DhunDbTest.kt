/*
 * Checks the AppWidget DAO taken from the app's component. It inserts a row with id 7, updates it
 * and reads the updated row back both by id and in the full list. Before resets DhunDb, so the
 * full list holds only this row.
 */
package com.zenvovo.phoneapp.data.room

import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.data.model.AppWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DhunDbTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass

    /** DhunDb is one per process: this test gets its own, without the widget rows of earlier tests. */
    @Before
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    @Test
    fun widgetRowIsStoredUpdatedAndReadBack() = runBlocking {
        val dao = (app.generatedComponent() as AppComponent).appWidgetDao.get()
        dao.insertAppWidget(AppWidget(7, "42", "CONTACT_WIDGET"))
        // Same id 7 with 43 instead of 42: the update must replace the row rather than add one, as
        // the single-item list confirms.
        dao.updateAppWidget(AppWidget(7, "43", "CONTACT_WIDGET"))

        assertEquals(AppWidget(7, "43", "CONTACT_WIDGET"), dao.getAppWidgetById(7))
        assertEquals(listOf(AppWidget(7, "43", "CONTACT_WIDGET")), dao.getAllAppWidgets())
    }
}
