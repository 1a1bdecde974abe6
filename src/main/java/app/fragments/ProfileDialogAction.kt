/*
 * Each kind casts the two captured values and the invoke argument to its own types, so a wrong
 * pairing throws ClassCastException at invoke time. Kind 0 runs as the positive button of the
 * delete dialog built by RecentTabDeleteDialogAction. The row branch keeps its state in the item's
 * expanded flag and in a ValueAnimator stored as a tag on the options view.
 */
package app.fragments

import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import app.ui.adapters.ContactSupportAdapter
import app.ui.adapters.ExpandHeightListener
import app.ui.adapters.CollapseHeightListener
import app.ui.adapters.HideOnEndListener
import app.callbacks2.EditProfileItemClickListener
import app.dialer.calls.AppUtils

/**
 * Kind 0: deletes the captured call and refreshes the recents.
 * Kind 1: fills a cancelable item-choice dialog for EditProfileActivity.
 * Other kinds: expands or collapses a row's options with an animation and
 * forwards the row's item to the adapter's fix callback.
 */
class ProfileDialogAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Unit {
    override fun invoke(dialogHandle: Any?) {
        when (kind) {
            0 -> {
                val fragment = first as RecentTabFragment
                val call = second as CallEntry
                dialogHandle as DialogInterface
                val context = fragment.requireContext()
                // The call log is cleared by number, and then the recents are asked to reload.
                AppUtils.deleteCall(context, call.number)
                fragment.viewModel.refreshRecent()
            }
            1 -> {
                // The same list feeds both the dialog rows and the click listener, so a clicked
                // index points into items.
                val items = first as List<String>
                val fragment = second as EditProfileActivity
                val dialog = dialogHandle as AlertDialogBuilder
                dialog.setCancelable(true)
                dialog.setItems(
                    items.toTypedArray<String>(),
                    EditProfileItemClickListener(items, fragment),
                )
            }
            else -> {
                val adapter = first as ContactSupportAdapter
                val holder = second as ContactSupportAdapter.ContactViewHolder
                dialogHandle as View
                val position = holder.getBindingAdapterPosition()
                val item = adapter.getItem(position)
                // The expanded flag is kept on the item, so it stays with the data rather than
                // with the view holder.
                val expanded = !item.isExpanded()
                item.setExpanded(expanded)
                val content = holder.binding.options
                val arrow = holder.binding.arrow
                // Stopping any running animation and any stored animator first lets a quick second
                // click start from the current height, so two animators never resize the view at
                // once.
                content.clearAnimation()
                (content.getTag(content.id) as? ValueAnimator)?.cancel()
                arrow.animate()
                    .rotation(if (expanded) 180f else 0f)
                    .setDuration(200)
                    .start()
                if (expanded) {
                    // Measuring at the parent's exact width with unbounded height gives the full
                    // wrapped height. For example, a 1080 px parent whose options wrap to 240 px
                    // gives a targetHeight of 240.
                    val parentWidth = (content.parent as View).width
                    content.measure(
                        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.UNSPECIFIED,
                    )
                    val targetHeight = content.measuredHeight
                    // The height is set to 0 before the view becomes visible, so it first shows
                    // collapsed and then grows.
                    content.layoutParams.height = 0
                    content.visibility = View.VISIBLE
                    ValueAnimator.ofInt(0, targetHeight).apply {
                        addUpdateListener(ExpandHeightListener(content))
                        // The tag key is the view's own id, which is the same key the cancel step
                        // reads.
                        content.setTag(content.id, this)
                        setDuration(200)
                        start()
                    }
                } else {
                    ValueAnimator.ofInt(content.height, 0).apply {
                        addUpdateListener(CollapseHeightListener(content))
                        addListener(HideOnEndListener(content))
                        content.setTag(content.id, this)
                        setDuration(200)
                        start()
                    }
                }
                // The fix callback runs on both expand and collapse, with the item looked up again
                // by its position. Any exception it throws is printed and caught.
                try {
                    adapter.onFixClick.invoke(adapter.getItem(holder.getBindingAdapterPosition()))
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }
        }
    }
}
