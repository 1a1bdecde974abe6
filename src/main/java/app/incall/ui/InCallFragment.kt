/*
 * Shows the call-buttons layout for an incoming call and keeps its optional full section in step
 * with the call presenter. The host activity supplies the callbacks in onAttach. Click handlers
 * and an event observer are attached in onViewCreated and are given this fragment, then act
 * through listener, showFullLayout and setFullLayoutVisible. The fragment registers with the
 * presenter and the call listener list only between onResume and onPause, so updates reach it only
 * while resumed. showFullLayout is shared state: click handlers clear it and presenter updates set
 * it.
 */
package app.incall.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.calls.EditActionClickListener
import app.calls.ListActionClickListener
import app.calls.MultiActionClickListener
import app.dialer.viewmodel.CallViewModel
import app.ui.binding.CallButtonsBinding
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import utils.ViewUtils
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InCallFragment: IncomingCallFragment(),
    InCallPresenter.InCallPresenterListener, Call2.CallListener {

    private val viewModel: CallViewModel by activityViewModels()
    var showFullLayout = true
    var binding: CallButtonsBinding? = null
    var listener: IncomingCallFragment.Callbacks? = null
    /** The host's callbacks under the name the click dispatchers read. */
    val callbacks: IncomingCallFragment.Callbacks? get() = listener


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a Callbacks leaves listener null because the cast failure is
            // caught, and callers use ?. so those clicks then do nothing.
            listener = context as IncomingCallFragment.Callbacks
        } catch (e: ClassCastException) {
        }
    }

    /**
     * The binding lives from here until onDestroyView; every binding!! use throws if called
     * outside that span.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = CallButtonsBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // This mirrors onResume, so no presenter or call update reaches a paused fragment.
        InCallPresenter.getInstance()?.removeListener(this)
        Call2.callListeners.removeCallListener(this)
    }

    override fun onResume() {
        super.onResume()
        InCallPresenter.getInstance()?.listeners?.add(this)
        Call2.callListeners.addCallListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            ViewUtils.setVisible(remindMe, settings.isRemindMeEnabled())
            primaryButton.setOnClickListener(PrimaryClickHandler(this@InCallFragment, 0))
            multiActionButton.setOnClickListener(MultiActionClickListener(this@InCallFragment, 1))
            endAccept.setOnClickListener(ListActionClickListener(this@InCallFragment, 1))
            editButton.setOnClickListener(EditActionClickListener(this@InCallFragment, 1))
            remindMe.setOnClickListener(SecondaryClickHandler(this@InCallFragment, 0))

            // Observing with viewLifecycleOwner stops delivery when the view is destroyed; one
            // dispatcher instance serves the whole view.
            viewModel.callEvents.observe(viewLifecycleOwner, CallbackDispatcher(this@InCallFragment, 0)::invoke)
        }

        //Show the full layout if the incoming call requires it
        InCallPresenter.getInstance()?.incomingCall?.let { call ->
            if(call.isFullLayoutRequired()) {
                // The flag is set before the call because setFullLayoutVisible ANDs its argument
                // with showFullLayout.
                showFullLayout = true
                setFullLayoutVisible(true)
            }

        }
    }

    override fun onCallUpdate(call: Call2?) {
        binding!!.apply {
            InCallPresenter.getInstance()?.incomingCall?.let { c ->
                if (c.isFullLayoutRequired()) {
                    showFullLayout = true
                    setFullLayoutVisible(true)
                }
            }
            // The end-accept button follows presenter availability on every update; !! throws if
            // the presenter is gone.
            if (InCallPresenter.getInstance()!!.isEndAcceptAvailable()) ViewUtils.show(endAccept) else ViewUtils.hide(endAccept)
        }
    }

    override fun onStateChanged(oldState: InCallPresenter.InCallState?, newState: InCallPresenter.InCallState?, call: Call2?) {
        try {
            //Whether to keep full layout visible or not
            showFullLayout = call?.isFullLayoutRequired() ?: false
            setFullLayoutVisible(showFullLayout)
        } catch (e: Exception) {}
    }

    //Unimplemented member fns of these interfaces
    override fun onCallAdded(details: CallDetails?) {}

    override fun onCallRemoved(details: CallDetails?) {}

    fun setFullLayoutVisible(visible: Boolean) {
        binding!!.apply {
            // For example, visible true with showFullLayout false still hides the section. A
            // dismiss or answer that cleared the flag therefore wins until an update sets it
            // again.
            ViewUtils.setVisible(fullLayout, visible && showFullLayout)
        }
    }

}
