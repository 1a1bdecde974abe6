package com.zenvovo.phoneapp.modules.dialer.models

/**
 * Auto-redial state: the number to call and its retry count.
 */
data class CallAutoRedial(
    var number: String = "",
    var retryCount: Int = 0
)
