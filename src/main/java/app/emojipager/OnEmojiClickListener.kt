package app.emojipager

import app.ui.widgets.Emoji

/** Told when an emoji in the pager is clicked. */
fun interface OnEmojiClickListener {
    fun onEmojiClick(emoji: Emoji)
}
