/*
 * Shows favourite contacts as cards or, when sortStyle is RECENT_STYLE_COMPACT, as compact media
 * rows, and lets the user reorder them by drag. An ItemTouchHelper is built in the property
 * initializers and attached to the list in init. It reports moves to onItemMove, which reorders
 * contacts in place, records that a custom order was chosen and notifies the adapter. dragEnabled
 * decides whether the drag controls show, and the row listeners built in onCreateViewHolder
 * receive this adapter and their holder.
 */
package app.dialer.adapters

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone.getTypeLabel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import app.ui.binding.ItemMediaBinding
import contacts.Contact
import utils.visibleIf
import app.contacts.callbacks.ContactsHelper
import reorder.DragAdapter
import reorder.DragTouchCallback
import utils.ViewUtils
import java.util.Collections

class FavouritesAdapter(
    recyclerView: RecyclerView,
    val prefs: JoltPreference,
    val imageLoader: ContactsHelper,
    val context: Context,
    fragment: FavouritesFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragAdapter {
    val dragCallback: DragCallback
    /**
     * Must hold a mutable list whenever rows can be dragged, since onItemMove swaps its elements
     * in place.
     */
    var contacts: List<Contact> = emptyList()
    val fragment: EventListener = fragment
    /**
     * Read in onCreateViewHolder, so a change only reaches rows created afterwards.
     */
    var sortStyle = "RECENT_STYLE_DEFAULT"
    var dragEnabled = false
    /**
     * The second argument is computed once, while sortStyle still has its initial value, so it is
     * true here and later changes to sortStyle do not reach the callback.
     */
    val touchHelper = ItemTouchHelper(
        DragTouchCallback(
            this,
            sortStyle == "RECENT_STYLE_DEFAULT"
        )
    )
    var onListChanged: (() -> Unit)? = null
    /** The reorder mode that the favourites' app bar shows (AppBarVisibilityCallback): the drag flag; refresh() redraws the rows after it changes. */
    var visible by this::dragEnabled
    var onOrderChanged: (() -> Unit)? = null

    override fun getItemCount(): Int = contacts.size

    fun refresh() = notifyDataSetChanged()

    override fun onDetached() {
        onListChanged?.let { it() }
    }

    /**
     * Moving from 1 to 3 swaps (1,2) and then (2,3), so the dragged contact lands at 3 and the
     * contacts at 2 and 3 shift up to 1 and 2. onOrderChanged runs and the custom-order flag is
     * saved before the list changes.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        onOrderChanged?.also { it() }
        prefs.sharedPreferences.edit().putBoolean("favorites_custom_order_selected", true)
            .apply()
        // Move the item one step at a time so the others keep their order
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(contacts, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(contacts, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // onBindViewHolder checks the holder's class rather than sortStyle, so each holder is
        // filled according to its own layout.
        return if (sortStyle == "RECENT_STYLE_COMPACT") {
            val binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.context))
            // Inflated without a parent, so the row is given the list's width here.
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            CompactViewHolder(binding = binding).apply {
                this.binding.layoutContent.setOnClickListener(
                    HolderClickListener2(
                        this@FavouritesAdapter,
                        this,
                        0
                    )
                )
                this.binding.layoutContent.setOnLongClickListener(
                    CallLongClickListener(
                        owner = this@FavouritesAdapter,
                        holder = this
                    )
                )
                // Touching the drag image hands the row to DragTouchListener; that image only
                // shows while dragEnabled is true.
                this.binding.imageSecond.setOnTouchListener(
                    DragTouchListener(
                        owner = this@FavouritesAdapter,
                        holder = this
                    )
                )
                this.binding.imageThird.setOnClickListener(
                    HolderClickListener2(
                        this@FavouritesAdapter,
                        this,
                        0
                    )
                )
            }
        } else {
            val view = ViewUtils.inflate(parent, R.layout.view_card_contact_favourites, parent, false)
            ContactViewHolder(view = view).apply {
                card.setOnClickListener(
                    HolderClickListener2(
                        this@FavouritesAdapter,
                        this,
                        0
                    )
                )
                card.setOnLongClickListener(
                    ItemLongClickListener(
                        owner = this@FavouritesAdapter, holder = this
                    )
                )
                // The card layout starts drags from its handle, and its long press goes to
                // ItemLongClickListener instead of CallLongClickListener.
                dragHandle.setOnTouchListener(
                    ItemTouchListener(
                        owner = this@FavouritesAdapter, holder = this
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The position comes from the position argument passed to the bind call.
        val contact = contacts[position]
        if (holder is ContactViewHolder) {
            val resources = context.resources
            // Shows the first number's type label as the second line; a contact with no numbers
            // falls back to type 0.
            val type = getTypeLabel(
                resources,
                contact.phoneNumbers.firstOrNull()?.type ?: 0,
                ""
            )
            holder.apply {
                nameView.text = contact.displayName
                numberView.text = type
                dragHandle.visibleIf(dragEnabled)
            }
            imageLoader.loadImage(contact.photoUri, holder.avatar, contact.displayName)
        } else if (holder is CompactViewHolder) {
            holder.binding.apply {
                // In compact rows the drag image and the trailing image swap places: one shows
                // while dragging is on, the other while it is off.
                imageSecond.visibleIf(dragEnabled)
                imageThird.visibleIf(!dragEnabled)
                textTitle.text = contact.displayName
                imageLoader.loadImage(contact.photoUri, imageFirst, contact.displayName)
            }
        }
    }

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView = view.findViewById(R.id.contact_card)
        val avatar: ImageView = view.findViewById(R.id.group_tmb)
        val nameView: TextView = view.findViewById(R.id.contact_name)
        val numberView: TextView = view.findViewById(R.id.contact_number)
        val dragHandle: ImageView = view.findViewById(R.id.fav_drag_handle)
    }

    class CompactViewHolder(val binding: ItemMediaBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Payloads for the EventListener; ViewEvent carries the tapped view and its position along
     * with the contact.
     */
    sealed class Event {
        class ContactEvent(val contact: Contact) : Event()
        class ViewEvent(val contact: Contact, val view: View, val position: Int) : Event()
    }

    /**
     * The fragment given to the constructor is stored as this listener, so it has to implement it.
     */
    interface EventListener {
        fun onEvent(event: Event)
    }

    /** Starts a row's drag from its handle; [owner] is the adapter whose touch helper drags. */
    class DragCallback(val owner: FavouritesAdapter)

    /**
     * Runs after the property initializers, so touchHelper is already built when it is attached to
     * recyclerView.
     */
    init {
        touchHelper.attachToRecyclerView(recyclerView)
        dragCallback = DragCallback(this)
    }
}
