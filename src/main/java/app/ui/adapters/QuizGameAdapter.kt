/*
 * Shows quiz and game entries as image cards in a ListAdapter, loading each item's image with
 * Glide. Each card's click listener is created once per holder and given the adapter and holder.
 * getItem is public so the item at a position can be read outside the adapter, and onItemClick
 * takes the chosen QuizGame.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialer.dialogs.PhoneAccountOrHolderClickListener
import app.ui.binding.CardImageBinding
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.QuizGame
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity

class QuizGameAdapter(context: QuizAndGamesActivity, val onItemClick: (QuizGame) -> Unit) : ListAdapter<QuizGame, RecyclerView.ViewHolder>(
    QuizGameDiffCallback()
) {
    /**
     * Kept as a Context for Glide.with; since an activity is passed in, image requests follow that
     * activity's lifecycle.
     */
    private val context: Context = context

    public override fun getItem(position: Int): QuizGame = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardImageBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.card_image, parent, false))
        return QuizGameViewHolder(binding).apply { itemView.setOnClickListener(PhoneAccountOrHolderClickListener(1, this@QuizGameAdapter, this)) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuizGameViewHolder) {
            val item = getItem(position)
            Glide.with(context).load(item.image).into(holder.binding.imageIcon)
        }
    }

    class QuizGameViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)
}
