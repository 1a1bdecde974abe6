/*
 * Failure listener for a background task. Whatever its kind, it treats the target as
 * QuizAndGamesActivity, hides the loading layout and shows the generic error toast.
 */
package events

import com.google.android.gms.tasks.OnFailureListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity
import utils.ViewUtils
import utils.hide

/** Failure listener of a screen's background task; kind 3: the quiz screen stops loading and says so. */
class ResultDispatcher(private val target: Any, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The kind field is not read here, and the cast requires the target to be this activity.
        val activity = target as QuizAndGamesActivity
        activity.binding.loading.loadingLayout.hide()
        ViewUtils.showToast(activity, activity.getString(R.string.something_went_wrong))
    }
}
