/*
 * Shows the referral screen: avatar, unclaimed-download count, referral code, three stat rows
 * filled from fixed resources, and a horizontal list of rewards. All user fields come from
 * settings.userData through getReferralData, and bindReferralData copies them into the views.
 * onCreate wires the click and swipe-to-refresh listeners, then starts loadData and loadRewards in
 * lifecycle-bound coroutines. A tap on a reward launches claimReward. The companion holds static
 * helpers for the stored token and for a combined expiry time.
 */
package com.zenvovo.phoneapp.ui.activities.referral

import app.referral.coroutines.ReferralScreenInjector

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.callbacks.ContactsHelper
import app.incall.controls.SecondaryClickListener
import app.callbacks2.ActionClickListener
import app.callbacks2.NavigationClickListener
import app.callbacks3.ViewClickDispatcher
import app.models.UserData
import app.referral.coroutines.claimReward
import app.referral.coroutines.loadData
import app.referral.coroutines.loadRewards
import app.ui.base.BaseActivity
import app.ui.adapters.RewardsAdapter
import app.ui.binding.ReferralBinding
import app.viewmodel.ReferralViewModel
import com.zenvovo.phoneapp.data.model.Claimed
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import utils.ViewUtils

class ReferralActivity: BaseActivity() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // Repeat calls return here, so injection happens only once per instance.
        if (injected) return
        injected = true
        (generatedComponent() as ReferralScreenInjector).injectReferralActivity(this)
    }
    lateinit var binding: ReferralBinding
    @Inject
    lateinit var contactsHelper: ContactsHelper

    val viewModel: ReferralViewModel by viewModels()
    /**
     * Each reward tap launches its own coroutine, so quick repeated taps start overlapping
     * claimReward calls.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { RewardsAdapter { reward -> lifecycleScope.launch { claimReward(reward) } } }

    fun getReferralData(): UserData? {
        return settings.userData
    }

    private fun bindReferralData() {
        val data = getReferralData()
        val binding = binding
        // With no stored data, the image loader gets empty strings for both the picture and the
        // name.
        val image = data?.user?.picture ?: ""
        contactsHelper.loadImage(image, binding.image, data?.user?.name ?: "")
        val downloads = data?.user?.unclaimedDownloads ?: 0
        binding.downloadsText.text = downloads.toString()
        // When no referral code is stored, a string resource is shown instead.
        val code = data?.referral?.referralCode ?: this.getString(2132082853)
        binding.codeText.text = code
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ReferralBinding.inflate(layoutInflater)
        val toolbar = binding.toolbarBinding.toolbar
        setContentView(binding.root)
        setupToolbar(toolbar)

        ViewUtils.show(binding.fullLinkLayout)

        binding.secondaryButton.setOnClickListener(SecondaryClickListener(this, 3))
        binding.historyButton.setOnClickListener(NavigationClickListener(this, 2))
        binding.actionButton.setOnClickListener(ActionClickListener(this, 5))
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.fullLinkLayout.setOnClickListener(ViewClickDispatcher(this, 4))

        binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = adapter

        binding.statRow1.iconImage.setImageResource(2131231533)
        binding.statRow1.valueText.text =  getString(2132084514)
        binding.statRow1.titleText.text = getString(2132084515)

        binding.statRow2.iconImage.setImageResource(2131231041)
        binding.statRow2.valueText.text = getString(2132084516)
        binding.statRow2.titleText.text = getString(2132084517)

        binding.statRow3.iconImage.setImageResource(2131231876)
        binding.statRow3.valueText.text = getString(2132084518)
        binding.statRow3.titleText.text = getString(2132084519)


        // The views are filled from stored data before any of the loads below start.
        bindReferralData()

        // The first load starts only when stored user data exists, whereas refreshData passes
        // getReferralData's result even when it is null.
        if (getReferralData() != null) {
            val data = getReferralData()
            lifecycleScope.launch { loadData(data) }
        }

        // The rewards area starts hidden, with its progress indicator visible, while loadRewards
        // runs.
        val rewards = binding.rewardsLayout
        ViewUtils.hide(rewards)
        val rewardsProgress = binding.progress
        ViewUtils.setVisible(rewardsProgress, true)
        lifecycleScope.launch { loadRewards() }
    }

    /** Reloads the user's referral data and rewards count from the server. */
    fun refreshData() {
        lifecycleScope.launch { loadData(getReferralData()) }
    }

    /**
     * Rereads settings.userData, so the views pick up changes made after onCreate.
     */
    fun updateViews() = bindReferralData()

    /** Shows the loading dialog while a claimed-trials restore runs; hideLoading ends it. */
    fun beginRestore() = showAdDialog()

    fun hideLoading() {
        dismissAdDialog()
    }

    /** Shows the loading dialog while a reward claim runs; hideLoading closes it. */
    fun showRewardClaimed() = showAdDialog()

    companion object {
        @JvmStatic
        fun getReferralCode(activity: ReferralActivity): String {
            // Returns the stored token, not the referral code shown in codeText, or an empty
            // string when no user data is stored.
            return activity.getReferralData()?.token ?: ""
        }

        // Adds up the time left on every claim and returns the resulting expiry timestamp, or 0 if none is left.
        @JvmStatic
        fun computeExpiryMillis(activity: ReferralActivity, data: List<Claimed>): Long {
            var expiryAt = 0L
            var expiryMillis = 0L
            // Each claim adds its remaining time, clamped at zero. For example, one claim ending
            // in two hours and one that ended an hour ago give 2h + 0, so the result is now plus
            // two hours. A null expiryDatetime counts as roughly zero.
            data.forEach { reward ->
                var extra = (reward.expiryDatetime ?: System.currentTimeMillis()) - System.currentTimeMillis()
                if (extra <= 0) extra = 0L
                expiryMillis += extra
            }

            if (expiryMillis > 0) {
                // The total is added to a fresh current time, so the result places the remaining
                // times end to end starting from now.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis() + expiryMillis
                if (calendar.timeInMillis > System.currentTimeMillis()) {
                    expiryAt = calendar.timeInMillis
                }
            }

            return expiryAt
        }

    }

}
