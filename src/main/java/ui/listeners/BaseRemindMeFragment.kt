/*
 * Base for remind-me screens that react to their button through handleClick.
 */
package ui.listeners

import androidx.fragment.app.Fragment

/** A remind-me screen: ActionClickListener kind 0 hands its button's click to [handleClick]. */
abstract class BaseRemindMeFragment : Fragment() {
    /**
     * Each subclass decides what the button does.
     */
    abstract fun handleClick()
}
