/*
 * bind receives both the item and the listener on every call, so a holder does not need to store
 * them.
 */
package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows one item and reports its clicks to the listener. */
abstract class BaseViewHolder<T, L>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: T, listener: L)
}
