/*
 * Runs when a font is tapped. It stores the font's id in the shared userSelectedFont holder and
 * tells the font adapter to mark that id as selected.
 */
package app.customization

import app.ui.adapters.FontAdapter
import com.zenvovo.phoneapp.data.model.AppFont

class FontSelectListener(
    val userSelectedFont: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val fontAdapter: kotlin.jvm.internal.Ref.ObjectRef<Any?>
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val font = arg as AppFont
        userSelectedFont.element = font.id
        ((fontAdapter.element
            ?: throw UninitializedPropertyAccessException("lateinit property fontAdapter has not been initialized")) as FontAdapter)
            .setSelectedFont(font.id)
        
        return Unit
    }
}
