/*
 * Shows ReviewSheet twice in a plain host activity and checks its two rating paths. The path
 * through the sad panel must start the support activity. The path through the happy panel must
 * start a store intent. Started activities are read back in order from the host's shadow.
 */
package app.contactpicker

import android.os.Looper
import android.view.View
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.DownloadFromPlayStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewSheetTest {

    /** Job: rate the app: five stars show the thank-you panel, whose review button opens the store page; one star the what-went-wrong panel, whose feedback button opens support. */
    @Test
    fun ratingsShowTheirPanelsAndFeedbackOpensSupport() {
        // The host supplies the fragment manager, and it records every activity the sheet starts.
        val host = Robolectric.buildActivity(DownloadFromPlayStoreActivity::class.java).setup().get()
        val sheet = ReviewSheet().also { it.show(host.supportFragmentManager, "feedback") }
        // Runs the pending fragment transaction so the sheet's binding exists before it is used.
        shadowOf(Looper.getMainLooper()).idle()
        val ui = sheet.bsCategorieOptionBinding

        ui.icon5.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(ui.awesomeLayout.visibility, ui.sadLayout.visibility))
        // A second rating replaces the first, so the panels swap rather than both showing.
        ui.icon1.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(ui.awesomeLayout.visibility, ui.sadLayout.visibility))

        ui.dispatchButton.performClick()
        // nextStartedActivity consumes the recorded intent, so the later check sees only the store
        // intent.
        assertEquals(ContactSupport::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Shown again, five stars lead to the review button, which opens the app's store page.
        val again = ReviewSheet().also { it.show(host.supportFragmentManager, "feedback") }
        shadowOf(Looper.getMainLooper()).idle()
        again.bsCategorieOptionBinding.icon5.performClick()
        again.bsCategorieOptionBinding.secondaryButton.performClick()
        // The store intent uses the market scheme with the app's package id.
        assertEquals("market://details?id=com.zenvovo.phoneapp", shadowOf(host).nextStartedActivity.dataString)
    }
}
