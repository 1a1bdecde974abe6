/*
 * Builds a non-cancelable SIM picker for a call: a single-choice list of SIM names, a custom view,
 * a Call button and a Cancel button. The refs are shared with the listeners, so a pick made in the
 * list is what SimChoiceDialogListener sees when Call is tapped.
 */
package app.incall.support

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.widget.LinearLayout
import app.ui.binding.DialogLayoutBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import kotlin.jvm.internal.Ref

class SimSelectionDialogBuilder(private val activity: MainCallActivity,
    private val simsName: ArrayList<String>,
    private val layout: DialogLayoutBinding,
    private val simSelected: Ref.BooleanRef,
    private val selectedSim: Ref.ObjectRef<models.SimAccount?>,
    private val availableSIMs: ArrayList<models.SimAccount>,
    private val dialog: Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>,
    private val remember: Ref.BooleanRef) : Function1<MaterialAlertDialogBuilder, Unit> {
    override fun invoke(dialogBuilder: MaterialAlertDialogBuilder) {
        val dialogBuilder_ = dialogBuilder
        // Back presses and outside taps do nothing, leaving Call or Cancel as the only ways out.
        dialogBuilder_.setCancelable(false)
        run { val objB1 = this; dialogBuilder_.setTitle(objB1.activity.getString(R.string.title_select_sim)) }
        // -1 starts with no row checked; simsName and availableSIMs must line up index for index,
        // since the listener indexes availableSIMs by row.
        run { val objB2 = this; val items = objB2.simsName.map { it }.toTypedArray(); dialogBuilder_.setSingleChoiceItems(items, -1, SimSelectedListener(objB2.simSelected, objB2.selectedSim, objB2.availableSIMs, objB2.dialog)) }
        run { val objB3 = this; dialogBuilder_.setView(objB3.layout.root as LinearLayout) }
        run { val objB4 = this; val str3 = objB4.activity.getString(R.string.title_call); dialogBuilder_.setPositiveButton(str3, unnamed.DialogClickListener(SimChoiceDialogListener(objB4.simSelected, objB4.selectedSim, objB4.activity, objB4.remember), 0)) }
        // Cancel ends the call through EndCallDialogAction, not just the dialog.
        run { val objB5 = this; val str4 = objB5.activity.getString(R.string.cancel); dialogBuilder_.setNegativeButton(str4, unnamed.DialogClickListener(EndCallDialogAction(), 0)) }
    }
}
