package com.zenvovo.phoneapp.data.model

/**
 * One home-screen widget row of app_widget: the widget id, the data it shows (a contact id for
 * "CONTACT_WIDGET") and its type.
 */
data class AppWidget(
    val appWidgetId: Int,
    val data: String,
    val type: String,
)
