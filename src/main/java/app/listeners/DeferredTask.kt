/*
 * Holds several unrelated deferred actions in one Runnable, chosen by kind, with owner and
 * argument carrying each action's inputs. Kind 1 acquires a DRM session for a preacquired
 * reference. Kind 2 logs purchases behind a crash-shield guard. Kind 3 forwards decoder counters
 * to an audio listener. Kind 4 delivers a snapshot to a result handler. Any other kind hands a
 * group-related view-model task to the repository through Utils.runAsync.
 */
package app.listeners

import android.content.Context
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.data.RepositoryTask
import app.decoder.DecoderCounters
import contacts.Group
import app.iap.IapUtils
import app.iap.PurchaseLogger
import app.mediacore.Format
import app.results.Snapshot
import app.sync.ResultHandler
import app.utils.Utils
import app.viewmodeltasks.ViewModelTask
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class DeferredTask(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            1 -> {
                val reference = this.owner as DefaultDrmSessionManager.PreacquiredSessionReference
                val format = this.argument as Format
                val manager = reference.`this$0`
                // A session is acquired only while the manager has a nonzero prepareCallsCount and
                // the reference is not released. Otherwise the branch does nothing, so a reference
                // released before this runs never gets a session.
                if (manager.prepareCallsCount != 0 && !reference.isReleased) {
                    // The !! throws NullPointerException if no playback looper is set.
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    manager.preacquiredSessionReferences.add(reference)
                }
            }
            0 -> {
                this.owner as PlayerTasks.StartTask
                throw NullPointerException()
            }
            2 -> {
                val billingClientVersion = this.owner as IapUtils.BillingClientVersion
                val context = this.argument as Context
                // If CrashShieldHandler flags PurchaseLogger as crashing, logging is skipped. Any
                // throwable raised while logging is passed to handleThrowable and does not
                // propagate.
                if (!CrashShieldHandler.isObjectCrashing(PurchaseLogger::class.java)) {
                    try {
                        val packageName = context.packageName
                        PurchaseLogger.logPurchases(billingClientVersion, packageName)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, PurchaseLogger::class.java)
                    }
                }
            }
            3 -> {
                val dispatcher = this.owner as AudioRendererEventListener.EventDispatcher
                val counters = this.argument as DecoderCounters
                // The !! throws NullPointerException if the dispatcher has no listener.
                dispatcher.listener!!.onAudioEnabled(counters)
            }
            4 -> (this.owner as ResultHandler).onResult(this.argument as Snapshot)
            else -> {
                val group = this.owner as Group?
                val fragment = this.argument as GroupsFragment
                // A null group makes this branch a no-op. The group itself is not otherwise read.
                if (group != null) {
                    val viewModel = fragment.viewModel
                    // The task built with kind 5 is wrapped in a RepositoryTask over the view
                    // model's repository before it is handed to Utils.runAsync.
                    val task = ViewModelTask(viewModel, 5)
                    val repository = viewModel.repository
                    Utils.runAsync(RepositoryTask(repository, task))
                }
            }
        }
    }
}
