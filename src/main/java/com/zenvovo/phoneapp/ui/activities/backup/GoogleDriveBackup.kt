/*
 * Wires the backup screen. Each button hands its click to a handler class chosen by a number,
 * updates of the unique work "BACKUP_WORKER" go to CallbackDispatcher with kind 6, and the Drive
 * consent result goes to ResultCallback with kind 1. refreshSettingsUi reads the sign-in state
 * from GoogleDriveHelper and the stored frequency, network and last result from BackupHelper. It
 * runs on create, on every resume and after a choice is saved. onBackupStarted sets
 * backupInProgress and shows the progress views.
 */
package com.zenvovo.phoneapp.ui.activities.backup

import backup.ui.BackupScreenInjector

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkManager
import app.backup.BackupHelper
import app.backup.GoogleDriveHelper
import app.calls.EditActionClickListener
import app.calls.ListActionClickListener
import app.calls.MultiActionClickListener
import app.incall.ui.CallbackDispatcher
import app.incall.ui.PrimaryClickHandler
import app.incall.ui.SecondaryClickHandler
import app.listeners.ResultCallback
import app.ui.base.BaseActivity
import app.ui.binding.ActivityGoogleDriveBackupBinding
import com.zenvovo.phoneapp.R
import dagger.hilt.android.AndroidEntryPoint
import utils.setVisible
import java.text.DateFormat
import javax.inject.Inject

/**
 * The Google Drive backup screen: sign-in and Drive authorization, backup now, backup frequency
 * and network, the last backup's result, and the way to the restore screen.
 */
@AndroidEntryPoint
class GoogleDriveBackup : BaseActivity() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        // The listener is registered at construction, so googleDriveHelper and backupHelper are
        // filled before onCreate reads them through refreshSettingsUi.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as BackupScreenInjector).injectGoogleDriveBackup(this)
    }

    @Inject
    lateinit var googleDriveHelper: GoogleDriveHelper
    @Inject
    lateinit var backupHelper: BackupHelper

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGoogleDriveBackupBinding.inflate(layoutInflater)
    }

    /**
     * Another name for settings, read again on every access.
     */
    val joltPreference get() = settings

    /** Set while the backup worker runs; the frequency and network dialogs are refused meanwhile. */
    var backupInProgress = false

    /** Drive consent asked by the authorization result; its outcome goes to ResultCallback. */
    val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            ResultCallback(this, 1).onActivityResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, getString(R.string.google_drive_backup))

        binding.backupButton.setOnClickListener(SecondaryClickHandler(this, 5))
        binding.restoreButton.setOnClickListener(PrimaryClickHandler(this, 2))
        binding.backupFrequency.setOnClickListener(MultiActionClickListener(this, 5))
        binding.backupNetwork.setOnClickListener(ListActionClickListener(this, 6))
        binding.signOut.setOnClickListener(EditActionClickListener(this, 6))

        // The running backup reports its progress and message through the work's progress data.
        WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("BACKUP_WORKER")
            .observe(this) { CallbackDispatcher(this, 6).invoke(it) }
        refreshSettingsUi()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up sign-in or setting changes made while the screen was
        // hidden, for example on the consent screen.
        refreshSettingsUi()
    }

    /** Shows the signed-in state, the chosen frequency and network, and the last backup. */
    fun refreshSettingsUi() {
        // isSignedIn decides the button label (backup_now or backup_signin) and whether the email
        // and sign-out are shown.
        val signedIn = googleDriveHelper.isSignedIn()
        binding.backupButton.text = getString(if (signedIn) R.string.backup_now else R.string.backup_signin)
        // The email comes from the stored user data and is blank when there is none.
        binding.accountEmail.text = settings.getUserData()?.user?.email ?: ""
        binding.accountEmail.setVisible(signedIn)
        binding.signOut.setVisible(signedIn)
        // With nothing stored, the name shown for frequency is the one for 2, and the name shown
        // for network is the one for 1.
        binding.frequencyValue.text = backupHelper.getFrequencyName(backupHelper.prefs.getInt("BACKUP_FREQUENCY", 2))
        binding.networkValue.text = backupHelper.getNameFor(backupHelper.prefs.getInt("WIFI_CELLULAR_INFO", 1))
        updateBackupInfo()
    }

    /** The last backup's time, size and outcome, or nothing when no backup was made yet. */
    fun updateBackupInfo() {
        val result = backupHelper.getBackupResult()
        binding.lastBackup.setVisible(result != null)
        if (result != null) {
            // backedUpAt is formatted in the device's default date-and-time style.
            val time = DateFormat.getDateTimeInstance().format(result.backedUpAt)
            // A successful backup shows its time and, on a second line, its size in short form. A
            // failed one shows only its stored message.
            binding.lastBackup.text = if (result.lastBackupStatus) {
                getString(R.string.last_backup_time, time) + "\n" +
                    getString(R.string.backup_size, android.text.format.Formatter.formatShortFileSize(this, result.backupSize))
            } else {
                result.lastBackupMessage
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        binding.backupProgress.setVisible(visible)
        binding.backupStatus.setVisible(visible)
        // The backup button is disabled while progress shows, so a second backup cannot be started
        // from it.
        binding.backupButton.isEnabled = !visible
    }

    /** Closes the loading dialog before another dialog is shown over the screen. */
    fun prepareForDialog() {
        dismissAdDialog()
    }

    /** Shows the newly saved frequency or network choice. */
    fun broadcast() {
        refreshSettingsUi()
    }

    fun onBackupStarted() {
        backupInProgress = true
        binding.backupStatus.text = getString(R.string.backup_in_progress)
        setProgressVisible(true)
    }

    /** The loading dialog stays up until the authorization result arrives. */
    fun onAuthorizationStarted() {
        showAdDialog()
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
