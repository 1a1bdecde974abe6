package app.steps

/** One page of a step-by-step flow; its next button asks [canProceed] before moving on. */
interface StepPage {
    /** The flow showing this page. */
    val host: Any?

    fun canProceed(step: Int): Boolean
}
