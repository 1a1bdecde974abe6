package app.listeners

/** A handle holding the player it stands for. */
class PlayerWrapper(@JvmField val player: Any) : PlayerReference
