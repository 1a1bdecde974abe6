package fiam

/** Whether this install is a test device for in-app messaging. */
class TestDeviceHelper(@JvmField var isTestDevice: Boolean)
