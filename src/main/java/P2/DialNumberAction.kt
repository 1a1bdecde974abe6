package P2

/** The contact screen's dial action under the name its call button uses. */
typealias DialNumberAction = StartCallAction
