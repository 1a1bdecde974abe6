/*
 * A dialog listener: action 0 hands the dialog to a wrapped function, and any other action
 * confirms a ChoiceDialog's current option.
 */
package unnamed

import android.content.DialogInterface
import dialogs.ChoiceDialog
import kotlin.jvm.functions.Function1

class RingerClickListener(val target: Any, val action: Int): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when(action) {
            0-> {
                val handleClick = target as Function1<DialogInterface?, Unit>
                // A null dialog throws here, before the function runs.
                handleClick(dialog!!)
            }
            else-> {
                val choiceDialog = target as ChoiceDialog
                val index = choiceDialog.selectedIndex

                // Without a selection nothing happens and the dialog stays open. With one, the
                // chosen option's value goes to onSelected and then the dialog is dismissed.
                if (choiceDialog.hasSelection){
                    val item = choiceDialog.options[index].value
                    choiceDialog.onSelected.invoke(item)
                    val shownDialog = choiceDialog.dialog
                    shownDialog?.dismiss()

                }
            }
        }

    }
}
