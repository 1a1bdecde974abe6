/*
 * Runs one of four deferred actions on target, chosen by kind: ending a frame processor listener,
 * repeating the answer-button shake, passing target to a static method of its own class, or timing
 * out a messaging request. Any kind other than 0 to 2 takes the timeout path.
 */
package app.dispatch

import android.util.Log
import app.incall.ui.InCallAnswerFragment
import androidx.media3.common.VideoFrameProcessor as FrameProcessor
import messaging.AppServiceConnection

/**
 * Runnable whose action on [target] is selected by [kind].
 */
class DelayedActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as FrameProcessor.Listener).onEnded()
            }

            1 -> {
                val fragment = target as InCallAnswerFragment
                // The button shakes again only while isShaking is still set, the flag that
                // ActionRunnable's kind 2 turns on. Once the flag is cleared, this does nothing.
                if (fragment.isShaking) {
                    InCallAnswerFragment.shakeButton(fragment)
                }
            }

            2 -> {
                com.google.android.exoplayer2.source.rtsp.f_2.z(target as com.google.android.exoplayer2.source.rtsp.f_2)
            }

            else -> {
                val request = target as AppServiceConnection.Request
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: ${request.intent.action} finishing.",
                )
                // After the warning, the request's completion is settled with a null result rather
                // than an error.
                request.completion.trySetResult(null)
            }
        }
    }
}
