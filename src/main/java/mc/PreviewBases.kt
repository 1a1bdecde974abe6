package mc

import com.zenvovo.phoneapp.R

/** Hilt base of [BottomNavFragment]: the tabs preview. */
abstract class BaseTabsFragment : PreviewFragment(R.layout.switchable_layout)

/** Hilt base of [AppIconFragment]: the app icon preview. */
abstract class BaseIconFragment : PreviewFragment(R.layout.recycler_container)

/** Hilt base of [BackgroundFragment]: the background and accent preview. */
abstract class BaseBackgroundFragment : PreviewFragment(R.layout.background)
