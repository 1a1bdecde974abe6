/*
 * Suspending removal of one call config entry by id through callConfigRepo.
 */
package app.viewmodel

suspend fun CallConfigViewModel.removeFromCallConfig(callConfigId: Int) {
    callConfigRepo.removeFromCallConfig(callConfigId)
}
