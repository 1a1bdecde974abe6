/*
 * Diffs quiz games for a list adapter; since items are never the same, DiffUtil treats each new
 * list as full removals and insertions.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.QuizGame

class QuizGameDiffCallback : DiffUtil.ItemCallback<QuizGame>() {
    override fun areItemsTheSame(
        oldItem: QuizGame,
        newItem: QuizGame
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: QuizGame,
        newItem: QuizGame
    ): Boolean {
        return oldItem.url == newItem.url
    }
}
