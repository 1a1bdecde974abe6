/*
 * Base for dialogs whose content is a ViewBinding. The binding is inflated in onCreateView, kept
 * only until onDestroyView, and passed to subclass hooks. onBuildDialog shapes the
 * MaterialAlertDialogBuilder in onCreateDialog, onBindView runs after view creation, and
 * onUnbindView runs before the binding is cleared. Lifecycle overrides are final, so subclasses
 * work only through these hooks.
 */
package app.accent

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogRecyclerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2

/**
 * Simple abstract lifecycle wrapper for ViewBinding instances in Dialog fragments.
 * Adds onCreateView and onDestroyView functionality w/ ViewBinding lifecycle.
 */
abstract class BindingFragment<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {

    protected open fun onBindView(binding: VB, savedInstanceState: Bundle?) {}

    protected open fun onUnbindView(binding: VB) {}

    protected open fun onBuildDialog(builder: b_2) {}

    data class LifecycleObject<VB, T>(
        val data: T,
        val create: LifecycleObject<VB, T>.(binding: VB) -> Unit
    )

    /**
     * Each entry's create lambda runs with the binding in onViewCreated, before onBindView.
     */
    private val observers = mutableListOf<LifecycleObject<VB, Any?>>()

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads throw outside that
     * window.
     */
    private var binding: VB? = null

    abstract fun inflateBinding(inflater: LayoutInflater): DialogRecyclerBinding

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateBinding(inflater).also {
        // The cast is unchecked, so the inflated object must actually be a VB for later uses to
        // succeed.
        binding = it as VB
    }.root

    final override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is nulled, so subclasses can still detach adapters from its
        // views.
        onUnbindView(binding!!)
        observers.forEach { observer ->
            observer.data
        }
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda always yields true, so the check reduces to binding != null; otherwise it
        // throws IllegalArgumentException with the lifecycle state.
        require(observers.all { it.create.invoke(it, binding!!); true } && binding != null) {
            "ViewBinding was available. Fragment should be a valid state right now, but instead it was ${lifecycle.currentState}"
        }
        // After binding, the root view is set as the dialog's own content view.
        onBindView(binding!!, savedInstanceState)
        (requireDialog() as androidx.appcompat.app.AlertDialog).setView(view)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        b_2(requireActivity(), theme).apply {
            onBuildDialog(this)
        }.create()
}
