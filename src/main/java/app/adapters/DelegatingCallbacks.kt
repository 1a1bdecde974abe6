/*
 * Implements several unrelated callback interfaces with one class that holds a single delegate
 * object. Each override casts that delegate to the type its callback expects, so only the
 * callbacks matching the delegate's real type can run without a ClassCastException. Most overrides
 * also cast their argument, then forward the work to the delegate or to a helper. The callbacks
 * cover building track info lists, mapping permission results to states, applying system bar
 * insets, handling preference changes, reporting the loading state, and passing on a remote config
 * success value.
 */
package app.adapters

import android.content.Context
import android.view.View
import androidx.preference.Preference
import app.permission.state.PermissionState
import arrays.ArrayKeys
import collect.FixedCollection
import collect.FixedList
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.perf.config.RemoteConfigManager
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import compat.PermissionCompat
import events.ResultDispatcher
import insets.OnInsetsListener
import insets.ViewInsets
import permissions.PermissionRequestFragment
import permissions.PermissionRequester
import playback.PlaybackSnapshot
import trackselection.GroupTrackInfo
import trackselection.SelectionParameters
import trackselection.TrackInfo
import tracks.TrackGroup
import ui.ViewSpacing
import java.io.Serializable

class DelegatingCallbacks(
    val delegate: Any
) : TrackInfo.Factory, ResultDispatcher.Listener, OnSuccessListener<Any?>,
    androidx.activity.result.b_2<Any?>, com.google.android.exoplayer2.m_2.e_2<Any?>,
    com.google.android.exoplayer2.source.l_2.a_2, Preference.d_2, OnInsetsListener {

    // One track info per track of the group, using the delegate as selection parameters
    override fun createTrackInfos(rendererIndex: Int, group: TrackGroup, trackSupport: IntArray): FixedList<Any?> {
        // The delegate must be a SelectionParameters here, and the same object is shared by every
        // track info built below.
        val parameters = delegate as SelectionParameters
        val emptyMarker = FixedCollection.EMPTY_MARKER
        val builder = FixedCollection.Builder<Any?>()
        // trackSupport needs at least group.length entries; for a group of 3 tracks this builds 3
        // infos with indices 0, 1 and 2, each paired with trackSupport at that index.
        for (trackIndex in 0 until group.length) {
            builder.add(GroupTrackInfo(rendererIndex, group, trackIndex, parameters, trackSupport[trackIndex]))
        }
        return builder.build()
    }

    // Turns the permission request result into a state per requested permission
    override fun c(o: Any?) {
        val fragment = delegate as PermissionRequestFragment
        val map = o as Map<*, *>
        val pending = fragment.pendingPermissions
        if (pending != null) {
            // Pending permissions are cleared before the callback lookup, so a later result with
            // nothing pending does nothing.
            fragment.pendingPermissions = null
            // Callbacks are looked up by a key derived from the pending array; if none is
            // registered, the result is dropped.
            val callback = fragment.callbacks.get(ArrayKeys.toKey(pending)) as PermissionRequester.Callback?
            if (callback != null) {
                val context: Context = fragment.requireContext()
                val list = ArrayList<Any>(pending.size)
                for (permission in pending) {
                    var result = map.get(permission)
                    // Permissions missing from the result are checked directly
                    if (result == null) {
                        // A check result of 0 counts as granted.
                        result = PermissionCompat.checkSelfPermission(context, permission) == 0
                    }
                    // Rationale is consulted only for permissions that are not granted; a denied
                    // permission without rationale is reported as permanently denied.
                    list.add(
                        if (result as Boolean) PermissionState.Granted(permission)
                        else if (fragment.shouldShowRequestPermissionRationale(permission)) PermissionState.Denied.ShouldShowRationale(permission)
                        else PermissionState.Denied.Permanently(permission)
                    )
                }
                // States are delivered in the same order as the pending permissions.
                callback.onResult(list)
            }
        }
    }

    // Keeps the bottom button and the top controls clear of the system bars
    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        val activity = delegate as JoltProPackages
        val systemInsets = insets.impl.getInsets(7)
        // Bottom margin is 30 dp plus the bottom inset; for example, dp(30) of 90 px and an inset
        // of 48 px give 138 px.
        ViewSpacing.setMargins(activity.binding.manageSubscription, null, ViewSpacing.dp(30, activity) + systemInsets.bottom, 55)
        val top = systemInsets.top
        // Title and close button both get the top inset as their top margin.
        ViewSpacing.setMargins(activity.binding.joltProTitle, top, null, 61)
        ViewSpacing.setMargins(activity.binding.closeBtn, top, null, 61)
        return ViewInsets.CONSUMED
    }

    override fun e(preference: Preference, serializable: Serializable): Boolean {
        // The boolean comes from the helper, which receives this fragment, the preference and the
        // new value.
        return SettingsFragment.handlePreferenceChange(delegate as SettingsFragment, preference, serializable)
    }

    override fun invoke(o: Any?) {
        val state = delegate as PlaybackSnapshot
        val listener = o as com.google.android.exoplayer2.w_2.c_2
        val playerField = com.google.android.exoplayer2.k_2.m0
        val loading = state.isLoading
        // Only the loading flag is passed on to the listener.
        listener.f(state.isLoading)
    }

    override fun onSuccess(o: Any?) {
        // The success value is cast to a nullable Boolean, so a null result reaches the helper as
        // null.
        RemoteConfigManager.b(delegate as RemoteConfigManager, o as Boolean?)
    }
}
