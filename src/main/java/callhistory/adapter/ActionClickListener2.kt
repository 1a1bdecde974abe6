package callhistory.adapter

import android.view.View
import utils.ViewUtils
import app.models.CallEntry as RecentCall
import app.dialer.adapters.RecentAdapter
import app.binding.VoicemailFragment

/**
 * owner and target are untyped, and kind fixes their types. kind 0 means a SearchAdapter and a
 * RecentHolder, and kind 1 a RecentAdapter and a RecentCallViewHolder. Any other kind means a
 * nullable number String and a VoicemailFragment. A mismatch throws from the casts, which sit
 * outside any try.
 */
class ActionClickListener2(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val targetRef = target
        val ownerRef = owner
        when (kind) {
            0 -> {
                val adapter = ownerRef as SearchAdapter
                val holder2 = targetRef as SearchAdapter.RecentHolder
                try {
                    adapter.listener.onEvent(
                        SearchAdapter.ClickEvent.RecentClick(
                            adapter.items[holder2.bindingAdapterPosition]
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }
            1 -> {
                val adapter2 = ownerRef as RecentAdapter
                val holder3 = targetRef as RecentAdapter.RecentCallViewHolder
                try {
                    adapter2.eventListener.onEvent(
                        RecentAdapter.Event.ItemEvent(
                            adapter2.getItem(holder3.bindingAdapterPosition) as RecentCall
                        )
                    )
                } catch (ignored: Exception) {
                }
            }
            else -> {
                val number = ownerRef as String?
                val fragment = targetRef as VoicemailFragment
                // A null or empty number, or a fragment no longer attached to an activity, makes
                // the click do nothing.
                number?.takeIf { it.isNotEmpty() }?.let {
                    fragment.activity?.let { activity ->
                        ViewUtils.dial(activity, it)
                    }
                }
            }
        }
    }
}
