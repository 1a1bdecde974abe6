// Stand-in for the Unsplash photo picker screen (unsplash-photopicker-android, UnsplashPickerActivity),
// which no registry here serves. It shows a grid of photos from the Unsplash API (photos/random through
// the app's DownloadHelper); a tap picks a photo (multi-select: toggles it, Done returns them). The
// photos come back as a parcelable list under EXTRA_PHOTOS.
package com.unsplash.pickerandroid.photopicker.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.photo.DownloadHelper
import com.bumptech.glide.Glide
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import kotlinx.coroutines.launch

class UnsplashPickerActivity : AppCompatActivity() {
    private val selected = LinkedHashSet<UnsplashPhoto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val multiple = intent.getBooleanExtra(EXTRA_IS_MULTIPLE, false)
        val grid = GridView(this).apply { numColumns = 3 }
        val done = Button(this).apply { text = getString(android.R.string.ok); setOnClickListener { finishWith(selected.toList()) } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(grid, LinearLayout.LayoutParams(-1, 0, 1f))
            if (multiple) addView(done)
        })
        lifecycleScope.launch {
            // One batch for an empty query, with no search box or further pages, whereas the
            // library's picker lets the user search and keeps loading results while scrolling.
            val photos = DownloadHelper().fetchRandomPhotos("")?.body().orEmpty()
            grid.adapter = object : ArrayAdapter<UnsplashPhoto>(this@UnsplashPickerActivity, 0, photos) {
                override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup) =
                    ((convertView as? ImageView) ?: ImageView(context).apply {
                        layoutParams = android.widget.AbsListView.LayoutParams(-1, 300)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }).also {
                        it.alpha = if (getItem(position) in selected) 0.5f else 1f
                        Glide.with(it).load(getItem(position)!!.urls.small).into(it)
                    }
            }
            grid.setOnItemClickListener { _, view, position, _ ->
                val photo = photos[position]
                if (!multiple) return@setOnItemClickListener finishWith(listOf(photo))
                if (!selected.remove(photo)) selected.add(photo)
                view.alpha = if (photo in selected) 0.5f else 1f
            }
        }
    }

    private fun finishWith(photos: List<UnsplashPhoto>) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_PHOTOS, ArrayList(photos)))
        finish()
    }

    companion object {
        const val EXTRA_PHOTOS = "EXTRA_PHOTOS"
        private const val EXTRA_IS_MULTIPLE = "EXTRA_IS_MULTIPLE"

        fun getStartingIntent(callingContext: Context, isMultipleSelection: Boolean): Intent =
            Intent(callingContext, UnsplashPickerActivity::class.java).putExtra(EXTRA_IS_MULTIPLE, isMultipleSelection)
    }
}
