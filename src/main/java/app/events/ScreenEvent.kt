package app.events

/** A screen-view event (screen name, screen class, 1): GroupTaskRunner's screen-view kind. */
typealias ScreenEvent = app.groups.callbacks.GroupTaskRunner
