/*
 * Shows the trial or Pro state from TrialManager and offers Pro or a restore. The BillingClient
 * built in onCreate sends purchase updates to handlePurchases, which hands a non-empty OK list to
 * PurchaseHandlerCoroutine. handlePurchase grants one purchase: it acknowledges it if needed,
 * stores its token under "is_user_purchased" and refreshes the views. The client connects through
 * BillingSetupListener and is closed in onDestroy.
 */
package com.zenvovo.phoneapp.ui.activities

import app.drive.tasks.DriveDetailInjector

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.backup.TrialManager
import app.dialer.ui.ClickActionListener
import app.drive.tasks.AckPurchaseResultCoroutine
import app.drive.tasks.BillingSetupListener
import app.drive.tasks.PurchaseHandlerCoroutine
import app.ui.base.BaseActivity
import app.ui.binding.ActivityExplainTrialBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.zenvovo.phoneapp.R
import core.AppContextHolder as AppHolder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.getPrefs
import utils.setVisible
import utils.showToast

/**
 * Explains the free trial and Pro: when the trial ends, the way to the Pro packages, and a restore
 * of an earlier purchase (Play Billing). Pro is granted only for a purchased, acknowledged purchase.
 */
@AndroidEntryPoint
class ExplainTrialAndPremium : BaseActivity() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        // The listener is registered in the constructor, so inject runs as soon as the context
        // exists, before onCreate.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // The flag stops a second context callback from injecting twice.
        if (injected) return
        injected = true
        (generatedComponent() as DriveDetailInjector).injectExplainTrialAndPremium(this)
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityExplainTrialBinding.inflate(layoutInflater) }

    lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, getString(R.string.explain_trial_and_premium))

        binding.getPro.setOnClickListener { startActivity(Intent(this, JoltProPackages::class.java)) }
        binding.restorePurchase.setOnClickListener(ClickActionListener(this, 1))

        // Purchase updates arrive with restore set to false, so an empty or failed update shows no
        // message. A null list is treated as an empty one.
        billingClient = BillingClient.newBuilder(this)
            .setListener { result, purchases -> handlePurchases(result, purchases ?: emptyList<Purchase>(), false) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // updateViews runs right away and does not wait for the connection result, which goes to
        // BillingSetupListener.
        billingClient.startConnection(BillingSetupListener(this))
        updateViews()
    }

    override fun onDestroy() {
        // The check covers an activity that is destroyed before onCreate has assigned the client.
        if (this::billingClient.isInitialized) billingClient.endConnection()
        super.onDestroy()
    }

    fun showLoading() {
        binding.progress.setVisible(true)
    }

    /** Called from billing answers, which come on billing's own threads. */
    fun hideProgress() = runOnUiThread {
        binding.progress.setVisible(false)
    }

    /** Shows Pro when purchased, otherwise when the trial ends (or that it has ended). */
    fun updateViews() = runOnUiThread {
        // Being purchased wins over the trial dates: a purchased user sees pro_active even after
        // the trial has expired.
        val purchased = TrialManager.hasPurchased()
        binding.trialText.text = when {
            purchased -> getString(R.string.pro_active)
            TrialManager.isTrialExpired() -> getString(R.string.trial_expired)
            else -> getString(R.string.trial_ends_on, TrialManager.getTrialEndText())
        }
        binding.getPro.setVisible(!purchased)
        binding.restorePurchase.setVisible(!purchased)
    }

    /** [restore] is true for a restore the user asked for: finding nothing is then reported. */
    fun handlePurchases(result: BillingResult, purchases: List<*>, restore: Boolean) {
        // The list is untyped, so only its Purchase elements count; a list that holds none is
        // handled like an empty one.
        val found = purchases.filterIsInstance<Purchase>()
        if (result.responseCode == BillingClient.BillingResponseCode.OK && found.isNotEmpty()) {
            // Runs on the activity's lifecycle scope, so the handling is cancelled if the activity
            // is destroyed.
            lifecycleScope.launch { PurchaseHandlerCoroutine(found, this@ExplainTrialAndPremium).run() }
        } else if (restore) {
            // Either a non-OK code or no purchases leads here, and only a restore the user asked
            // for shows the toast.
            runOnUiThread { showToast(getString(R.string.restore_failed_try_again)) }
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // Pending and other unfinished purchases return here; nothing is acknowledged or granted.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            // The acknowledgement runs on the IO dispatcher. A non-OK answer stops here, so the
            // token is never stored for a purchase that failed to acknowledge.
            val ack = withContext(Dispatchers.IO) { AckPurchaseResultCoroutine(this@ExplainTrialAndPremium, params).run() }
            if (ack.responseCode != BillingClient.BillingResponseCode.OK) return
        }
        // commit writes synchronously, so the token is stored before the views refresh. With no
        // application in AppHolder nothing is stored, but updateViews still runs.
        AppHolder.application?.let { it.getPrefs().edit().putString("is_user_purchased", purchase.purchaseToken).commit() }
        withContext(Dispatchers.Main) { updateViews() }
    }
}
