/*
 * Checks that the call-waiting preview opens a real mp3 from the app's assets for both the beep
 * and the default sound: each option is chosen, previewed, polled until the player reports its
 * tracks or an error, and stopped again before the next option.
 */
package com.zenvovo.phoneapp.ui.activities.sounds

import android.os.Looper
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallWaitingToneTest {
    /** Job: the call-waiting preview opens its tone from the app's assets (an mp3 audio track, no load error) for each sound. */
    @Test
    fun previewOpensItsTone() {
        val activity = Robolectric.buildActivity(CallWaitingSoundActivity::class.java).setup().get()
        for (option in listOf(R.id.call_waiting_sound_beep, R.id.call_waiting_sound_default)) {
            activity.binding.optionGroup.check(option)
            activity.binding.previewButton.performClick()
            val player = activity.player!!
            val deadline = System.currentTimeMillis() + 10_000
            // Polls until tracks appear or the player errors, for at most 10 s; the looper is
            // drained because the player's events are handled on the main thread.
            while (player.currentTracks.isEmpty && player.playerError == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNull(player.playerError)
            assertEquals("audio/mpeg", player.currentTracks.groups.single().getTrackFormat(0).sampleMimeType)
            // A second click on the preview button stops playback and clears the player, so the
            // next option starts with a new one.
            activity.binding.previewButton.performClick()
            assertNull(activity.player)
        }
    }
}
