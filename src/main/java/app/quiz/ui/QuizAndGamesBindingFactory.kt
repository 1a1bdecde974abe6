/*
 * Builds the quiz screen's view binding by inflating the layout and finding each required child in
 * order, failing fast on the first one absent.
 */
package app.quiz.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.ProgressOverlayBinding
import app.ui.binding.QuizAndGamesBinding
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity

// Inflates the quiz screen layout and binds its list, loading overlay and included view.
class QuizAndGamesBindingFactory(
    private val activity: QuizAndGamesActivity,
) : Function0<Any> {

    override fun invoke(): Any {
        val view = activity.layoutInflater.inflate(2131624019, null, false)
        // missingId holds the ID being looked up, so a failed search names that view in the error.
        var missingId = 2131428358
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131428358)
        if (recyclerView != null) {
            missingId = 2131428364
            val progressView = ViewBindings.findChildViewById<View>(view, 2131428364)
            if (progressView != null) {
                val progressOverlayBinding = ProgressOverlayBinding.bind(progressView)
                val includedView = ViewBindings.findChildViewById<View>(view, 2131429043)
                if (includedView != null) {
                    val includedLayoutBinding = IncludedLayoutBinding.bind(includedView)
                    return QuizAndGamesBinding(view as RelativeLayout, recyclerView, progressOverlayBinding, includedLayoutBinding)
                }
                // The included view's ID is stored only after its lookup fails, so the error still
                // names the right view.
                missingId = 2131429043
            }
        }
        // Reached only after a null lookup; the resource name makes the message readable instead
        // of a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
