package app.contactpicker

import app.ui.binding.SetStatusBinding
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.listeners.OnEmojiClickListener as EmojiClickListener

/**
 * Puts the emoji picked in the popup into the emoji field.
 */
class EmojiTextBinder(
    private val binding: SetStatusBinding
) : EmojiClickListener {
    override fun onEmojiClick(emoji: Emoji) {
        // Replaces the whole field, so only the latest picked emoji is kept.
        binding.emoji.setText(emoji.unicode)
    }
}
