/*
 * A Runnable that picks its work by method: 0 fills a PerfPrefsStore's prefs from the given
 * Context if they are not yet set, and any other value replaces an EmojiAdapter's items and
 * dispatches a computed diff.
 */
package app.tasks

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import emoji.DiffCallback
import emoji.DiffMode
import emoji.EmojiAdapter
import java.util.ArrayList

// method 0 opens the performance preferences, any other value swaps the emoji list of an adapter
class TaskRunnable(val method: Int, val `object`: Any?, val restarterObj: Any?) :
    Runnable {
    override fun run() {
        when (method) {
            0 -> {
                val prefsCache = `object` as PerfPrefsStore
                val context = restarterObj as Context?
                if (prefsCache.prefs == null && context != null) {
                    prefsCache.prefs =
                        context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            else -> {
                val emojiAdapter = `object` as EmojiAdapter
                val newList = restarterObj as List<String>
                // The old items are copied before the swap, so the diff compares against the
                // previous list and not the new one.
                val oldList = ArrayList(emojiAdapter.items)
                emojiAdapter.items = newList
                emojiAdapter.filter = null
                val diffCallback = DiffCallback(oldList, newList, DiffMode.NONE)
                val diff = DiffUtil.calculateDiff(diffCallback)
                diff.dispatchUpdatesTo(emojiAdapter)
            }
        }
    }

}
