/*
 * Builds a troubleshooting checklist in which every row carries a type string and a status of
 * TS_FIXED, TS_NEEDS_AT or TS_NEUTRAL, and lets the user act on each row. populateList rebuilds
 * every row from the current permission and settings state on each onResume, so changes made in
 * system screens show up on return. Tapping a row calls handleAction, which switches on that same
 * type string to request a permission, open a settings screen or show a dialog. The overlay flow
 * spans both: handleAction sets overlayCheckPending before leaving, and onResume consumes the flag
 * once on the way back.
 */
package com.zenvovo.phoneapp.ui.activities

import app.ui.adapters.TroubleshootAdapter
import app.ui.adapters.TroubleshootDiffCallback
import app.dao.TroubleshootLambda
import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.dialer.calls.AppUtils
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import app.ui.binding.ActivityTroubleshootBinding as RecyclerContainerBinding
import app.helpers2.SettingsHelper
import utils.showToast
import utils.showMaterialAlert
import utils.makeLinksClickable
import utils.ViewUtils

class TroubleshootActivity : BaseActivity() {

    /**
     * Stays null until the first populateList. The null check there decides between creating the
     * adapter and diffing into the existing one.
     */
    private var adapter: TroubleshootAdapter? = null
    private lateinit var binding: RecyclerContainerBinding
    /**
     * Only a grant rebuilds the list here. A denial leaves the notification row unchanged until
     * the next populateList.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            populateList()
        }
    }

    /**
     * Set only by the CALL_BUBBLE action just before it opens the overlay settings screen. It is
     * cleared on the first onResume after that, so the result toast appears once per trip.
     */
    var overlayCheckPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rightGroup.layoutManager = LinearLayoutManager(this)

        setupToolbar(binding.extra.toolbar, getString(R.string.need_attention))

