// Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu:material-popup-menu:4.x,
// MaterialPopupMenu), which no registry here serves. Shows the sections in a ListPopupWindow anchored
// to a view: a title row per titled section, then one row per item (tinted icon and coloured label);
// selecting a row runs its callback and closes the menu unless the item says otherwise.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val dropdownGravity: Int,
    internal val sections: List<PopupMenuSection>
) {
    private var popupWindow: ListPopupWindow? = null
    private var dismissListener: (() -> Unit)? = null

    fun show(context: Context, anchor: View) {
        val themed = if (style != 0) ContextThemeWrapper(context, style) else context
        val rows = ArrayList<Any>()
        // Sections follow one another with no divider row between them, whereas the library
        // separates sections with a divider.
        for (section in sections) {
            section.title?.let { rows.add(it) }
            rows.addAll(section.items)
        }
        val window = ListPopupWindow(themed)
        val adapter = RowAdapter(themed, rows)
        window.setAdapter(adapter)
        window.anchorView = anchor
        window.isModal = true
        window.setDropDownGravity(dropdownGravity)
        window.setContentWidth(adapter.measureWidth(themed))
        window.setOnItemClickListener { _, _, position, _ ->
            val item = rows[position] as? PopupMenuItem ?: return@setOnItemClickListener
            item.callback()
            if (item.dismissOnSelect) window.dismiss()
        }
        window.setOnDismissListener {
            popupWindow = null
            dismissListener?.invoke()
        }
        popupWindow = window
        window.show()
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    internal class PopupMenuSection(val title: CharSequence?, val items: List<PopupMenuItem>)

    internal class PopupMenuItem(
        val label: CharSequence?,
        val labelRes: Int,
        val labelColor: Int,
        val icon: Int,
        val iconDrawable: Drawable?,
        val iconColor: Int,
        val callback: () -> Unit,
        val dismissOnSelect: Boolean
    )

    private class RowAdapter(private val context: Context, private val rows: List<Any>) : BaseAdapter() {
        private val density = context.resources.displayMetrics.density

        override fun getCount(): Int = rows.size

        override fun getItem(position: Int): Any = rows[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun isEnabled(position: Int): Boolean = rows[position] is PopupMenuItem

        override fun areAllItemsEnabled(): Boolean = rows.all { it is PopupMenuItem }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val padding = (16 * density).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = (48 * density).toInt()
                setPadding(padding, 0, padding, 0)
            }
            val label = TextView(context)
            when (val entry = rows[position]) {
                is PopupMenuItem -> {
                    val drawable = entry.iconDrawable
                        ?: if (entry.icon != 0) ContextCompat.getDrawable(context, entry.icon) else null
                    if (drawable != null) {
                        val size = (24 * density).toInt()
                        val icon = ImageView(context)
                        icon.setImageDrawable(drawable.mutate())
                        if (entry.iconColor != 0) icon.setColorFilter(entry.iconColor)
                        row.addView(icon, LinearLayout.LayoutParams(size, size).apply { marginEnd = padding })
                    }
                    label.text = entry.label ?: context.getString(entry.labelRes)
                    if (entry.labelColor != 0) label.setTextColor(entry.labelColor)
                }
                else -> {
                    label.text = entry as CharSequence
                    label.setTypeface(label.typeface, Typeface.BOLD)
                }
            }
            row.addView(label)
            return row
        }

        fun measureWidth(context: Context): Int {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var width = (112 * density).toInt()
            val parent = LinearLayout(context)
            for (i in rows.indices) {
                val view = getView(i, null, parent)
                view.measure(spec, spec)
                width = maxOf(width, view.measuredWidth)
            }
            return width
        }
    }
}
