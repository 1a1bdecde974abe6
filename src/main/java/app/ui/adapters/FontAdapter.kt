/*
 * Lists AppFont entries, each with a name, a preview drawn in that font and a check mark for the
 * selected one. setSelectedFont rebuilds the list with isSelected set and resubmits it, so the
 * check state comes from the data rather than from the views. Clicks on the row and on its select
 * card both go to ItemClickListener with the adapter and the holder.
 */
package app.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.data.model.AppFont
import app.fonts.FontLoader
import app.ui.binding.ItemFontBinding
import app.diff.ItemClickListener

class FontAdapter(
    val onItemClick: (AppFont) -> Unit,
) : ListAdapter<AppFont, RecyclerView.ViewHolder>(AppFontDiffCallback()) {
    fun setSelectedFont(fontId: String) {
        // Every font whose id equals fontId is marked selected and every other font is cleared; an
        // unknown id leaves none selected.
        val updatedList =
            currentList.map { font ->
                font.copy(isSelected = font.id == fontId)
            }
        submitList(updatedList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding).apply {
            binding.itemLayout.setOnClickListener(ItemClickListener(3, this@FontAdapter, this))
            binding.selectCard.setOnClickListener(ItemClickListener(3, this@FontAdapter, this))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder !is FontViewHolder) return
        val item = getItem(position)
        val binding = holder.binding
        binding.selectCard.isChecked = item.isSelected
        binding.nameText.text = item.name
        val previewText = binding.previewText
        // The padding is captured before the typeface changes and reapplied afterwards, so the
        // preview keeps the padding it had.
        val pt = previewText.paddingTop
        val pb = previewText.paddingBottom
        val pl = previewText.paddingLeft
        val pr = previewText.paddingRight
        if (item.fontResource != null) {
            val font = FontLoader.load(item.fontResource, previewText.context)
            previewText.typeface = font
        } else {
            // Fonts without a resource are previewed in the platform sans-serif face.
            previewText.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
        previewText.setPadding(pl, pt, pr, pb)
    }

    class FontViewHolder(
        val binding: ItemFontBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
