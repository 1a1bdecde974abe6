/*
 * Runnable whose kind picks one of two jobs, casting first, second and third to the types that job
 * needs. Kind 0 stores the answer card's rest x and drag threshold on the fragment; any other kind
 * passes a header string and values from a message to a listener's owner.
 */
package app.incall.ui

import android.widget.FrameLayout
import app.dispatch.MultiListenerAdapter
import app.ui.binding.AnswerFragmentBinding

class SwitchRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val fragment = first as InCallAnswerFragment
                val container = second as FrameLayout
                val binding = third as AnswerFragmentBinding
                // Captured offsets: drag math reads card position relative to its laid-out width.
                fragment.touchStartY = (container.width - binding.card.width) / 2f
                // Widths are zero before layout, so this must run after it: a 400-wide container
                // and 100-wide card give rest 150 and threshold 100.
                fragment.dragOffset = container.width * 0.25f
            }

            else -> {
                val client = first as com.google.android.exoplayer2.source.rtsp.b_2
                val header = second as String
                val message = third as com.google.android.exoplayer2.source.rtsp.a_2
                val callback = (client.c as MultiListenerAdapter).owner as com.google.android.exoplayer2.source.rtsp.f_2.c_2
                callback.c = header
                val clock = message.n()
                // The put and the flag are skipped when the message yields null; the final call
                // runs either way.
                if (clock != null) {
                    callback.`this$0`.d.x.c.put(message.l(), clock)
                    callback.`this$0`.Y = true
                }
                callback.`this$0`.D()
            }
        }
    }
}
