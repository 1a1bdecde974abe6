/*
 * Shows a mixed search list in a RecyclerView, where items holds contacts, recent call entries,
 * String section headers and DialerExtraCell shortcuts side by side. getItemViewType maps each
 * item's runtime type to a view type, onCreateViewHolder inflates the matching row and wires its
 * click listeners, and onBindViewHolder fills the row after checking the item's type again. Clicks
 * are not handled here; they become ClickEvent objects passed to listener. SearchDiffCallback
 * reads items as its old list, so items must not be replaced before that diff is computed.
 */
package callhistory.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.R
import androidx.viewbinding.ViewBindings
import com.l4digital.fastscroll.FastScroller
import contacts.Contact
import app.ui.binding.ContactItemBinding2
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.ItemMediaBinding
import dialer.DialerExtraCell
import app.contacts.callbacks.ContactsHelper
import app.dialer.calls.AppUtils
import app.models.CallEntry as RecentCall
import utils.ViewUtils
import java.util.ArrayList
import java.util.Locale

class SearchAdapter(
    val contactsHelper: ContactsHelper,
    var items: ArrayList<Any>,
    val context: Context,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FastScroller.SectionIndexer {
    /**
     * Match text for title highlighting. When it is empty, every bind shows the plain name.
     */
    val query: String = ""
    /** Typeface of the number lines; null keeps the layout's. */
    var numberTypeface: Typeface? = null

    /**
     * Only stores the typeface. It is applied in onBindViewHolder, so it reaches rows bound after
     * the call, not rows already on screen.
     */
    fun setDigitTypeFace(typeface: Typeface?) {
        numberTypeface = typeface
    }
    /**
     * Chooses the layout for view type 0. The exact value RECENT_STYLE_DEFAULT gives contact-style
     * rows, and any other value gives media-style rows. It is read in onCreateViewHolder, so a
     * change affects only holders created afterwards.
     */
    var syle: String = "RECENT_STYLE_DEFAULT"
    /**
     * Resolved once from the context when the adapter is built.
     */
    val highlightColor = context.getColor(R.color.phfg)
    /**
     * View type returned for DialerExtraCell items. onCreateViewHolder treats every type other
     * than 0 and 3 as an extra cell.
     */
    val extraViewType: Int = 1

    class ContactHolder(val binding: ContactItemBinding2) : RecyclerView.ViewHolder(binding.root)

    class RecentHolder(val binding: ItemMediaBinding) : RecyclerView.ViewHolder(binding.root)

    class HeaderHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both views are assigned right after inflation in onCreateViewHolder. Reading them before
     * that throws UninitializedPropertyAccessException.
     */
    class ExtraHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var label: TextView
        lateinit var icon: ImageView
    }

    /**
     * RecentClick and ContactClick carry Any because they pass whatever object sits at the clicked
     * position.
     */
    sealed class ClickEvent {
        class RecentClick(val item: Any) : ClickEvent()
        class ContactClick(val item: Any) : ClickEvent()
        class ExtraClick(val item: DialerExtraCell) : ClickEvent()
    }

    interface Listener {
        fun onEvent(event: ClickEvent)
    }

    /**
     * Returns the number of the contact or call entry at position. It returns null for headers,
     * for extra cells, and for an out-of-range position, whose exception is printed instead of
     * thrown.
     */
    fun getDisplayName(position: Int): String? {
        val result: Result<Unit> = try {
            val item = items[position]
            when (item) {
                is Contact -> return item.getNumber()
                is RecentCall -> return item.number
                else -> {}
            }
            Result.success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
        result.exceptionOrNull()?.printStackTrace()
        return null
    }

    override fun getItemCount(): Int = items.size

    /**
     * Supplies the fast-scroll section text: a contact's sort key, or the first character of a
     * call entry's name. An empty name makes index 0 throw and gives "#". The result is
     * upper-cased with Locale.ROOT so it does not depend on the device language; a name "alice"
     * gives "A". Headers and extra cells give an empty label.
     */
    override fun getSectionText(i: Int): String {
        try {
            val item = items[i]
            var name = when (item) {
                is Contact -> item.getSortKey()
                is RecentCall -> try {
                    item.name[0].toString()
                } catch (_: Exception) {
                    "#"
                }

                else -> ""
            }
            name = name.uppercase(Locale.ROOT)
            return name
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
            return ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recentHolder: RecyclerView.ViewHolder
        // Type 0 covers both contacts and call entries. The syle value decides their layout, not
        // the item.
        if (viewType == 0) {
            if (syle == "RECENT_STYLE_DEFAULT") {
                // Binds the contact layout by hand. Each required child is looked up by ID, and a
                // missing one throws NullPointerException naming that ID, so a layout edit that
                // drops or renames a view fails when the holder is created.
                val inflate = ViewUtils.inflateView(parent, R.layout.item_contact_2, null, false)
                val imageView = ViewBindings.findChildViewById<View>(inflate, R.id.cratcon) as ImageView?
                if (imageView != null) {
                    val imageView2 = ViewBindings.findChildViewById<View>(inflate, R.id.cratmsg) as ImageView?
                    if (imageView2 != null) {
                        // The root must itself be a LinearLayout, and it fills two slots of the
                        // binding.
                        val linearLayout = inflate as LinearLayout
                        val textView = ViewBindings.findChildViewById<View>(inflate, R.id.cratnam) as TextView?
                        if (textView != null) {
                            val textView2 = ViewBindings.findChildViewById<View>(inflate, R.id.cratnum) as TextView?
                            if (textView2 != null) {
                                val holder = ContactHolder(
                                    ContactItemBinding2(
                                        imageView,
                                        imageView2,
                                        linearLayout,
                                        linearLayout,
                                        textView,
                                        textView2
                                    )
                                )
                                // The position is read at click time, so a recycled or moved
                                // holder reports the item it currently shows.
                                holder.binding.actionButton.setOnClickListener {
                                    listener.onEvent(ClickEvent.RecentClick(items[holder.bindingAdapterPosition]))
                                }
                                holder.binding.contactButton.setOnClickListener(
                                    ContactRowClickListener(this, holder, 0)
                                )
                                return holder
                            }
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.cratnum))
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.cratnam))
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.cratmsg))
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.cratcon))
                )
            }
            // The media row wires imageSecond to send RecentClick and imageThird to send
            // ContactClick, both through the shared listener classes with kind 0.
            val itemBinding = ItemMediaBinding.inflate(LayoutInflater.from(parent.context))
            val recentHolder2 = RecentHolder(itemBinding)
            itemBinding.imageSecond.setOnClickListener(ActionClickListener2(0, this, recentHolder2))
            itemBinding.imageThird.setOnClickListener(RecentRowClickListener(this, recentHolder2, 0))
            return recentHolder2
        } else if (viewType == 3) {
            val from = LayoutInflater.from(parent.context)
            // Header rows for String items get no click listener.
            val itemBinding2 = ItemHeaderBinding.inflate(from, parent)
            return HeaderHolder(itemBinding2)
        } else {
            // Every remaining view type, including extraViewType 1, becomes an extra cell whose
            // whole row is clickable.
            val inflateView = ViewUtils.inflateView(parent, R.layout.item_extra_view_list, parent, false)
            val extraHolder = ExtraHolder(inflateView)
            recentHolder = extraHolder
            extraHolder.label = inflateView.findViewById(R.id.ietvlab)
            extraHolder.icon = inflateView.findViewById(R.id.ietvico)
            extraHolder.itemView.setOnClickListener(CellClickListener(this, recentHolder, 0))
        }
        return recentHolder
    }

    /**
     * Looks up the item through the holder's bindingAdapterPosition. Each branch re-checks the
     * item's type, and an item of an unexpected type returns early, leaving the row's previous
     * contents.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is ContactHolder) {
            val obj = items[viewHolder.getBindingAdapterPosition()]
            val itemMediaBinding = viewHolder.binding
            if (obj is Contact) {
                val contact = obj as Contact
                itemMediaBinding.title.setText(if (query.length == 0) {
                    contact.getName()
                } else if (contact.getName().contains(query, true)) {
                    AppUtils.highlightAllMatches(contact.getName(), query, highlightColor)
                } else {
                    AppUtils.highlightFirstMatch(highlightColor, contact.getName(), query)
                } as CharSequence?)
                // The subtitle shows the primary number plus a count of the others. Three numbers
                // with primary 123 read "123 +(2) more". A single number reads "123 " with a
                // trailing space, and a missing primary reads "~ no number".
                val size = contact.numbers.size
                val sb = if (size > 1) "+(${size - 1})" + " more" else ""
                val num = if (contact.getNumber().isNullOrEmpty()) "~ no number" else contact.getNumber() + " " + sb
                itemMediaBinding.subtitle.setText(num)
                // Set only when a typeface was given. Otherwise a recycled row keeps whatever
                // typeface it already had.
                numberTypeface?.let { itemMediaBinding.subtitle.typeface = it }
                val photo = itemMediaBinding.actionButton
                val name = contact.getName()
                val photoUri = contact.photoUri
                // Photo loading is handed to contactsHelper with the photo URI, the target view
                // and the contact name.
                contactsHelper.loadPhoto(photoUri, photo, name)
                return
            } else if (obj is RecentCall) {
                // Call entries force the subtitle visible before it is filled.
                ViewUtils.makeVisible(itemMediaBinding.subtitle)
                val callEntry = obj as RecentCall
                // Joins the phone type label from ContactsContract with the number, for example
                // "Mobile 123".
                val str = (ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                    context.resources,
                    callEntry.type,
                    ""
                ) as String) + " " + callEntry.number
                itemMediaBinding.title.setText(if (query.length == 0) {
                    callEntry.name as CharSequence?
                } else if (callEntry.name.contains(query, true)) {
                    AppUtils.highlightAllMatches(callEntry.name, query, highlightColor)
                } else {
                    AppUtils.highlightFirstMatch(highlightColor, callEntry.name, query)
                } as CharSequence?)
                itemMediaBinding.subtitle.setText(str as CharSequence?)
                val photo2 = itemMediaBinding.actionButton
                val name2 = callEntry.name
                val photoUri2 = callEntry.photoUri
                contactsHelper.loadPhoto(photoUri2, photo2, name2)
                return
            } else {
                return
            }
        } else if (viewHolder is RecentHolder) {
            val obj2 = items[viewHolder.getBindingAdapterPosition()]
            val itemMediaBinding2 = viewHolder.binding
            // Media rows fill only a title and a photo, for both contacts and call entries.
            if (obj2 is Contact) {
                val contact2 = obj2 as Contact
                itemMediaBinding2.textTitle.setText(if (query.length == 0) {
                    contact2.getName()
                } else if (contact2.getName().contains(query, true)) {
                    AppUtils.highlightAllMatches(contact2.getName(), query, highlightColor)
                } else {
                    AppUtils.highlightFirstMatch(highlightColor, contact2.getName(), query)
                } as CharSequence?)
                val photo3 = itemMediaBinding2.imageFirst
                val name3 = contact2.getName()
                val photoUri3 = contact2.photoUri
                contactsHelper.loadPhoto(photoUri3, photo3, name3)
                return
            } else if (obj2 is RecentCall) {
                val str2 = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                    context.resources,
                    (obj2 as RecentCall).type,
                    ""
                ) as String
                itemMediaBinding2.textTitle.setText((if (query.length == 0) {
                    (obj2 as RecentCall).name
                } else if ((obj2 as RecentCall).name.contains(query, true)) {
                    AppUtils.highlightAllMatches((obj2 as RecentCall).name, query, highlightColor)
                } else {
                    AppUtils.highlightFirstMatch(highlightColor, (obj2 as RecentCall).name, query)
                }) as CharSequence?)
                val photoUri4 = (obj2 as RecentCall).photoUri
                val roundedImageView = itemMediaBinding2.imageFirst
                val name4 = (obj2 as RecentCall).name
                contactsHelper.loadPhoto(photoUri4, roundedImageView, name4)
                return
            } else {
                return
            }
        } else if (viewHolder is HeaderHolder) {
            val headerHolder = viewHolder as HeaderHolder
            // Header items are plain strings shown as they are.
            val text = items[headerHolder.bindingAdapterPosition] as String
            val textView = headerHolder.binding.title as TextView
            textView.setText(text)
            return
        } else {
            // An extra cell shows its label and an optional icon resource. A null icon clears the
            // image so a recycled row does not keep the previous cell's icon.
            val searchResultItem = items[viewHolder.bindingAdapterPosition] as DialerExtraCell
            val extraHolder = viewHolder as ExtraHolder
            extraHolder.label.setText(searchResultItem.label)
            val icon = searchResultItem.icon
            if (icon != null) {
                extraHolder.icon.setImageResource(icon)
            } else {
                extraHolder.icon.setImageDrawable(null as Drawable?)
            }
        }
    }

    /**
     * DialerExtraCell maps to 1 and String to 3. Everything else, including contacts and call
     * entries, maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is DialerExtraCell) {
            extraViewType
        } else if (items[position] is String) {
            3
        } else {
            0
        }
    }
}
