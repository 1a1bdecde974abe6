/*
 * Runs an introduction screen for call status. A coroutine loop started in onCreate shows each
 * drawable in a list, every 3.5 seconds, as both a blurred background and a caller image. While
 * the user is logged out, the same loop also cycles a list of sample emoji and status texts. Login
 * state read from prefs decides which account views show, and whether syncAccount asks
 * statusViewModel for the stored status of the logged-in number or posts null. The LiveData
 * observer writes any non-null result into the same status views the loop uses.
 * WelneDexClickListener maps the Logout, DeleteAccount, Share and ClearStatus choices of the
 * options sheet onto dialogs or showShareDialog on the owning activity.
 */
package com.zenvovo.phoneapp.ui.activities.callstatus

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.welnedex.WelneDexFragmentFactory
import core.AppContextHolder as AppHolder
import app.viewmodels.SmsViewModel
import base.AuthBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallStatus
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityCallStatusIntroBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.IntroListener
import app.backup.CallStatusStore as LoaderDialog
import sheets.OptionsSheet
import app.callbacks2.ActionClickListener
import app.callbacks2.ResultHandler
import app.fragments.ProfileClickHandler
import app.callbacks3.ViewClickDispatcher
import app.callstatus.clearStatusDialogListener
import unnamed.DialogClickListener
import app.ui.PickerResultCallback
import app.contactpicker.PromptSheet as ShareDialog
import app.viewmodel.CallConfigViewModel as CallStatusViewModel
import utils.AnalyticsEvent
import utils.ViewUtils
import utils.getAppPrefs
import utils.logEvent
import utils.showToast
import utils.visibleIf

class CallStatusIntro : AuthBaseActivity(), IntroListener {

    /**
     * Inflated on first access with no synchronisation, so it must only be read from the main
     * thread; setContentView in onCreate is its first use.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallStatusIntroBinding.inflate(layoutInflater)
    }
    /**
     * MultiTransformation applies these in order, first center-cropping and then blurring; it is
     * only used for the backgroundImage copy of each rotating image.
     */
    private val bitmapPicker = MultiTransformation<Bitmap>(CenterCrop(), BlurTransformation())
    val statusViewModel: CallStatusViewModel by viewModels()
    @JvmField var pendingDialog: LoaderDialog? = null

    var selectedStatus: CallStatus? = null
    var lastStatus: CallStatus? = null;

    /**
     * Next positions in iconResIds and statuses. Each wraps back to START_INDEX after the last
     * entry, so with 10 icons the order runs 0 to 9 and then 0 again.
     */
    private var iconIndex = START_INDEX
    private var statusIndex = START_INDEX

