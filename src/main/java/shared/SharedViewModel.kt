package shared

import androidx.lifecycle.ViewModel

/** State the dialer's screens share with their host activity. */
class SharedViewModel : ViewModel()
