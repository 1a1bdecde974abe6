/*
 * Turns emoji items into BitmapDrawables cut from sprite-sheet drawables, and supplies a fixed set
 * of emoji categories with one drawable per category. createDrawable picks a sheet by the item's
 * index and a 64 by 64 tile by its row. It decodes a sheet only when its soft cache slot is empty
 * and keeps up to 100 cut tiles in an LRU cache. Both caches live in the companion object, so all
 * provider instances and threads share them.
 */
package app.emoji.ios

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache

import app.emoji.ios.category.ActivityCategory
import app.emoji.ios.category.AnimalsAndNature
import app.emoji.ios.category.FlagsCategory
import app.emoji.ios.category.FoodAndDrink
import app.emoji.ios.category.ObjectsCategory
import app.emoji.ios.category.SmileysAndPeople
import app.emoji.ios.category.SymbolsCategory
import app.emoji.ios.category.TravelAndPlaces
import app.ui.widgets.ItemCollection
import app.ui.widgets.ItemDrawableProvider
import app.ui.widgets.ItemStyleProvider
import app.ui.widgets.MenuItem2
import app.ui.actions.ItemAction
import com.zenvovo.phoneapp.R

import java.lang.ref.SoftReference

class IosEmojiProvider : ItemStyleProvider, ItemDrawableProvider {

    override fun createDrawable(emoji: MenuItem2, context: Context): BitmapDrawable {
        // Only ItemAction carries the index and row used below; any other MenuItem2 fails here
        // with IllegalArgumentException.
        require(emoji is ItemAction) { "emoji needs to be of type IosEmoji" }
        
        // Cache check
        val cacheKey = Point(emoji.index, emoji.row)
        bitmapCache[cacheKey]?.let { return BitmapDrawable(context.resources, it) }

        // Thread-safe sprite loading
        var sprite = spriteCache[emoji.index]?.get()
        // The first check runs without the lock so cached sheets cost no synchronization; the
        // recheck inside the lock means two threads that miss together decode the sheet once.
        if (sprite == null) {
            synchronized(lock) {
                sprite = spriteCache[emoji.index]?.get()
                if (sprite == null) {
                    // emoji.index must be in 0..59, the size of spriteCache and resourceIds;
                    // anything else throws at the first array read.
                    sprite = BitmapFactory.decodeResource(
                        context.resources,
                        resourceIds[emoji.index]
                    )
                    // The soft reference lets the garbage collector drop a sheet under memory
                    // pressure; the next request then reads null and decodes it again.
                    spriteCache[emoji.index] = SoftReference(sprite)
                }
            }
        }
        
        // Create bitmap
        val offsetX = 1
        val offsetY = 1
        val spriteWidth = 64
        val spriteHeight = 64
        // Tiles start at x = 1, y = 1 and sit 66 pixels apart vertically, so row 2 gives y = 66 ×
        // 2 + 1 = 133. A row past the sheet's height makes createBitmap throw, and a null decode
        // makes the !! throw.
        val row = 66
        val region = Bitmap.createBitmap(
            sprite!!, offsetX, row * emoji.row + offsetY, spriteWidth,
            spriteHeight
        )
        
        // Cache the result
        bitmapCache.put(cacheKey, region)
        
        return BitmapDrawable(context.resources, region)
    }

    /**
     * Maps each of the eight category types returned by getCategories to a drawable resource ID;
     * any other ItemCollection throws IllegalStateException.
     */
    override fun resolveColor(category: ItemCollection): Int {
        return when (category) {
            is SmileysAndPeople -> R.drawable.isp_smiley
            is AnimalsAndNature -> R.drawable.isp_nature
            is FoodAndDrink -> R.drawable.isp_food
            is ActivityCategory -> R.drawable.isp_activity
            is TravelAndPlaces -> R.drawable.isp_travel
            is ObjectsCategory -> R.drawable.isp_object
            is SymbolsCategory -> R.drawable.isp_symbols
            is FlagsCategory -> R.drawable.isp_flags
            else -> throw IllegalStateException("Unknown $category")
        }
    }

    /**
     * Builds fresh instances on every call, in a fixed order, and each type has a matching branch
     * in resolveColor.
     */
    override fun getCategories(): Array<ItemCollection> {
        return arrayOf(
            SmileysAndPeople(),
            AnimalsAndNature(),
            FoodAndDrink(),
            ActivityCategory(),
            TravelAndPlaces(),
            ObjectsCategory(),
            SymbolsCategory(),
            FlagsCategory(),
        )
    }

    private companion object {
        /**
         * Guards only sheet decoding and spriteCache writes; LruCache synchronizes its own
         * operations.
         */
        private val lock = Any()

        /**
         * Has one soft slot per entry in resourceIds, indexed by emoji.index, and every slot
         * starts empty.
         */
        private val spriteCache: Array<SoftReference<Bitmap?>> = Array(60) { SoftReference(null) }
        
        // Cache for individual emoji bitmaps
        private val bitmapCache = LruCache<Point, Bitmap>(100)

        /**
         * A sheet's position in this list is the emoji.index that selects it, so reordering
         * changes which sheet every emoji is cut from.
         */
        private val resourceIds: List<Int> = listOf(
            R.drawable.emoji_g1,
            R.drawable.emoji_g2,
            R.drawable.emoji_g3,
            R.drawable.emoji_g4,
            R.drawable.emoji_g5,
            R.drawable.emoji_g6,
            R.drawable.emoji_g7,
            R.drawable.emoji_g8,
            R.drawable.emoji_g9,
            R.drawable.emoji_g10,
            R.drawable.emoji_h1,
            R.drawable.emoji_h2,
            R.drawable.emoji_h3,
            R.drawable.emoji_h4,
            R.drawable.emoji_h5,
            R.drawable.emoji_h6,
            R.drawable.emoji_h7,
            R.drawable.emoji_h8,
            R.drawable.emoji_h9,
            R.drawable.emoji_h10,
            R.drawable.emoji_i1,
            R.drawable.emoji_i2,
            R.drawable.emoji_i3,
            R.drawable.emoji_i4,
            R.drawable.emoji_i5,
            R.drawable.emoji_i6,
            R.drawable.emoji_i7,
            R.drawable.emoji_i8,
            R.drawable.emoji_i9,
            R.drawable.emoji_i10,
            R.drawable.emoji_j1,
            R.drawable.emoji_j2,
            R.drawable.emoji_j3,
            R.drawable.emoji_j4,
            R.drawable.emoji_j5,
            R.drawable.emoji_j6,
            R.drawable.emoji_j7,
            R.drawable.emoji_j8,
            R.drawable.emoji_j9,
            R.drawable.emoji_j10,
            R.drawable.emoji_k1,
            R.drawable.emoji_k2,
            R.drawable.emoji_k3,
            R.drawable.emoji_k4,
            R.drawable.emoji_k5,
            R.drawable.emoji_k6,
            R.drawable.emoji_k7,
            R.drawable.emoji_k8,
            R.drawable.emoji_k9,
            R.drawable.emoji_k10,
            R.drawable.emoji_l1,
            R.drawable.emoji_l2,
            R.drawable.emoji_l3,
            R.drawable.emoji_l4,
            R.drawable.emoji_l5,
            R.drawable.emoji_l6,
            R.drawable.emoji_l7,
            R.drawable.emoji_l8,
            R.drawable.emoji_l9,
            R.drawable.emoji_l10,
        )
    }
}
