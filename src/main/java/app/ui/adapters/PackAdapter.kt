/*
 * Lists BillingPurchase products as clickable cards that show a shortened title, a price and an
 * optional tag. The price comes from the in-app offer or from the first phase of the first
 * subscription offer, depending on type. The tag comes from the pack_info JSON in remote config,
 * which is fetched and parsed again on every bind. A PackInfo whose packId equals the product id
 * supplies the tag text.
 */
package app.ui.adapters

import com.zenvovo.phoneapp.R

import app.ui.binding.ItemPackBinding
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drive.tasks.BillingPurchase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvovo.phoneapp.data.model.PackInfo
import helpers.RemoteConfig
import utils.logDebug

class PackAdapter(
    private val context: Context,
    val onPackClick: (BillingPurchase) -> Unit,
) : ListAdapter<BillingPurchase, RecyclerView.ViewHolder>(ItemContentDiffCallback()) {

    class PackViewHolder(val binding: ItemPackBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.inflate<ItemPackBinding>(R.layout.item_pack)
        val holder = PackViewHolder(binding)
        holder.binding.card.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            onPackClick(currentList[pos])
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PackViewHolder) {
            val pack = getItem(position)
            with(holder.binding) {
                title.text = try {
                    // Keeps the text before the first "(", so "Pro (Yearly)" becomes "Pro ". split
                    // always returns at least one element.
                    pack.title.split("(")[0]
                } catch (e: Exception) {
                    e.printStackTrace()
                    pack.title
                }
                // An unknown type shows an empty subtitle. A missing offer, plan or phase yields
                // null, which shows no text.
                subtitle.text = when (pack.type) {
                    "inapp" -> pack.inAppOffer()?.price
                    "subs" -> pack.offers?.firstOrNull()?.basePlan?.phases?.firstOrNull()?.price
                    else -> ""
                }

                logDebug("Pack Info for key : ${pack.productId}")
                val jsonData = RemoteConfig.getInstance().getString("pack_info")
                val allPackInfos = Gson().fromJson<List<PackInfo>>(
                    jsonData,
                    object : TypeToken<List<PackInfo>>() {}.type
                )
                allPackInfos.find { it.packId == pack.productId }?.let {
                    tag.text = it.title
                    tag.showView()
                } ?: tag.hideView()

            }
        }
    }

}
