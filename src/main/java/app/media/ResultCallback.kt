package app.media

/** A listener told of results; the events sent to it carry no data. */
interface ResultCallback
