package app.extensions

/** The last 9 digits of a number, so one number written with or without its country code compares equal. */
fun String.comparablePhoneNumber(): String = filter { it.isDigit() }.takeLast(9)

/** The first letter of the app's name, for letter avatars of previews that show no contact. */
fun android.content.Context.firstCharacter(): String = getString(com.zenvovo.phoneapp.R.string.app_name).take(1)
