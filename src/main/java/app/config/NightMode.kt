package app.config

import android.content.Context
import helpers.RemoteConfig

/** Whether the system is in night mode. */
fun isSystemNightMode(context: Context): Boolean = RemoteConfig.isDarkMode(context)
