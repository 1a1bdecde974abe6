// Small local placeholder media served by the Pexels and Unsplash replacement servers (PexelsServer,
// UnsplashServer) in place of those services' image and video CDNs: solid-colour PNGs built byte by
// byte (no java.awt) and a tiny MP4 header payload.
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Placeholders {
    /** A [width] x [height] RGB PNG filled with [rgb] (0xRRGGBB). */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val row = ByteArray(1 + width * 3)
        for (x in 0 until width) {
            row[1 + x * 3] = (rgb shr 16).toByte()
            row[2 + x * 3] = (rgb shr 8).toByte()
            row[3 + x * 3] = rgb.toByte()
        }
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { z -> repeat(height) { z.write(row) } }
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply {
            writeInt(width); writeInt(height)
            writeByte(8); writeByte(2); writeByte(0); writeByte(0); writeByte(0)
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", pixels.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val crc = CRC32()
        crc.update(type.toByteArray())
        crc.update(data)
        DataOutputStream(out).apply {
            writeInt(data.size)
            writeBytes(type)
            write(data)
            writeInt(crc.value.toInt())
        }
    }

    /** A tiny MP4 payload (an ftyp box naming [id]) served as video/mp4. */
    fun mp4(id: Long): ByteArray {
        // Holds only an ftyp box and a free box carrying the id, so unlike a Pexels video file it
        // has no media track and does not play.
        val out = ByteArrayOutputStream()
        DataOutputStream(out).apply {
            writeInt(32); writeBytes("ftyp"); writeBytes("isom"); writeInt(0x200)
            writeBytes("isom"); writeBytes("iso2"); writeBytes("mp41")
            writeInt(8 + 8); writeBytes("free"); writeLong(id)
        }
        return out.toByteArray()
    }

    /** A stable colour for [key], so one item always shows the same placeholder. */
    fun colourOf(key: String): Int = (key.hashCode() and 0x7F7F7F) or 0x404040
}
