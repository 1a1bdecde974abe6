package fiam

/** Picks the campaigns to show; test devices see all of them. */
class MessageStreamManager(@JvmField val clock: Clock, @JvmField val testDeviceHelper: TestDeviceHelper)
