package app.ui.listeners

import app.ui.widgets.MenuItem2

/** Told which emoji was picked in the emoji popup. */
fun interface EmojiClickListener {
    fun onEmojiClick(menuItem: MenuItem2)
}
