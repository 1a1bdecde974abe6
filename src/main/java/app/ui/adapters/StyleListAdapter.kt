package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import utils.show
import utils.showIf
import app.ui.binding.ItemWelneDexBinding
import com.zenvovo.phoneapp.data.model.CallButtonStyle
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * [RecyclerView.Adapter] that displays all available call button styles with radio-button selection.
 *
 * @param preferences App preferences container, used to determine the currently selected style
 *        for rendering the correct radio button state.
 * @param styles Initial list of available [CallButtonStyle] objects.
 * @param context Android context (not used by the adapter).
 * @param onStyleSelected Callback invoked when the user selects a style, forwarding both the
 *        selected [CallButtonStyle] and its adapter position.
 */
class StyleListAdapter(
    val preferences : JoltPreference,
    var styles : List<CallButtonStyle>,
    context: Context,
    val onStyleSelected : (CallButtonStyle, Int) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemWelneDexBinding.inflate(LayoutInflater.from(parent.context), parent)
        val vh = StyleViewHolder(binding)
        // The row and its radio button both lead to onStyleSelected, so a tap anywhere on the row
        // selects the style.
        binding.root.setOnClickListener(IssueClickListener(0,this,vh))
        binding.radioButton.setOnCheckedChangeListener(StyleCheckedListener(this,vh))
        return vh
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Uses bindingAdapterPosition, so styles must be the list the adapter was last notified
        // about.
        val vh_position = holder.bindingAdapterPosition
        val style = styles[vh_position]
        (holder as StyleViewHolder).binding.apply {

            linearWelneDex.show()


            title.text = style.name

            info.text = style.info
            info.showIf(style.info.isNotEmpty())


            // Checked state comes from comparing names with the stored preference. The adapter
            // keeps no selected index, so rows must be rebound to move the check.
            val isChecked = style.name == preferences.getCallButtonStyle()
            // This fires StyleCheckedListener, which ignores it because the button is not pressed.
            radioButton.isChecked = isChecked


        }
    }

    class StyleViewHolder(val binding: ItemWelneDexBinding) : RecyclerView.ViewHolder(binding.root)

}
