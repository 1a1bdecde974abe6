/*
 * Shows the root of a lazily built binding as its view and runs HideAdsCoroutine in lifecycleScope
 * on every resume.
 */
package app.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Pro-feature preview page "no ads": the sample banner slides away once the page shows. */
class NoAdsPro : Fragment() {
    /**
     * An unsynchronized lazy; because the binding is cached, every onCreateView returns the same
     * root view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE, ViewBindingInitializer(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { HideAdsCoroutine(this@NoAdsPro)() }
    }
}
