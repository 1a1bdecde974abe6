package app.ui.widgets

/** An emoji found in a text, with the range of characters it spans (end exclusive). */
data class EmojiMatch(val emoji: MenuItem2, val range: IntRange)
