package app.dispatch

import app.incall.ui.InCallAnswerFragment
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity

/**
 * Runnable whose action on [target] is selected by [kind].
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0, Media3 Transformer's own lambda that R8 merged here, reaches its internals; left out (README).
            2 -> {
                val fragment = target as InCallAnswerFragment
                // The flag stops a second shake from starting while one is already running.
                if (!fragment.isShaking) {
                    fragment.isShaking = true
                    InCallAnswerFragment.shakeButton(fragment)
                }
            }

            3 -> {
                val activity = target as ContactDetailActivity
                activity.renderContactDetails()
            }

            else -> {
                // Any kind other than 0, 2 or 3, including 1, is treated as a backgrounds
                // activity.
                val activity = target as TabsBackgroundActivity
                activity.refreshPreview()
            }
        }
    }
}
