package app.network

import androidx.work.Logger

/*
 * Compatibility wrapper around a network request object
 */
data class NetworkRequestCompat(val wrapped: Any?) {
    /**
     * A null wrapped request stands for no request.
     */
    constructor() : this(null)

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
