/*
 * Lists managed calls grouped under sticky date headers and reports row interactions to a
 * ManagedCallEventListener. Headers come from the StickyHeaderAdapter methods, and calls whose
 * time formats to the same "dd MMM yyyy" string share one header. Each row holder gets four
 * listeners when it is created: a long press on the card, a tap on the card, a tap on the
 * call-type icon and a tap on the avatar each send a different ManagedCallEvent. Selection lives
 * in each entry's isSelected flag, which binding turns into the activated state and background and
 * which the two selection helpers collect or count.
 */
package app.diff

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.callbacks.ContactsHelper
import call.settings.ManagedCall as CallLogEntry
import com.zenvovo.phoneapp.R
import utils.ViewUtils
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import kotlin.math.abs

class RecentCallsAdapter(
    var items: ArrayList<CallLogEntry>,
    val context: Context,
    private val imageLoader: ContactsHelper,
    val listener: ManagedCallEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Events sent to the listener: CallItemSelected from the call-type icon, CallInfoRequested
     * from the avatar, CallPositionEvent from a card tap and CallIconClicked from a long press on
     * the card.
     */
    sealed class ManagedCallEvent {
        class CallItemSelected(val item: CallLogEntry) : ManagedCallEvent()
        class CallInfoRequested : ManagedCallEvent()
        class CallPositionEvent(val position: Int, item: CallLogEntry) : ManagedCallEvent()
        /**
         * The view passed in is the badge ImageView of the long-pressed row, stored as a mutable
         * View.
         */
        class CallIconClicked(val position: Int, item: CallLogEntry, view: ImageView) : ManagedCallEvent() {
            var view: View = view
        }
    }

    interface ManagedCallEventListener {
        fun onEvent(event: ManagedCallEvent)
    }

    class CallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: LinearLayout = view.findViewById(R.id.rootView)
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val nameText: TextView = view.findViewById(R.id.name)
        val dateText: TextView = view.findViewById(R.id.date)
        val callTypeIcon: ImageView = view.findViewById(R.id.incoming_callType_icon)
        val badge: ImageView = view.findViewById(R.id.caller_identitiy)
    }

    fun getSelectedItems(): List<CallLogEntry> = items.filter { it.isSelected }

    /**
     * Gives the same number as getSelectedItems().size, by collecting the selected entries into a
     * list and taking its size.
     */
    fun countSelected(): Int {
        val selected = ArrayList<Any>()
        for (item in items) {
            if (item.isSelected) {
                selected.add(item)
            }
        }
        return selected.size
    }

    class TimeHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned in onCreateHeaderViewHolder right after the holder is built, and reading it
         * before that throws.
         */
        lateinit var headerText: TextView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateHeaderViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        // A null group throws here because of the non-null assertion.
        val inflater = LayoutInflater.from(group!!.context)
        val view = inflater.inflate(R.layout.manage_calls_header, group, false)
        val holder = TimeHeaderViewHolder(view)
        holder.headerText = view.findViewById(R.id.headerText)
        return holder
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val h = holder as TimeHeaderViewHolder
        val formatted = ViewUtils.formatDate(items[position].time, "dd MMM yyyy")
        h.headerText.text = formatted
    }

    /**
     * Two calls at different hours of the same day format to the same string, so they get equal
     * ids and sit under one header. A call on the next day gives a different string and so is
     * keyed separately.
     */
    override fun getHeaderId(position: Int): Long {
        val key = ViewUtils.formatDate(items[position].time, "dd MMM yyyy")
        return abs(key.hashCode()).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.incoming_item_contact_calls_panel_user, parent, false)
        val holder = CallViewHolder(view)
        holder.card.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val pos = holder.adapterPosition
                // Returning true consumes the long press even when the holder has no position, so
                // no plain click follows it.
                if (pos == RecyclerView.NO_POSITION) return true
                listener.onEvent(ManagedCallEvent.CallIconClicked(pos, items[pos], holder.badge))
                return true
            }
        })
        // Listeners are attached once per holder, and each one finds the row position when its
        // event fires, so recycled holders report their current item.
        holder.card.setOnClickListener(
            AdapterPositionClickListener(this, holder, 0)
        )
        holder.callTypeIcon.setOnClickListener(
            ItemClickListener(0, this, holder)
        )
        holder.avatar.setOnClickListener(
            ItemClickListener2(this, holder, 0)
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val h = holder as CallViewHolder

        h.nameText.text = item.name
        h.dateText.text = ViewUtils.formatCallTime(context, item.time)

        // Entries with action "action_manage_ringing" get the flash icon in the badge, and every
        // other action gets the missed-call icon.
        val iconRes = if (item.action == "action_manage_ringing") {
            R.drawable.ic_outgoing_info_screen_done_flash_on_icon
        } else {
            R.drawable.ic_baseline_call_missed_24
        }
        h.badge.setImageResource(iconRes)

        imageLoader.loadAvatar("", h.avatar, item.name)

        // The activated state and the background are set on every bind because holders are reused
        // and would otherwise keep the previous row's selection look.
        holder.itemView.isActivated = item.isSelected
        val bgRes = when {
            item.isSelected -> R.color.colorSelectedRipple
            else -> {
                val tv = TypedValue()
                // An unselected card uses the theme's selectableItemBackground, resolved to its
                // resource id, while a selected card uses a color resource instead.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)
                tv.resourceId
            }
        }
        h.card.setBackgroundResource(bgRes)
    }
}
