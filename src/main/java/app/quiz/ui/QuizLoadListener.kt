package app.quiz.ui

import utils.ViewUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity

// Loads the quiz on success; otherwise hides the loading layout, shows a connection message and finishes.
class QuizLoadListener(
    private val activity: QuizAndGamesActivity,
) : OnCompleteListener<AuthResult> {

    /**
     * Any failed task, whatever the cause, is reported as a connection problem and closes the
     * screen.
     */
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            activity.loadQuizQuestions()
        } else {
            val loadingLayout = activity.binding.loading.loadingLayout
            // The loader is hidden before finishing so it does not stay visible while the activity
            // closes.
            ViewUtils.hide(loadingLayout)
            ViewUtils.showToast(activity, "Please check your internet connection and then try again")
            activity.finish()
        }
    }
}
