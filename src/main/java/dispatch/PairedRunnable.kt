/*
 * Runnable that carries a kind code, a value and a target; only kind 4 does anything.
 */
package dispatch

import app.incall.ui3.CallCardFragment
import contacts.Contact

/** A UI-thread step with a value for its target; kind 4: the in-call card shows the caller's contact name in the set order. */
class PairedRunnable(private val kind: Int, private val value: Any?, private val target: Any) : Runnable {

    override fun run() {
        // A null contact or any other kind leaves the card unchanged; the name starts with the
        // surname only when startNameWithSurname is true, and null counts as false.
        if (kind == 4) (value as Contact?)?.let { contact ->
            val card = target as CallCardFragment
            card.nameText?.text = contact.getNameToDisplay(card.startNameWithSurname == true)
        }
    }
}
