// The iOS emoji set's categories. The set's tables (thousands of emoji per sheet) are not in the tree and
// com.vanniktech:emoji-ios is not served, so each category holds the emoji of its icon only: the first band
// of its own sprite sheet.
package app.emoji.ios.category

import app.ui.actions.ItemAction
import app.ui.widgets.ItemCollection
import app.ui.widgets.MenuItem2

/**
 * Reports one English name and returns the same fixed list every time; subclasses only choose the
 * name and the items.
 */
open class IosCategory(private val name: String, private val emoji: List<MenuItem2>) : ItemCollection {
    /**
     * Builds a new one-entry map on each call, which IosEmojiLibraryProvider exposes as a
     * category's names.
     */
    override fun getAttributes(): Map<String, String> = mapOf("en" to name)
    override fun getItems(): List<MenuItem2> = emoji
}

/**
 * Each subclass passes a one-element list, so the provider sees exactly one emoji per category.
 */
class SmileysAndPeople : IosCategory("Faces", listOf(ItemAction("\uD83D\uDE00", 0, 0)))
class AnimalsAndNature : IosCategory("Nature", listOf(ItemAction("\uD83D\uDC36", 10, 0)))
class FoodAndDrink : IosCategory("Food", listOf(ItemAction("\uD83C\uDF4F", 20, 0)))
class ActivityCategory : IosCategory("Activities", listOf(ItemAction("\u26BD", 30, 0)))
class TravelAndPlaces : IosCategory("Places", listOf(ItemAction("\uD83D\uDE97", 40, 0)))
class ObjectsCategory : IosCategory("Objects", listOf(ItemAction("\u231A", 50, 0)))
class SymbolsCategory : IosCategory("Symbols", listOf(ItemAction("\u2764", 55, 0)))
class FlagsCategory : IosCategory("Flags", listOf(ItemAction("\uD83C\uDFC1", 59, 0)))
