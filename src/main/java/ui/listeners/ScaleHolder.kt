package ui.listeners

import android.view.View

/** The view whose scale an animator drives. */
class ScaleHolder(@JvmField val targetView: View)
