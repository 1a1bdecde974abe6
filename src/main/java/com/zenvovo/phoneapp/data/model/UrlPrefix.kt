package com.zenvovo.phoneapp.data.model

/** The url opened over https: http becomes https, a bare host gets https://; blank gives null. */
fun String.toHttpsPrefix(): String? = when {
    isBlank() -> null
    startsWith("https://") -> this
    startsWith("http://") -> "https://" + removePrefix("http://")
    else -> "https://$this"
}
