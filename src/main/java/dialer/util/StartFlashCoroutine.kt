/*
 * Blinks the torch through a shared FlashController until its coroutine is cancelled. Each pass
 * reads torchOn to choose between turnOffFlash and switching the torch on with the cached camera
 * id.
 */
package dialer.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Toggles the torch every 300 ms while the scope stays active.
suspend fun CoroutineScope.startFlash(flashController: FlashController) {

    while (isActive) {

        if (flashController.torchOn) {
            flashController.turnOffFlash()
        } else {

            try {

                if (flashController.isFlashAvailable()) {
                    flashController.getCameraManager()?.apply {
                        try {
                            setTorchMode(flashController.cameraId, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Set even when setTorchMode fails, so the next pass calls turnOffFlash.
                        flashController.torchOn = true
                    }
                }

            } catch (_: Exception) {
            }
        }
        delay(300)
    }
}
