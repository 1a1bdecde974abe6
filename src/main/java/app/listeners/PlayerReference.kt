package app.listeners

/** A handle on a player. */
interface PlayerReference
