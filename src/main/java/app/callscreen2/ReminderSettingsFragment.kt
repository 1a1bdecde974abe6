/*
 * Shows a reminder settings screen. It passes the remind-me setting to showIf for remindMe and
 * always passes true for fullLayout, with the binding kept only while the view exists.
 */
package app.callscreen2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReminderSettingsBinding
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject
import utils.showIf

class ReminderSettingsFragment : HiltReminderSettingsFragment() {

    /**
     * Nulled in onDestroyView, so it must be read only between onCreateView and onDestroyView.
     */
    private var binding: ReminderSettingsBinding? = null

    @Inject
    lateinit var settings: JoltPreference

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ReminderSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The assertion holds because onCreateView has already stored the binding before
        // onViewCreated runs.
        val binding = binding!!

        binding.remindMe.showIf(settings.isRemindMeEnabled())
        binding.fullLayout.showIf(true)
    }
}