        //populateList() will be called in onResume
    }

    override fun onResume() {
        super.onResume()
        // Check Bubble permission if we just came back from the settings screen
        if (overlayCheckPending) {
            overlayCheckPending = false
            if (Settings.canDrawOverlays(this)) {
                // A grant also turns on the call_bubble preference. The bubble row needs both the
                // overlay permission and that preference to count as fixed on the refresh below.
                // If getPreferences returns null, nothing is saved but the toast still shows.
                SettingsHelper.getPreferences(this)?.edit()?.putBoolean("call_bubble", true)?.commit()
                showToast(getString(R.string.bubble_enabled))
            } else {
                showToast(getString(R.string.bubble_permission_not_granted))
            }
        }
        populateList()
    }

    /**
     * Always produces 7 rows, plus the notification row on API 33+ and the extra-permission row
     * when CallScreenSettings.isMiui() is true, so 7 to 9 rows in a fixed order.
     */
    fun populateList() {
        val list = ArrayList<TroubleshootData>()

        // 1. App Performance
        val performanceData = TroubleshootData().apply {
            title = getString(R.string.app_perf)
            message = getString(R.string.app_perf_tip)
            type = "APP_PERFORMANCE"
            // Neutral rows carry an extraTxt label, while rows with a checked status leave it
            // empty.
            status = "TS_NEUTRAL"
            extraTxt = getString(R.string.manage)
        }
        list.add(performanceData)

        // 2. Notification Permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notifyOk = ViewUtils.isPermissionGranted(this, Manifest.permission.POST_NOTIFICATIONS)
            val data = TroubleshootData().apply {
                title = getString(R.string.issue_1_title)
                message = getString(R.string.issue_1_msg)
                type = "NOTIFICATION_PERMISSION"
                status = if (notifyOk) "TS_FIXED" else "TS_NEEDS_AT"
            }
            list.add(data)
        }

        // 3. MIUI Extra Permissions
        if (CallScreenSettings.isMiui()) {
            val miui = TroubleshootData().apply {
                title = getString(R.string.miui_warning)
                message = getString(R.string.miui_warning_info)
                type = "MI_DEVICE_EXTRA_PER"
                status = "TS_NEUTRAL"
                extraTxt = getString(R.string.allow_text)
            }
            list.add(miui)
        }

        // 4. CallTunes Status
        val obretiaActive = AppUtils.isCallTunesActive(this)
        val ctuneData = TroubleshootData().apply {
            title = getString(R.string.obretia_not_showing)
            message = getString(R.string.obretia_not_showing_info)
            type = "OBRETIA_NOT_SHOWN"
            status = if (obretiaActive) "TS_FIXED" else "TS_NEEDS_AT"
        }
        list.add(ctuneData)

        // 5. Write Settings Permission
        val settingsDenied = !Settings.System.canWrite(this)
        val writeData = TroubleshootData().apply {
            title = getString(R.string.write_settings)
            message = getString(R.string.faq3a)
            type = "WRITE_SETTINGS"
            status = if (settingsDenied) "TS_NEEDS_AT" else "TS_FIXED"
        }
        list.add(writeData)

        // 6. Call Bubble Permission
        val bubbleGranted = Settings.canDrawOverlays(this) && SettingsHelper.isCallBubbleEnabled(this)
        val bubbleData = TroubleshootData().apply {
            title = getString(R.string.enable_bubble)
            message = getString(R.string.bubble_permission)
            type = "CALL_BUBBLE"
            status = if (bubbleGranted) "TS_FIXED" else "TS_NEEDS_AT"
        }
        list.add(bubbleData)

        // 7. Vibration Style
        val vibData = TroubleshootData().apply {
            title = getString(R.string.vibration_style)
            message = getString(R.string.vibration_info)
            type = "VIBRATION_STYLE"
            status = "TS_NEUTRAL"
            extraTxt = getString(R.string.choose)
        }
        list.add(vibData)

        // 8. DND Conflict
        val dndData = TroubleshootData().apply {
            title = getString(R.string.dnd_fix_title)
            message = getString(R.string.dnd_fix_info)
            type = "DND_FIX"
            status = "TS_NEUTRAL"
            extraTxt = getString(R.string.allow_text)
        }
        list.add(dndData)

        // 9. Email Support
        val emailData = TroubleshootData().apply {
            title = getString(R.string.contact_support)
            message = getString(R.string.contact_support_info)
            type = "TS_EMAIL"
            // The support row is always TS_FIXED, so it never shows as needing attention.
            status = "TS_FIXED"
        }
        list.add(emailData)

        // On the first call the adapter is created and attached, and its click lambda routes every
        // row tap to handleAction.
        if (adapter == null) {
            adapter = TroubleshootAdapter(this, list) { data -> handleAction(data) }
            binding.rightGroup.adapter = adapter
        } else {
            // calculateDiff runs before items is replaced, so it compares the adapter's old rows
            // with the new list. Dispatching after the swap lets the adapter bind the new data.
            val diffCallback = TroubleshootDiffCallback(adapter!!, list)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            adapter!!.items = list
            diffResult.dispatchUpdatesTo(adapter!!)
        }
    }

    /**
     * The type strings matched here must equal those set in populateList. A row whose type is
     * absent from this when falls through to else.
     */
    private fun handleAction(data: TroubleshootData) {
        when (data.type) {
            "NOTIFICATION_PERMISSION" -> {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            "CALL_BUBBLE" -> {
                // When the overlay permission is already granted, a tap does nothing.
                if (!Settings.canDrawOverlays(this)) {
                    overlayCheckPending = true
                    // Opens the overlay page scoped to this package, and falls back to the
                    // unscoped overlay settings screen if that launch throws.
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:$packageName".toUri())
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                    }
                }
            }
            "WRITE_SETTINGS" -> {
                // The status is not updated here; the onResume after returning rebuilds the row.
                if (!Settings.System.canWrite(this)) {
                    this.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, "package:$packageName".toUri()).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                }
            }
            "OBRETIA_NOT_SHOWN" -> {
                AppUtils.installCallTunesAddon(this)
            }
            "MI_DEVICE_EXTRA_PER" -> {
                // The manufacturer name is lowercased so the match ignores case. Other devices
                // that isMiui flags get an explanatory dialog instead of the permission editor.
                if (Build.MANUFACTURER.lowercase().contains("xiaomi") || Build.MANUFACTURER.lowercase().contains("poco")) {
                    val mi_intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    mi_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mi_intent.putExtra("extra_pkgname", this.packageName)
                    startActivity(mi_intent)
                } else {
                    showMaterialAlert(
                        title = getString(R.string.docs_ext),
                        message = getString(R.string.docs_ext_info),
                        positiveText = getString(R.string.continue_text)
                    )
                }
            }
            "DND_FIX" -> {
                // If the NotificationManager is unavailable, nothing happens. With policy access
                // granted, the app's own launch intent is started; without it, a dialog is shown.
                getSystemService(NotificationManager::class.java)?.let { notificationManager ->
                    if (notificationManager.isNotificationPolicyAccessGranted) {
                        val launchIntent = this.packageName.let {
                            packageManager.getLaunchIntentForPackage(it)
                        }?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        launchIntent?.let { this.startActivity(it) }
                    } else {
                        MaterialAlertDialogBuilder(this, R.style.OneTimeAlert)
                            .setTitle(getString(R.string.unleash_title))
                            .setMessage(getString(R.string.dnd_unleash_msg))
                            .setPositiveButton(getString(R.string.continue_text), null)
                            .show()
                            .apply {
                                makeLinksClickable()
                            }
                    }
                }
            }
            "VIBRATION_STYLE" -> {
                TroubleshootLambda(this, 1).invoke(data)
            }
            "TS_EMAIL" -> {
                this.showMaterialAlert(
                    title = getString(R.string.contact_support),
                    message = getString(R.string.contact_support_alert),
                    positiveText = getString(R.string.gmail)
                ) {
                    // The first intent is pinned to one mail app package. If that app is missing,
                    // the ActivityNotFoundException leads to a plain mailto SENDTO intent. Any
                    // other failure is only logged.
                    val recipientEmail = "support@mail.example"
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        this.data = "mailto:".toUri()

                        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
                        type = "message/rfc822"
                        setPackage("com.google.android.gm")
                    }
                    val fallbackIntent = Intent(Intent.ACTION_SENDTO).apply {
                        this.data = "mailto:$recipientEmail".toUri()
                    }
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e(MY_TAG, "Gmail not installed: ${e.message}", e)
                        startActivity(fallbackIntent)
                    } catch (e: Exception) {
                        Log.e(MY_TAG, "Failed to launch email: ${e.message}", e)
                    }
                }
            }
            "APP_PERFORMANCE" -> {
                // On API 35 and up, a dialog explains the setting before the battery manager
                // action is opened. Older versions open the power usage summary directly. In both
                // cases a failed launch is only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    val dialog = MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.app_perf))
                        .setMessage(getString(R.string.app_perf_info))
                        .setNeutralButton(getString(R.string.ignore_3), null)
                        .setPositiveButton(getString(R.string.manage)) { _, _ ->
                            try {
                                startActivity(Intent("com.android.settings.action.BATTERY_MANAGER_CONFIG"))
                            } catch (e: Exception) {
                                Log.e(MY_TAG, "Command failed: ${e.message}")
                            }
                        }.show()
                    dialog.makeLinksClickable()
                } else {
                    val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e(MY_TAG, "Command failed: ${e.message}")
                    }
                }
            }
            else -> {
                showMaterialAlert(
                    title = "Work in Progress",
                    message = "Under Development or planned, need to work on it to develop."
                )
            }
        }
    }

    /**
     * All fields are mutable so populateList can fill them inside apply. Data-class equality
     * compares all five fields.
     */
    data class TroubleshootData(
        var title : String = "",
        var message: String = "",
        var extraTxt: String = "",
        var type: String = "",
        var status: String = ""
    )

    data class VibrationStyle(
        var id: Int = 0,
        var name: String = ""
    )

    companion object {
        /**
         * Tag for every Log.e call in handleAction.
         */
        const val MY_TAG = "TroubleshootActivity"
        const val initialCode = 0
    }
}
