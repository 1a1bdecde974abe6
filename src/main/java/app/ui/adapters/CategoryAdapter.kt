/*
 * Shows category strings as tiles, where an entry equal to "CAT_ADD" becomes an add tile and any
 * other entry becomes an image tile loaded by Glide. getItemViewType picks the holder type from
 * the item, onCreateViewHolder wires the clicks and onBindViewHolder fills the views. A tap on
 * either kind of tile calls onAddClick with the item and its position. items is public and
 * mutable, and StringDiffCallback reads it as the old list.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import utils.hide
import app.ui.binding.DualIconCardBinding
import app.ui.layouts.AddCategoryBinding
import com.bumptech.glide.RequestManager
import com.zenvovo.phoneapp.R

class CategoryAdapter(
    private val context: Context,
    var items: List<String>,
    private val glide: RequestManager,
    val onAddClick: (String, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType; e.g. items ["x.png","CAT_ADD"] give CATEGORY
        // at position 0 and CAT_ADD at position 1.
        if (viewType == CAT_ADD) {
            val binding =
                AddCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddViewHolder(binding).apply {
                itemView.setOnClickListener(AddClickListener(this@CategoryAdapter, this))
            }
        }
        val binding =
            DualIconCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding).apply {
            // The position is checked first because a holder that is being removed or is not yet
            // laid out reports NO_POSITION.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onAddClick(items[adapterPosition], adapterPosition) }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val category = items[position]
        when (holder) {
            is CategoryViewHolder -> {
                val binding = holder.binding
                binding.secondaryIcon.hide()
                // The category string itself is the model that Glide loads into the primary icon.
                glide.load(category).into(binding.primaryIcon)
            }

            is AddViewHolder -> {
                val binding = holder.binding
                binding.addText.text = context.getString(R.string.add)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item == "CAT_ADD") CAT_ADD else CATEGORY
    }

    class CategoryViewHolder(
        val binding: DualIconCardBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(
        val binding: AddCategoryBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // View types: the "add" tile and a regular category tile
        const val CAT_ADD = 1274569848
        const val CATEGORY = 702009566
    }
}
