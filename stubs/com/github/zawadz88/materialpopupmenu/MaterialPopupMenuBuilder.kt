// Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu:material-popup-menu:4.x,
// MaterialPopupMenuBuilder and popupMenu), which no registry here serves. Same builder DSL: a menu of
// sections, each of items with a label, label colour, icon, icon colour and a callback.
package com.github.zawadz88.materialpopupmenu

import android.graphics.drawable.Drawable
import android.view.Gravity

/** Builds a popup menu with the DSL: `popupMenu { section { item { label = ...; callback = { ... } } } }`. */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu {
    return MaterialPopupMenuBuilder().apply(init).build()
}

class MaterialPopupMenuBuilder {
    /** Theme overlay (a style resource) the popup is shown with; 0 for the context's own theme. */
    var style: Int = 0
    var dropdownGravity: Int = Gravity.NO_GRAVITY
    private val sectionHolderList = arrayListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sectionHolderList.add(SectionHolder().apply(init))
    }

    fun build(): MaterialPopupMenu {
        require(sectionHolderList.isNotEmpty()) { "Popup menu sections cannot be empty!" }
        return MaterialPopupMenu(style, dropdownGravity, sectionHolderList.map { it.convertToPopupMenuSection() })
    }

    class SectionHolder {
        var title: CharSequence? = null
        private val itemsHolderList = arrayListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            itemsHolderList.add(ItemHolder().apply(init))
        }

        internal fun convertToPopupMenuSection(): MaterialPopupMenu.PopupMenuSection {
            require(itemsHolderList.isNotEmpty()) { "Section '$this' has no items!" }
            return MaterialPopupMenu.PopupMenuSection(title, itemsHolderList.map { it.convertToPopupMenuItem() })
        }
    }

    class ItemHolder {
        var label: CharSequence? = null
        var labelRes: Int = 0
        var labelColor: Int = 0
        var icon: Int = 0
        var iconDrawable: Drawable? = null
        var iconColor: Int = 0
        var callback: () -> Unit = {}
        var dismissOnSelect: Boolean = true

        internal fun convertToPopupMenuItem(): MaterialPopupMenu.PopupMenuItem {
            require(label != null || labelRes != 0) { "Item '$this' does not have a label" }
            return MaterialPopupMenu.PopupMenuItem(
                label, labelRes, labelColor, icon, iconDrawable, iconColor, callback, dismissOnSelect
            )
        }
    }
}
