/*
 * Starts empty. The AtomicReference lets one thread publish the component for others to read.
 */
package common

import java.util.concurrent.atomic.AtomicReference

/** Holds the native component once it becomes available. */
class NativeComponentProxy {
    @JvmField
    val availableComponent = AtomicReference<NativeComponent?>(null)
}
