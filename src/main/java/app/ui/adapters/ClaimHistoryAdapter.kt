package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ClaimedItemBinding
import utils.formatDateTime
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Claimed

/**
 * Adapter for displaying the user's claimed rewards.
 *
 * Shows reward title, claim date/time, downloads count, and days awarded.
 */
class ClaimHistoryAdapter :
    ListAdapter<Claimed, RecyclerView.ViewHolder>(ClaimedDiffCallback()) {

    /**
     * ViewHolder for claim history items.
     */
    class ClaimedViewHolder(val binding: ClaimedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ClaimedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ClaimedViewHolder(binding)
    }

    /**
     * getItem reads from the list last given to submitList. ClaimedDiffCallback decides which rows
     * are kept.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ClaimedViewHolder, so this check only guards the cast.
        if (holder is ClaimedViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Binds claim data to the view elements.
     */
    private fun ClaimedViewHolder.bind(
        claimed: Claimed,
    ) {
        // Every field is set on every bind, with fallbacks for a missing reward or datetime, so a
        // recycled holder never keeps text from an earlier row.
        binding.apply {
            // Reward title
            textRewardTitle.text = claimed.reward?.title ?: ""

            // Claim date and time
            claimed.datetime?.let { datetime ->
                txtClaimedDate.text = txtClaimedDate.context.getString(
                    R.string.claimed_date_format,
                    textRewardTitle.context.formatDateTime(datetime),
                )
            } ?: run {
                // With no datetime the format still runs, with a null argument, so the date line
                // is always overwritten.
                txtClaimedDate.text = txtClaimedDate.context.getString(R.string.claimed_date_format, null)
            }

            // Downloads count
            txtDownloadsUsed.text = claimed.downloadsCount.toString()

            // Days awarded, "~" when unknown
            txtDaysGiven.text = txtDaysGiven.context.getString(
                R.string.days_given_format,
                claimed.reward?.days?.toString() ?: "~",
            )
        }
    }
}
