package results

import core.AppContextHolder

/** True when every permission of a request's result is granted now. */
fun areAllGranted(result: ArrayList<*>): Boolean = AppContextHolder.allGranted(result.map { it.toString() })
