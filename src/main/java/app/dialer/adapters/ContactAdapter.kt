/*
 * Adapts a mixed list of contacts, ad slots and shimmer placeholders for a RecyclerView with
 * fast-scroll section letters. Contact rows come in two layouts chosen by the compact flag, and
 * their listeners send actions back through the ContactClickListener. Multi-selection is kept as a
 * map from contact id to a checked flag, so it does not depend on where a contact sits in the
 * list. Calling startSelection switches selection mode on, and later toggles flip single ids.
 * Binding reads that map together with the selection flag to draw checkmarks and tints.
 */
package app.dialer.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ClickDispatcher
import app.callbacks3.MultiLongClickListener
import app.contacts.callbacks.ContactsHelper
import utils.ViewUtils
import utils.setVisibleIf
import utils.show
import app.ui.binding.ContactCheckBinding
import app.ui.binding.ContactItemBinding
import app.ui.binding.FrameRootBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AppAd
import com.zenvovo.phoneapp.data.model.Shimmer
import contacts.Contact
import com.l4digital.fastscroll.FastScroller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import text.StringUtils2
import java.util.Locale

class ContactAdapter(val imageLoader: ContactsHelper, val context: Context, val compact: Boolean, val listener: ContactClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SimItemDiffCallback()), FastScroller.SectionIndexer {

    /**
     * Stays false until startSelection sets it.
     */
    var selectionMode = false

    public override fun getItem(position: Int): Any = super.getItem(position)
    /**
     * Keyed by contact id. Entries that are toggled off stay in the array with the value false.
     */
    val selected: SparseBooleanArray

    init { CoroutineScope(Dispatchers.IO); selected = SparseBooleanArray() }

    /**
     * Does nothing if selection is already active. Otherwise it rebinds every row so the selection
     * visuals appear, then checks the given contact.
     */
    fun startSelection(contactId: Int, selectedFavoritePosition: Int) { if (!selectionMode) { selectionMode = !selectionMode; notifyDataSetChanged(); if (selectionMode) toggleItemSelection(contactId, selectedFavoritePosition) } }
    /**
     * Counts only the true values, because size() also includes unselected entries. Toggling id 7
     * twice leaves size 1 and a count of 0.
     */
    fun countSelected(): Int { var count = 0; val size = selected.size(); for (index in 0..size - 1) { if (selected.valueAt(index) && ++count < 0) { throw ArithmeticException("Count overflow has happened.") } }; return count }
    /**
     * Filters the current list by id and does not check selectionMode.
     */
    fun getSelectedContacts(): ArrayList<Contact> = currentList.filterIsInstance<Contact>().filterTo(ArrayList()) { selected.get(it.id, false) }
    /**
     * The id keys the selection state, while the position only chooses which row to redraw.
     */
    fun toggleItemSelection(contactId: Int, selectedFavoritePosition: Int) { selected.put(contactId, !selected.get(contactId, false)); notifyItemChanged(selectedFavoritePosition) }
    /**
     * The fast scroller asks with -1 when no row applies. Non-contact rows also give an empty
     * label, and letters are uppercased with the root locale.
     */
    override fun getSectionText(selectedFavoritePosition: Int): String { if (selectedFavoritePosition == -1) return ""; return (getItem(selectedFavoritePosition) as? Contact)?.sectionLetter?.uppercase(Locale.ROOT) ?: "" }

