/*
 * Holds the proximity screen-off wake lock while the call state is in call or outgoing, the audio
 * route is the earpiece and the accelerometer listener reports the phone is not flat. Call state
 * changes, audio route changes and orientation flips all end in update, which acquires or releases
 * the lock. tearDown detaches from the audio provider, stops the accelerometer and releases a held
 * lock.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.Context
import android.os.PowerManager
import android.telecom.CallAudioState

/**
 * Turns the screen off while a call is up, the audio goes to the earpiece and the phone is not
 * lying flat (held to the ear), through the proximity wake lock.
 */
class ProximitySensor(
    context: Context,
    private val audioModeProvider: AudioModeProvider,
    private val orientation: AccelerometerListener
) : InCallPresenter.InCallPresenterListener, AudioModeProvider.AudioStateListener {

    /**
     * Null when the device does not support this wake lock level; update then returns at once and
     * the screen is never turned off.
     */
    private val wakeLock: PowerManager.WakeLock? =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).let { pm ->
            if (pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK))
                pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "incall:proximity") else null
        }

    private var inCall = false

    init {
        audioModeProvider.addListener(this)
        orientation.onOrientationChanged = ::update
    }

    override fun onStateChanged(oldState: InCallPresenter.InCallState?, newState: InCallPresenter.InCallState?, call: Call2?) {
        inCall = newState == InCallPresenter.InCallState.INCALL || newState == InCallPresenter.InCallState.OUTGOING
        // The accelerometer runs only during a call. Leaving the call disables it, which also
        // resets isHorizontal to false.
        orientation.enable(inCall)
        update()
    }

    override fun onAudioStateChanged(audioState: CallAudioState) = update()

    private fun update() {
        val lock = wakeLock ?: return
        val earpiece = audioModeProvider.audioState.route == CallAudioState.ROUTE_EARPIECE
        if (inCall && earpiece && !orientation.isHorizontal) {
            if (!lock.isHeld) lock.acquire()
        } else if (lock.isHeld) {
            // With this flag the screen stays off until nothing is near the sensor, instead of
            // turning on at once.
            lock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
        }
    }

    fun tearDown() {
        audioModeProvider.removeListener(this)
        orientation.enable(false)
        if (wakeLock?.isHeld == true) wakeLock.release()
    }
}
