/*
 * Tests the blocked-numbers screen against an in-memory provider registered under the system's
 * blocked-number authority. The companion list is the one store that query, insert and the unblock
 * call all read and change, and rows() compares the screen's adapter count against it. The test
 * reaches the screen through the launcher's overflow menu and reads the row titles. It then taps a
 * row, cancels the dialog and checks nothing changed, then taps again, confirms and checks that
 * the row and the stored number are gone.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.BlockedNumberContract
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class BlockedActivityTest {

    /** The system's blocked-number provider: rows of original and E.164 numbers; unblock removes a number. */
    class BlockedNumbers : ContentProvider() {
        /**
         * Each pair is an original number and its E.164 form. Only the first is shown and matched
         * on unblock.
         */
        companion object { val numbers = mutableListOf("0612345678" to "+31612345678", "555-0300" to "+15550300") }
        /**
         * Ignores selection and sort, and returns every pair as a row of id (1-based index),
         * original and E.164. The app's projection must list exactly three columns, because addRow
         * needs one value per column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { numbers.forEachIndexed { i, (n, e) -> addRow(arrayOf<Any>(i + 1, n, e)) } }
        /**
         * Stores the given original number as both fields. The returned URI ends in the new list
         * size, so a third number gives ".../3".
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? =
            values!!.getAsString(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER).let { numbers += it to it; Uri.withAppendedPath(uri, "${numbers.size}") }
        /**
         * Handles only METHOD_UNBLOCK; any other method gets an empty Bundle.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle = Bundle().apply {
            // The count is taken before also removes the rows, so unblocking "555-0300" reports 1
            // deleted and leaves one pair.
            if (method == BlockedNumberContract.METHOD_UNBLOCK) putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, numbers.count { it.first == arg }.also { numbers.removeAll { it.first == arg } })
        }
        /**
         * Returning true marks the provider ready for use.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * delete and update change nothing and report 0 rows; the app unblocks through call().
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Job: the blocked list (the launcher's overflow menu on recents) shows the system's blocked numbers; tapping one asks to unblock it: Cancel keeps it, confirming unblocks it and the row goes. */
    @Test
    fun blockedListUnblocksConfirmedNumber() {
        // Registered before anything starts, so every resolver call on that authority reaches
        // BlockedNumbers.
        Robolectric.setupContentProvider(BlockedNumbers::class.java, BlockedNumberContract.AUTHORITY)
        // The launcher's overflow menu on the recents tab opens the blocked list.
        val dialer = LauncherPath.dialer().setup().get()
        dialer.binding.headerBinding.fifthIcon.performClick()
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView, and both shapes are accepted.
        val menu = (shadowOf(dialer.application).latestPopupWindow.contentView as android.view.ViewGroup).let { it as? android.widget.ListView ?: it.getChildAt(0) as android.widget.ListView }
        // Picks the menu row by its title instead of its position, so the order of the menu items
        // does not matter.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).title == dialer.getString(R.string.blocked_numbers) }, 0)
        val intent = shadowOf(dialer).nextStartedActivity
        assertEquals(BlockedActivity::class.java.name, intent.component!!.className)
        // Starts BlockedActivity from the very intent the launcher sent.
        val activity = Robolectric.buildActivity(BlockedActivity::class.java, intent).setup().get()
        // Idles the looper and sleeps 10 ms at least once, repeating until the adapter count
        // equals the provider's list size or 5 s pass. It then lays out the list and returns each
        // child's title.
        fun rows(): List<String> {
            val deadline = System.currentTimeMillis() + 5000
            do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } while (activity.adapter?.itemCount != BlockedNumbers.numbers.size && System.currentTimeMillis() < deadline)
            val list = activity.binding.listView
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text.toString() }
        }
        // Rows follow the provider's order.
        assertEquals(listOf("0612345678", "555-0300"), rows())

        // The dialog asks about the tapped number; Cancel keeps it.
        activity.binding.listView.getChildAt(1).findViewById<android.view.View>(R.id.rowLayout).performClick()
        // The dialog's message must name the tapped second row, "555-0300".
        val cancelled = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Unblock 555-0300?", cancelled.findViewById<TextView>(android.R.id.message)!!.text.toString())
        cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancel must leave both the provider list and the rows unchanged.
        assertEquals(listOf("0612345678", "555-0300"), rows())

        activity.binding.listView.getChildAt(1).findViewById<android.view.View>(R.id.rowLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming calls the unblock method, so the provider list drops to one pair. rows()
        // waits until the adapter shrinks to match.
        assertEquals(listOf("0612345678"), rows())
    }
}
