/*
 * Covers the help screen and the managed-calls log, both opened from ManageProfileActivity,
 * against the real WelviTroDb, cleared before each test. The log is filled through
 * WelviTroDb.addCallLog and watched through the adapter. Its rows are laid out so that the day
 * headers, drawn as item decorations, can be measured. Deletion runs through the selection action
 * mode and a confirmation dialog, and clearing through the menu.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import call.settings.ManagedCall
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ManagedCallsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Each test has its own app and files, so the database singleton of an earlier test is dropped. */
    @Before
    fun freshDatabase() = WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /**
     * The looper is idled before the click so the dialog is showing, and after it so the click's
     * work runs.
     */
    private fun confirm() { idle(); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

    /**
     * Unlike the other manage tests, this one does not wait for the profile list.
     */
    private fun manage() = Robolectric.buildActivity(ManageProfileActivity::class.java).setup().get()

    /** Job: the manage screen's help item opens the questions; a tap shows its answer. */
    @Test
    fun helpShowsQuestionsAndAnswers() {
        val manage = manage()
        manage.ui.toolbarLayout.toolbar.menu.performIdentifierAction(R.id.manage_call_help, 0)
        val help = Robolectric.buildActivity(ManageCallHelpActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        val list = help.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_32f)
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // The help list must hold six questions.
        assertEquals(6, list.adapter!!.itemCount)
        // Position 2 is the third question, so its answer is help_item_3's description.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val answer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(help.getString(R.string.help_item_3_description), answer.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(!answer.isShowing)
    }

    /** Job: the managed-calls log opened from the manage screen groups calls under day headers, deletes the selected ones and clears the rest. */
    @Test
    fun managedCallsAreGroupedDeletedAndCleared() {
        val manage = manage()
        manage.ui.primaryActionText.performClick()
        val calls = Robolectric.buildActivity(ManagedCalls::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        // Clearing an empty log shows a toast instead of a dialog.
        shadowOf(calls).clickMenuItem(R.id.clear)
        assertEquals(app.getString(R.string.no_calls), ShadowToast.getTextOfLatestToast())

        val now = System.currentTimeMillis()
        // The first two calls are one second apart on the same day. The third is 86,400,000 ms,
        // one day, earlier.
        WelviTroDb.addCallLog(app, ManagedCall(number = "555-0101", name = "Alice", action = "action_reject", time = now))
        WelviTroDb.addCallLog(app, ManagedCall(number = "555-0102", name = "Bob", action = "action_reject", time = now - 1000))
        WelviTroDb.addCallLog(app, ManagedCall(number = "555-0103", name = "Carol", action = "action_manage_ringing", time = now - 86_400_000))
        waitFor { calls.adapter!!.itemCount == 3 }
        val list = calls.ui.recyclerView
        // An exact width and an at-most height measure the rows as a screen would, so the item
        // decorations get real sizes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        // A top decoration taller than 0 marks a day header. The first row starts today, the
        // second shares its day, and the third starts the previous day.
        val headers = (0..2).map { list.layoutManager!!.getTopDecorationHeight(list.findViewHolderForAdapterPosition(it)!!.itemView) > 0 }
        assertEquals(listOf(true, false, true), headers)

        (list.findViewHolderForAdapterPosition(1) as app.diff.RecentCallsAdapter.CallViewHolder).card.performLongClick()
        // The action mode is read through reflection from ManagedCalls' private field, so its
        // delete item can be triggered.
        val mode = ManagedCalls::class.java.getDeclaredField("actionMode").run { isAccessible = true; get(calls) as ActionMode }
        mode.menu.performIdentifierAction(R.id.delete, 0)
        confirm()
        // Only the selected row is deleted, and the rest stay in their order.
        waitFor { calls.adapter!!.items.map { it.name } == listOf("Alice", "Carol") }

        shadowOf(calls).clickMenuItem(R.id.clear)
        confirm()
        waitFor { calls.adapter!!.itemCount == 0 }
        // With the log empty, linearLayout7 must be visible.
        assertEquals(View.VISIBLE, calls.ui.linearLayout7.visibility)
    }
}