    private val iconResIds: ArrayList<Int> = arrayListOf()
    private val statuses: ArrayList<CallStatus> = arrayListOf()

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as registerForActivityResult requires; results go to a PickerResultCallback built with this
     * activity and 3.
     */
    val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultCallback(this, 3))
    val authViewModel by viewModels<SmsViewModel>()

    private val defaultPhoneNumber = "+91 5550XX12XX"

    // Rotates the sample images (and sample statuses) every 3.5 seconds while the screen is shown
    suspend fun cycleIconsAndStatuses() {
        // Runs until the activity is finishing or destroyed. Because it is launched in
        // lifecycleScope, it is also cancelled at destroy while suspended in delay.
        while (!isDestroyed && !isFinishing) {
            // Any failure in one pass, such as an index error on an empty list, is printed, and
            // the loop moves on to the next tick.
            try {
                val iconResId = iconResIds[iconIndex]
                // The same drawable is loaded twice, each time cross-fading from the previous
                // image: blurred into backgroundImage, and plain center-cropped into callerImage.
                Glide.with(this).load(iconResId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(bitmapPicker))
                    .into(binding.backgroundImage)
                Glide.with(this).load(iconResId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(binding.callerImage)

                if (iconIndex + 1 == iconResIds.size)
                    iconIndex = START_INDEX
                else
                    iconIndex++

                // a logged-in user sees their own status, so sample statuses are only cycled otherwise
                if (!prefs.isLoggedIn()) {
                    val status = statuses[statusIndex]
                    binding.apply {
                        statusEmoji.text = status.emoji
                        statusText.text = status.status
                    }
                    // The two indexes advance independently over lists of different lengths, 10
                    // icons and 22 statuses. Status index 21 wraps to 0 while iconIndex may be
                    // anywhere, so icon and status pairs shift from one round to the next.
                    if (statusIndex + 1 == statuses.size)
                        statusIndex = START_INDEX
                    else
                        statusIndex++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The pause sits outside the try, so a cancellation thrown by delay ends the loop
            // instead of being caught and printed.
            delay(3500)
        }
    }

    /**
     * Needs both the logged-in flag and a non-empty stored number. Otherwise null is posted, which
     * the observer in onCreate skips, leaving the status views as they are.
     */
    fun syncAccount() {
        val phoneNumber = prefs.getLoggedInNumber()
        if (prefs.isLoggedIn() && !phoneNumber.isNullOrEmpty()) {
            statusViewModel.getCallStatus(phoneNumber)
        } else {
            statusViewModel.postCallStatus(null)
        }
    }

    /**
     * The state string is shown to the user as given, after the ad dialog is dismissed.
     */
    fun onSignInFailed(state: String) {
        dismissAdDialog()
        showToast(this, state)
        logEvent(AnalyticsEvent("CS_SIGN_IN_END"))
        // After a failed sign-in, the Firebase session is ended and the stored number cleared, so
        // the views fall back to the logged-out state.
        FirebaseAuth.getInstance().signOut()
        prefs.setLoggedInNumber(null)
        updateAccountViews()
    }

    /**
     * Reads prefs each time it runs, so it must be called again after any change to login state.
     * loggedInOptions and turnOn are always shown opposite to each other.
     */
    fun updateAccountViews() {
        binding.apply {
            // takeIf turns an empty string into null, so both a null and an empty stored number
            // fall through to defaultPhoneNumber.
            phoneNumber.text = prefs.getLoggedInNumber().takeIf { !it.isNullOrEmpty() }
                ?: defaultPhoneNumber

            ViewUtils.setVisible(loggedInOptions, prefs.isLoggedIn())
            ViewUtils.setVisible(turnOn, !prefs.isLoggedIn())
        }
    }

    /**
     * The flag only chooses the analytics event name; the same dialog opens either way. Every call
     * in this file passes false.
     */
    fun showShareDialog(showShareSnack: Boolean) {
        logEvent(AnalyticsEvent(if (showShareSnack) "CS_SHARE_FROM_AUTO" else "CS_SHARE_FROM_MENU"))
        ShareDialog().show(supportFragmentManager, "share_jolt")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Ten drawables, shown by the loop in this order.
        iconResIds.apply {
            add(R.drawable.call_status_intro_cat)
            add(R.drawable.call_status_intro_dipper)
            add(R.drawable.call_status_intro_aroused)
            add(R.drawable.call_status_intro_gym_fit)
            add(R.drawable.call_status_intro_reader)
            add(R.drawable.call_status_intro_drink_beer)
            add(R.drawable.call_status_intro_cooking)
            add(R.drawable.call_status_intro_warrior)
            add(R.drawable.call_status_intro_listen)
            add(R.drawable.call_status_intro_lunch)
        }
        // Sample statuses, 22 in all across the three addAll calls; each pairs an emoji with a
        // string resource.
        statuses.addAll(
            listOf(
                CallStatus("\ud83c\udf7d\ufe0f", getString(R.string.call_status_intro_status_1)),
                CallStatus("\ud83d\udd0b", getString(R.string.call_status_intro_status_2)),
                CallStatus("\ud83e\udd2b", getString(R.string.call_status_intro_status_3)),
                CallStatus("\ud83e\udd1d", getString(R.string.call_status_intro_status_4)),
                CallStatus("\ud83d\ude34", getString(R.string.call_status_intro_status_5)),
                CallStatus("\ud83d\udcaa", getString(R.string.call_status_intro_status_6)),
                CallStatus("\ud83c\udf7f\ufe0f", getString(R.string.call_status_intro_status_7)),
                CallStatus("\ud83d\uded1", getString(R.string.call_status_intro_status_8))
            )
        )
        statuses.addAll(
            listOf(
                CallStatus("\ud83c\udf32\ufe0f", getString(R.string.call_status_intro_status_9)),
                CallStatus("\u2615", getString(R.string.call_status_intro_status_10)),
                CallStatus("\ud83d\udecd\ufe0f", getString(R.string.call_status_intro_status_11)),
                CallStatus("\u26f5", getString(R.string.call_status_intro_status_12)),
                CallStatus("\ud83c\udfd6\ufe0f", getString(R.string.call_status_intro_status_13)),
                CallStatus("\ud83e\udd84", getString(R.string.call_status_intro_status_14))
            )
        )
        statuses.addAll(
            listOf(
                CallStatus("\ud83d\udccd\ufe0f", getString(R.string.call_status_intro_status_15)),
                CallStatus("\ud83d\ude0e", getString(R.string.call_status_intro_status_16)),
                CallStatus("\ud83d\uded5", getString(R.string.call_status_intro_status_17)),
                CallStatus("\u2708\ufe0f", getString(R.string.call_status_intro_status_18)),
                CallStatus("\ud83d\ude85", getString(R.string.call_status_intro_status_19)),
                CallStatus("\ud83d\udc96", getString(R.string.call_status_intro_status_20)),
                CallStatus("\ud83e\udd12\ufe0f", getString(R.string.call_status_intro_status_21)),
                CallStatus("\ud83c\udf55", getString(R.string.call_status_intro_status_22))
            )
        )

        // common toolbar view
        binding.toolbarLayout.toolbar.also { toolbar ->
            setupToolbar(
                toolbar = toolbar,
                navIcon = 2131231278,
            )
        }

        // Lets content draw behind the system bars; the insets listener below then moves the root
        // in by margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applySystemBarColors(binding.root, 2131099648, 2131099691)

        // Only the top corners are rounded, with the same radius on callerImage and statusImage.
        val radius = resources.getDimension(R.dimen.corner_radius)
        binding.callerImage.apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                setTopLeftCornerSize(radius)
                setTopRightCornerSize(radius)
            }.build()
        }
        binding.statusImage.apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                setTopLeftCornerSize(radius)
                setTopRightCornerSize(radius)
            }.build()
        }

        // Uses system gesture insets, not system bar insets. Each side takes the inset when it is
        // positive and 0 otherwise; for example, a bottom gesture inset of 48 px gives a bottom
        // margin of 48 px. The insets are returned so they stay available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin =
                if (insets.systemGestureInsets.top > 0) insets.systemGestureInsets.top else 0
            params.bottomMargin =
                if (insets.systemGestureInsets.bottom > 0) insets.systemGestureInsets.bottom else 0
            params.leftMargin =
                if (insets.systemGestureInsets.left > 0) insets.systemGestureInsets.left else 0
            params.rightMargin =
                if (insets.systemGestureInsets.right > 0) insets.systemGestureInsets.right else 0
            insets
        }
        // The style name comes from app prefs under ans_style. It falls back to AS_MATERIAL_3 both
        // when the application holder is null and when the key is absent. Any failure in building
        // or adding the fragment is printed, and the screen carries on without it.
        try {
            val welneDex = AppHolder.application
                ?.let { getAppPrefs(it).getString("ans_style", "AS_MATERIAL_3") }
                ?: "AS_MATERIAL_3"
            val answerFragment = WelneDexFragmentFactory.newInstance(welneDex)
            supportFragmentManager.commit {
                replace(
                    binding.welneDexContainer.id,
                    answerFragment,
                    "answer_style"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Must come after both lists are filled, because the loop indexes them directly from its
        // first pass.
        lifecycleScope.launch { cycleIconsAndStatuses() }

        updateAccountViews()

        // turnOn is visible only while logged out, as set by updateAccountViews.
        binding.turnOn.setOnClickListener {
            ActionClickListener(this, 4).onClick(it)
            logEvent(AnalyticsEvent("CS_LINK_ACCOUNT"))
        }

        binding.changeStatus.setOnClickListener {
            // Login state is checked at click time, not when the listener is set.
            if (prefs.isLoggedIn()) {
                startActivity(Intent(this@CallStatusIntro, CallStatusActivity::class.java))
            } else {
                showToast(
                    this@CallStatusIntro,
                    getString(R.string.call_status_please_login_to_change_call_status)
                )
            }
        }

        binding.share.setOnClickListener {
            showShareDialog(false)
        }
        binding.loggedInOptions.setOnClickListener(ViewClickDispatcher(this, 3))

        // Clears the show_new_on_call_status flag each time this screen is created.
        prefs.inner.edit {
            putBoolean("show_new_on_call_status", false)
            apply()
        }
        syncAccount()

        // Null values are skipped, so a posted null leaves the sample or previous status in place.
        statusViewModel.callStatusLiveData.observe(this) { status ->
            status?.let { status ->
                binding.statusEmoji.text = status.emoji
                binding.statusText.text = status.status
            }
        }

    }

    override fun remindMe(view: View) {

    }

    override fun onNextClicked() {

    }

    override fun onPreviousClicked() {

    }

    override fun onDoneClicked() {

    }

    override fun onSkipClicked() {

    }

    override fun onRetryClicked() {

    }

    companion object {
        /**
         * First position for both rotation indexes, and the value they wrap back to after the last
         * entry.
         */
        private const val START_INDEX = 0
    }

}

/**
 * Keeps the activity so that each choice can theme its dialog with it and call showShareDialog;
 * any other Clicked case does nothing.
 */
class WelneDexClickListener(val intro: CallStatusIntro) : OptionsSheet.Listener {
    override fun onItemClicked(clicked: OptionsSheet.Clicked) {
        when (clicked) {
            is OptionsSheet.Clicked.Logout -> {
                // Logout builds a dialog that cannot be dismissed by tapping outside it, with only
                // a cancel button added here. ResultHandler is then given the builder before
                // create, so whatever it sets appears in the shown dialog.
                val builder = MaterialAlertDialogBuilder(intro, R.style.AlertDialogCustomTheme)
                builder.setCancelable(false)
                builder.apply {
                    setNegativeButton(android.R.string.cancel, null)
                }
                ResultHandler(intro, 2).invoke(builder)
                builder.create().show()
            }

            is OptionsSheet.Clicked.DeleteAccount -> {
                // Same pattern as Logout, but ProfileClickHandler receives the builder before the
                // dialog is created and shown.
                val builder = MaterialAlertDialogBuilder(intro, R.style.AlertDialogCustomTheme)
                builder.setCancelable(false)
                builder.apply {
                    setNegativeButton(android.R.string.cancel, null)
                }
                ProfileClickHandler(intro, 3).invoke(builder)
                builder.create().show()
            }

            is OptionsSheet.Clicked.Share -> intro.showShareDialog(false)

            is OptionsSheet.Clicked.ClearStatus -> {
                // Unlike the two cases above, this dialog stays cancelable. It sets its own
                // message and a confirming button that goes through clearStatusDialogListener with
                // the activity.
                val builder = MaterialAlertDialogBuilder(intro, R.style.AlertDialogCustomTheme)
                builder.setMessage(R.string.call_status_clear_status_confirm)
                builder.setPositiveButton(R.string.call_status_clear_status, DialogClickListener(clearStatusDialogListener(intro)))
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create().show()
            }

            else -> Unit
        }
    }
}
