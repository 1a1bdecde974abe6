package com.zenvovo.phoneapp.data.model

/**
 * The trial's end time in milliseconds and how it was granted.
 */
data class TrialInfo(
    var endsOn: Long = 0L,
    var type: String = ""
)
