/*
 * A Runnable whose type picks what run does with its two stored arguments. Type 0 passes a
 * possibly null Group to a callback. Type 1 delivers a player message to its target and marks it
 * processed. Any other type runs a task and reports the outcome to a SettableTask callback. The
 * arguments are cast only inside run, so a wrong pairing surfaces only when it runs, on whichever
 * thread executes it.
 */
package app.contacts.callbacks

import contacts.Group
import app.tasks.SettableTask
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.util.Log

class DispatchRunnable(private val type: Int, private val arg1: Any, private val arg2: Any?) :
    Runnable {

        override fun run() {

            when (type) {

                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    val closure = arg1 as Function1<Group?, Unit>

                    val group = arg2 as Group?
                    closure.invoke(group)
                }

                1 -> {
                    (arg2 as PlayerMessage).let { arrivedMessage ->

                        try {
                            synchronized(arrivedMessage) {}
                            try {

                                arrivedMessage.target.handleMessage(
                                    arrivedMessage.type,
                                    arrivedMessage.payload
                                )
                            } finally {
                                // Because marking happens in finally, the message counts as
                                // processed even when handleMessage throws.
                                arrivedMessage.markAsProcessed(true)
                            }
                        } catch (e: ExoPlaybackException) {
                            Log.e(
                                "ExoPlayerImplInternal",
                                "Unexpected error delivering message on external thread.",
                                e
                            )
                            // A playback exception is logged and then rethrown unchecked, so it
                            // propagates out of run to the executing thread.
                            throw RuntimeException(e)
                        }
                    }
                }

                else -> {
                    val task = arg1 as Runnable

                    val callback = arg2 as SettableTask.Callback
                    // Any Exception from the task goes to onFailure and onSuccess is skipped; an
                    // Error is not caught here.
                    try {
                        task.run()
                        callback.onSuccess(null)
                    } catch (e: Exception) {
                        // report the failure to the callback
                        callback.onFailure(e)
                    }
                }
            }
        }
    }
