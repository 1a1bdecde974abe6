/*
 * Plain holder for a call status: an emoji and its text.
 */
package com.zenvovo.phoneapp.data.model

data class CallStatus(
    var emoji: String = "",
    var status: String = "",
)
