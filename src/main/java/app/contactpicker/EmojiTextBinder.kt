package app.contactpicker

import app.ui.binding.SetStatusBinding
import app.ui.listeners.EmojiClickListener
import app.ui.widgets.MenuItem2

/**
 * Puts the emoji picked in the popup into the emoji field.
 */
class EmojiTextBinder(
    private val binding: SetStatusBinding
) : EmojiClickListener {
    override fun onEmojiClick(menuItem: MenuItem2) {
        // Replaces the whole field, so only the latest picked emoji is kept.
        binding.emoji.setText(menuItem.title)
    }
}
