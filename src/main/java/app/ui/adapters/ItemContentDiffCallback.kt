/*
 * Diff rules for BillingPurchase lists: rows with equal content count as the same item, and are
 * rebound only when equals reports a difference.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import app.drive.tasks.BillingPurchase

class ItemContentDiffCallback : DiffUtil.ItemCallback<BillingPurchase>() {
    override fun areItemsTheSame(oldItem: BillingPurchase, newItem: BillingPurchase): Boolean {
        return oldItem.content == newItem.content
    }

    override fun areContentsTheSame(oldItem: BillingPurchase, newItem: BillingPurchase): Boolean {
        return oldItem == newItem
    }
}
