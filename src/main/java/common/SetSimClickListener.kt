package common

/** The contact screen's set-SIM button: a SIM per number (kind 1 of DialogClickListener2). */
typealias SetSimClickListener = app.callbacks2.DialogClickListener2
