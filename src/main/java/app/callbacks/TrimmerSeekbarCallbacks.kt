package app.callbacks

/** The trimmer's position-seekbar listener under the name the trimmer setup uses. */
typealias TrimmerSeekbarCallbacks = TrimmerSeekCallbacks
