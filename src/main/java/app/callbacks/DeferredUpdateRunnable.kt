/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 merges an update object into a k_2
 * instance, and every other kind launches a CategoryUpdateJob for a ContactDetailActivity. For
 * kind 0, the counter H is reduced by argument.c and flags from the update are copied into I, J
 * and K. The new timeline is applied and y0 is called only once H reaches zero. The casts of
 * target and argument depend on kind, so a mismatched pair throws ClassCastException.
 */
package app.callbacks

import com.google.android.exoplayer2.E_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.m_2
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScope as OwnerScope
import screens.CategoryUpdateJob
import validation.Checks
import java.util.Arrays

class DeferredUpdateRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as k_2
                argument as m_2.d_2

                // H is lowered before it is read. For example, with H at 2, two updates that each
                // have c of 1 leave H at 1 after the first, which applies nothing, and at 0 after
                // the second, which applies.
                target.H -= argument.c
                val pendingOperationAcks = target.H
                var positionDiscontinuity = true
                if (argument.d) {
                    target.I = argument.e
                    target.J = true
                }
                if (argument.f) {
                    target.K = argument.g
                }
                if (pendingOperationAcks == 0) {
                    val newTimeline = argument.b.timeline
                    // k0 becomes -1 and l0 becomes 0 only when j0.timeline.r() is false and
                    // newTimeline.r() is true.
                    if (!target.j0.timeline.r() && newTimeline.r()) {
                        target.k0 = -1
                        target.l0 = 0L
                    }
                    if (!newTimeline.r()) {
                        val windowsList = Arrays.asList(*(newTimeline as PlaylistTimeline).windowTimelines)
                        // Each entry of o takes the window at the same index, so checkState
                        // requires both lists to be the same length; a mismatch fails here before
                        // any entry is changed.
                        Checks.checkState(windowsList.size == target.o.size)
                        for (i in windowsList.indices) {
                            (target.o[i] as k_2.d_2).b = windowsList[i] as E_2
                        }
                    }
                    val discontinuityWindowStartPositionUs: Long
                    // When J is unset, no discontinuity is reported and the position gets the
                    // constant below.
                    if (target.J) {
                        // A matching period id and a matching start position against j0 mean there
                        // is no discontinuity.
                        if (argument.b.periodId == target.j0.periodId &&
                            argument.b.startPositionUs == target.j0.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a non-ad period, i fills n for the period's uid and n.e is added
                            // to the start position; for example, a start of 2000 with e of 500
                            // gives 2500. In every other case the start position is used as it is.
                            if (!newTimeline.r() && !argument.b.periodId.isAd()) {
                                val playbackStatus = argument.b
                                val periodId = playbackStatus.periodId
                                val startPositionUs = playbackStatus.startPositionUs
                                val nextPeriod = target.n
                                newTimeline.i(
                                    periodId.periodUid,
                                    nextPeriod
                                )
                                discontinuityWindowStartPositionUs = startPositionUs + nextPeriod.e
                            } else {
                                discontinuityWindowStartPositionUs = argument.b.startPositionUs
                            }
                        } else {
                            discontinuityWindowStartPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // J is cleared so the next batch begins without a pending discontinuity flag.
                    target.J = false
                    // y0 receives the new state, the stored K and I, the discontinuity flag and
                    // the computed position.
                    target.y0(
                        argument.b,
                        1,
                        target.K,
                        false,
                        positionDiscontinuity,
                        target.I,
                        discontinuityWindowStartPositionUs,
                        -1,
                        false
                    )
                }
            }
            else -> {
                // Every kind other than 0 ends up here, and target must be a ContactDetailActivity
                // and argument a String; the job runs in the scope that OwnerScope.of returns for
                // the activity.
                target as ContactDetailActivity
                argument as String
                CoroutineLauncher.launch(
                    OwnerScope.of(target),
                    null,
                    null,
                    CategoryUpdateJob(argument, target, null),
                    3
                )
            }
        }
    }
}
