/*
 * Opens the store-page activity under Robolectric, taps its download button and checks the view
 * intent it starts, then taps the secondary button and checks that the activity finishes.
 */
package com.zenvovo.phoneapp.ui.activities

import android.content.Intent
import android.net.Uri
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadFromPlayStoreActivityTest {

    /** Job: the store page's download button opens the app's Play Store page; the other button closes the page. */
    @Test
    fun downloadOpensStorePageAndSecondaryCloses() {
        val page = Robolectric.buildActivity(DownloadFromPlayStoreActivity::class.java).setup().get()
        page.findViewById<MaterialButton>(R.id.download_button).performClick()
        val store = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A market URI with the app's own package name, so the intent opens this app's store
        // listing.
        assertEquals(Uri.parse("market://details?id=" + page.packageName), store.data)

        page.findViewById<MaterialButton>(R.id.secondaryButton).performClick()
        assertTrue(page.isFinishing)
    }
}
