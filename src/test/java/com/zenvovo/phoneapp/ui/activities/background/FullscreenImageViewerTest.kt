package com.zenvovo.phoneapp.ui.activities.background

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.callscreen.CacheFiles
import app.ui.adapters.MediaAdapter
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FullscreenImageViewerTest {

    /** Job: the full-screen viewer pages through a category's photos, and a photo's assign button opens the contact picker; no photos: it closes. */
    @Test
    fun photosArePagedAndAssignOpensTheContactPicker() {
        val files = (1..2).map { i -> File(CacheFiles.categoryDir("Hills"), "h$i.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }
        val intent = Intent().putExtra("CAT_NAME", "Hills").putExtra("images", ArrayList(files.map { it.absolutePath }))
            .putExtra("start_position", 1).putExtra("should_center_crop", true)
        val viewer = Robolectric.buildActivity(FullscreenImageViewer::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = viewer.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(list.getChildAt(0))) as MediaAdapter.PhotoHolder
        holder.binding.btnPickPhoto.performClick()
        assertEquals(Intent.ACTION_PICK, shadowOf(viewer).nextStartedActivityForResult.intent.action)
        assertTrue(viewer.mediaUrl in files.map { it.absolutePath })

        val empty = Robolectric.buildActivity(FullscreenImageViewer::class.java, Intent().putExtra("images", ArrayList<String>())).setup().get()
        assertTrue(empty.isFinishing)
    }
}
