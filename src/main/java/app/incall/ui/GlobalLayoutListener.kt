package app.incall.ui

/** The call card's first-layout listener under the name the click dispatchers use. */
typealias GlobalLayoutListener = app.incall.ui3.HostGlobalLayoutListener
