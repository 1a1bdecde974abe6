package app.answering

import events.EventSource

class ActionCallback(val owner: InCallFragment) : EventSource.Listener {
    /**
     * On each event, restart the pulse and show the dots.
     */
    override fun onEvent() {
        owner.startPulseAnimation()
        owner.setDotsVisible(true)
    }
}
