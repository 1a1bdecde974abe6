package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.callbacks.ContactsHelper
import utils.show
import app.helpers2.SettingsHelper
import app.ui.binding.ItemWelneDexBinding
import app.incall.ui.SwitchClickListener

class AvatarAdapter(
    private val context: Context,
    private val imageLoader: ContactsHelper,
    val onItemClick: (String) -> Unit,
) : ListAdapter<String, RecyclerView.ViewHolder>(StringDiffCallback2()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemWelneDexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding).apply {
            // The whole row and the check button both get listeners, so a tap may reach either
            // one.
            itemView.setOnClickListener(SwitchClickListener(3, this@AvatarAdapter, this))
            // Binding sets isChecked later, and this listener ignores that because the button is
            // not pressed.
            binding.answerCheck.setOnCheckedChangeListener(AvatarCheckedListener(this@AvatarAdapter, this))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder !is AvatarViewHolder) return
        val item = getItem(position)
        val binding = holder.binding
        binding.linearWelneDex.show()
        // The setting is read on every bind, so after the stored style changes, rows only update
        // once they are rebound.
        binding.answerCheck.isChecked = item == SettingsHelper.getAvatarStyle(context)
        binding.answerText.text = item
    }

    class AvatarViewHolder(
        val binding: ItemWelneDexBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
