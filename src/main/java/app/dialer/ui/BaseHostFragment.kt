package app.dialer.ui

import androidx.fragment.app.Fragment

/** The plain fragment under ComponentFragment, the Hilt wrapper of [RecorderFragment]. */
abstract class BaseHostFragment : Fragment()
