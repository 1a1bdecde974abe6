/*
 * An Activity base class that exposes a LifecycleRegistry as its Lifecycle and routes key events
 * through KeyEventDispatcher. ReportFragment, injected in onCreate, drives the registry's
 * lifecycle events. superDispatchKeyEvent gives the dispatcher a way to reach plain Activity
 * dispatch without looping back into the overridden dispatchKeyEvent.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.collection.SimpleArrayMap as CompactMap
import androidx.core.view.KeyEventDispatcher as KeyEventRouter

open class LifecycleActivity : Activity(), LifecycleOwner, KeyEventRouter.Component {

    init {
        // allocated but never kept
        CompactMap<Any, Any>()
    }

    val lifecycleRegistry = LifecycleRegistry(this)

    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView: View = window.decorView
        // If no pre-hierarchy listener takes the event, the dispatcher handles it and may call
        // back into superDispatchKeyEvent.
        return KeyEventRouter.dispatchBeforeHierarchy(decorView, event)
                || KeyEventRouter.dispatchKeyEvent(this, decorView, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decorView: View = window.decorView
        return KeyEventRouter.dispatchBeforeHierarchy(decorView, event)
                || super.dispatchKeyShortcutEvent(event)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportFragment.injectIfNeededIn(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The registry is moved to CREATED before the state is saved.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }

    open fun getAppContext(): Context = applicationContext
}
