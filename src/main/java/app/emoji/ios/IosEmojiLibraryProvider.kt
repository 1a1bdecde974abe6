/*
 * Wraps the tree's ItemCollection and MenuItem2 objects in the library's EmojiCategory and Emoji
 * interfaces. Each collection becomes a Category, each item an Item, and an item's children become
 * its variants. Icons and drawables are resolved by casting back to these wrappers and asking the
 * source.
 */
package app.emoji.ios

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui.widgets.ItemCollection
import app.ui.widgets.MenuItem2
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiAndroidProvider
import com.vanniktech.emoji.EmojiCategory

/**
 * Hands the tree's iOS emoji set ([IosEmojiProvider]) to vanniktech's EmojiManager, whose popup,
 * EmojiTextView and EmojiEditText need a provider of the library's own types.
 */
class IosEmojiLibraryProvider(private val source: IosEmojiProvider = IosEmojiProvider()) : EmojiAndroidProvider {

    private class Category(val collection: ItemCollection) : EmojiCategory {
        override val emojis: List<Emoji> = collection.items.map { Item(it, null) }
        override val categoryNames: Map<String, String> get() = collection.attributes
    }

    private class Item(val item: MenuItem2, private val parent: Item?) : Emoji {
        /**
         * Follows parents up, so a variant of a variant still reports the top-level item as its
         * base.
         */
        override val base: Emoji get() = parent?.base ?: this
        override val unicode: String get() = item.title
        override val shortcodes: List<String> get() = item.tags
        override val variants: List<Emoji> = item.children.map { Item(it, this) }
        /**
         * Compares by unicode alone, ignoring parent, which matches hashCode below.
         */
        override fun equals(other: Any?) = other is Item && other.unicode == unicode
        override fun hashCode() = unicode.hashCode()
    }

    override val categories: Array<EmojiCategory> = source.categories.map { Category(it) }.toTypedArray()

    /**
     * Accepts only categories built here; any other EmojiCategory fails the cast.
     */
    override fun getIcon(emojiCategory: EmojiCategory): Int = source.resolveColor((emojiCategory as Category).collection)

    override fun getDrawable(emoji: Emoji, context: Context): Drawable = source.createDrawable((emoji as Item).item, context)

    override fun release() {}
}
