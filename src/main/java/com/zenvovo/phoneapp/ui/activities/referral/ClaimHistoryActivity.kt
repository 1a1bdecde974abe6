/*
 * Shows the user's claimed-reward history as a vertical list with dividers. onCreate inflates the
 * layout and sets up the toolbar, which sits inside the empty-state include. It attaches a
 * ClaimHistoryAdapter that is created on first use, opens the loading dialog, and then starts
 * loadClaimedHistory in a lifecycle-bound coroutine. hideLoading closes that dialog.
 */
package com.zenvovo.phoneapp.ui.activities.referral

import app.referral.coroutines.ReferralDetailInjector

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.base.BaseActivity
import app.referral.coroutines.loadClaimedHistory
import app.ui.adapters.ClaimHistoryAdapter
import app.ui.binding.ActivityClaimHistoryBinding as RecyclerListBinding3
import app.viewmodel.ReferralViewModel
import kotlinx.coroutines.launch

class ClaimHistoryActivity : BaseActivity() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // The flag turns any repeat call into a no-op, so the injector runs only once per
        // instance.
        if (injected) return
        injected = true
        (generatedComponent() as ReferralDetailInjector).injectClaimHistoryActivity(this)
    }

    lateinit var binding: RecyclerListBinding3
    val viewModel: ReferralViewModel by viewModels()
    /**
     * The adapter is built on first access, which happens in onCreate, without locking, so it must
     * only be touched on the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { ClaimHistoryAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.emptyState.toolbar
        setupToolbar(toolbar)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.addItemDecoration(
            DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL
            )
        )
        binding.list.adapter = adapter

        showAdDialog()

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { loadClaimedHistory() }
    }

    /**
     * This is public so that code outside the class can close the dialog that onCreate opened with
     * showAdDialog.
     */
    fun hideLoading() {
        dismissAdDialog()
    }
}
