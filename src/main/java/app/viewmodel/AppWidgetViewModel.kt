/*
 * Holds the widget repository so extension functions can reach it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

import com.zenvovo.phoneapp.data.repo.AppWidgetRepository

class AppWidgetViewModel constructor(
    val appWidgetRepository: AppWidgetRepository
) : ViewModel() {
}
