/*
 * Shows call-log entries as rows grouped under sticky date headers. onBindViewHolder fills each
 * row with the call type's label and icon, the call time plus its duration, and a tinted SIM icon
 * on dual-SIM devices. getHeaderId puts rows from the same calendar day under one header, and
 * onBindHeaderViewHolder builds that header's text. Row clicks, long clicks and taps on the type
 * icon go through separate listener objects that read the holder's position at click time and
 * report HistoryEvents to the ActionListener.
 */
package callhistory.adapter

import com.zenvovo.phoneapp.R

import androidx.core.content.ContextCompat as ResourceCompat

import app.models.CallEntry

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import app.dialer.calls.AppUtils

import biz.obretia.callingtunes.modules.dialer.activities.CallHistory

import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.CallLog
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import utils.ViewUtils

import java.util.Calendar
import java.util.Locale

import kotlin.math.abs

/**
 * The same CallHistory is passed as context and as listener, so it must be both a Context and an
 * ActionListener. calls is a public var, and CallDiffCallback reads it as the old list.
 */
class CallHistoryAdapter(
    var calls: ArrayList<CallEntry>,
    context: CallHistory,
    listener: CallHistory,
    defaultCountry: String,
    defaultNumber: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter<RecyclerView.ViewHolder> {

    val context: Context = context
    val listener: ActionListener = listener

    /**
     * Dual-SIM support, colors and drawables are read once at construction and reused for every
     * bind; the !! on the SIM icons throws if a resource cannot be loaded.
     */
    val dualSim = AppUtils.isDualSim(context)
    val accentColor = context.getColor(R.color.accentColor)
    val defaultColor = context.getColor(R.color.colorPrimary)
    val sim1Icon: Drawable = ResourceCompat.getDrawable(context, R.drawable.sim_one_icon)!!
    val sim2Icon: Drawable = ResourceCompat.getDrawable(context, R.drawable.sim_two_icon)!!
    val sim3Icon: Drawable = ResourceCompat.getDrawable(context, R.drawable.sim_card_icon)!!

    val incomingIcon = ResourceCompat.getDrawable(context, R.drawable.ic_call_incoming)
    val outgoingIcon = ResourceCompat.getDrawable(context, R.drawable.ic_call_outgoing)
    val missedIcon = ResourceCompat.getDrawable(context, R.drawable.ic_call_missed)
    val rejectedIcon = ResourceCompat.getDrawable(context, R.drawable.ic_call_rejected)
    val blockedIcon = ResourceCompat.getDrawable(context, R.drawable.ic_call_blocked)

    class CallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val typeIcon = view.findViewById<ImageView>(R.id.iconType)
        val typeLabel = view.findViewById<TextView>(R.id.textType)
        val container = view.findViewById<LinearLayout>(R.id.itemContainer)
        val simIcon = view.findViewById<ImageView>(R.id.dualSimIcon)
        val detailsText = view.findViewById<TextView>(R.id.timeText)
    }

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set in onCreateHeaderViewHolder right after inflation, before any bind reads it.
         */
        lateinit var dateLabel: TextView
    }

    sealed class HistoryEvent {
        class ButtonClickEvent : HistoryEvent()
        class ItemClickEvent : HistoryEvent()
        class ItemLongClickEvent(
            val call: CallEntry,
            view: TextView,
            val position: Int
        ) : HistoryEvent() {
            /**
             * This is lateinit, so reading view before something assigns it throws
             * UninitializedPropertyAccessException.
             */
            lateinit var view: View
        }
    }

    interface ActionListener {
        fun onAction(event: HistoryEvent)
    }

    override fun getItemCount() = calls.size

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TimeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_pinned_header_history, parent, false)
    ).apply {
        dateLabel = itemView.findViewById(R.id.dateLabel)
    }

    /**
     * There is only one row view type, so viewType is ignored. Listeners are attached once per
     * holder and stay valid through recycling because they look up the position when clicked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = CallViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_call_history,
                parent, false)
        )

        holder.container.setOnLongClickListener(
            HistoryLongClickListener(this, holder)
        )

        holder.container.setOnClickListener(
            HistoryClickListener(this, holder)
        )

        holder.typeIcon.setOnClickListener(
            ActionClickListener(this, holder, 0)
        )

        return holder
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeViewHolder
        val epoch = calls[position].date

        with(holder.dateLabel) {
            // call.date is treated as seconds and multiplied by 1000 to get milliseconds.
            text = AppUtils.formatDateHeader(epoch * 1000L, context)
        }
    }

    override fun getHeaderId(position: Int): Long {
        val call = calls[position]
        val epoch = call.date
        // Calendar.getInstance uses the default time zone, so day boundaries follow the device's
        // zone.
        val cal = Calendar.getInstance(Locale.ENGLISH).apply {
            timeInMillis = epoch * 1000L
        }

        val date = android.text.format.DateFormat.format("dd-MM-yyyy", cal).toString()
        // Rows whose dates format to the same day string get the same id and share one header. For
        // example, dates 0 and 3600 both give 01-01-1970 in UTC, so both rows sit under one
        // header.
        return abs(date.hashCode()).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val call = calls[holder.bindingAdapterPosition]
        holder as CallViewHolder
        val type = call.type

        // Any type not listed, including incoming, is labelled as incoming.
        val resId = when (type) {
            CallLog.Calls.OUTGOING_TYPE -> R.string.outgoing
            CallLog.Calls.MISSED_TYPE -> R.string.missed
            CallLog.Calls.REJECTED_TYPE -> R.string.rejected
            CallLog.Calls.BLOCKED_TYPE -> R.string.blocked
            else -> R.string.incoming
        }
        val typeName = context.getString(resId)

        holder.typeLabel.text = typeName

        with(holder.detailsText) {
            // uppercase() with no argument uses the root locale rather than the device language.
            text = AppUtils.formatCallTime(call.date, context)
                .uppercase()

            val color = when {
                type == CallLog.Calls.MISSED_TYPE
                -> accentColor
                else -> defaultColor
            }
            setTextColor(color)

            // Missed and rejected calls never show a duration. Other calls show one only when it
            // is above zero, giving text like "<time> • <duration>".
            if (type != CallLog.Calls.MISSED_TYPE && type != CallLog.Calls.REJECTED_TYPE) {
                val duration = call.duration
                if (duration > 0)
                    text = text.toString() + " • " + AppUtils.formatDuration(duration)
            }
        }

        with (holder.simIcon) {
            ViewUtils.setVisible(this, dualSim)

            if (dualSim) {
                val simId = call.simId
                // SIM ids 1 and 2 get their own icons; any other id, including 0, gets the generic
                // SIM card icon.
                setImageDrawable(
                    when (simId) {
                        1 -> sim1Icon
                        2 -> sim2Icon
                        else -> sim3Icon
                    }
                )
                // A null simColor falls back to the tint color from ViewUtils.
                ViewUtils.setTint(
                    this,
                    call.simColor?.toInt()
                        ?: ViewUtils.getTintColor(this@CallHistoryAdapter.context)
                )
            }
        }

        val image = when(type) {
            CallLog.Calls.OUTGOING_TYPE -> outgoingIcon
            CallLog.Calls.MISSED_TYPE -> missedIcon
            CallLog.Calls.REJECTED_TYPE -> rejectedIcon
            CallLog.Calls.BLOCKED_TYPE -> blockedIcon
            else -> incomingIcon
        }

        holder.typeIcon.setImageDrawable(image)
    }
}
