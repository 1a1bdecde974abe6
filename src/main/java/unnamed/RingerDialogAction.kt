/*
 * One function with two uses, chosen by i. With 0, it fills a MaterialAlertDialogBuilder: the
 * title comes from the string resource target, the positive button opens the ringer screen, and
 * DialogHelper adds a second button. With any other value, it fills a popup-menu section for
 * MainCallActivity with four items that all use target as their label colour. So target is a
 * string resource in one branch and a colour in the other. Both branches return Unit.
 */
package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import actions.PickerAction
import android.content.Context
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import kotlin.jvm.functions.Function1
import menu.SectionItemAction

class RingerDialogAction(val target: Int, val i: Int, val c: Context) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(i) {
            0-> {
                val builder = p1 as MaterialAlertDialogBuilder
                builder.setTitle(c.getString(target))
                builder.setMessage(c.getString(2132084695))
                val positive = c.getString(2132083010)
                // ClickAction with action 0 is the handler that starts AppRingerActivity from c.
                builder.setPositiveButton(positive, DialogClickListener(ClickAction(c, 0), 0))
                val negative = c.getString(2132082979)
                DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(negative, "getString(...)"), 0, builder, negative)
                return Unit
            }
            else -> {
                // This branch needs c to be a MainCallActivity; any other Context throws
                // ClassCastException.
                val context = c as MainCallActivity
                val section = p1 as MaterialPopupMenuBuilder.SectionHolder
                val b1 = target

// Adds four items to the section
                section.item {
                    this.label = context.getString(2132084343)
                    this.labelColor = b1
                    this.callback = SectionItemAction()
                }

                section.item {
                    this.label = context.getString(2132083850)
                    this.callback = PickerAction(context, 3)
                    this.labelColor = b1
                }

                section.item {
                    this.label = context.getString(2132083852)
                    // The third and fourth items differ only in the value passed to
                    // scheduleReminder: 30 here and 60 in the next item.
                    this.callback = { context.scheduleReminder(30) }
                    this.labelColor = b1
                }

                section.item {
                    this.label = context.getString(2132083851)
                    this.callback = { context.scheduleReminder(60) }
                    this.labelColor = b1
                }

                return Unit
            }
        }

    }
}
