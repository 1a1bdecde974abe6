/*
 * Drives a restore from Drive. onCreate wires the buttons to numbered handlers, sends updates of
 * the unique work "RESTORE_WORKER" to ActionCallbackDispatcher with kind 3, starts the purchase
 * check, and begins the backup lookup when already signed in. startRestore shows loading and lets
 * initialiseDrive answer into UiCallback with kind 7. selectedBackupId carries the chosen file,
 * and showExitWarning guards the back key while a restore runs. finishRestore clears that guard
 * and opens the dialer on a cleared stack.
 */
package com.zenvovo.phoneapp.ui.activities.backup

import backup.ui.BackupDetailInjector

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import androidx.work.WorkManager
import app.answering.ClickDispatchListener
import app.backup.BackupHelper
import app.backup.GoogleDriveHelper
import app.backup.JoltPurchaseHelper
import app.callbacks3.ActionCallbackDispatcher
import app.dialer.adapters.IndexedClickListener
import app.dialer.dialogs.ClickHandler
import app.media.RestoreBackupCallback
import app.ui.base.BaseActivity
import app.ui.callbacks.UiCallback
import backup.ui.PurchaseTokenHandler
import backup.ui.RestoreBackupBindingFactory
import backup.ui.RestoreBackupDialogFactory
import backup.ui.RestoreSignInJob
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import dagger.hilt.android.AndroidEntryPoint
import utils.setVisible
import utils.showToast
import javax.inject.Inject

/**
 * Restores a Google Drive backup: sign-in and Drive authorization, finding the latest backup file,
 * running the restore worker with its progress, or skipping to the dialer.
 */
@AndroidEntryPoint
class RestoreBackupActivity : BaseActivity() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        // The listener is registered at construction, so the injected helpers are filled before
        // onCreate uses them.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as BackupDetailInjector).injectRestoreBackupActivity(this)
    }

    @Inject
    lateinit var googleDriveHelper: GoogleDriveHelper
    @Inject
    lateinit var backupHelper: BackupHelper
    @Inject
    lateinit var joltPurchaseHelper: JoltPurchaseHelper

    /**
     * RestoreBackupBindingFactory builds the binding on first access, which happens at
     * setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE, RestoreBackupBindingFactory(this))

    /** Drive file id of the backup to restore; empty until the file list has been read. */
    var selectedBackupId = ""
    /**
     * Delegates to selectedBackupId, so both names read and write the same field.
     */
    var restoreSelectedBackupId: String by this::selectedBackupId

    /** Set while the restore worker runs; leaving then asks first. */
    var showExitWarning = false

    /**
     * RestoreBackupDialogFactory builds the dialog only when back is first pressed during a
     * restore.
     */
    private val exitDialog by lazy(LazyThreadSafetyMode.NONE, RestoreBackupDialogFactory(this))

    val restoreLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            RestoreBackupCallback(this).onActivityResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.restore.setOnClickListener(ClickDispatchListener(this, 4))
        binding.skip.setOnClickListener(ClickHandler(this, 4))
        binding.changeAccount.setOnClickListener(IndexedClickListener(2, this, binding))

        // The callback is enabled for the screen's whole life, so every back press goes through
        // this check.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (showExitWarning) {
                    exitDialog.show()
                } else {
                    finish()
                }
            }
        })

        WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("RESTORE_WORKER")
            .observe(this) { ActionCallbackDispatcher(this, 3).invoke(it) }

        // A restore needs Pro: the purchase check stores the token when a subscription is active.
        joltPurchaseHelper.startConnection(PurchaseTokenHandler(this))
        updateAccountInfo()
        // Without a signed-in account no lookup starts here; the account line is filled first
        // either way.
        if (googleDriveHelper.isSignedIn()) startRestore()
    }

    fun updateAccountInfo() {
        val email = settings.getUserData()?.user?.email
        binding.accountEmail.text = email ?: ""
        // The email and the change-account button appear together, and only when the stored user
        // data has an email.
        binding.accountEmail.setVisible(email != null)
        binding.changeAccount.setVisible(email != null)
    }

    /** Looks up the backups on Drive; the newest one is offered for restore. */
    fun startRestore() {
        setLoading(true)
        // loading stays visible until setLoading(false) is called.
        googleDriveHelper.initialiseDrive { UiCallback(this, 7).invoke(it) }
    }

    fun setLoading(loading: Boolean) {
        binding.loading.setVisible(loading)
        // Both setLoading and setProgressVisible set the restore button directly, so whichever is
        // called last decides whether it is enabled.
        binding.restore.isEnabled = !loading
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressIndicator.setVisible(visible)
        binding.restore.isEnabled = !visible
        binding.skip.isEnabled = !visible
    }

    /** The restore worker finished: the restored app opens on the dialer. */
    fun finishRestore() {
        showExitWarning = false
        showToast(getString(R.string.restore_successful))
        startActivity(Intent(this, DialerActivityv2::class.java))
        // finishAffinity closes this activity and those below it in the task, so pressing back
        // from the dialer does not return to the restore flow.
        finishAffinity()
    }

    /** Signs out and in again so that another Google account's backups can be read. */
    class LoadBackupCoroutine(private val activity: RestoreBackupActivity, private val binding: ViewBinding) {
        suspend fun run() {
            // Sign-out and the account refresh run before RestoreSignInJob, so the old email is
            // already gone from the screen when the new sign-in starts.
            activity.setLoading(true)
            activity.googleDriveHelper.signOut()
            activity.updateAccountInfo()
            RestoreSignInJob(activity).run()
        }
    }

}
