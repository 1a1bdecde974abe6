/*
 * Binds one accent row. The divider view is tinted with the palette colour at the item's index,
 * given the palette name as its description and tooltip, and wired to report a tap through
 * PhotoHolderClickListener. setLoading switches the divider between disabled on a
 * surface-container background and enabled on a transparent one, and bind always clears the
 * loading state first.
 */
package app.accent

import android.content.res.ColorStateList
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.ui.binding.DividerRowBinding
import utils.ViewUtils
import com.zenvovo.phoneapp.R

class AccentViewHolder(private val binding: DividerRowBinding) :
    BaseViewHolder<AccentColor, AccentAdapter.AccentSelectListener>(binding.root) {

    init {
        // The binding is inflated without a parent, so layout params are set here: full width (-1,
        // MATCH_PARENT) and content height (-2, WRAP_CONTENT).
        binding.root.layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    override fun bind(data: AccentColor, listener: AccentAdapter.AccentSelectListener) {
        setLoading(false)
        binding.divider.apply {
            backgroundTintList = ViewUtils.getColorCompat(
                AccentPalette.colors[data.index], context
            ).let { ColorStateList.valueOf(it) }
            contentDescription = context.getString(AccentPalette.names[data.index])
            TooltipCompat.setTooltipText(this, this.contentDescription)
            // Kind 0 selects the accent branch, which calls listener.onAccentSelected with this
            // row's data.
            setOnClickListener(PhotoHolderClickListener(0, listener, data))
        }
        binding.label.apply {
                text = context.getString(AccentPalette.names[data.index])
                // Selection here is what lets a TextView with marquee ellipsizing scroll; it is
                // set on every row, regardless of the chosen accent.
                isSelected = true
            }
    }

    fun setLoading(loading: Boolean) {
        binding.divider.apply {
            isEnabled = !loading
            ViewUtils.applyBackgroundColor(
                this,
                if (loading) {
                    ViewUtils.resolveColorAttr(context, R.attr.colorSurfaceContainer)
                } else {
                    ViewUtils.getColorCompat(android.R.color.transparent, context)
                }
            )
        }
    }

    companion object
}
