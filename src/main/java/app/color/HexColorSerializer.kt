/*
 * Stored as a single string primitive; deserialize accepts the text with or without the leading
 * "#".
 */
package app.color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a [HexColor] as its "#AARRGGBB" text and reads it back. */
object HexColorSerializer : KSerializer<HexColor> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HexColor", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HexColor) = encoder.encodeString(value.toString())

    /**
     * Parsing as Long and then truncating keeps colours whose top bit is set: "FF336699" exceeds
     * Int.MAX_VALUE yet becomes -13408615; non-hex text throws NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): HexColor =
        HexColor(decoder.decodeString().removePrefix("#").toLong(16).toInt())
}
