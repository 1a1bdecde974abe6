/*
 * Carries a map through Java serialization: writeExternal emits a zero flag byte, the entry count
 * and then alternating keys and values, readExternal checks those and rebuilds the map, and
 * readResolve hands back the map itself rather than this wrapper.
 */
package app.collections

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialized form of a built map, with external serialization support.
 */
internal class SerializedMap(@JvmField var map: Map<*, *>) : Externalizable {

    /**
     * Externalizable needs a no-arg constructor; the empty map it sets is replaced when
     * readExternal runs.
     */
    constructor() : this(emptyMap<Any?, Any?>())

    public override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0) // flags value, always zero
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    public override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        if (flags != 0.toByte()) throw InvalidObjectException("Unsupported flags value: $flags")
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")
        // The map is pre-sized to the stored count; if the stream repeats a key, the last value
        // read for it wins.
        map = buildMap<Any?, Any?>(size) {
            for (index in 0 until size) {
                val key = input.readObject()
                val value = input.readObject()
                this[key] = value
            }
        }
    }

    private fun readResolve(): Any = map

    public companion object {
        private const val serialVersionUID: Long = 0L
    }
}
