package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.CallButtonStyle

/**
 * adapter.styles is read as the old list, so the diff must be calculated before styles is replaced
 * with newStyles.
 */
class CallButtonStyleDiffCallback(
    private val adapter: StyleListAdapter,
    private val newStyles: List<CallButtonStyle>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return adapter.styles.size
    }

    override fun getNewListSize(): Int {
        return newStyles.size
    }

    /**
     * Check if the item at the old position is the same as the item at the new position.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compare the unique identifier for the items (the style name)
        val oldStyle = adapter.styles[oldItemPosition]
        val newStyle = newStyles[newItemPosition]

        // Styles are identified by name. A same-named style with other changes is rebound in
        // place.
        return oldStyle.name == newStyle.name
    }

    /**
     * Check if the contents of the old item are the same as the contents of the new item.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compare the content of the items
        return adapter.styles[oldItemPosition] == newStyles[newItemPosition]
    }

}
