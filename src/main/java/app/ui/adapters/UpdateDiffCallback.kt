/*
 * Lets a list differ match QuickFixItem rows by fixType and skip rebinding only when the whole
 * item is equal.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import app.drive.tasks.QuickFixItem

class UpdateDiffCallback : DiffUtil.ItemCallback<QuickFixItem>() {
    override fun areItemsTheSame(oldItem: QuickFixItem, newItem: QuickFixItem) = oldItem.fixType == newItem.fixType
    override fun areContentsTheSame(oldItem: QuickFixItem, newItem: QuickFixItem) = oldItem == newItem
}
