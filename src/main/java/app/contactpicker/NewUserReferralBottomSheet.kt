package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.backup.GoogleDriveHelper
import app.callbacks2.ClickDispatcher
import app.dialer.dialogs.ProfileDialogLambda
import app.incall.controls.ActionClickListener
import app.ui.binding.NewUserReferralBinding
import app.viewmodel.ReferralViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Claimed
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.launch
import utils.setVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

// Lookups that resolve view model state from the hosting activity.
internal fun Fragment.DefaultFactoryLookup(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}

/**
 * Each lookup is a lambda, so requireActivity runs when it is invoked, not when it is created;
 * invoking it before attach throws.
 */
internal fun Fragment.CreationExtrasLookup(): () -> CreationExtras = {
    requireActivity().defaultViewModelCreationExtras
}

internal fun Fragment.ViewModelStoreLookup(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}

/**
 * Offered once to a user who installed through a referral link: shows who invited them and claims
 * the referral reward (after a Google sign-in), which grants trial time.
 */
class NewUserReferralBottomSheet : Hilt_NewUserReferralBottomSheet() {
    /** What the main button does next: claim, close after a claim, or claim again after a failure. */
    enum class RewardAction { CLAIM, CLOSE, TRY_AGAIN }

    lateinit var settings: JoltPreference
    lateinit var referralManager: GoogleDriveHelper
    val googleDriveHelper: GoogleDriveHelper get() = referralManager

    val viewModel: Lazy<ReferralViewModel> =
        createViewModelLazy(ReferralViewModel::class, ViewModelStoreLookup(), CreationExtrasLookup(), DefaultFactoryLookup())

    lateinit var binding: NewUserReferralBinding
    var rewardAction = RewardAction.CLAIM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewUserReferralBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.invitedBy.setVisible(false)
        binding.claimButton.setOnClickListener(ActionClickListener(this, 3))
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 6))
        settings.getReferralInfo()?.code?.let { code ->
            lifecycleScope.launch { LoadUserDetailCoroutine(this@NewUserReferralBottomSheet, code).run() }
        }
    }

    fun setLoading(loading: Boolean) {
        binding.progress.setVisible(loading)
        binding.claimButton.setVisible(!loading)
    }

    fun showLoading() = setLoading(true)
    fun hideLoading() = setLoading(false)
    fun setBusy(busy: Boolean) = setLoading(busy)

    /** After a successful claim the button closes the sheet. */
    fun refreshState() {
        rewardAction = RewardAction.CLOSE
        binding.claimButton.setText(R.string.close)
    }

    fun retry() {
        rewardAction = RewardAction.CLAIM
        binding.claimButton.performClick()
    }

    /** Closing asks first when [confirm] is set: leaving gives up the reward for good. */
    fun close(confirm: Boolean) {
        if (!confirm) return dismissSheet()
        val builder = MaterialAlertDialogBuilder(requireContext())
        ProfileDialogLambda(this, 5).invoke(builder)
        builder.show()
    }

    fun dismissSheet() = dismiss()

    /** The reward is claimed: the sheet is not offered again. */
    fun dismissAll() {
        settings.inner.edit().putBoolean("REFERRAL_VALIDATED", true).apply()
        dismiss()
    }

    /** Expiry time of the trial the claims give: now plus the time left on each claim, or 0. */
    fun trialDaysFor(allClaims: List<Claimed>): Long {
        val now = System.currentTimeMillis()
        val left = allClaims.sumOf { ((it.expiryDatetime ?: now) - now).coerceAtLeast(0L) }
        return if (left > 0L) now + left else 0L
    }
}