    /**
     * View types 1 and 2 get ad and shimmer holders. Every other type gets a contact row, whose
     * layout depends on compact.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType == 1 -> AdHolder(FrameRootBinding.inflate(LayoutInflater.from(parent.context), parent).rootView)
        viewType == 2 -> ShimmerHolder((LayoutInflater.from(parent.context).inflate(R.layout.layout_shimmer_contact, parent, false) ?: throw NullPointerException("rootView")) as ShimmerFrameLayout)
        compact -> {
            val binding = ContactCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = CheckableContactHolder(binding)
            val root = holder.binding.itemLayout
            // Kind 0 makes the click send a ContactSelectedEvent for this holder's current
            // position.
            root.setOnClickListener(MultiClickListener(0, this, holder))
            root.setOnLongClickListener(ContactLongClickListener(this, holder))
            holder
        }
        else -> {
            val binding = ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ContactViewHolder(binding)
            val layout = holder.binding.selectionLayout
            layout.setOnClickListener(ClickDispatcher(1, this, holder))
            layout.setOnLongClickListener(MultiLongClickListener(1, this, holder))
            holder
        }
    }

    /**
     * Ad and shimmer rows have nothing to bind. Only the two contact holders are filled in.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { when (holder) {
        is AdHolder -> {}
        is ContactViewHolder -> {
            val contact = getItem(position) as Contact
            val b = holder.binding
            val sectionText = b.sectionHeader
            // A stored selection shows only while selection mode is on.
            val isChecked = selectionMode && selected.get(contact.id, false)
            b.checkedImageView.setVisibleIf(isChecked)
            // A checked row takes the theme's colorPrimary tint, and any other row takes the plain
            // background colour.
            b.selectionLayout.backgroundTintList = ColorStateList.valueOf(if (isChecked) ViewUtils.getAttrColor(context, androidx.appcompat.R.attr.colorPrimary) else context.getColor(R.color.background_color))
            val nameText = b.nameText
            nameText.text = contact.displayName
            // Finds the section letter of the nearest earlier contact. If the row just above is
            // not a Contact, the code looks two rows up, so at position 5 with an ad at 4 it uses
            // row 3. Failed casts or bad indexes are caught and leave null.
            val previousPosition = position - 1
            var previousName: String? = null
            if (previousPosition >= 0) {
                try {
                    val previousItem = getItem(previousPosition)
                    var previousIndex = 2
                    if (previousItem is Contact) previousIndex = 1
                    if (1 <= position && position < itemCount) previousName = (getItem(position - previousIndex) as Contact).sectionLetter
                } catch (e: Exception) { e.printStackTrace(); previousName = null }
            }
            val contactName = contact.sectionLetter
            // When the row directly above is a Contact, its letter overrides the one above. At
            // position 0, getItem(-1) throws and is ignored, so previousName stays null and the
            // header shows.
            try {
                val item2 = getItem(previousPosition)
                if (item2 is Contact) previousName = item2.sectionLetter
            } catch (e2: Exception) {}
            // the section letter is hidden when the previous contact starts with the same one
            try {
                sectionText.text = contact.sectionLetter
                // INVISIBLE keeps the header's space, so names stay aligned under a shared letter.
                if (previousName != null && StringUtils2.sameText(contactName, previousName)) sectionText.visibility = View.INVISIBLE else sectionText.show()
            } catch (e2: Exception) {}
            val itemContactImage = b.itemContactImage
            val contactInfo = contact.displayName
            imageLoader.loadContactImage(contact.photoUri, itemContactImage, contactInfo)
        }
        is CheckableContactHolder -> {
            val contact = getItem(position) as Contact
            val b = holder.binding
            val checkBox = b.checkbox
            // In the compact layout, the checkbox's visibility itself marks selection, and no tint
            // is applied.
            checkBox.setVisibleIf(selectionMode && selected.get(contact.id, false))
            val nameText = b.nameText
            nameText.text = contact.displayName
            val itemContactImage = b.itemContactImage
            val contactInfo = contact.displayName
            imageLoader.loadContactImage(contact.photoUri, itemContactImage, contactInfo)
        }
    } }

    /**
     * Any item that is not a Contact or an AppAd falls into type 2, so it is shown as a shimmer
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int = when {
        getItem(position) is Contact -> 0
        getItem(position) is AppAd -> 1
        getItem(position) is Shimmer -> 2
        else -> 2
    }

    class CheckableContactHolder(val binding: ContactCheckBinding) : RecyclerView.ViewHolder(binding.rootView)
    class ContactViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    class ShimmerHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
    class AdHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    interface ContactClickListener { fun onAction(contactAction: ContactAction) }

    /**
     * Both actions carry the adapter position taken at click time and the contact found there.
     */
    abstract class ContactAction {
        class LongSelectAction(val position: Int, val contact: Contact) : ContactAction()
        class ContactSelectedEvent(val position: Int, val contact: Contact) : ContactAction()
    }
}
