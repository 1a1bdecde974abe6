package pc

// A category image entry is either a full file path or a name/URL kept relative to the category's cache folder.
fun isRelativeImage(entry: String): Boolean = !entry.trim().startsWith("/")

fun cleanPath(path: String): String = path.trim().removePrefix("file://")
