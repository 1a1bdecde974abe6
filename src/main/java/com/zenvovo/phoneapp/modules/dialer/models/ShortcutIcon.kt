/*
 * Pairs a drawable resource id with whether that icon is selected.
 */
package com.zenvovo.phoneapp.modules.dialer.models

import androidx.annotation.DrawableRes

data class ShortcutIcon(
    @DrawableRes
    var icon: Int,
    var selected: Boolean,
)
