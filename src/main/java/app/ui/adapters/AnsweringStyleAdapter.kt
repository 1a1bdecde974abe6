/*
 * Shows the answering-style choices as rows with a title, an optional description and a checkbox.
 * The checked row is the one whose title equals the display label of the style saved under
 * "ans_style". Row taps and checkbox changes go to listener objects built in onCreateViewHolder
 * from this adapter and the holder. Those listeners and AnsweringStyleDiffCallback read
 * onItemClick and items from here. Assigning a new items list does not notify the RecyclerView by
 * itself.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.AppContextHolder
import utils.preferences
import utils.show
import utils.visibleIf
import app.ui.binding.ItemWelneDexBinding
import callhistory.adapter.CellClickListener as WelneDexClickListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.AnsweringStyle.WelneDexItem

class AnsweringStyleAdapter(items: ArrayList<WelneDexItem>, context: Context, val onItemClick: (WelneDexItem, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder always read whatever list this currently points to, so a
     * replacement must be followed by a notify or a dispatched diff.
     */
    var items: List<WelneDexItem> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWelneDexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Both listeners are attached once per created holder and get the holder itself, not an
        // item, because one holder is rebound to different positions over time.
        return AnsweringStyleViewHolder(binding).apply { itemView.setOnClickListener(WelneDexClickListener(this@AnsweringStyleAdapter, this, 2)) }.also { (it.binding.checkBox).setOnCheckedChangeListener(CheckChangeListener(this@AnsweringStyleAdapter, it)) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[holder.bindingAdapterPosition]
        val viewHolder = holder as AnsweringStyleViewHolder
        val binding = viewHolder.binding
        binding.linearWelneDex.show()
        binding.titleText.text = item.title
        binding.descriptionText.text = item.description
        // Only the description hides when empty; the title view is always shown.
        binding.descriptionText.visibleIf(item.description.isNotEmpty())
        val application = AppContextHolder.application
        // A missing key or null value falls back to "AS_MATERIAL_3". In the lookup below,
        // "AS_SWIPE" selects text_answering_style_swipe, and any unrecognised key selects the
        // default label.
        val style = if (application != null) preferences(application).getString("ans_style", "AS_MATERIAL_3") ?: "AS_MATERIAL_3" else ""
        // The row is checked when its title matches the label of the saved answering style
        binding.checkBox.isChecked = when (style) {
            "AS_DEFAULT" -> if (application != null) application.getString(R.string.text_answering_style_default) else ""
            "AS_MATERIAL_3" -> if (application != null) application.getString(R.string.text_answering_style_material3) else ""
            "AS_GOOGLE_L" -> if (application != null) application.getString(R.string.text_answering_style_google_l) else ""
            "AS_ASUS" -> if (application != null) application.getString(R.string.text_answering_style_asus) else ""
            "AS_IPHONE" -> if (application != null) application.getString(R.string.text_answering_style_iphone) else ""
            "AS_HUAWEI" -> if (application != null) application.getString(R.string.text_answering_style_huawei) else ""
            "AS_SAMSUNG" -> if (application != null) application.getString(R.string.text_answering_style_samsung) else ""
            "AS_SWIPE" -> if (application != null) application.getString(R.string.text_answering_style_swipe) else ""
            "AS_SIMPLE_YOU" -> if (application != null) application.getString(R.string.text_answering_style_simple_you) else ""
            else -> if (application != null) application.getString(R.string.text_answering_style_default) else ""
        } == item.title
    }

    /**
     * Exposes the binding so onBindViewHolder and the listeners reach the row's views.
     */
    class AnsweringStyleViewHolder(val binding : ItemWelneDexBinding) : RecyclerView.ViewHolder(binding.root)
}
