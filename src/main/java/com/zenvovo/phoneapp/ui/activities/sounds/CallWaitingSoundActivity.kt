/*
 * Lets the user pick a call-waiting sound from a radio group and preview it. onCreate reads the
 * "call_waiting_sound" preference, wires the listeners, and then selectCurrentOption checks the
 * matching radio button. The preview button passes selectedSound and the current player to a
 * CallWaitingSounds instance, created once and kept in screenBinding, and keeps whatever player
 * comes back. releasePlayer stops and drops that player and resets the button label; it runs on
 * every option change, on pause and on stop.
 */
package com.zenvovo.phoneapp.ui.activities.sounds

import android.os.Bundle
import app.backup.CallWaitingSounds
import app.incall.ui.ActionClickListener2
import app.ui.binding.CallWaitingSoundBinding
import com.google.android.exoplayer2.ExoPlayer
import com.zenvovo.phoneapp.R
import app.ui.sounds.BaseCallWaitingSoundActivity

class CallWaitingSoundActivity : BaseCallWaitingSoundActivity() {

    lateinit var binding: CallWaitingSoundBinding

    /**
     * One of three ids; any other value is mapped to the default by both the radio lookup and the
     * change listener.
     */
    var selectedSound: String = "CALL_WAITING_DEFAULT_SOUND"
    var player: ExoPlayer? = null
    @JvmField var screenBinding: CallWaitingSounds? = null

    fun selectCurrentOption() {
        val radioButtonId = when (selectedSound) {
            "CALL_WAITING_NO_SOUND" -> R.id.call_waiting_sound_none
            "CALL_WAITING_DEFAULT_SOUND" -> R.id.call_waiting_sound_default
            "CALL_WAITING_BEEP_SOUND" -> R.id.call_waiting_sound_beep
            else -> R.id.call_waiting_sound_default
        }
        binding.optionGroup.check(radioButtonId)
    }

    fun releasePlayer() {
        // A second call finds player null and only resets the label, so onPause followed by onStop
        // releases the player once.
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        binding.previewButton.text = getString(R.string.cell_clip_sounds_play)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallWaitingSoundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        selectedSound = settings.prefs.getString("call_waiting_sound", "CALL_WAITING_DEFAULT_SOUND")
            ?: "CALL_WAITING_DEFAULT_SOUND"
        setupToolbar(binding.toolbarBinding.toolbar, getString(R.string.call_waiting_sound))

        binding.previewButton.setOnClickListener {
            val sounds = screenBinding ?: CallWaitingSounds(this).also {
                screenBinding = it
            }
            // The returned player replaces the old one; the label switches to stop only when it is
            // non-null, so a null return leaves the play label.
            player = sounds.toggleHoldTone(selectedSound, player)
            player?.let {
                binding.previewButton.text = getString(R.string.cell_clip_sounds_stop)
            }
        }
        binding.button.setOnClickListener(ActionClickListener2(this, 4))

        binding.optionGroup.setOnCheckedChangeListener { _, _ ->
            releasePlayer()
            selectedSound = when (binding.optionGroup.checkedRadioButtonId) {
                R.id.call_waiting_sound_none -> "CALL_WAITING_NO_SOUND"
                R.id.call_waiting_sound_default -> "CALL_WAITING_DEFAULT_SOUND"
                R.id.call_waiting_sound_beep -> "CALL_WAITING_BEEP_SOUND"
                else -> "CALL_WAITING_DEFAULT_SOUND"
            }
        }

        // The change listener is attached first, so if this changes the checked button, the change
        // also goes through that listener.
        selectCurrentOption()
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

}
