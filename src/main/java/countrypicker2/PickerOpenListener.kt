/*
 * Each click builds and shows a fresh country list dialog from the picker's configuration. A
 * CountryListDialog wraps a callback that writes the chosen country back into the picker and
 * refreshes its views. Both the confirm button and the row selection handler receive that object
 * together with the Dialog. The layout is inflated from configured IDs, and optional views are
 * wired only when their IDs are set. The list presenter then fills the RecyclerView, and the
 * window is sized before it is shown.
 */
package countrypicker2

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import countrypicker.ClearClickListener
import countrypicker.ClearIconUpdater
import countrypicker.ConfirmClickListener
import countrypicker.CountryListDialog
import countrypicker.CountrySelectionHandler
import countrypicker.SearchWatcher
import pickerconfig.DialogMode
import app.countries.Country
import pickerlist.CountryFilterWatcher
import pickerlist.CountryListPresenter
import utils.setVisible

// Opens the country list dialog when the picker view is clicked.
internal class PickerOpenListener(private val picker: CountryPicker) : View.OnClickListener {

    override fun onClick(v: View?) {
        val countries = picker.countries
        val style = picker.style
        val texts = picker.texts
        val options = picker.options
        val countryPicker = let {
            // The choice reaches the picker through this callback, which sets selectedCountry and
            // then calls updateView, in that order, so the views render the new value.
            val listener: (Country) -> Unit = { country ->
                picker.selectedCountry.value = country
                picker.updateView()
            }
            CountryListDialog(countries, style, texts, options, listener)
        }

        val dialog = Dialog(picker.context)
        with(dialog) {
            setCancelable(true)
            // requestWindowFeature must be called before any content is set on the window, so it
            // comes before the inflation and setContentView below.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            with(LayoutInflater.from(picker.context)) {
                val ids = style.layoutIds
                val layout: View = inflate(ids.layoutRes, null, false)
                window?.setContentView(layout)
                fun <T : View> resView(resId: Int) = layout.findViewById<T>(resId)

                // attach static views
                val container = resView<ViewGroup>(ids.containerId)
                // The RecyclerView ID is required: findViewById returns null for an absent ID, and
                // assigning that null to the non-null type throws.
                val recyclerView: RecyclerView = resView(ids.recyclerViewId)
                // These IDs are optional; when one is null its view is null and every ?. step that
                // uses it below is skipped.
                val editText = ids.searchFieldId?.let { resView<EditText>(it) }
                val clearIcon = ids.clearIconId?.let { resView<ImageView>(it) }
                val title = ids.titleId?.let { resView<TextView>(it) }
                val confirmButton = ids.confirmId?.let { resView<Button>(it) }
                val clearIconUpdater = ClearIconUpdater(clearIcon, editText)

                // populate strings
                val strings = countries.strings
                title?.text = strings.title
                title?.setVisible(style.titleVisible)
                confirmButton?.text = strings.confirmText
                confirmButton?.setOnClickListener(ConfirmClickListener(countryPicker, dialog))
                confirmButton?.setVisible(style.confirmVisible)
                confirmButton?.text = strings.confirmText

                clearIcon?.setOnClickListener(ClearClickListener(editText))
                editText?.setVisible(style.searchVisible)
                editText?.hint = strings.searchHint
                editText?.addTextChangedListener(SearchWatcher(clearIconUpdater))
                // This is called once directly so the clear icon matches the initial search text
                // before any edit fires the watcher.
                clearIconUpdater.invoke()

                val handler =
                    CountrySelectionHandler(countryPicker, dialog)

                // set up the country list
                val presenter = CountryListPresenter(countries, texts, options, handler)
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(recyclerView.context)
                    // Data is set on the controller before its adapter is attached, so the adapter
                    // already holds the items when the RecyclerView receives it.
                    presenter.controller.setData(presenter.items)
                    this.adapter = presenter.controller.adapter
                }
                // This watcher is added after the SearchWatcher, so on each edit the clear icon
                // updates first and the presenter filters the list afterwards.
                editText?.addTextChangedListener(CountryFilterWatcher(presenter))

                // size the dialog; Auto resolves from the fullscreen flag
                val dialogMode = style.mode.let { if (it == DialogMode.Auto) if (style.fullscreen) DialogMode.Fullscreen else DialogMode.WrapContent else it }
                if (dialogMode == DialogMode.WrapContent) {
                    container.layoutParams =
                        (container.layoutParams as ViewGroup.LayoutParams).apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                }
                // This reads the fullscreen flag itself, not the resolved mode, so an explicit
                // WrapContent with fullscreen true still stretches the window to match its parent.
                if (style.fullscreen) {
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                // The dialog is shown only after its views, listeners, list data and sizing are
                // all set.
                show()
            }
        }
    }
}
