/*
 * Diffs VideoGridAdapter.images against a new list: equal ids mean the same item, and full
 * equality means unchanged content.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import pexels.video.Video

class VideoDiffCallback(
    private val adapter: VideoGridAdapter,
    private val newList: List<Video>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The old side is read live from the adapter, so the diff must run before images is
        // replaced with newList.
        val old = adapter.images[oldItemPosition]
        val new = newList[newItemPosition]
        return old.id == new.id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return adapter.images.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.images[oldItemPosition] == newList[newItemPosition]
    }
}
