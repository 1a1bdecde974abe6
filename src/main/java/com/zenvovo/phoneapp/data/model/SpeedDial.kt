/*
 * A slot keeping the default empty number counts as unassigned in hasANumber.
 */
package com.zenvovo.phoneapp.data.model

/** One speed-dial slot: the dial-pad digit (series) and the contact name and number put on it. */
data class SpeedDial(
    val series: Int,
    val name: String = "",
    val number: String = ""
) {
    fun hasANumber(): Boolean = number.isNotEmpty()
}
