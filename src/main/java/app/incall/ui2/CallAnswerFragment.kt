package app.incall.ui2

/** The incoming-call buttons screen under the name the click dispatchers use. */
typealias CallAnswerFragment = app.incall.ui.InCallFragment
