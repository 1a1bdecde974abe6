package extensions

import java.text.Normalizer

/** The text without accents (decomposed, combining marks removed), so "é" and "e" compare and key alike. */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
