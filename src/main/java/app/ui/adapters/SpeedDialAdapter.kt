package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.SpeedDial

/**
 * [RecyclerView.Adapter] displaying the list of configured speed dial entries.
 *
 * Each entry shows a "series. name" label (e.g., "1. John Doe"); entries without a number
 * show a "not assigned" label instead of the name. Tapping an entry triggers [onItemClick].
 *
 * @param context Hosting [android.content.Context], used for string resources.
 * @param onItemClick Callback invoked when a speed dial entry is tapped, receiving the
 *        clicked [SpeedDial] model.
 */
class SpeedDialAdapter(
    private val context: Context,
    val onItemClick: (dial : SpeedDial) -> Unit) : ListAdapter<SpeedDial, RecyclerView.ViewHolder>(
    SpeedDialDiffCallback()
) {



    class SpeedDialDiffCallback : DiffUtil.ItemCallback<SpeedDial>() {
        override fun areItemsTheSame(oldItem: SpeedDial, newItem: SpeedDial): Boolean {
            // Identity is series and number together, so giving a series a new number counts as a
            // removal plus an insertion, not an in-place change.
            return oldItem.series == newItem.series && oldItem.number == newItem.number
        }

        override fun areContentsTheSame(oldItem: SpeedDial, newItem: SpeedDial): Boolean {
            return oldItem == newItem
        }
    }

    // Public so the row click listener can resolve the tapped entry.
    public override fun getItem(position: Int): SpeedDial = super.getItem(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LinearTextBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.linear_text, parent, false))
        val vh = SpeedDialViewHolder(binding)
        // The listener resolves the position at tap time, so one listener serves every entry this
        // holder later binds.
        vh.binding.root.setOnClickListener(StyleClickListener(this,vh))
        return vh

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? SpeedDialViewHolder)?.apply {

            // The bind-time position is used here. Clicks re-read the position when tapped.
            val item = getItem(position)


            // Entries without a number show the not-assigned text, e.g. series 3 renders "3. "
            // followed by that string.
            val name = if(item.hasANumber()) item.name else context.getString(R.string.not_assigned)

            binding.label.text = "${item.series}. $name"

        }
    }

    class SpeedDialViewHolder(val binding : LinearTextBinding) : RecyclerView.ViewHolder(binding.root)

}
