package app.dispatch

import androidx.media3.transformer.ExportException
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
            0 -> {
                // Kind 0 gets the processor through the inner object's outer reference.
                val processor = (target as androidx.media3.effect.l_2.a).`this$0`
                val listener = processor.e as androidx.media3.transformer.G_2.c_2
                // The processor's value is copied to the outer object before the call that may
                // fail.
                listener.`this$0`.h = processor.t
                try {
                    listener.`this$0`.f.b()
                } catch (e: ExportException) {
                    listener.c.accept(e)
                }
            }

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
