/*
 * Lists contact sources as checkbox rows whose checked state lives in selectedIds, a set of source
 * hash codes. The init block seeds that set and each bind reads it. The row click listener flips
 * the source in the set and asks for a rebind, which installs a fresh listener holding the new
 * state.
 */
package app.dialer.adapters

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.R
import app.ui.binding.CheckBoxRowBinding
import contacts.ContactSource
import java.util.HashSet

class ContactSourceAdapter(
    val activity: Activity,
    val sources: ArrayList<ContactSource>,
    val selectedNames: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by ContactSource.hashCode(), so a source counts as selected only while its hash code
     * stays the same.
     */
    val selectedIds = HashSet<Int>()

    override fun getItemCount(): Int = sources.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val layout = activity.layoutInflater.inflate(R.layout.checkbox_row, parent, false)
        val layout1 = CheckBoxRowBinding.bind(layout)
        return SourceViewHolder(layout1.rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as SourceViewHolder
        val select = sources[position]
        val checked = item.adapter.selectedIds.contains(select.hashCode())
        val binding = CheckBoxRowBinding.bind(item.itemView)
        val checkBox = binding.checkboxItem
        checkBox.isChecked = checked
        val count = select.count
        // A count of 3 on the label Phone gives Phone (3); a negative count drops the suffix.
        val btnText = if (count >= 0) " ($count)" else ""
        checkBox.text = "${select.label}$btnText"
        binding.layoutCheckboxRow.setOnClickListener(
            SourceCheckListener(
                listener = item,
                checked = checked,
                source = select
            )
        )
    }

    inner class SourceViewHolder(layout: RelativeLayout) :
        RecyclerView.ViewHolder(layout) {
        val adapter: ContactSourceAdapter
            get() = this@ContactSourceAdapter
    }

    /**
     * A source also starts selected when its type is smt_private and the names contain
     * smt_private, whatever its own name is.
     */
    init {
        sources.forEach {
            if (selectedNames.contains(it.name)) {
                selectedIds.add(it.hashCode())
            }
            if (it.type == "smt_private" && selectedNames.contains("smt_private")) {
                selectedIds.add(it.hashCode())
            }
        }
    }
}
