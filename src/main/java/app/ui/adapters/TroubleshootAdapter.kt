/*
 * Displays troubleshooting entries as cards whose action button, bottom label and label colour
 * depend on the entry's status string. The list lives in the mutable items field, which
 * TroubleshootDiffCallback reads as the old list, so callers replace or edit it and then notify.
 * Each holder's action button gets one IndexedClickListener at creation.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialer.adapters.IndexedClickListener
import app.ui.binding.TroubleshootItemBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity

class TroubleshootAdapter(
    private val context: Context,
    var items: MutableList<TroubleshootActivity.TroubleshootData>,
    val onItemClick: (TroubleshootActivity.TroubleshootData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            TroubleshootItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TroubleshootViewHolder(binding).apply {
            binding.actionBtn.setOnClickListener(IndexedClickListener(
                3, this@TroubleshootAdapter, this)
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as TroubleshootViewHolder).binding) {
            val data = items[holder.adapterPosition]
            tvTitle.text = data.title
            tvMessage.text = data.message
            // The button shows only for TS_NEEDS_AT and TS_NEUTRAL; other statuses such as
            // TS_FIXED hide it.
            actionBtn.isVisible = data.status == "TS_NEEDS_AT" || data.status == "TS_NEUTRAL"
            // TS_NEEDS_AT shows a settings label; every other status uses extraTxt, which matters
            // only while the button is visible.
            actionBtn.text = if (data.status == "TS_NEEDS_AT") context.getString(R.string.closest_settings) else if (data.status == "TS_NEUTRAL") data.extraTxt else data.extraTxt
            tvBottomLabel.text = when (data.status) {
                "TS_NEEDS_AT" -> context.getString(R.string.need_action)
                "TS_NEUTRAL" -> ""
                "TS_FIXED" -> context.getString(R.string.done)
                else -> ""
            }
            // TS_NEEDS_AT uses the tertiary colour, TS_FIXED primary, and anything else the
            // on-background colour.
            tvBottomLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    when (data.status) {
                        "TS_NEEDS_AT" -> R.color.md_theme_tertiary
                        "TS_FIXED" -> R.color.md_theme_primary
                        else -> R.color.md_theme_onBackground
                    }
                )
            )
            // An empty label (TS_NEUTRAL or an unknown status) or a TS_EMAIL type hides it, so a
            // TS_FIXED entry of type TS_EMAIL shows no Done text.
            tvBottomLabel.isVisible =
                tvBottomLabel.text.isNotEmpty() && data.type != "TS_EMAIL"
        }
    }

    class TroubleshootViewHolder(val binding: TroubleshootItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
