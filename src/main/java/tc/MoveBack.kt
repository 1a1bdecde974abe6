package tc

import androidx.activity.ComponentActivity

/** Leaves the screen the way the back button does. */
fun ComponentActivity.moveBack() = onBackPressedDispatcher.onBackPressed()
