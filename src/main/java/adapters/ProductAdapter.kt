/*
 * A ListAdapter of Play Billing ProductDetails. Rows come from submitList, and the Diff object
 * decides which rows changed. Each row shows the product name and a price, and a click passes the
 * whole ProductDetails to the onClick lambda. If a product has neither a one-time price nor any
 * subscription pricing phase, its price text is empty.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.zenvovo.phoneapp.R

/** The Play products offered on the Pro screen; a click starts buying the product. */
class ProductAdapter(private val onClick: (ProductDetails) -> Unit) :
    ListAdapter<ProductDetails, ProductAdapter.Holder>(Diff) {

    /**
     * The holder inflates item_product itself and looks up both text views once, so binding does
     * no view lookups.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.product_title)
        val price: TextView = itemView.findViewById(R.id.product_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position)
        holder.title.text = product.name
        // Subscriptions show their first offer's first price, one-time products their own price.
        holder.price.text = product.oneTimePurchaseOfferDetails?.formattedPrice
            ?: product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: ""
        holder.itemView.setOnClickListener { onClick(product) }
    }

    private object Diff : DiffUtil.ItemCallback<ProductDetails>() {
        /**
         * Rows are matched by productId, so a refreshed list with the same product updates that
         * row instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: ProductDetails, newItem: ProductDetails) = oldItem.productId == newItem.productId
        /**
         * Contents are compared by their string forms, so a row is rebound whenever the two
         * details' toString output differs.
         */
        override fun areContentsTheSame(oldItem: ProductDetails, newItem: ProductDetails) = oldItem.toString() == newItem.toString()
    }
}
