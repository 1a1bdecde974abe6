package results

import core.AppContextHolder

/** Whether every permission of a request's result is now held. */
fun areAllGranted(result: ArrayList<*>): Boolean = AppContextHolder.allGranted(result.map { it.toString() })
