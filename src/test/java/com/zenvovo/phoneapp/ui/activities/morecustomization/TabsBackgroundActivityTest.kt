/*
 * Covers the tabs-background screen in two ways. The first test checks its preview rebuild. The
 * second walks the full image flow: a picker result, then a uCrop round trip, then a stored file
 * path, then the Add/Remove label, then the launcher showing the image and tint, and finally
 * removal through the popup menu. Activity results are fed back by hand with the intents the
 * activity started. Work that finishes off the main thread is awaited with waitFor, which polls
 * while idling the main looper.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertTrue
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsBackgroundActivityTest {

    /** Job: the tabs-background screen's preview cycles through the list, player and contact tab layouts. */
    @Test
    fun previewCyclesThroughTheThreeTabLayouts() {
        val activity = Robolectric.buildActivity(TabsBackgroundActivity::class.java).setup().get()
        // Each refresh must replace the previous layout: exactly one child is expected after every
        // call, never an accumulating count.
        repeat(3) {
            activity.refreshPreview()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, activity.binding.previewContainer.childCount)
        }
    }

    /** Job: the tabs-background screen (launcher drawer): its Add picks and crops an image and stores it; the launcher then shows it behind its tabs; its Remove (from the change/remove menu) clears it again, and the launcher its plain colour. */
    @Test
    fun addedBackgroundIsStoredThenRemoved() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val settings = (app.generatedComponent() as AppComponent).joltPreference.get()
        val activity = LauncherPath.drawer(R.id.drawer_tabs_background, TabsBackgroundActivity::class.java).get()
        val label = activity.binding.header.actionLabel
        // The label reads "Add" while no background is stored.
        assertEquals("Add", label.text.toString())

        label.performClick()
        // Taking the intent with nextStartedActivityForResult also consumes it, so the later peek
        // sees only the crop request.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = File(app.cacheDir, "tabs.png")
        // Writes a real 40x30 PNG into the cache, so the crop step has decodable input and the
        // stored file can be checked for size.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The crop request is launched asynchronously after the pick result, so it is polled for
        // rather than read at once.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // uCrop is only created, not resumed. Whatever result code and intent it has set are
        // forwarded as the crop result.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).create().get()
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The stored path appears asynchronously. The file it names must then be non-empty, and
        // the label must have switched to Remove.
        waitFor { settings.inner.getString("tabs_background", null) != null }
        assertTrue(File(settings.inner.getString("tabs_background", null)!!).length() > 0)
        assertEquals(app.getString(R.string.remove), label.text.toString())
        // The launcher's next start shows it behind the tabs as the preview does: the picture, no colour, the tint over it.
        val launcher = LauncherPath.dialer().setup()
        val behind = launcher.get().requireViewById<ImageView>(R.id.tabs_background)
        val tint = launcher.get().requireViewById<View>(R.id.tabs_tint)
        // The launcher loads the image asynchronously, so its drawable is awaited before the
        // colour and tint are checked.
        waitFor { behind.drawable != null }
        assertEquals(Color.TRANSPARENT, (behind.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, tint.visibility)

        // With a background stored, the same label opens a popup menu instead of the picker.
        label.performClick()
        // The popup's content is either the ListView itself or a wrapper whose first child is the
        // ListView.
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        // Each row's text is taken from its last child. The Remove item is then clicked by the
        // position of its label, so the menu's order does not matter.
        val labels = (0 until menu.adapter.count).map { (menu.adapter.getView(it, null, menu) as ViewGroup).let { row -> (row.getChildAt(row.childCount - 1) as TextView).text.toString() } }
        menu.performItemClick(null, labels.indexOf(app.getString(R.string.remove)), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, settings.inner.getString("tabs_background", null))
        assertEquals(app.getString(R.string.add), label.text.toString())
        // Back on the launcher: the plain colour again.
        launcher.pause().stop().restart().resume()
        assertEquals(app.getColor(R.color.background_color), (behind.background as ColorDrawable).color)
        assertEquals(View.GONE, tint.visibility)
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and idling the main looper between checks. It
     * returns silently on timeout, which leaves the next assertion to report the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }
}
