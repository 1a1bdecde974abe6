package ui

/** How a quick fix on the support screen is applied: by the app itself or by steps the user follows. */
enum class FixType { AUTO, STEPS }
