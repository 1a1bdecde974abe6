/*
 * One click listener class is reused for unrelated buttons. type picks the branch, and target and
 * argument are cast to the types that branch expects. A wrong pairing throws ClassCastException at
 * click time. Type 0 runs a snackbar action, 1 opens a contact's address, 2 handles the in-call
 * audio button, and any other value forwards a list item click to a TitleAdapter.
 */
package app.ui.listeners2

import android.content.Intent
import android.telecom.CallAudioState
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import contacts.AddressHolder
import app.ui.adapters.TitleAdapter
import utils.ViewUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter

/**
 * Shared click listener: [type] selects the action, [target] and [argument] carry what it works on.
 */
class ClickHandler(
  @JvmField val type: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0x0 -> {
        val snackbar = target as Snackbar
        (argument as View.OnClickListener).onClick(v)
        // The wrapped action runs first, then the snackbar closes.
        snackbar.dismiss()
      }
      0x1 -> {
        ViewUtils.openAddress(
          ((target as ContactDetailActivity)),
          (((argument as AddressHolder).value)))
      }
      0x2 -> {
        val service = target as MyCallService
        val card = argument as CardView
        // Bluetooth available: let the user pick the audio route
        if ((
            CallAudioState.ROUTE_BLUETOOTH == (AudioModeProvider.instance.supportedRoutes and CallAudioState.ROUTE_BLUETOOTH)))
          {
            // supportedRoutes is a bitmask, and the AND keeps only the Bluetooth bit. For example,
            // earpiece plus Bluetooth passes the test, while earpiece plus speaker alone goes to
            // the speaker toggle.
            card.setVisibility(View.GONE)
            val audioIntent = Intent(service, AudioRouteActivity::class.java)
            // This flag is required because the activity is started from a service context.
            audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            service.startActivity(audioIntent)
          }
          else {
            InCallPresenter.getInstance().toggleSpeakerphone()
          }
      }
      else -> {
        val adapter = target as TitleAdapter
        val holder = argument as TitleAdapter.TitleViewHolder
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition is NO_POSITION while the holder is unbound or its position is
        // pending. The click is then dropped instead of indexing currentList with -1.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.currentList[position]
        adapter.onItemClick(item)
      }
    }
    return
  }

}
