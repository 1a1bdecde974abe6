/*
 * This contract sets no rule for what proceed does on the last page.
 */
package app.steps

/** Shows the pages of a step-by-step flow and moves to the next one on [proceed]. */
interface StepHost {
    fun proceed()
}
