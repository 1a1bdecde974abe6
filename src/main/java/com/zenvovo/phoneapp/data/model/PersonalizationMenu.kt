package com.zenvovo.phoneapp.data.model

/** One tile of the personalize screen: its id ("PM_ID_..."), title and icon. */
data class PersonalizationMenu(
    val id: String,
    val title: String,
    val icon: Int
)
