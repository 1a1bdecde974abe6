/*
 * Gives the dialer navigation graph's one global action: a NavDirections with no arguments that
 * goes to the notes search destination.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvovo.phoneapp.R

/** The global actions of the dialer's navigation graph (nav_dialer). */
object DialerActivityv2Directions {
    fun toNotesSearchFragment(): NavDirections = ActionOnlyNavDirections(R.id.toNotesSearchFragment)
}
