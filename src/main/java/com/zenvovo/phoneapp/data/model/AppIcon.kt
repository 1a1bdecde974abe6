package com.zenvovo.phoneapp.data.model

/**
 * One launcher icon choice: its drawable, its key, a label and whether it is the current one.
 */
data class AppIcon(
    val icon: Int,
    val id: String,
    val name: String,
    var selected: Boolean
)
