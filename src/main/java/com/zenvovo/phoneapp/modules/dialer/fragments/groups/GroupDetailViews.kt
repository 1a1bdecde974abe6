package com.zenvovo.phoneapp.modules.dialer.fragments.groups

import android.widget.TextView
import app.ui.binding.HomePageBinding

/** The title line of the group screen's empty state. */
val HomePageBinding.plTitle: TextView get() = titleText

/** The subtitle line of the group screen's empty state. */
val HomePageBinding.plSubtitle: TextView get() = subtitleText
