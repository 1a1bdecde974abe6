/*
 * Groups two empty marker classes that carry no data or behaviour here.
 */
package app.listeners

/** The player's start and stop work items. */
class PlayerTasks {
    class StartTask
    class StopTask
}
