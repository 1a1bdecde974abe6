package app.extensions

/** The last 9 digits of a number, so one number written with or without its country code compares equal. */
fun String.comparablePhoneNumber(): String = filter { it.isDigit() }.takeLast(9)
