package app.ui.adapters

import com.zenvovo.phoneapp.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.JoltNotes
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.ItemNoteBinding
import app.callbacks3.MultiClickListener

/**
 * Adapter over a mixed list: JoltNotes items render as note rows and any other item is treated as
 * a String header.
 */
class NotesAdapter(
    private val context: Context,
    val onItemClick: (Any) -> Unit,
    val onSelectionChanged: (Int) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(NoteDiffCallback()) {

    var isSelectionMode: Boolean = false
    /**
     * Selection is keyed by adapter position, not by note, so entries are moved to the new
     * positions of their notes when the list changes.
     */
    val selectedItems: MutableMap<Int, Boolean> = mutableMapOf()

    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        super.onCurrentListChanged(previousList, currentList)
        val before = getSelectedCount()
        val selected = selectedItems.filter { it.value }.keys.mapNotNull { previousList.getOrNull(it) }
        selectedItems.clear()
        selected.forEach { item ->
            val index = currentList.indexOf(item)
            if (index >= 0) selectedItems[index] = true
        }
        if (getSelectedCount() != before) onSelectionChanged(getSelectedCount())
    }

    class NoteViewHolder(val binding: ItemNoteBinding) :
        RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val binding: ItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 4 marks a note row and 3 a header; onCreateViewHolder relies on exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is JoltNotes -> 4
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 3) {
            // If viewType is 3, inflate as header view
            val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
            return HeaderViewHolder(binding)
        }
        // Otherwise, inflate as note view
        val binding = parent.inflate<ItemNoteBinding>(R.layout.item_note)
        val holder = NoteViewHolder(binding)

        // In selection mode a tap toggles the row; otherwise it opens the note.
        holder.binding.root.setOnClickListener(MultiClickListener(2, this, holder))

        // Only a real press in selection mode toggles the row: setting isChecked in onBindViewHolder
        // also fires this listener, and a change reported during layout would throw.
        holder.binding.checkbox.setOnCheckedChangeListener(SelectionCheckedListener(this, holder))

        holder.binding.root.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            // A missing entry counts as unselected, so the first long press selects the row.
            selectedItems[pos] = !(selectedItems[pos] ?: false)
            // Rebinding the row refreshes its checkbox from the updated map.
            notifyItemChanged(pos)
            onSelectionChanged(getSelectedCount())
            // Returning true consumes the long press so the normal click does not fire as well.
            true
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Check if binding is HeaderViewHolder, if yes, bind header
        if (holder is HeaderViewHolder) {
            val headerText = getItem(position) as String
            holder.binding.text.text = headerText
        } else {
            // Otherwise, bind note view
            val note = getItem(position) as JoltNotes
            with((holder as NoteViewHolder).binding) {
                title.showView(note.getSubtitle().isNotEmpty())
                content.showView(note.note.isNotEmpty())
                title.text = note.getSubtitle()
                content.text = note.note

                // Set chip icon based on note source
                chip.showView(note.notesFrom == "NOTE_FROM_CALL" || note.notesFrom == "NOTE_FROM_REMINDER")
                // The chip is filled only for call and reminder notes; other notes keep the chip
                // hidden and skip this setup.
                if (note.notesFrom == "NOTE_FROM_CALL" || note.notesFrom == "NOTE_FROM_REMINDER") {
                    chip.setCloseIconResource(note.getIconRes())
                    chip.setChipIconResource(
                        when (note.notesFrom) {
                            "NOTE_FROM_CALL" -> R.drawable.ic_timer
                            "NOTE_FROM_REMINDER" -> R.drawable.ic_alarm
                            "NOTE_FROM_MANUAL" -> R.drawable.ic_keypad
                            else -> R.drawable.ic_keypad
                        }
                    )
                    // Set the text for the chip based on note type
                    val time = when (note.notesFrom) {
                        "NOTE_FROM_CALL" -> note.callTimeInMillis
                        "NOTE_FROM_REMINDER" -> note.reminderTimeMillis
                        else -> note.createdOn
                    }
                    chip.text = context.formatTimestamp(time)
                }

                // Update checkbox visibility and state
                checkbox.showView(isSelectionMode)
                // Positions never touched have no entry and show as unchecked.
                checkbox.isChecked = selectedItems[position] ?: false
            }
        }
    }

    fun toggleSelection(position: Int) {
        selectedItems[position] = !(selectedItems[position] ?: false)
        notifyItemChanged(position)
    }

    /**
     * Only true entries count, so rows that were unticked stay in the map without adding to the
     * total.
     */
    fun getSelectedCount(): Int = selectedItems.count { it.value }

}
