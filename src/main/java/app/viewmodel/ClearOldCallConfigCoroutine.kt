/*
 * Asks callConfigRepo to clear old call config entries, suspending until done.
 */
package app.viewmodel

suspend fun CallConfigViewModel.clearOldCallConfig() {
    callConfigRepo.clearOldCallConfig()
}
