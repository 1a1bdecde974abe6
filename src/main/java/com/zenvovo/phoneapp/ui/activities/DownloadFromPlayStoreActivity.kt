package com.zenvovo.phoneapp.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.R
import databinding.DownloadFromPlayStoreBinding
import utils.showToast

class DownloadFromPlayStoreActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DownloadFromPlayStoreBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar(binding.toolbarInclude.toolbar)

        binding.apply {
            downloadButton.setOnClickListener {
                try {
                    // packageName supplies this app's own id; when no app handles the market
                    // scheme, startActivity throws ActivityNotFoundException and a toast is shown
                    // instead.
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (_: ActivityNotFoundException) {
                    showToast(getString(R.string.unable_to_open_browser))
                }
            }
            secondaryButton.setOnClickListener { finish() }
        }
    }
}
