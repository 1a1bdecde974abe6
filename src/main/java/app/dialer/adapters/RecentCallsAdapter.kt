/*
 * Lists recent calls in a ListAdapter and supplies the sticky date headers. getHeaderId gives
 * every call on the same calendar day one id, and onBindHeaderViewHolder formats that day's
 * header. Drawables, colours and the multi-SIM flag are read once at construction, and each row
 * bind picks among them by call type and SIM. A long press on a row reports the entry and its
 * current position through onItemClick.
 */
package app.dialer.adapters

import com.zenvovo.phoneapp.R

import android.graphics.drawable.Drawable
import android.provider.CallLog
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialer.calls.AppUtils
import app.ui.base.BaseActivity
import app.ui.binding.RecentCallBinding
import extensions.getDefaultIconTint
import extensions.setIconTint
import utils.setVisible
import app.models.CallEntry
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import java.util.Calendar
import java.util.Locale

/**
 * Adapter that displays the list of recent [CallEntry] items with optional sticky date headers.
 */
class RecentCallsAdapter(
    private val context: BaseActivity,
    private val absoluteTimes: Boolean,
    val onItemClick: (CallEntry, Int) -> Unit
) : ListAdapter<CallEntry, RecyclerView.ViewHolder>(RecentCallDiffCallback()), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * The !! makes construction throw if a SIM drawable cannot be loaded. The call-type icons stay
     * nullable, and setImageDrawable(null) simply shows nothing.
     */
    private val sim1Icon =  ContextCompat.getDrawable(context, R.drawable.ic_sim_one_vector)!!
    private val sim2Icon:Drawable =  ContextCompat.getDrawable(context, R.drawable.ic_sim_two_vector )!!
    private val sim3Icon:Drawable =  ContextCompat.getDrawable(context, R.drawable.ic_sim_vector )!!

    private val outgoingIcon:Drawable? =  ContextCompat.getDrawable(context, R.drawable.ic_phone_outgoing_vector )
    private val incomingIcon:Drawable? =  ContextCompat.getDrawable(context, R.drawable.ic_phone_incoming_vector )
    private val missedIcon:Drawable? =  ContextCompat.getDrawable(context, R.drawable.ic_phone_cancel_vector )
    private val rejectedIcon:Drawable? =  ContextCompat.getDrawable(context, R.drawable.ic_phone_rejected_vector )
    private val blockedIcon:Drawable? =  ContextCompat.getDrawable(context, R.drawable.ic_block_vector )

    /**
     * Read once, so a SIM change only shows after the adapter is rebuilt.
     */
    private val showSimIcon = AppUtils.hasMultipleSims(context)

    private val missedColor = context.getColor(R.color.call_missed_text)
    private val normalColor = context.getColor(R.color.dialer_text_black)
    private val primaryColor = context.getColor(R.color.colorPrimary)


    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_item_date, parent, false)
        // timeText is lateinit and is set right here, before any header bind can read it.
        return TimeViewHolder(view).apply {
            timeText = view.findViewById(R.id.date_header)
        }
    }

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var timeText: TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecentCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentCallViewHolder(binding).also { viewHolder ->
            viewHolder.binding.root.setOnLongClickListener {
                // The position is read at press time so it stays correct after list updates.
                // NO_POSITION (-1) means the row is leaving, so the press is not consumed.
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                onItemClick(getItem(position), position)
                true
            }
        }
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = viewHolder as TimeViewHolder
        val time = getItem(position).date
        // date is in seconds and is multiplied to milliseconds, so 90 becomes 90000.
        headerHolder.timeText.text = AppUtils.formatDateHeader(time * 1000L, headerHolder.timeText.context)
    }

    override fun getHeaderId(position: Int): Long {
        val timestamp = getItem(position).date
        val cal = Calendar.getInstance(Locale.ENGLISH)
        cal.setTimeInMillis(timestamp * 1000L)
        // Formats the day in the default time zone as day-month-year and hashes that text. Every
        // call on the same calendar day, whatever its hour, gets the same id and so shares one
        // header.
        return Math.abs(android.text.format.DateFormat.format("dd-MM-yyyy", cal).toString().hashCode()).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecentCallViewHolder) {
            val item = getItem(position)
            val binding = holder.binding

            val callStatus = item.type

            // Set Type Icon
            val typeIcon = when (callStatus) {
                CallLog.Calls.OUTGOING_TYPE -> outgoingIcon
                CallLog.Calls.INCOMING_TYPE -> incomingIcon
                CallLog.Calls.MISSED_TYPE -> missedIcon
                CallLog.Calls.REJECTED_TYPE -> rejectedIcon
                CallLog.Calls.BLOCKED_TYPE -> blockedIcon
                else -> incomingIcon //fallback
            }
            binding.typeIcon.setImageDrawable(typeIcon)

            // Set Name
            binding.nameText.text = item.number

            // Set Status Text
            val statusRes = when (callStatus) {
                CallLog.Calls.OUTGOING_TYPE -> R.string.call_type_outgoing
                CallLog.Calls.INCOMING_TYPE -> R.string.call_type_incoming
                CallLog.Calls.MISSED_TYPE -> R.string.call_type_missed
                CallLog.Calls.REJECTED_TYPE -> R.string.call_type_rejected
                CallLog.Calls.BLOCKED_TYPE -> R.string.call_type_blocked
                else -> R.string.call_type_incoming //fallback
            }
            binding.statusText.apply {
                setText(statusRes)
                // With absolute times on, the status text is hidden and the time line carries the
                // information.
                setVisible(!absoluteTimes)
            }

            // Formatted Time Logic
            val timestamp = item.date
            // Today's calls show only the pattern from getDateFormat. Older calls also get the
            // day, month and year, and the whole result is upper-cased.
            val dateStr = if (absoluteTimes) {
                val cal = Calendar.getInstance().apply { setTimeInMillis(timestamp * 1000L) }
                val format = AppUtils.getDateFormat(context)
                val full = if (DateUtils.isToday(cal.timeInMillis)) format else "$format dd-MM-yyyy"
                android.text.format.DateFormat.format(full, cal).toString().uppercase()
            } else {
                AppUtils.formatRelativeTime(timestamp * 1000L, context)
            }

            binding.timeText.apply {
                text = dateStr
                setTextColor(if (callStatus == CallLog.Calls.MISSED_TYPE) missedColor else normalColor)
            }

            // Duration Appending Logic
            if (callStatus != CallLog.Calls.MISSED_TYPE && callStatus != CallLog.Calls.REJECTED_TYPE) {
                val duration = item.duration
                if (duration > 0) {
                    val formattedDuration = AppUtils.formatDuration(duration)
                    binding.timeText.text = "${binding.timeText.text} • $formattedDuration"
                }
            }

            // SIM Icon
            binding.itemRecentsSimImage.apply {
                setVisible(showSimIcon)
                if (showSimIcon) {
                    // simId 1 and 2 get numbered icons, and any other value, such as 0 or 3, gets
                    // the generic one. The tint is the entry's simColor, else the default tint.
                    val simIt:Drawable = if (item.simId == 1) sim1Icon else if(item.simId == 2) sim2Icon else sim3Icon
                    setImageDrawable(simIt)
                    setIconTint(item.simColor ?:getDefaultIconTint(this@RecentCallsAdapter.context))

                }
            }
        }
    }

    class RecentCallViewHolder(val binding: RecentCallBinding) : RecyclerView.ViewHolder(binding.root)
}
