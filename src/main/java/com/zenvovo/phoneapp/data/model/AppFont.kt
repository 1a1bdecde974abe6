package com.zenvovo.phoneapp.data.model

import android.content.Context
import com.zenvovo.phoneapp.R

/** A font the user can pick; fontResource is null for the system font, themeOverlay applies it to a screen. */
data class AppFont(
    val id: String,
    val name: String,
    val fontResource: Int? = null,
    val themeOverlay: Int? = null,
    val isSelected: Boolean = false
)

/** The fonts offered; the app ships no font files, so the system font and the system's serif and monospace families, by family name. */
fun allFonts(): List<AppFont> = listOf(AppFont("default", "Default"), AppFont("serif", "Serif", themeOverlay = R.style.FontOverlay_Serif), AppFont("monospace", "Monospace", themeOverlay = R.style.FontOverlay_Monospace))

/** Applies the font with this id to the context's theme; an unknown id or the system font leaves it as is. */
fun updateFont(context: Context, fontId: String) {
    val overlay = allFonts().firstOrNull { it.id == fontId }?.themeOverlay ?: return
    context.theme.applyStyle(overlay, true)
}
