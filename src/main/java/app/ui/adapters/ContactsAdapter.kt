/*
 * Lists CallerInfo entries as rows with a name, a number and a photo, diffed by ValueDiffCallback
 * when a list is submitted. Photo paths come from the contacts list given at construction, matched
 * by contact id. Row taps go through ContactClickListener to onItemClick.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CallerInfo
import app.contacts.callbacks.ContactsHelper
import contacts.Contact
import utils.setVisibleIf
import app.ui.binding.CallerRowBinding as ContactRowBinding

class ContactsAdapter(
    private val imageLoader: ContactsHelper,
    private val context: Context,
    private val contacts: List<Contact>,
    val onItemClick: (CallerInfo) -> Unit,
) : ListAdapter<CallerInfo, RecyclerView.ViewHolder>(ValueDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ContactRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding).apply {
            binding.root.setOnClickListener(ContactClickListener(this@ContactsAdapter, this))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder !is ContactViewHolder) return
        val item = getItem(position)
        val binding = holder.binding
        binding.name.text = item.getDisplayName()
        binding.number.text = item.number
        // Visibility follows whether the display name differs from the number; e.g. if both are
        // "555" it gets false, so the same text is not repeated.
        binding.number.setVisibleIf(item.getDisplayName() != item.number)
        // This is a linear search on each bind; no matching contact or a null photoUri leaves an
        // empty path for loadImage.
        val path = contacts.find { it.id == item.contactId }?.photoUri ?: ""
        ContactsHelper.loadImage(path, binding.image, item.name)
    }

    class ContactViewHolder(
        val binding: ContactRowBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
