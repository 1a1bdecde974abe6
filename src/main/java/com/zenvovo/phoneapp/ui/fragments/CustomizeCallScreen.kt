/*
 * Shows a live preview of the user's call screen, with rows that open the individual setting
 * screens. onViewCreated binds the views, wires the rows and picks which rows to show for the host
 * activity. onResume rebuilds the preview from saved settings, then picks one background: a
 * category image, a video, an image or an audio loop. Each background path first cancels the timer
 * and releases the player, and shows one of three background layers. onStop releases the player,
 * and the call-action callbacks are empty because nothing here is a real call.
 */
package com.zenvovo.phoneapp.ui.fragments

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.welnedex.WelneDexFragmentFactory
import base.BaseCallScreenFragment
import app.callscreen.CallScreenSettingsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.ui.activities.AppSetup
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import helpers.RemoteConfig
import app.contacts.callbacks.ContactsHelper
import core.AppContextHolder
import app.ui.binding.CustomizeCallScreenBinding
import kotlinx.coroutines.launch
import callscreen.CallScreenListener
import app.backup.createPlayer
import app.drive.tasks.inflateLayoutPreview
import utils.applyStyle
import utils.defaultPrefs
import utils.gone
import utils.hide
import utils.visible
import java.util.Timer

class CustomizeCallScreen : BaseCallScreenFragment(), CallScreenListener {
    lateinit var binding: CustomizeCallScreenBinding
    /**
     * Read in onViewCreated and onResume, so it must be assigned before the view is created;
     * reading it earlier throws.
     */
    lateinit var settings: JoltPreference
    lateinit var settingsHelper: app.ads.FullScreenAdManager
    /**
     * The one player for a video or audio background; null when none is running, and releasePlayer
     * sets it back to null.
     */
    var player: ExoPlayer? = null
    /**
     * cancelTimer cancels and clears it before each background switch and on stop.
     */
    var timer: Timer? = null
    var wasPrepared = false
    lateinit var contactsHelper: ContactsHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CustomizeCallScreenBinding.bind(view)
        binding.apply {
            // The colour swatch is a ColorDrawable built from the saved colour resource, loaded
            // through Glide and centre-cropped.
            Glide.with(this@CustomizeCallScreen).load(ColorDrawable(requireContext().getColor(settings.backgroundColorRes()))).centerCrop().into(ivBgColor)
            // All setting rows start hidden; only the host-activity branch below reveals them, so
            // under any other host they stay hidden.
            chooseLayout.hide()
            cdActionLayout.hide()
            callButtons.hide()
            ringtoneLayout.hide()
            linearLayout4.hide()
            // The empty listeners make the views clickable, so taps are consumed by them and not
            // by the views underneath; the layout, answering-style, call-button and background
            // rows open their screens.
            cdActionLayout.setOnClickListener { }
            linearLayout4.setOnClickListener { }
            // These replace the empty listeners set just above, because a view holds only one
            // click listener.
            cdActionLayout.setOnClickListener(app.answering.ActionClickListener(this@CustomizeCallScreen, 4))
            linearLayout4.setOnClickListener(app.answering.FragmentClickListener(this@CustomizeCallScreen, 3))
            callButtons.setOnClickListener(app.callbacks3.MultiViewClickListener(this@CustomizeCallScreen, 5))
            ringtoneLayout.setOnClickListener {
                openRingtonePicker()
            }
            chooseLayout.setOnClickListener(app.incall.ui.PrimaryClickHandler(this@CustomizeCallScreen, 5))
            doneLayout.setOnClickListener(app.calls.MultiActionClickListener(this@CustomizeCallScreen, 8))
            // During setup the bar has a weight sum of 3 and shows the done row; on the customise
            // page its weight sum is 5 for the five setting rows, and the done row is removed.
            if(activity is AppSetup) {
                fragHamburger.weightSum = 3f
                chooseLayout.gone()
                ringtoneLayout.gone()
                callButtons.gone()
                doneLayout.visible()
            }
            else if(activity is CustomizeCallScreenPage){
                fragHamburger.weightSum = 5f
                chooseLayout.visible()
                cdActionLayout.visible()
                ringtoneLayout.visible()
                linearLayout4.visible()
                callButtons.visible()
                doneLayout.gone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The preview is rebuilt on every resume from the saved layout, so changes made in screens
        // opened from here show on return.
        val previewView = inflateLayoutPreview(layoutInflater, settings.callScreenLayout())
        // Safe calls skip styling when the chosen layout has no view with that id.
        previewView.findViewById<LinearLayout>(R.id.theme)?.applyStyle(settings.themeStyle())
        previewView.findViewById<TextView>(R.id.call_screen_title_text)?.applyStyle(settings.titleStyle())
        binding.callscreenFrame.apply {
            // Old preview views are removed first, so the frame holds exactly one preview.
            removeAllViews()
            addView(previewView)
        }
        previewView.findViewById<ImageView>(R.id.bgImage)?.let { bgImage ->
            bgImage.background = null
            // The preview's background image shows the avatar placeholder supplied by
            // RemoteConfig.
            contactsHelper.loadPhoto("", bgImage, RemoteConfig.avatarPlaceholder(requireContext()))
        }
        cancelTimer()
        // Show the saved call screen background in the preview
        if (settings.isCustomBackgroundEnabled()) {
            val callScreenConfig: CallScreenConfig = CallScreenSettingsHolder.currentConfig()
            // A category background loads in the fragment's lifecycleScope, so the work is
            // cancelled when the fragment is destroyed.
            if(callScreenConfig.type == "CB_CATEGORY") {
                val categoryName = callScreenConfig.categoryName
                lifecycleScope.launch {
                    loadCategoryBackground(categoryName, this@CustomizeCallScreen)
                }
            }
            else {
                // A media type other than these three leaves the current background layers
                // unchanged.
                when (callScreenConfig.mediaType) {
                    "MEDIA_VIDEO" -> {
                        playVideo(callScreenConfig.mediaPath)
                    }

                    "MEDIA_IMAGE" -> {
                        playImage(callScreenConfig.mediaPath)
                    }

                    "MEDIA_AUDIO" -> {
                        playAudioBg(callScreenConfig.mediaPath)
                    }
                }
            }
        }
        // Replaces the answer-style fragment only while attached; any exception from the
        // transaction is ignored, leaving the previous one in place.
        if (activity != null) {
            try {
                childFragmentManager.commit {
                    // Falls back to AS_MATERIAL_3 when the application is null or no style has
                    // been saved.
                    val welneDex = AppContextHolder.application?.let {
                        defaultPrefs(it).getString("ans_style", "AS_MATERIAL_3")
                    } ?: "AS_MATERIAL_3"
                    // Replace keeps at most one answer-style fragment in the container, tagged
                    // answer_style.
                    replace(binding.llWelneDexBtnContainer.id, WelneDexFragmentFactory.create(welneDex), "answer_style")
                }
            } catch (e: Exception) {}
        }
    }

    fun playVideo(
        url: String
    ) {
        // Returns when detached, since requireContext would throw.
        if (activity == null) return
        releasePlayer()
        binding.ivBg.visibility = View.GONE
        binding.audioBgLayout.visibility = View.GONE
        binding.videoLayout.visibility = View.VISIBLE
        cancelTimer()
        // Volume 0 keeps the preview video silent.
        player = createPlayer(requireContext(),url, volume = 0f)
        binding.videoView.setPlayer(player)
    }

    override fun onStop() {
        super.onStop()
        cancelTimer()
        releasePlayer()
    }

    /** The ringtone row opens the ringtone settings. */
    fun openRingtonePicker() {
        startActivity(Intent(requireContext(), com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity::class.java))
    }

    /**
     * Stops before releasing, then clears the field so later calls do nothing; a thrown exception
     * is printed and the field is left as it was.
     */
    fun releasePlayer() {
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Glide is tied to this fragment, so the load ends with the fragment's lifecycle; a
     * transparent placeholder shows until the cross-fade.
     */
    fun playImage(
        url: String
    ) {
        cancelTimer()
        releasePlayer()
        binding.audioBgLayout.visibility = View.GONE
        binding.videoLayout.visibility = View.GONE
        binding.ivBg.visibility = View.VISIBLE
        Glide.with(this@CustomizeCallScreen).load(url)
            .apply(RequestOptions().centerCrop().placeholder(R.color.transparent))
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivBg)
    }

    private fun playAudioBg(
        path: String
    ) {
        // Same detached check as playVideo, because the player below needs a context.
        if (activity == null) return
        releasePlayer()
        binding.videoLayout.visibility = View.GONE
        binding.ivBg.visibility = View.GONE
        binding.audioBgLayout.visibility = View.VISIBLE
        cancelTimer()
        // An equalizer drawable stands in for visuals while the audio plays.
        Glide.with(this@CustomizeCallScreen)
            .load(R.drawable._007_equalizer).into(binding.ivBgAudio)
        player = ExoPlayer.Builder(requireContext()).build()
        player?.apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(path)))
            // The single item loops and starts as soon as preparation completes, from position 0.
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            seekTo(0)
            prepare()
        }
    }

    /**
     * The call-action callbacks do nothing because the preview has no live call.
     */
    override fun onAnswer() {
    }
    override fun onDecline() {
    }
    override fun onSendMessage() {
    }
    override fun onMute() {
    }
    override fun onHold() {
    }

    /**
     * Registered as a field initialiser, so it is created before the fragment reaches CREATED, as
     * the result API requires; its result callback is empty.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun remindMe(view: View) {
    }
}
