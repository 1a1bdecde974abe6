/*
 * Configuration screen for a contact widget being placed. It reads the widget id from the
 * launching intent and closes at once if none arrived. Otherwise it opens ContactPickerActivity,
 * whose result goes to ContactPickResultCallback's onActivityResult. Because the result is preset
 * to cancelled, leaving before another result is set leaves the widget unconfigured.
 */
package com.zenvovo.phoneapp.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.callbacks.WidgetConsentListener as ContactPickResultCallback
import com.zenvovo.phoneapp.data.repo.AppWidgetRepository
import com.zenvovo.phoneapp.databinding.ContactAppWidgetConfigureActivityBinding
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import app.contacts.callbacks.ContactsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.viewmodel.AppWidgetViewModel
import widgets.BaseConfigureActivity

@AndroidEntryPoint
class ContactAppWidgetConfigureActivity : BaseConfigureActivity() {

    @Inject lateinit var contactsHelper: ContactsHelper
    @Inject lateinit var appWidgetRepository: AppWidgetRepository

    /**
     * Holds NO_WIDGET_ID until onCreate reads the intent extras.
     */
    var appWidgetId = NO_WIDGET_ID

    val viewModel: AppWidgetViewModel by viewModels()

    /**
     * Registered in a field initializer because registration must happen before the activity is
     * started; the callback is built with this activity.
     */
    private val pickContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ContactPickResultCallback(this)::onActivityResult
    )

    companion object {
        // Equals AppWidgetManager.INVALID_APPWIDGET_ID, which is also 0.
        const val NO_WIDGET_ID = 0
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first, so backing out tells the widget host that configuration was cancelled and the
        // widget should not be added.
        setResult(RESULT_CANCELED)
        val binding = ContactAppWidgetConfigureActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Find the widget id from the intent.
        intent.extras?.let {
            appWidgetId = it.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, NO_WIDGET_ID
            )
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == NO_WIDGET_ID) {
            finish()
            return
        }
        pickContactLauncher.launch(
            Intent(this, ContactPickerActivity::class.java)
        )
    }

}
