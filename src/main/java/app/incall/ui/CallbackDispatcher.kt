/*
 * Routes a one-argument callback to one of six screens, chosen by the integer action given at
 * construction; the target is cast to the type that action expects, so a mismatched pair fails
 * with a ClassCastException on the first invoke. Each branch reads p1 as its own payload: a bottom
 * padding, a dialog builder, a list of configs or a list of work statuses. All branches return
 * Unit except action 1, which returns whatever configureDialog returns.
 */
package app.incall.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.drive.tasks.PermissionDialogAction
import app.ui.adapters.CallScreenConfigAdapter
import app.ui.adapters.CallScreenConfigDiffCallback
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.DispatchingLambda
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import androidx.work.WorkInfo
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig

/**
 * Action 0 targets InCallFragment, 1 ConfigurationFragment, 2 DialpadFragment, 3
 * CustomizeCallScreenPage, 4 TroubleshootActivity and 5 Backgrounds; any other value, negatives
 * included, falls to GoogleDriveBackup.
 */
class CallbackDispatcher(val target: Any, val action: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (action) {
            0 -> (target as InCallFragment).run {
                // A null payload throws at the padding!! below, and binding!! throws when the
                // binding is null; only the bottom edge changes.
                val padding = p1 as Int?
                val fullLayout = binding!!.fullLayout
                fullLayout.setPadding(fullLayout.paddingLeft, fullLayout.paddingTop, fullLayout.paddingRight, padding!!)
                Unit
            }
            1 -> ConfigurationFragment.configureDialog(target as ConfigurationFragment, p1 as MaterialAlertDialogBuilder)
            2 -> (target as DialpadFragment).run {
                val padding = p1 as Int?
                val layout = layoutView
                // Unlike action 0, a missing layout view is skipped silently, though a null
                // padding still throws when the layout exists.
                if (layout != null) {
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, padding!!)
                }
                Unit
            }
            3 -> (target as CustomizeCallScreenPage).run {
                // Toggles the stored flag and ignores p1: if background is enabled, false is
                // written and "CUSTOMIZE_BACKGROUND_false" is logged.
                val newPreference = !settings.isBackgroundEnabled()
                ViewUtils.logEvent(AnalyticsEvent("CUSTOMIZE_BACKGROUND_$newPreference"))
                val editor = settings.inner.edit()
                editor.putBoolean("BACKGROUND_ENABLED", newPreference)
                editor.commit()
                editor.apply()
                // The layout is refreshed only after the new value is written, and the full-screen
                // ad follows the refresh.
                refreshLayout()
                loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
                Unit
            }

            4 -> (target as TroubleshootActivity).run {
                val builder = p1 as MaterialAlertDialogBuilder
                // Title, message and button labels are resource ids; the positive button wraps
                // PermissionDialogAction built with this activity and true.
                builder.setTitle(getString(2132084171))
                builder.setMessage(getString(2132083652))
                val confirmText = getString(2132082762)
                builder.setPositiveButton(confirmText, unnamed.DialogClickListener(PermissionDialogAction(this, true), 0))
                val otherText = getString(2132083898)
                unnamed.NegativeButtons.attach(unnamed.CancelActionFactory.create(otherText, "getString(...)"), 0, builder, otherText)
                Unit
            }

            5 -> (target as Backgrounds).run {
                // A null list throws, and elements that are not CallScreenConfig are dropped, so a
                // mixed list yields only its configs.
                val processedList = (p1 as List<*>?)!!.filterIsInstance<CallScreenConfig>()
                binding.apply {
                    // The grid is hidden whenever no configs remain.
                    ViewUtils.setVisible(configsList, processedList.isNotEmpty())
                }
                (binding.configsList.adapter as? CallScreenConfigAdapter)?.also {
                    // The diff is calculated before items is replaced and dispatched after it, so
                    // the notifications reach an adapter that already holds the new list.
                    DiffUtil.calculateDiff(CallScreenConfigDiffCallback(it, processedList)).apply {
                        it.items = processedList
                    }.dispatchUpdatesTo(it)

                } ?: kotlin.run {
                    // First delivery only: builds the adapter on a two-column grid, and item
                    // callbacks go to DispatchingLambda with action 2.
                    val configAdapter = CallScreenConfigAdapter(
                        processedList, this, glideApp) { DispatchingLambda(this, 2)(it) }
                    val manager = GridLayoutManager(this, 2)
                    binding.apply {

                        configsList.layoutManager = manager
                        configsList.adapter = configAdapter
                    }
                }
                Unit
            }

            else -> (target as GoogleDriveBackup).run {
                // Only the first WorkInfo is read; a null or empty list leaves the screen
                // unchanged.
                val cd = p1 as List<*>?
                if (cd != null && cd.isNotEmpty()) {
                    val info = cd.first() as WorkInfo
                    // Enqueued, succeeded or failed states all count as not in progress.
                    backupInProgress = info.state == WorkInfo.State.RUNNING
                    try {
                        val progress = info.progress.getInt("Progress", 0)
                        // Zero is also the default when the key is absent, so both no report and
                        // completion show an indeterminate bar; a value of 40 shows a determinate
                        // bar at 40 of 100.
                        if (progress == 0 || progress == 100) {
                            binding.backupProgress.run {
                                isIndeterminate = true
                            }
                        } else {

                            binding.backupProgress.run {
                                isIndeterminate = false
                                max = 100
                                setProgress(progress)
                            }
                        }
                        // Without a MESSAGE entry the status falls back to a resource string.
                        binding.backupStatus.text = info.progress.getString("MESSAGE") ?: getString(2132083023)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.failure<Unit>(e)
                    }
                    setProgressVisible(info.state == WorkInfo.State.RUNNING)
                    updateBackupInfo()
                }
                Unit
            }

        }
    }
}
