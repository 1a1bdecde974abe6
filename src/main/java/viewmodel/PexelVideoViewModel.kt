package viewmodel

import androidx.lifecycle.ViewModel
import app.pexels.PexelVideoRepo

/** Holds the Pexels repository for the video pickers, which page through it themselves. */
class PexelVideoViewModel(
    val repository: PexelVideoRepo
) : ViewModel()
