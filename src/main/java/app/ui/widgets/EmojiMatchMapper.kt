package app.ui.widgets

 /**
  * Returns null for matched text absent from the map, so mapNotNull drops it.
  */
 object EmojiMatchMapper : (MatchResult) -> EmojiMatch? {
    override fun invoke(it: MatchResult): EmojiMatch? {
        val value = it.value
        // The match range is stored with an exclusive end
        return EmojiManager.findEmoji(value)?.let { emoji -> EmojiMatch(emoji, IntRange(it.range.first, it.range.last + 1)) }
    }
}
