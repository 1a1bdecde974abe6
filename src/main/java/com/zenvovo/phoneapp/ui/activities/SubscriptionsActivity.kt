package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import app.backup.DailyWorkerHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import databinding.ActivitySubscriptionsBinding
import app.media.ProductLoader
import tasks.BaseBillingActivity
import app.drive.tasks.SubscriptionBillingCallback

/**
 * Screen that buys or revokes the premium subscription through a billing client created once in
 * onCreate.
 */
class SubscriptionsActivity : BaseBillingActivity() {

    lateinit var billingClient: BillingClient
    val binding: ActivitySubscriptionsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySubscriptionsBinding.inflate(layoutInflater)
    }
    val purchasesListener = ProductLoader()
    var billingState: DailyWorkerHelper? = null
    val productList = ArrayList<QueryProductDetailsParams.Product>()
    val purchaseList = ArrayList<QueryPurchaseHistoryParams>()

    companion object {
        const val initialCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar)

        // The button toggles: without premium it starts a purchase with request code 102, with
        // premium it revokes.
        binding.subscribeButton.setOnClickListener {
            if (!hasPremiumSubscription())
                buySubscription(this, 102)
            else revokeSubscription()
        }

        // Build the client synchronously
        val builder = BillingClient.newBuilder(this)
            .setListener(purchasesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        billingClient = builder.build()

        // Product details are queried before the connection is started, so the query runs against
        // a client that is not yet connected.
        queryProductDetails()
        // Connect
        billingClient.startConnection(SubscriptionBillingCallback(this))
    }
}
