// Starts and stops together the replacement servers that stand in for the app's backend, Google
// Drive, Pexels and Unsplash (see each server's file), as the start command and tests use them.
package stubs.server

import constants.ApiConstants

object ReplacementServers {
    val backend = BackendServer()
    val drive = DriveServer()
    val pexels = PexelsServer()
    val unsplash = UnsplashServer()

    /**
     * Starts every server on a free port of 127.0.0.1 and points the app's settings
     * (constants.ApiConstants) at them; returns each base URL by name.
     */
    fun startAll(): Map<String, String> = linkedMapOf(
        "backend" to backend.start(),
        "drive" to drive.start(),
        "pexels" to pexels.start(),
        "unsplash" to unsplash.start(),
    ).also { urls ->
        ApiConstants.BASE_URL = urls.getValue("backend")
        ApiConstants.DRIVE_ROOT_URL = urls.getValue("drive")
        ApiConstants.PEXELS_BASE_URL = urls.getValue("pexels")
        ApiConstants.UNSPLASH_BASE_URL = urls.getValue("unsplash")
    }

    fun stopAll() {
        backend.stop()
        drive.stop()
        pexels.stop()
        unsplash.stop()
    }
}
