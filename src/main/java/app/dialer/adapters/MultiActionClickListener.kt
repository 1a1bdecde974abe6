/*
 * Handles three unrelated clicks chosen by kind: 0 reports the affiliate ad stored at a recents
 * row, 1 opens a fullscreen viewer over the picked images starting at the tapped one, and any
 * other value passes a call-screen config item to its callback. Target and payload are cast in
 * each branch, so they must match the kind they are paired with.
 */
package app.dialer.adapters

import android.content.Intent
import android.view.View
import app.ui.adapters.CallScreenConfigAdapter
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class MultiActionClickListener(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {

    override fun onClick(p: View?) {
        when (kind) {
            0 -> payload.let { payload ->
                (target as RecentAdapter).run {
                    (payload as app.dialer.adapters.RecentAdapter.AffiliateAdViewHolder).let { vh ->
                        (adMap[vh.bindingAdapterPosition])?.let { ad ->
                            if (ad is AffiliateAd) {
                                // Only a value that adMap holds under the row's position and that
                                // is an AffiliateAd reaches adCallback; a missing key or another
                                // type is ignored.
                                adCallback.invoke(ad)
                            }
                        }
                    }
                }

            }
            1 -> payload.let { imagePath ->
                (target as AddCategories).run {
                    imagePath as String
                    Intent(this, FullscreenImageViewer::class.java).run {
                        // The viewer receives the whole picked list, and start_position is an
                        // index into this same list.
                        putExtra("images", pickedImagePaths)
                        // indexOf gives -1 when this path is not in pickedImagePaths.
                        putExtra("start_position", pickedImagePaths.indexOf(imagePath))
                        putExtra("should_center_crop", true)
                        // Started with the AddCategories activity as context, so the viewer opens
                        // on top of it.
                        startActivity(this)
                    }
                }

            }
            else -> {
                (target as CallScreenConfigAdapter).run {
                    (payload as CallScreenConfigAdapter.CallScreenConfigViewHolder).run {
                        try {
                            // Any exception from the position lookup or the callback is swallowed.
                            onItemClick.invoke(items[bindingAdapterPosition])
                        } catch (e: Exception) { }
                    }
                }
            }
        }
    }
}
