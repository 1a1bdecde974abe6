package app.incall.support

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.view.View
import app.dialer.calls.AppUtils
import utils.ActivityUtils
import app.ui.adapters.AssignedContactsAdapter
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity

class ClickListener(private val mode: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val mode = mode
        val obj1 = target
        val obj2 = payload
        when (mode) {
            0 -> {
                val activity = obj1 as AudioRouteActivity
                val btDevice = obj2 as BluetoothDevice?

                if (!AppUtils.hasPermission(activity, "android.permission.BLUETOOTH_CONNECT")) {
                    // On API 31 and above, a runtime request is launched and the connect waits for
                    // its callback. Below that, the device is connected directly.
                    if (Build.VERSION.SDK_INT >= 31) {
                        val request = ActivityUtils.requestPermissions(activity, "android.permission.BLUETOOTH_CONNECT").build()
                        request.addListener(
                            AudioRouteActivity.DevicePermissionCallback(request, activity, btDevice!!)
                        )
                        request.start()
                    } else {
                        // btDevice must be non-null here and in the branch below, or the cast
                        // throws.
                        activity.connectBluetoothAudio(btDevice!!)
                    }
                } else {
                    activity.connectBluetoothAudio(btDevice!!)
                }
                return
            }
            else -> {
                val holder = obj1 as AssignedContactsAdapter.AddContactViewHolder
                val adapter = obj2 as AssignedContactsAdapter
                // A negative position means the holder is no longer bound, so the click is
                // ignored.
                val position = holder.bindingAdapterPosition
                if (position >= 0) {
                    val item = adapter.currentList[position]
                    adapter.onItemClick.invoke(item)
                }
                return
            }
        }
    }
}
