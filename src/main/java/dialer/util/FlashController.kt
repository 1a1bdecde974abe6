/*
 * Switches the camera torch off and tracks whether it is on, caching the first camera id the
 * camera manager lists. isFlashAvailable fills that id lazily, so turnOffFlash and the startFlash
 * loop both call it before setTorchMode. torchOn and cameraId are plain fields shared with that
 * loop.
 */
package dialer.util

import android.content.Context
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.Job

class FlashController(val context: Context) {

    var torchOn = false
    var cameraId = ""
    var flashJob: Job? = null

    fun getCameraManager(): CameraManager? {
        return try {
            context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        } catch (_: Exception) {
            null
        }
    }

    fun isFlashAvailable(): Boolean {

        try {
            if (cameraId.isEmpty()) {
                val cameras = getCameraManager()?.cameraIdList
                if (!cameras.isNullOrEmpty()) {
                    cameraId = cameras[0]
                }
            }
            return cameraId.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun turnOffFlash() {

        try {

            if (!isFlashAvailable()) return

            getCameraManager()?.apply {
                try {
                    setTorchMode(cameraId, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Cleared even when setTorchMode throws, so the blinking loop next tries to switch
                // the torch on.
                torchOn = false
            }
        } catch (_: Exception) {
        }

    }
}
