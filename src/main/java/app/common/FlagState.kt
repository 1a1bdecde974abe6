/*
 * Both checks use equals, so an item whose value changed counts as one removal plus one insertion,
 * never as a change in place.
 */
package app.common

import androidx.recyclerview.widget.DiffUtil

/** Diff callback for value items: the same item and the same contents both mean equal. */
open class FlagState : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
