/*
 * Shows the accent choices as a list inside an alert dialog and acts as the adapter's selection
 * listener, so taps return here and are forwarded to select. The first selection comes from the
 * pending index saved across recreation, or otherwise from the stored setting.
 * AccentConfirmListener later reads this fragment's adapter and settings to decide whether to
 * persist the choice.
 */
package app.accent

import android.content.Context
import android.os.Bundle
import app.di.AppComponent
import app.di.BaseApplication
import android.view.LayoutInflater
import app.ui.binding.DialogRecyclerBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2

class AccentDialogFragment : BindingFragment<DialogRecyclerBinding>(), AccentAdapter.AccentSelectListener {

    lateinit var settings: JoltPreference
        private set
    /**
     * Built together with the fragment, so it outlives each view; onUnbindView detaches it from
     * the RecyclerView when the view is destroyed.
     */
    val adapter: AccentAdapter = AccentAdapter(this)

    /** Takes the settings from the app component, as the Hilt-built fragments get theirs. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before the view is created, so settings is ready by the time onBindView
        // reads settings.accent.
        settings = ((context.applicationContext as BaseApplication).generatedComponent() as AppComponent).joltPreference.get()
    }

    override fun onBindView(binding: DialogRecyclerBinding, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        adapter.select(
            if (savedInstanceState != null) {
                // Uses the same key as onSaveInstanceState, so a choice not yet confirmed survives
                // rotation.
                savedInstanceState.getInt("com.zenvovo.phoneapp.key.PENDING_ACCENT")
                    .let { AccentColor.of(it) }
            } else {
                settings.accent
            }
        )
    }

    override fun onBuildDialog(builder: b_2) {
        builder.setTitle(R.string.prefs_dialog_title_choose_accent)
        // Cancel has a null listener, so it simply closes the dialog and nothing is saved.
        builder.setPositiveButton(R.string.dialog_button_ok, AccentConfirmListener(this))
            .setNegativeButton(R.string.dialog_button_cancel, null)
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        DialogRecyclerBinding.inflate(inflater, null, false)

    override fun onUnbindView(binding: DialogRecyclerBinding) {
        binding.recyclerView.adapter = null
    }

    override fun onAccentSelected(accent: AccentColor) = adapter.select(accent)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With nothing selected, 0 is stored, and a restore then passes 0 to AccentColor.of.
        outState.putInt("com.zenvovo.phoneapp.key.PENDING_ACCENT", adapter.selected?.index ?: 0)
    }

}
