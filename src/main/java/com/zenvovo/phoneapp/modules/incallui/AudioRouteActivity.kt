/*
 * Lets the user pick where call audio plays: speaker, earpiece, or one of the Bluetooth devices in
 * the current call audio state. While started, the activity listens to Call2.presenter and
 * AudioModeProvider. Either callback redraws the screen through updateAudioButtons, which rebuilds
 * the Bluetooth rows via populateBluetoothDevices and highlights the current route. Tapping a
 * choice asks CallController to switch the route and then finishes the activity. Bluetooth names
 * need BLUETOOTH_CONNECT, and the permission callbacks rebuild the list or connect once it is
 * granted.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telecom.CallAudioState
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import app.ui.base.BaseActivity
import app.media2.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.zenvovo.phoneapp.R
import helpers.RemoteConfig
import app.ui.binding.AudioRouteBinding
import databinding.BluetoothDeviceItemBinding
import core.AppContextHolder
import app.listeners4.DispatchListener
import app.logging.LogRouter
import app.permissions.PermissionRequest
import app.incall.support.CallController
import app.incall.support.Logger
import app.incall.support.StatusBarDarkHelper
import app.incall.support.StatusBarLightHelper
import utils.setTint
import utils.setVisible
import utils.showToast
import app.dialer.calls.AppUtils
import java.lang.reflect.InvocationTargetException

class AudioRouteActivity: BaseActivity(), AudioModeProvider.Listener, Call2.CallListener {
    companion object{
        /**
         * Used as an index into grantResults, so it selects the first result of a permission
         * request.
         */
        const val DEFAULT_STATE = 0
    }
    /**
     * Inflated on first access without synchronisation; setContentView in onCreate is that first
     * access.
     */
    val binding: AudioRouteBinding by lazy(LazyThreadSafetyMode.NONE) { AudioRouteBinding.inflate(layoutInflater) }

    /**
     * onRequestPermissionsResult handles only results that carry this request code.
     */
    val permissionRequestCode = 1

    /**
     * The passed state is ignored; updateAudioButtons reads the current state from
     * AudioModeProvider itself.
     */
    override fun onAudioStateChanged(state: CallAudioState?) {
        updateAudioButtons()
    }
    /**
     * Calls the hidden getAliasName method through reflection. A null result or any exception
     * falls back to getDeviceDisplayName, so callers always get a String without handling errors.
     */
    fun getDeviceAliasName(device: BluetoothDevice): String {
        return try {
            // getDeclaredMethod searches only the runtime class's own declarations; if the method
            // is absent, NoSuchMethodException sends control to the fallback.
            val method = device.javaClass.getDeclaredMethod("getAliasName")
            method.isAccessible = true
            method.invoke(device)?.toString() ?: getDeviceDisplayName(device)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            getDeviceDisplayName(device)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            getDeviceDisplayName(device)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            getDeviceDisplayName(device)
        } catch (e: Exception) {
            e.printStackTrace()
            getDeviceDisplayName(device)
        }
    }

    /**
     * Returns the system device name only while BLUETOOTH_CONNECT is held; without it, or if
     * reading the name throws, the generic bluetooth_device string is used.
     */
    fun getDeviceDisplayName(device: BluetoothDevice): String {
        try {
            if (AppUtils.hasPermission(this,Manifest.permission.BLUETOOTH_CONNECT)) {
                return device.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return getString(R.string.bluetooth_device)
    }
    /**
     * Makes a general Bluetooth route request through CallController, then, on P and above, a
     * device-specific requestBluetoothAudio on the in-call service. The activity finishes even
     * when the service is null, which is only logged; only an exception shows the error toast and
     * keeps the screen open.
     */
    fun connectBluetoothAudio(device: BluetoothDevice) {
        try {
            CallController.getInstance().setAudioRoute(CallAudioState.ROUTE_BLUETOOTH, true)
            val controller = CallController.getInstance()
            // uuid and name are computed but not passed on; a null or unreadable uuid list yields
            // a null uuid.
            val uuid = runCatching { device.uuids?.firstOrNull() }.getOrNull()
            val name = getDeviceAliasName(device)
            // Below P with a non-null service, let returns Unit, so the elvis log branch is not
            // taken and nothing device-specific happens.
            controller.inCallService?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.requestBluetoothAudio(device)
                }
            } ?: LogRouter.dispatcher.error("error setBluetoothRoute, mInCallService is null" )
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(this,getString(R.string.bluetooth_error))
        }
    }
    /**
     * Registered by populateBluetoothDevices on S and above. On a full grant it rebuilds the
     * device list, and in every case it unregisters itself after the first result.
     */
    class BluetoothPermissionCallback(
        private val request: PermissionRequest,
        private val activity: AudioRouteActivity
    ) : PermissionRequest.ResultCallback {
        override fun onPermissionResult(permissions: ArrayList<String>) {
            if (AppContextHolder.allGranted(permissions)) {
                activity.populateBluetoothDevices()
            }
            request.removeListener(this)
        }
    }
    /**
     * On a full grant it connects the device it was built with. On refusal it shows a toast and
     * opens this app's system settings page with request code 101, or shows an error toast if no
     * activity can take that intent. It always unregisters itself afterwards.
     */
    class DevicePermissionCallback(
        private val request: PermissionRequest,
        private val activity: AudioRouteActivity,
        private val device: BluetoothDevice
    ) : PermissionRequest.ResultCallback {
        override fun onPermissionResult(permissions: ArrayList<String>) {
            if (AppContextHolder.allGranted(permissions)) {
                activity.connectBluetoothAudio(device)
            } else {
                activity.apply {
                    showToast(this, "Allow Nearby Devices permission")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    try {
                        startActivityForResult(intent,101)
                    } catch (e: java.lang.Exception) {
                        showToast(this,this.getString(R.string.settings_not_found_error_msg))
                    }
                }
            }
            request.removeListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A light status bar is set first; the dark-mode branch below may override it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Apply window insets
        AppUtils.applyEdgeToEdge(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchListener(this, 4))


        // Tapping the backdrop dismisses the picker without changing the route.
        binding.root.setOnClickListener {
            finish()
        }

        // Drawn once here, before the listeners attach in onStart, so the current route shows
        // immediately.
        updateAudioButtons()
        try {
            // Dark mode clears the flag to 0 and, on R and above, the controller's light
            // appearance; light mode sets both. Any exception is swallowed, leaving the light flag
            // set earlier.
            when(RemoteConfig.isDarkMode(this)){
                false->{
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowInsetsController = window.decorView.windowInsetsController
                        if (windowInsetsController != null) {
                            StatusBarLightHelper.setLightStatusBars(windowInsetsController)
                        }
                    }
                }
                else-> {
                    window.decorView.systemUiVisibility = 0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowInsetsController = window.decorView.windowInsetsController
                        windowInsetsController?.let { controller ->
                            StatusBarDarkHelper.clearLightStatusBars(controller)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Checks only the first grant result. For example, grantResults = [GRANTED, DENIED] still
     * rebuilds the list.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[DEFAULT_STATE] == PackageManager.PERMISSION_GRANTED) {
                populateBluetoothDevices()
            } else {
                Toast.makeText(this, "Bluetooth permission required to access devices", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Listeners are added here and removed in onStop, so route and call updates redraw the screen
     * only while the activity is started.
     */
    override fun onStart() {
        Call2.presenter.addListener(this)
        AudioModeProvider.getInstance().addListener(this)
        super.onStart()
    }

    override fun onStop() {
        Call2.presenter.removeListener(this)
        AudioModeProvider.getInstance().removeListener(this)
        super.onStop()
    }

    /**
     * Finishes when there is no call or no primary details, or when the primary details are the
     * same object (reference identity, ===) as getDetails(9, 0) or secondaryDetails; otherwise it
     * redraws.
     */
    override fun onCallStateChanged(call: Call2?) {
        val primaryDetails = call?.primaryDetails
        when {
            call == null -> finish()
            primaryDetails == null -> finish()
            primaryDetails === call.getDetails(9, 0) -> finish()
            primaryDetails === call.secondaryDetails -> finish()
            else -> updateAudioButtons()
        }
    }

    override fun onPrimaryCallChanged(details: CallDetails?) {}
    override fun onSecondaryCallChanged(details: CallDetails?) {}
    /**
     * Decodes the routeFlags bit mask; for example, flags = ROUTE_SPEAKER or ROUTE_BLUETOOTH makes
     * both enableSpeaker and enableBluetooth true. Without the Bluetooth bit, finish() is called,
     * but finish only schedules closing, so the views below are still updated.
     */
    fun updateAudioButtons() {
        populateBluetoothDevices()
        val info = AudioModeProvider.getInstance()
        val flags: Int = info.routeFlags
        val enableSpeaker = (flags and CallAudioState.ROUTE_SPEAKER) == CallAudioState.ROUTE_SPEAKER
        val enableBluetooth = (flags and CallAudioState.ROUTE_BLUETOOTH) == CallAudioState.ROUTE_BLUETOOTH
        var showSpeaker = false
        var showEarpiece = false
        var showBluetooth = false
        if (!enableBluetooth) {
            finish()
        }

        if (enableBluetooth) {
            // With Bluetooth supported, exactly one show flag follows the current route; any route
            // other than Bluetooth or speaker counts as earpiece.
            when (info.audioState.route) {
                CallAudioState.ROUTE_BLUETOOTH -> {
                    showBluetooth = true
                }
                CallAudioState.ROUTE_SPEAKER -> {
                    showSpeaker = true
                }
                else -> {
                    showEarpiece = true
                }
            }
        } else {
            if (!enableSpeaker) {
                Logger.info(this,"updateAudioButtons - disabled...")
            }
            showSpeaker = true
        }

        // Both labels are reset to primary_bg, then the active one is recoloured purple_200.
        // Bluetooth highlighting happens per row in populateBluetoothDevices, so nothing here is
        // recoloured when the route is Bluetooth.
        binding.apply {
            speakerItem.setVisible(enableSpeaker)
            bluetoothDevicesLayout.setVisible(enableBluetooth)
            // The earpiece row is shown whatever the flags say.
            earpieceItem.setVisible(true)

            speakerIcon.setTint(getColor(R.color.primary_bg))
            handsetIcon.setTint(getColor(R.color.primary_bg))
            speakerText.setTextColor(getColor(R.color.primary_bg))
            handsetText.setTextColor(getColor(R.color.primary_bg))

            // Click listeners are reassigned on every redraw, replacing the previous ones.
            speakerItem.setOnClickListener{
                connectToSpeaker()
            }
            earpieceItem.setOnClickListener {
                connectToEarPhoneSpeaker()
            }
            if (!showBluetooth) {
                if (showSpeaker) {
                    binding.speakerIcon.setTint(getColor(R.color.purple_200))
                    binding.speakerText.setTextColor(getColor(R.color.purple_200))
                } else if (showEarpiece) {
                    binding.handsetIcon.setTint(getColor(R.color.purple_200))
                    binding.handsetText.setTextColor(getColor(R.color.purple_200))
                }
            }
        }

    }
    /**
     * On success the activity closes; if setAudioRoute throws, it stays open and shows a toast.
     */
    private fun connectToSpeaker() {
        // Switching routes from here is only attempted on P and above; older versions just get a
        // toast.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                CallController.getInstance().setAudioRoute(CallAudioState.ROUTE_SPEAKER, true)
                finish()

            } catch (e: Exception) {
                showToast(this,getString(R.string.bluetooth_error))
            }
        } else {
            showToast(this,"A2DP not supported on this device")        }
    }

    private fun connectToEarPhoneSpeaker() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                // ROUTE_WIRED_OR_EARPIECE is the platform's combined mask for the earpiece and a
                // wired headset.
                CallController.getInstance().setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE, true)
                finish()

            } catch (e: Exception) {
                showToast(this,getString(R.string.bluetooth_error))
            }
        } else {
            showToast(this,"A2DP not supported on this device")
        }
    }

    /**
     * On P and above, a missing BLUETOOTH_CONNECT starts a request only on S and above, and the
     * list is built without waiting. Names use the generic string until
     * BluetoothPermissionCallback rebuilds the list. Below P, one placeholder row shows a snackbar
     * saying Bluetooth selection needs Pie.
     */
    @SuppressLint("MissingPermission")
    fun populateBluetoothDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            val permission = Manifest.permission.BLUETOOTH_CONNECT

            if (!AppUtils.hasPermission(this,permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val params = ActivityUtils.requestPermissions(this,permission).build()
                    BluetoothPermissionCallback(params,this).also {
                        params.addListener(it)
                        params.start()
                    }
                }
            }

            val audioState = AudioModeProvider.getInstance().audioState
            // A null audio state or device collection gives an empty list, so the layout is simply
            // cleared.
            val bluetoothDevices = audioState?.supportedBluetoothDevices?.toList().orEmpty()
            Logger.debug("BluetoothDevice", "Device connected: ${bluetoothDevices.size}")
            // Clearing first keeps repeated redraws from duplicating rows.
            binding.bluetoothDevicesLayout.removeAllViews()

            for (device in bluetoothDevices) {
                val deviceName = getDeviceAliasName(device)
                Logger.debug("BluetoothDevice", "Device connected: $deviceName, Address: ${device.address}")

                // Highlighted only while the route is Bluetooth; a single device is assumed
                // active. For example, with the route on Bluetooth and two devices, only the one
                // equal to activeBluetoothDevice gets purple_200.
                val isDeviceActive = (audioState?.route == CallAudioState.ROUTE_BLUETOOTH && (bluetoothDevices.size == 1 || device == audioState.activeBluetoothDevice))
                val deviceItem = BluetoothDeviceItemBinding.inflate(layoutInflater)

                deviceItem.deviceName.text = deviceName
                deviceItem.btIcon.setTint(
                    if (isDeviceActive) getColor(R.color.purple_200) else getColor(R.color.primary_bg)
                )
                deviceItem.deviceName.setTextColor(
                    if (isDeviceActive) getColor(R.color.purple_200)
                    else getColor(R.color.primary_bg)
                )
                deviceItem.deviceName.text = deviceName


                deviceItem.root.setOnClickListener {
                    // Each row's listener captures its own device from the loop.
                    connectBluetoothAudio(device)
                }
                binding.bluetoothDevicesLayout.addView(deviceItem.root)
            }

        }
        else {
            binding.bluetoothDevicesLayout.removeAllViews()

            val deviceItem = BluetoothDeviceItemBinding.inflate(layoutInflater)
            deviceItem.deviceName.text = getString(R.string.bluetooth_device)
            deviceItem.root.setOnClickListener {
                val snackbar = Snackbar.make(binding.root, getString(R.string.bluetooth_requires_pie_error), Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(getColor(R.color.call_end_color))
                snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
                snackbar.show()
            }
            binding.bluetoothDevicesLayout.addView(deviceItem.root)
        }
    }
}
