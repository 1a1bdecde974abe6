/*
 * Turns the action intents of the call notification into operations on the presenter's call list.
 * Each action picks the call it applies to, and does nothing when there is no such call. Mute and
 * speaker read the current AudioModeProvider state and set the opposite through CallController.
 * Any other action is ignored.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import app.incall.support.CallController

/** Runs the buttons of the call notification: answer, decline, hang up, mute and speaker. */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val list = InCallPresenter.getInstance().callList
        when (intent.action) {
            // With nothing ringing, answer and decline do nothing.
            ACTION_ANSWER_VOICE_INCOMING_CALL -> list.getIncomingCall()?.call?.answer(VideoProfile.STATE_AUDIO_ONLY)
            ACTION_DECLINE_INCOMING_CALL -> list.getIncomingCall()?.call?.reject(false, null)
            // Through the controller, as the in-call screen's end button, so the call counts as acted on.
            ACTION_HANG_UP_ONGOING_CALL -> (list.getOutgoingCall() ?: list.getActiveCall() ?: list.getBackgroundCall())?.let { CallController.disconnectCall(it.callId) }
            // Example: while muted this unmutes, and while unmuted it mutes.
            ACTION_TOGGLE_MIC -> CallController.getInstance().setMuted(!AudioModeProvider.instance.audioState.isMuted)
            ACTION_TOGGLE_SPEAKER -> {
                val speaker = AudioModeProvider.instance.audioState.route == CallAudioState.ROUTE_SPEAKER
                // From speaker the route goes to wired headset or earpiece; from any other route
                // it goes to speaker.
                CallController.getInstance().setAudioRoute(if (speaker) CallAudioState.ROUTE_WIRED_OR_EARPIECE else CallAudioState.ROUTE_SPEAKER, true)
            }
        }
    }

    companion object {
        /**
         * Each action string is built from this prefix, and an incoming intent matches an action
         * only by its exact string.
         */
        private const val PREFIX = "biz.obretia.incallui.NotificationBroadcastReceiver."
        const val ACTION_ANSWER_VOICE_INCOMING_CALL = PREFIX + "ACTION_ANSWER_VOICE_INCOMING_CALL"
        const val ACTION_DECLINE_INCOMING_CALL = PREFIX + "ACTION_DECLINE_INCOMING_CALL"
        const val ACTION_HANG_UP_ONGOING_CALL = PREFIX + "ACTION_HANG_UP_ONGOING_CALL"
        const val ACTION_TOGGLE_MIC = PREFIX + "ACTION_TOGGLE_MIC"
        const val ACTION_TOGGLE_SPEAKER = PREFIX + "ACTION_TOGGLE_SPEAKER"
    }
}
