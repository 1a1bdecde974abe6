/*
 * Runs the first launch. onCreate connects the install-referrer client, whose answers go to
 * ReferrerStateListener, and hands get-started clicks to ClickDispatchListener with kind 2.
 * requestDefaultDialer either continues at once or launches the system role request. Whatever the
 * request returns, continueLaunch runs next, and it moves on to AppSetup only when this app is the
 * default dialer. onDestroy ends the referrer connection.
 */
package com.zenvovo.phoneapp.ui.activities

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import androidx.activity.result.contract.ActivityResultContracts
import app.answering.ClickDispatchListener
import app.contactpicker.MessageDialogFragment
import app.drive.tasks.ReferrerStateListener
import calls.isDefaultDialer
import com.android.installreferrer.api.InstallReferrerClient
import databinding.FirstLaunchBinding

/**
 * First screen after install: reads the install referrer (a referral code opens the new-user
 * referral sheet), then asks for the default-dialer role; the setup step opens once the app holds it.
 */
class FirstLaunchActivity : FirstLaunchActivityBase(), MessageDialogFragment.DialogListener {

    lateinit var referrerClient: InstallReferrerClient

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FirstLaunchBinding.inflate(layoutInflater) }

    // Whatever the user chose, the launch goes on; it stays on this screen while the role is missing.
    private val roleRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { continueLaunch() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.getStarted.setOnClickListener(ClickDispatchListener(this, 2))
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(ReferrerStateListener(this))
    }

    /** Goes on to the setup step (its Done opens the dialer) when the app is the default dialer; otherwise this screen stays up. */
    fun continueLaunch() {
        if (!isDefaultDialer(this)) return
        startActivity(Intent(this, AppSetup::class.java))
        // finish takes this screen off the back stack, so pressing back from the setup step does
        // not return here.
        finish()
    }

    /** Asks the system to make this app the default dialer, or goes on when it already is. */
    fun requestDefaultDialer() {
        if (isDefaultDialer(this)) {
            continueLaunch()
            return
        }
        // On Q and later the dialer role is requested from RoleManager. Older versions use the
        // telecom change-default-dialer intent, which names this package.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getSystemService(RoleManager::class.java).createRequestRoleIntent(RoleManager.ROLE_DIALER)
        } else {
            Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
        }
        roleRequest.launch(intent)
    }

    /**
     * The dialog's positive button starts the role request; its negative button does nothing and
     * leaves this screen up.
     */
    override fun onPositiveClicked() = requestDefaultDialer()

    override fun onNegativeClickedClicked() {}

    override fun onDestroy() {
        // The referrer client is assigned in onCreate; the check covers destruction before that
        // point.
        if (::referrerClient.isInitialized) referrerClient.endConnection()
        super.onDestroy()
    }
}
