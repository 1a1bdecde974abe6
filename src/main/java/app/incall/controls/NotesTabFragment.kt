/*
 * Fits an in-call notes tab into the BaseInCallFragment presenter pattern. The fragment serves as
 * its own view, gets a new NotesTabPresenter, and takes its layout from a lazily built
 * NotesFragmentBinding.
 */
package app.incall.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentBindingProvider
import app.incall.support.BasePresenter
import app.incall.support.ViewInterface
import app.ui.binding.NotesFragmentBinding
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

/** The notes tab of the in-call screen; its root is padded for the keyboard by the host. */
class NotesTabFragment : BaseInCallFragment<NotesTabPresenter, NotesTabView>(), NotesTabView {

    /**
     * Filled by injection; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settings: JoltPreference

    /**
     * Built once, on first access, without locking, so it must be read from a single thread.
     */
    val binding: NotesFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentBindingProvider(this, 1).invoke() as NotesFragmentBinding
    }

    override fun createPresenter(): NotesTabPresenter = NotesTabPresenter()

    override fun createView(): NotesTabView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root
}

interface NotesTabView : ViewInterface

class NotesTabPresenter : BasePresenter<NotesTabView>()
