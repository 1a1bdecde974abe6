/*
 * Shows a support screen with a feedback box, a list of quick fixes and a billing client that
 * finds and records existing purchases. onCreate sets up the feedback box, whose text length
 * controls the send button. It also fills the quick-fix list and calls verifyBilling(false), which
 * only connects. When verifyBilling(true) is used instead, a successful connection runs
 * queryActivePurchases, and both its answer and any purchase update go through
 * handlePurchaseListener. Purchases in the PURCHASED state are acknowledged if needed, and their
 * token is then stored in prefs under is_user_purchased, followed by a RemoteConfig refresh.
 */
package com.zenvovo.phoneapp.ui.activities

import app.drive.tasks.DriveSetupInjector

import app.ui.adapters.ContactSupportAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.zenvovo.phoneapp.R
import helpers.RemoteConfig
import core.AppContextHolder
import databinding.ContactSupportBinding
import app.backup.JoltPurchaseHelper as WebserviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.drive.tasks.ActionType as FixType
import app.drive.tasks.QuickFixItem
import ui.SupportActivityBase
import app.callbacks3.MultiActionFunction
import utils.prefs
import utils.showToast
import utils.textOf

class ContactSupport : SupportActivityBase() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        // The listener may fire more than once, but the injected flag makes every later call to
        // inject() return at once, so injection happens once per instance.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as DriveSetupInjector).injectContactSupport(this)
    }

    lateinit var binding: ContactSupportBinding

    /**
     * Built on first access with no locking, so it must only be touched from the main thread; both
     * adapter callbacks build a MultiActionFunction from this activity and 3 and invoke it with
     * the value they receive.
     */
    private val supportAdapter by lazy(LazyThreadSafetyMode.NONE) { ContactSupportAdapter(this, { MultiActionFunction(this, 3).invoke(it) }, { MultiActionFunction(this, 3).invoke(it) }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarInclude.toolbar)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                with(binding) {
                    val message = feedback.textOf()
                    // The button is enabled only at 25 characters or more: 24 leaves it disabled
                    // and 25 enables it. The watcher runs only on edits, so the button keeps its
                    // layout state until the first change.
                    sendButton.isEnabled = message.length >= 25
                }
            }
        }

        binding.feedback.addTextChangedListener(textWatcher)

        binding.sendButton.setOnClickListener { sendFeedback(binding.feedback.textOf()) }
        // Passing false only connects the client, so opening the screen shows no spinner or toast;
        // billingReady becomes true on a successful setup.
        verifyBilling(false)

        binding.quickFixesRecycler.apply {
            this.layoutManager =
                LinearLayoutManager(
                    this@ContactSupport, LinearLayoutManager.VERTICAL, false)
            this.adapter = supportAdapter
        }

        // The adapter gets a fixed two-item list, each item holding two string resources, a fix
        // type (AUTO or STEPS) and a key string.
        supportAdapter.submitList(
            listOf(
                QuickFixItem(
                    R.string.reenable_joltpro,
                    R.string.not_receiving_notifications,
                    FixType.AUTO,
                    "FIX_JOLT_PRO"),
                QuickFixItem(
                    R.string.enable_call_recording_icon,
                    R.string.call_recording_not_working_subheading,
                    FixType.STEPS,
                    "FIX_CALL_RECORDING"),
            ))
    }

    var billingReady = false

    lateinit var billingClient: BillingClient

    lateinit var joltPurchaseHelper: WebserviceHelper

    /**
     * Updates from the billing client pass false, so an empty update skips the "no purchases
     * found" toast and goes on to the response-code checks.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        handlePurchaseListener(billingResult, purchases, false)
    }

    fun handlePurchaseListener(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
        showToast: Boolean,
    ) {
        // The re-check's spinner (queryActivePurchases) closes once the store has answered.
        dismissAdDialog()
        // Only the manual re-check (showToast true) stops at a null or empty list, before the
        // response code is read; for example, a query that answers OK with zero purchases ends
        // here with the toast.
        if (showToast && (purchases.isNullOrEmpty())) {
            showToast(getString(R.string.no_purchases_found))
            return
        }
        val responseCode = billingResult.responseCode
        // Purchases are handled only for an OK result with a non-null list. Work waits for
        // joltPurchaseHelper.whenReady, then one lifecycleScope coroutine handles the purchases
        // one after another and is cancelled if the activity is destroyed.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            joltPurchaseHelper.whenReady {
                lifecycleScope.launch {
                    for (purchase in purchases) handlePurchase(purchase)
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            showToast(getString(R.string.purchase_cancelled))
        } else {
            showToast(getString(R.string.purchase_failed))
        }
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases are skipped entirely, so their token is never saved.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            // The acknowledgement runs on Dispatchers.IO and suspends this coroutine until the
            // store answers; only after that is the token saved.
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
        }

        savePurchaseToken(purchase.purchaseToken)
    }

    private fun savePurchaseToken(purchaseToken: String) {
        // commit() writes synchronously, so the token is stored before RemoteConfig.refresh runs;
        // if the application holder or prefs is null, the write is skipped but the refresh still
        // happens.
        AppContextHolder.application?.prefs?.edit()?.putString("is_user_purchased", purchaseToken)?.commit()
        RemoteConfig.refresh(this)
    }

    fun verifyBilling(queryPurchases: Boolean) {
        // Each call builds a new client with the shared purchaseListener, pending one-time
        // purchases and automatic reconnection, and replaces the client stored before.
        billingClient =
            BillingClient.newBuilder(this)
                .setListener(purchaseListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .enableAutoServiceReconnection()
                .build()

        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingReady = true
                        // A non-OK setup leaves billingReady false and shows nothing, even on the
                        // user-triggered path.
                        if (queryPurchases) queryActivePurchases()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    billingReady = false
                    // Only the user-triggered path reports a disconnect; the silent connect from
                    // onCreate just clears billingReady.
                    if (queryPurchases) showToast(getString(R.string.connection_issue))
                }
            })
    }

    fun queryActivePurchases() {
        showAdDialog()

        // Only subscriptions are queried, so a one-time purchase is not found by this check.
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            // The store answers on a billing thread; the answer's toasts and spinner belong to the UI thread.
            runOnUiThread { handlePurchaseListener(billingResult, purchases, true) }
        }
    }
}
