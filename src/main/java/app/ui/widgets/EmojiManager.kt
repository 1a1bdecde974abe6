/*
 * Holds the single installed emoji provider and derives two things from it: a map from emoji text
 * to item, and one regex that matches any known emoji. install builds both under a lock. findEmoji
 * and span application call checkInstalled first and throw until install has run. A non-null
 * categories value marks the installed state.
 */
package app.ui.widgets

import app.emoji.ios.IosEmojiProvider
import java.util.LinkedHashMap
import java.util.regex.Pattern

object EmojiManager {
    var provider: ItemStyleProvider? = null
        private set
    var categories: Array<ItemCollection>? = null
        private set
     var pattern: Regex? = null
        private set
    /**
     * Insertion-ordered; a title seen again replaces the stored item but keeps its first position.
     */
    val emojiMap = LinkedHashMap<String, MenuItem2>(3000)

    /**
     * Exact-key lookup; returns null for text that is not a stored title.
     */
    fun findEmoji(candidate: String): MenuItem2? {
        EmojiManager.checkInstalled()
        return emojiMap[candidate.toString()]
    }

    @Synchronized
    fun install(emojiProvider: IosEmojiProvider) {
        categories = emojiProvider.categories
        provider = emojiProvider
        // Cleared before refilling so a reinstall keeps no entries from the previous provider.
        emojiMap.clear()
        val emojiList = mutableListOf<String>()
        // Reads exactly the first eight categories; each item and then its children are added in
        // order.
        for (categoryIndex in 0 until 8) {
            val emojis = emojiProvider.categories[categoryIndex].items
            for (emojiIndex in 0 until emojis.size) {
                val emoji = emojis[emojiIndex]
                val title = emoji.title
                val children = emoji.children
                emojiMap[title] = emoji
                emojiList.add(title)
                for (childIndex in 0 until children.size) {
                    val child = children[childIndex]
                    val childTitle = child.title
                    emojiMap[childTitle] = child
                    emojiList.add(childTitle)
                }
            }
        }
        // By this point the map has already been cleared and the provider replaced.
        if (emojiList.isEmpty()) {
            throw IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.")
        }
        // Longest literals first so the alternation prefers the longest match
        emojiList.sortWith(LengthComparator(StringLengthCompareFunction))
        val stringBuilder = StringBuilder(12000)
        for (index in 0 until emojiList.size) {
            // Quoting makes any regex characters inside an emoji literal.
            stringBuilder.append(Pattern.quote(emojiList[index]))
            stringBuilder.append('|')
        }
        // Drops the trailing separator: for titles ab and c the text becomes \Qab\E|\Qc\E.
        val patternText =
            stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
        pattern = Regex(patternText, RegexOption.IGNORE_CASE)
        Pattern.compile("($patternText)+", 66)
    }

    fun checkInstalled() {
        if (categories == null) {
            throw IllegalStateException("Please install an EmojiProvider through the EmojiManager.install() method first.")
        }
    }
}
