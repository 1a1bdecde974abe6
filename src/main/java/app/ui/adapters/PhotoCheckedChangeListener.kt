package app.ui.adapters

import android.widget.CompoundButton

class PhotoCheckedChangeListener(
    private val adapter: PhotoAdapter,
    private val holder: PhotoAdapter.PhotoViewHolder
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Reports only the row position; the receiver reads the new checked state elsewhere.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only react to changes made by the user, not to rebinding
        if (button.isPressed) {
            adapter.clicklistener.onPhotoEvent(PhotoAdapter.PhotoEvent.SelectionChanged(holder.adapterPosition))
        }
    }
}
