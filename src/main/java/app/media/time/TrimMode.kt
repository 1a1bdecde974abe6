/*
 * Gson writes these by name into the trimmer's JSON, so renaming one changes what the trimmer
 * reads back.
 */
package app.media.time

/**
 * How the trimmers bound the selected range: free, a fixed length, a minimum length, or a length
 * between the two values of PlaybackOptions.positions.
 */
enum class TrimMode {
    DEFAULT,
    FIXED_DURATION,
    MIN_DURATION,
    MIN_MAX_DURATION
}
