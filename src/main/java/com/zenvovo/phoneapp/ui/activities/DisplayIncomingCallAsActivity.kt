/*
 * Lets the user choose whether incoming calls appear full screen or as a banner, storing the
 * choice as display_call_style in settings.inner. Both the preview images and the option rows call
 * setCallStyle. setCallStyle ignores the current style and blocks the banner for users without a
 * stored purchase token; otherwise it logs and saves the style, then calls updateCallStyleViews.
 * That method marks the chosen option and shows the switch for "full screen after answering" only
 * for the banner style; the switch saves its checked state on every change.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import androidx.core.content.edit
import app.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import databinding.DisplayIncomingCallBinding
import utils.AnalyticsEvent
import utils.logEvent
import utils.makeVisible
import utils.prefs
import utils.setVisible

class DisplayIncomingCallAsActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DisplayIncomingCallBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarInclude.toolbar, getString(R.string.display_incoming_calls_as))

        binding.run {
            // Made visible here, but updateCallStyleViews at the end of onCreate sets its
            // visibility again from the stored style.
            fullScreenAnswering.makeVisible()
            fullScreenAnswering.isChecked =
                settings.inner.getBoolean("show_full_screen_after_answering_from_banner", false)
            fullScreenAnswering.setOnCheckedChangeListener { _, isChecked ->
                settings.inner.edit {
                    putBoolean("show_full_screen_after_answering_from_banner", isChecked)
                }
            }

            fullScreenIcon.setOnClickListener { setCallStyle("DISPLAY_FULL_SCREEN") }
            bannerImage.setOnClickListener { setCallStyle("DISPLAY_BANNER") }
            fullScreenOption.setOnClickListener { setCallStyle("DISPLAY_FULL_SCREEN") }
            bannerOption.setOnClickListener { setCallStyle("DISPLAY_BANNER") }

            // Both previews are loaded through Glide with corners rounded by a radius of 10
            // pixels.
            Glide.with(this@DisplayIncomingCallAsActivity)
                .load(R.drawable.banner)
                .apply(bitmapTransform(RoundedCorners(10)))
                .into(bannerImage)
            Glide.with(this@DisplayIncomingCallAsActivity)
                .load(R.drawable.full_screen)
                .apply(bitmapTransform(RoundedCorners(10)))
                .into(fullScreenIcon)
        }

        updateCallStyleViews(settings.callStyle)
    }

    fun setCallStyle(callStyleType: String) {
        // Choosing the style that is already active does nothing, so no analytics event or write
        // happens.
        if (callStyleType == settings.callStyle) return

        if (callStyleType == "DISPLAY_BANNER") {
            // The purchase token is read from the key the support screen writes; a missing
            // application, missing prefs or missing key all give an empty string, which counts as
            // not purchased and shows the pro dialog instead.
            val isProUser =
                AppContextHolder.application?.prefs?.getString("is_user_purchased", "") ?: ""
            if (isProUser.isEmpty()) {
                logEvent(AnalyticsEvent("DISPLAY_BANNER_STOPPED"))
                showProDialog(R.string.display_as_banner, R.string.floating_banner_description)
                return
            }
        }

        logEvent(AnalyticsEvent(callStyleType))

        // The style string is written under display_call_style, and the views are then redrawn
        // from the passed value rather than read back.
        settings.inner.edit {
            putString("display_call_style", callStyleType)
            commit()
        }
        updateCallStyleViews(callStyleType)
    }

    fun updateCallStyleViews(callStyleType: String) {
        binding.run {
            // Any value other than the two known strings leaves both options unselected and the
            // switch hidden.
            fullScreenAnswering.setVisible(callStyleType == "DISPLAY_BANNER")

            val newFullScreenIconRes =
                if (callStyleType == "DISPLAY_FULL_SCREEN") R.drawable.option_selected
                else R.drawable.option_unselected
            fullScreenSelectedIcon.setImageResource(newFullScreenIconRes)

            val newBannerIconRes =
                if (callStyleType == "DISPLAY_BANNER") R.drawable.option_selected
                else R.drawable.option_unselected
            bannerIcon.setImageResource(newBannerIconRes)
        }
    }
}
