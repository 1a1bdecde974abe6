/*
 * Adapts one (Any?) -> Unit callback to five screens. The constructor's kind picks a branch, and
 * that branch casts owner to the screen it expects and value to its payload type before acting on
 * the screen. A wrong owner or payload type for the chosen kind throws ClassCastException at the
 * cast. Any kind outside 0 to 3 falls to the category picker branch, so kind and owner must be
 * paired correctly when the dispatcher is built.
 */
package app.callbacks3

import android.app.Activity
import android.content.Intent
import app.categories.callbacks.CategoryTypeClickListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import com.zenvovo.phoneapp.ui.activities.pickers.CategoriePickerActivity
import androidx.work.WorkInfo
import app.contactpicker.AddCategoryVideoDialog
import app.contactpicker.CategoryOptionSheet
import utils.showToast

/**
 * owner stays typed as Any and is cast only inside invoke, and kind is fixed at construction, so
 * one instance always runs the same branch.
 */
class ActionCallbackDispatcher(
    val owner: Any,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {


        // Each branch opens with a bare cast of owner; because owner is a val, Kotlin smart-casts
        // it for the rest of the branch, which lets the following lines call screen members.
        when (kind) {
            0 -> {
                owner as AfterCallAdActivity
                // value must be a non-null Boolean: true shows the interstitial, and false
                // finishes the ad screen.
                val showInterstitial = value as Boolean
                if (showInterstitial) {
                    owner.showInterstitialAd()
                } else owner.finishAd()
            }
            1 -> {
                owner as NotesFragment
                val pos = value as Int
                // Redraws only the row at pos, then sets the view model's loading flag to true.
                owner.adapter.notifyItemChanged(pos)
                owner.viewModel.loading.value = true
            }
            2 -> {
                owner as CategoriesActivity
                val item = value as Categories
                // An item whose category_type equals the add marker opens the add dialog, wired to
                // a CategoryTypeClickListener for this activity. Every other item is first stored
                // as selectedCategory, and the options sheet is then opened with the activity as
                // its listener.
                if (item.category_type == "CAT_ADD") AddCategoryVideoDialog().apply {
                    listener = CategoryTypeClickListener(owner)
                }.show(
                    owner.supportFragmentManager,
                    "add_bs"
                )
                else {
                    owner.selectedCategory = item
                    CategoryOptionSheet().apply {
                        listener = owner
                    }.show(owner.supportFragmentManager, "category_options")
                }
            }
            3 -> {
                owner as RestoreBackupActivity
                // A null or empty list is skipped; otherwise only one element, picked by first(),
                // is read.
                val workInfos = value as List<*>?
                if (!workInfos.isNullOrEmpty()) {
                    // value must be a List whose first element is a WorkInfo.
                    val workInfo = workInfos.first() as WorkInfo
                    try {
                        // Progress defaults to 0 when the key is absent. Both 0 and 100 switch the
                        // bar to indeterminate; for example, 40 shows a determinate bar at 40 of
                        // 100.
                        val progress = workInfo.progress.getInt("Progress", 0)
                        val status = workInfo.progress.getString("WorkResult")
                        if (progress != 0 && progress != 100) {
                            owner.binding.progressIndicator.apply {
                                this.isIndeterminate = false
                                this.max = 100
                                this.progress = progress
                            }
                        } else {
                            owner.binding.progressIndicator.isIndeterminate = true
                        }

                        // Only the two exact status strings trigger an action; a null or any other
                        // status changes nothing beyond the progress bar.
                        if (status == "WR_SUCCESS") {
                            //Work Succeeded!
                            owner.finishRestore()
                        } else if (status == "WR_ERROR") {
                            //Work Error!
                            owner.showToast(owner.getString(R.string.backup_error))
                        }
                    } catch (e: Exception) {
                        // An exception while reading progress or updating views is printed and
                        // swallowed, so the visibility and exit-warning steps below still run.
                        e.printStackTrace()
                    }
                    // Both flags follow RUNNING: the progress view shows and leaving warns only
                    // while the work runs, and every other state clears both.
                    owner.setProgressVisible(workInfo.state == WorkInfo.State.RUNNING)
                    owner.showExitWarning = workInfo.state == WorkInfo.State.RUNNING
                }
            }
            else -> {
                owner as CategoriePickerActivity
                val category: Categories = value as Categories
                // The chosen category goes back as the CATEGORY extra with RESULT_OK, and the
                // picker finishes inside the same apply block.
                Intent().apply {
                    putExtra("CATEGORY", category)
                    owner.setResult(Activity.RESULT_OK, this)
                    owner.finish()
                }
            }
        }
    }
}
