/*
 * Builds either the quiz list adapter or the call-status preferences on each invoke, chosen by
 * kind, and owner's type must match that choice.
 */
package app.quiz.ui

import app.backup.CallStatusStore
import app.incall.ui.LambdaActionDispatcher
import app.ui.adapters.QuizGameAdapter
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity

class LazyProvider(
    private val owner: Any,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 casts owner to the quiz activity; any other kind casts it to CallStatusStore and
        // opens its preferences in private mode (0), and a mismatched owner throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                val activity = owner as QuizAndGamesActivity
                QuizGameAdapter(activity) { LambdaActionDispatcher(activity, 4).invoke(it) }
            }
            else -> (owner as CallStatusStore).context.getSharedPreferences("call_status_pref", 0)
        }
    }
}
