package app.common

import android.app.Activity

/** Redraws the activity from scratch so it shows the current state. */
fun Activity.refresh() = recreate()
