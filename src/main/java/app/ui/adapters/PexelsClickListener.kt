package app.ui.adapters

import android.view.View

class PexelsClickListener(
    private val adapter: VideoGridAdapter,
    private val holder: VideoGridAdapter.VideoViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The same lookup as the profile click, with the "OPEN_PEXELS" action key.
        adapter.onItemAction.invoke("OPEN_PEXELS", adapter.items[holder.adapterPosition])
    }

}
