/*
 * Wraps an int color so it compares and hashes by its value, prints as "#" plus uppercase hex
 * digits, and travels through a Parcel as that single int.
 */
package app.color

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable(with = HexColorSerializer::class)
class HexColor(val value: Int) : Parcelable {
  override fun equals(other: Any?): Boolean {
    return other is HexColor && value == other.value
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    if (value == 0) return "#00000000"
    var v = value
    var hex = ""
    // Digits are collected lowest first and reversed afterwards; ushr shifts in zeros, so a
    // negative value still ends after eight digits, e.g. -1 gives #FFFFFFFF and 0x1A2B gives
    // #1A2B.
    while (v != 0) {
      hex += hexDigits[v and 0xf].toString()
      v = v ushr 4
    }
    return "#${StringBuilder(hex).reverse()}"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(value)
  }

  companion object {
    @JvmField
    val hexDigits = "0123456789ABCDEF".toList()

    @JvmField
    val CREATOR: Parcelable.Creator<HexColor> = object : Parcelable.Creator<HexColor> {
      override fun createFromParcel(parcel: Parcel): HexColor {
        return HexColor(parcel.readInt())
      }

      override fun newArray(size: Int): Array<HexColor?> {
        return arrayOfNulls(size)
      }
    }
  }
}
