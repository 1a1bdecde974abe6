/*
 * Plain holder pairing a call button style's name with its info.
 */
package com.zenvovo.phoneapp.data.model

data class CallButtonStyle(
    var name: String,
    var info: String,
)
