package com.zenvovo.phoneapp.ui.activities.trimmer

import android.media.MediaRecorder
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.binding.RecorderBinding

import app.trim.ClickRouter
import trim.RecordingTimerTask

import app.callbacks2.DialogClickListener
import app.callbacks2.ChoiceClickListener
import app.callbacks2.ClickDispatcher

import app.callscreen.CacheFiles

import app.ui.base.BaseActivity

import java.io.File
import java.util.Timer
import java.util.UUID

import utils.ViewUtils

/**
 * Records audio from the microphone into a temporary file.
 */
class AudioRecorder : BaseActivity() {
    lateinit var binding : RecorderBinding

    var recorder: MediaRecorder? = null
    var isRecording = false
    var recordingStartTime = 0L
    var elapsedTimer: Timer? = null
    var outputFile: File? = null

    /**
     * Starts the audio recording process.
     * Initializes a temporary file for storing the recording and configures the MediaRecorder
     * settings such as audio source, output format, bitrate, sample rate, and channels.
     * Handles UI updates for the recording state and starts the timer.
     */
    fun startRecording() {
        CacheFiles.createDirectories()
        val tempPath = CacheFiles.getAudioDir()

        val fileFolder = File(tempPath)
        // Fallback in case createDirectories did not create the folder.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs()
        }

        // The UUID prefix plus createTempFile's own random part keeps each recording's name
        // unique.
        outputFile = File.createTempFile(UUID.randomUUID().toString() + "_Recording", ".mp3", fileFolder)
        // Initialize the MediaRecorder
        recorder = MediaRecorder()
        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder?.setOutputFile(outputFile!!.absolutePath)
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // Mono, 44.1 kHz, 192000 bit/s (192 kbps) AAC.
        recorder?.setAudioChannels(1)
        recorder?.setAudioSamplingRate(44100)
        recorder?.setAudioEncodingBitRate(192000)

        try {
            recorder?.prepare()
            recorder?.start()
            // Set only after start succeeds; on failure the toast is shown and isRecording stays
            // false.
            isRecording = true

            // UI updates
            binding.recordButton.setImageDrawable(
                ContextCompat.getDrawable(this, 2131231474))
            recordingStartTime = System.currentTimeMillis()
            startTimer()
            binding.actionButton.visibility = View.GONE
            binding.leftButton.visibility = View.GONE
            binding.rightButton.visibility = View.GONE
            binding.recordButton.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast(this, getString(2132084599))
        }
    }

    /**
     * Stops the ongoing audio recording process.
     * Releases the MediaRecorder resources, updates the UI to reflect the stopped state,
     * and cancels the recording timer.
     */
    fun stopRecording() {
        // recorder is nulled after a stop, failed or not, so a second call does nothing.
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // right after start; it is caught below.
                recorder!!.stop()
                recorder!!.release()
                recorder = null
                isRecording = false

                // Update the UI
                binding.recordButton.setImageDrawable(
                    ContextCompat.getDrawable(this, 2131231367))
                binding.statusText.text = getString(2132084321)

                elapsedTimer?.cancel()

                binding.actionButton.visibility = View.VISIBLE
                binding.leftButton.visibility = View.VISIBLE
                binding.rightButton.visibility = View.VISIBLE
                binding.recordButton.visibility = View.GONE

            } catch (e: Exception) {
                e.printStackTrace()
                recorder?.release()
                recorder = null
                isRecording = false
                elapsedTimer?.cancel()
                ViewUtils.showToast(this, getString(2132084599))
            }
        }
    }

    /**
     * Starts a timer that updates the recording duration every second.
     */
    fun startTimer() {
        binding.statusText.text = getString(2132084328)
        binding.timerText.text = getString(2132083435)
        // Not a daemon thread; it keeps running until cancel in stopRecording. RecordingTimerTask
        // runs on this timer thread, first at once, then every 1000 ms.
        val tempTimer = Timer("timer", false)
        tempTimer.scheduleAtFixedRate(RecordingTimerTask(this),
            0,
            1000)
        elapsedTimer = tempTimer
    }

    /**
     * Discards the current recording.
     * Stops the recording process and deletes the output file if it exists.
     */
    fun discardRecording() {
        // Stopped first so the recorder is no longer writing to the file being deleted.
        stopRecording()
        outputFile?.delete()
        outputFile = null
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecorderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tempToolbar = binding.included.toolbar
        setupToolbar(tempToolbar, getString(2132082819), 2131231304)
        binding.recordButton.setOnClickListener(ClickRouter(this, 0))
        binding.actionButton.setOnClickListener(DialogClickListener(this, 3))
        binding.leftButton.setOnClickListener(ChoiceClickListener(this, 3))
        binding.rightButton.setOnClickListener(ClickDispatcher(this, 4))
    }

    /**
     * Lifecycle callback for option menu selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home discards any recording and finishes before the superclass handles the item.
        if(item.itemId == android.R.id.home) {
            discardRecording()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lifecycle callback for pause.
     */
    override fun onPause() {
        // Leaving the screen while recording discards the recording, so recording never continues
        // in the background.
        if(isRecording) {
            discardRecording()
        }
        super.onPause()
    }
}
