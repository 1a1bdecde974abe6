/*
 * Routes clicks for several screens by kind, casting target to the matching type. The kinds open a
 * dialer popup menu, add a note manually, merge a call from the in-call dialpad, and save a custom
 * category; any other kind opens the store listing from the rating sheet. The category branch is
 * the most involved. It validates the name, then either fetches random photos or moves the picked
 * files into the category's cache folder, preloads them and saves a Categories record on the IO
 * dispatcher. isSaving and setSaving keep that branch from starting twice.
 */
package app.dialer.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.categories.callbacks.GetRandomPhotosCoroutine
import app.categories.callbacks.SaveCustomCategoryCoroutine
import helpers.RemoteConfig
import app.incall.controls.CallButtonsPresenter
import app.incall.controls.DialpadFragment2
import app.incall.support.CallController
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import app.callscreen.CacheFiles
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.google.android.material.textfield.TextInputEditText
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.contactpicker.ReviewSheet as RatingDialog
import utils.AnalyticsEvent
import utils.isUri
import utils.trackEvent
import java.io.File

class DialerOptionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as DialerFragment).run {
                val color = ContextCompat.getColor(requireContext(), R.color.white)
                val colorPrimary = ContextCompat.getColor(requireContext(), R.color.purple)
                // White labels and purple icons are handed to PopupMenuInitializer, and the built
                // menu is anchored to the dialpad option view.
                popupMenu(PopupMenuInitializer(color, colorPrimary, this)).show(
                    requireContext(),
                    binding.dialpadOption
                )
            }
            1 -> (target as NotesFragment).run {
                trackEvent(AnalyticsEvent("NR_ADD_MANUALLY"))
                val intent = Intent(context, NotesActivity::class.java).apply {
                    // NotesActivity receives these two extras, which carry the add action and the
                    // manual source.
                    putExtra("NOTE_ACTION", "NOTE_ADD")
                    putExtra("NOTE_FROM", "NOTE_FROM_MANUAL")
                }
                startActivity(intent)
            }
            2 -> (target as DialpadFragment2).run {
                // Button 9 is checked before merging and disabled afterwards, so a second tap
                // before it is re-enabled does nothing; the presenter's call must be non-null or
                // the !! throws.
                if (isButtonEnabled(9)) {
                    val callButtonFragment = presenter as CallButtonsPresenter
                    CallController.mergeCall(callButtonFragment.call!!.id)
                    setButtonEnabled(9, false)
                }
            }
            3 -> (target as AddCategories).run {
                RemoteConfig.hideKeyboard(this)
                // With an empty name the name field gets focus, a prompt is shown and nothing is
                // saved.
                if (getCategoryName().isEmpty()) {
                    binding.categoryName.requestFocus()
                    val message = getString(R.string.please_enter_a_category_name)
                    RemoteConfig.showSimpleSnackbar(this, message)
                    return
                }
                // Each existing name is compared through RemoteConfig.equalsIgnoreCaseTrimmed; on
                // the first match a snackbar names the duplicate and the click ends.
                for (categoryItem in categoryNames) {
                    if (RemoteConfig.equalsIgnoreCaseTrimmed(categoryItem, getCategoryName())) {
                        val message = getString(
                            R.string.categories_already_exists_message,
                            getCategoryName()
                        )
                        RemoteConfig.showSimpleSnackbar(this, message)
                        return
                    }
                }
                // The radio choice picks the photo source: the tikTokCategories button fetches
                // random photos for the name, and any other choice uses the user's picked files.
                if (binding.radioGroup.checkedRadioButtonId == R.id.tikTokCategories) {
                    if (isSaving()) return
                    // The saving mark is set before the coroutine starts, so a repeated tap
                    // returns at isSaving.
                    setSaving("")
                    val name = getCategoryName()

                    lifecycleScope.launch(Dispatchers.IO) {
                        GetRandomPhotosCoroutine(
                            this@run,
                            name
                        ).getRandomPhotosForCustomCategory()
                    }

                } else {

                    val selected = pickedImagePaths
                    if (!selected.isNullOrEmpty()) {
                        if (isSaving()) return
                        val name = getCategoryName()
                        setSaving("")
                        // The category's cache folder is emptied first, so files from an earlier
                        // category with the same name do not remain.
                        CacheFiles.deleteRecursively(File(CacheFiles.getCategoryDir(name)))

                        val paths = mutableListOf<String>()

                        selected.forEach { path ->
                            var newPath = path
                            // URI strings are kept as given, only trimmed. Plain file paths are
                            // moved into the category folder and the new absolute path is stored;
                            // for example, /tmp/a.jpg becomes a.jpg inside that folder.
                            if (path.isUri()) {
                                paths.add(path.trim())
                            } else {
                                val oldFile = File(path)
                                val categoryDir = File(CacheFiles.getCategoryDir(name))
                                val newFile = File(categoryDir, oldFile.name)
                                CacheFiles.moveFile(
                                    oldFile.parent, oldFile.name,
                                    categoryDir.absolutePath
                                )
                                paths.add(newFile.absolutePath)
                                newPath = newFile.absolutePath
                            }
                            // Each resulting path is preloaded into the image cache with every
                            // disk caching strategy enabled.
                            glideApp.load(newPath.trim())
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .preload()
                        }

                        // The paths are joined with the default ", " separator into one string,
                        // and a random UUID is passed as the first argument.
                        val category = Categories(
                            java.util.UUID.randomUUID().toString(),
                            paths.joinToString(),
                            name
                        )
                        category.category_owner = "category_owner_user"
                        category.category_type = "category_custom"
                        lifecycleScope.launch(Dispatchers.IO) {
                            SaveCustomCategoryCoroutine(this@run, category).saveCustomCategory()
                        }

                    } else {
                        // When no files are picked, nothing is saved and the user is asked to
                        // select an image or video.
                        val message = getString(R.string.please_to_select_one_image_or_video)
                        RemoteConfig.showSimpleSnackbar(this, message)
                        return
                    }
                }
            }
            else -> (target as RatingDialog).run {
                // The market URI is tried first. If no app handles it, the
                // ActivityNotFoundException falls back to the web store page for the same package
                // name. NO_HISTORY keeps the store activity out of the history stack, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                trackEvent(AnalyticsEvent("LEAVE_REVIEW_CLICKED"))
                openRatingForm()
                val appPackageName = activity?.packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                "http://play.google.com/store/apps/details?id=${activity?.packageName}"
                            )
                        )
                    )
                }
            }
        }
    }
}
