/*
 * Pins how the cursor helpers read a row: null columns come back as empty text or zero, while an
 * unknown column name is an error.
 */
package app.cursor

import android.database.MatrixCursor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CursorUtilsTest {
    /**
     * A single row whose columns are all null, with the cursor already moved onto it.
     */
    private fun rowWithNulls() = MatrixCursor(arrayOf("name", "type", "date")).apply {
        addRow(arrayOf<Any?>(null, null, null))
        moveToFirst()
    }

    @Test
    fun nullColumnsReadAsEmptyTextAndZero() {
        val cursor = rowWithNulls()
        assertEquals("", cursor.getStringValue("name"))
        assertEquals(0, cursor.getIntValue("type"))
        assertEquals(0L, cursor.getLongValue("date"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun missingColumnIsAnErrorNotAnEmptyValue() {
        // "number" is not one of the cursor's columns, so the lookup must throw.
        rowWithNulls().getStringValue("number")
    }
}
