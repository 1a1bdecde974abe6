/*
 * Holds the audio service, a tone generator on the DTMF stream and the current tone's start time.
 * The companion maps each dialpad character to its DTMF tone.
 */
package tones

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/** Plays the DTMF tone of each dialpad key on the DTMF stream. */
class DialpadTonePlayer(context: Context) {
    /**
     * The !! throws during construction if the system returns no AudioManager.
     */
    val audioManager: AudioManager = context.getSystemService(AudioManager::class.java)!!

    /** Null where the device refuses a tone generator; the keys then stay silent. */
    val toneGenerator: ToneGenerator? = try {
        // 80 is the volume on ToneGenerator's 0 to 100 scale. The constructor throws a
        // RuntimeException when the device cannot create the generator.
        ToneGenerator(AudioManager.STREAM_DTMF, 80)
    } catch (e: RuntimeException) {
        null
    }

    /** When the current tone started, so a short press still sounds for a minimum time. */
    var toneStartTime = 0L

    companion object {
        /**
         * Star and pound map to TONE_DTMF_S and TONE_DTMF_P. Any other character, such as '+', has
         * no entry and looks up as null.
         */
        val toneMap: Map<Char, Int> = mapOf(
            '0' to ToneGenerator.TONE_DTMF_0, '1' to ToneGenerator.TONE_DTMF_1,
            '2' to ToneGenerator.TONE_DTMF_2, '3' to ToneGenerator.TONE_DTMF_3,
            '4' to ToneGenerator.TONE_DTMF_4, '5' to ToneGenerator.TONE_DTMF_5,
            '6' to ToneGenerator.TONE_DTMF_6, '7' to ToneGenerator.TONE_DTMF_7,
            '8' to ToneGenerator.TONE_DTMF_8, '9' to ToneGenerator.TONE_DTMF_9,
            '*' to ToneGenerator.TONE_DTMF_S, '#' to ToneGenerator.TONE_DTMF_P,
        )
    }
}
