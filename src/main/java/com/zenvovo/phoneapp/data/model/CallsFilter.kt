/*
 * Pairs a string resource title with a numeric filter id.
 */
package com.zenvovo.phoneapp.data.model

data class CallsFilter(
    val title: Int, val id: Int
)
