package com.zenvovo.phoneapp.modules.dialer.services

import android.content.Intent
import android.media.Ringtone
import android.os.Binder
import android.os.Build
import android.os.IBinder
import app.backup.PhoneHelper
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.callscreen.NotificationHelper
import com.google.android.exoplayer2.ExoPlayer
import android.os.VibrationAttributes
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dialer.util.FlashController
import app.overlay.AudioFocusAndWaveformFactory
import app.overlay.HiltRingtoneServiceBase as BaseOverlayService
import app.overlay.VibrationAttributesUtils
import app.helpers2.SettingsHelper
import app.dialer.calls.AppUtils

/**
 * Bound service that holds the incoming call ringtone players and stops ringing,
 * vibration and flash.
 */
class RingtoneService : BaseOverlayService() {
    /**
     * Binder given to clients
     */
    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): RingtoneService = this@RingtoneService
    }

    //variables
    lateinit var settings: JoltPreference
    val tag = "RingtoneService"
    var vibrationStyle: Int? = null
    var helper: PhoneHelper? = null
    var manager: NotificationHelper? = null
    var player: ExoPlayer? = null
    var ringtone: Ringtone? = null
    var ringtoneTimer: FlashController? = null

    // Vibration pattern: wait 0ms, vibrate 1000ms, pause 1000ms.
    companion object {
        /**
         * Only vibrates when shouldVibrate() is true and "vibrate_when_ringing" is not false. A
         * missing preference store counts as enabled, since null != false.
         */
        fun vibrate(service: RingtoneService) {
            if (service.shouldVibrate()) {
                // Checks user preferences before vibrating (respects "Vibrate when ringing" setting).
                val vibrateOnRing = SettingsHelper.getPreferences(service)?.getBoolean("vibrate_when_ringing", true) != false
                if (vibrateOnRing) {
                    // Starts at once, then vibrates 1000 ms and pauses 1000 ms. On the legacy
                    // path, repeat index 0 loops the whole 2000 ms cycle until cancel().
                    val pattern = longArrayOf(0, 1000, 1000)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From TIRAMISU the effect is passed together with attributes built by
                        // VibrationHelper. Older O+ versions take the effect alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val attributes = VibrationAttributesUtils
                                .withUsage(VibrationAttributes.Builder())
                                .build()
                            AppUtils
                                .getVibrator(service)?.vibrate(
                                    AudioFocusAndWaveformFactory.newWaveformEffect(pattern),
                                    attributes
                                )
                        } else {
                            AppUtils
                                .getVibrator(service)
                                ?.vibrate(AudioFocusAndWaveformFactory.newWaveformEffect(pattern))
                        }
                    } else {
                        // Before O only the deprecated (long[], repeat) overload exists.
                        @Suppress("DEPRECATION")
                        AppUtils
                            .getVibrator(service)
                            ?.vibrate(pattern, 0)
                    }
                }
            }
        }

        const val VIBRATION_STYLE_DEFAULT = 0
    }

    /**
     * Stops the ringtone, vibration and flash. With [releasePlayer] the player is released as well.
     * */
    fun stopRinging(releasePlayer: Boolean) {
        // Stop the flash sequence
        if (ringtoneTimer == null) ringtoneTimer = FlashController(this)
        // The flash job is cancelled before the flash is turned off, so a running sequence cannot
        // switch it back on afterwards.
        ringtoneTimer?.let {
            it.flashJob?.cancel()
            it.turnOffFlash()
        }

        //STOP VIBRATION
        if (shouldVibrate()) {
            // Cancel is gated by the same shouldVibrate() check as vibrate(), so both follow the
            // cached style.
            AppUtils.getVibrator(this)?.cancel()
        }

        // Both branches stop and drop the system ringtone. Only the handling of player differs.
        if (releasePlayer) {
            //STOP & RELEASE BOTH PLAYERS
            ringtone?.stop()
            ringtone = null

            player?.stop()
            player?.release()
            // Nulled after release so later calls through ?. skip the released instance.
            player = null
        } else {
            //STOP & NULLIFY THE SYSTEM RINGTONE
            ringtone?.stop()
            ringtone = null

            // Keep the player, only pass 0 to it
            player?.volume = 0f
        }
    }


    // Overridden Methods
    //onBind method
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    //override onDestroy method
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy() so the players are always released when the service ends.
        stopRinging(true)
    }


    /**
     * The style is read once and cached in vibrationStyle, so later preference changes are not
     * seen. settings must be assigned before the first call, or the lateinit access throws. This
     * service vibrates for the default style (0); for the strong style (1) the call notification
     * vibrates instead.
     */
    fun shouldVibrate(): Boolean {
        // Read the setting only once.
        if (vibrationStyle == null) {
            //determine if device is a Xiaomi Device
            val isMiui = CallScreenSettings.isMiui()

            //fetch vibration style- if Miui, default to 1
            vibrationStyle = settings.preferences.getInt(
                "VIBRATION_STYLE",
                if (isMiui) 1 else VIBRATION_STYLE_DEFAULT
            )
        }

        // Local copy of the mutable property for the comparison.
        val style = vibrationStyle
        return style == VIBRATION_STYLE_DEFAULT
    }
}
