/*
 * Runs one of several unrelated actions, chosen by kind, on target, which is cast unchecked to the
 * type that action needs, so a mismatched pairing throws ClassCastException. The actions include
 * writing an install profile for a Context, setting an AtomicBoolean, a one-time cleanup on a DRM
 * session manager entry, removing an audio player fragment, and posting a UI switch for a group
 * detail fragment.
 */
package app.tasks3

import android.content.Context
import app.concurrent.DirectExecutor
import app.player.AudioPlayerFragment
import app.ui.SwitchRunnable
import androidx.profileinstaller.ProfileInstaller
import com.facebook.internal.FetchedAppSettingsManager as t_2
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable whose work on [target] is picked by [kind].
 */
class TaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ProfileInstaller.writeProfile(target as Context)
            1 -> (target as AtomicBoolean).set(true)
            2 -> {
                target as t_2.FetchedAppSettingsCallback
                t_2
            }
            3 -> {
                val target = target as DefaultDrmSessionManager.c_2
                // The flag tested here is set at the end of the block, so the cleanup runs at most
                // once per object however often this runnable fires.
                if (!target.c) {
                    val drmSession: DrmSession? = target.b
                    if (drmSession != null) {
                        drmSession.d(target.a)
                    }
                    target.`this$0`.n.remove(target)
                    target.c = true
                }
            }
            4 -> (target as AudioPlayerFragment).remove()
            else -> {
                val target = target as GroupDetailFragment
                // Nothing happens without a header layout, and if the fragment has no activity the
                // safe call skips posting the switch.
                if (target.headerLayout != null) {
                    target.activity?.runOnUiThread(SwitchRunnable(target, 1))
                }
            }
        }
    }
}
