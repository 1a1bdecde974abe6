/*
 * A single Function1 whose integer action picks what invoke does. Each branch casts target and the
 * argument to the types it expects, and every branch returns Unit except the last, which returns a
 * regex group. Action 0 opens the ringer screen from a dialog click. Action 1 copies records into
 * a loader and marks it loaded. Action 2 fills the quiz adapter from a Firestore result or closes
 * the activity. Action 3 fills a dialog that confirms clearing the tabs background. If the action
 * and target types don't match, the first cast throws ClassCastException.
 */
package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.adapters.QuizGameAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.zenvovo.phoneapp.data.model.QuizGame
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import app.ui.binding.QuizAndGamesBinding
import com.google.firebase.firestore.QuerySnapshot
import kotlin.jvm.functions.Function1
import loaders.RecordLoader
import records.Record
import utils.ViewUtils

class ClickAction(val target: Any, val action: Int): Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {

        when(action) {

            0-> {
                val context = target as Context
                val di = arg as DialogInterface
                context.startActivity(Intent(context, AppRingerActivity::class.java))
                return Unit
            }

            1-> {
                val loader = target as RecordLoader
                val arrayList = arg as ArrayList<*>
                val items = loader.items
                // Each element must be a Record. Copies are appended to the items already in the
                // loader, which are not cleared, so two deliveries leave both batches in the list.
                arrayList.forEach { items.add((it as Record).copy()) }
                // The flag is set before onLoaded, so the callback already sees the loader as
                // loaded.
                loader.isLoaded = true
                loader.onLoaded()
                return Unit
            }
            2-> {
                val activity = target as QuizAndGamesActivity
                val snapshot = arg as QuerySnapshot?
                val r0 = activity.binding
                val m = r0.loading.loadingLayout
                // The loading layout is hidden first, whatever the result turns out to be.
                ViewUtils.hide(m)
                if (snapshot != null) {
                    val gamesAndQuizzes = ArrayList<QuizGame>()

                    val documents = snapshot.documents
                    for (document in documents) {
                        // Documents that map to null are skipped. For example, three documents
                        // with one null mapping give the adapter two items.
                        val game = document.toObject(QuizGame::class.java)
                        if (game != null) {
                            gamesAndQuizzes.add(game)
                        }
                    }

                    // An empty list and a null snapshot end the same way: a toast is shown and the
                    // activity finishes.
                    if (gamesAndQuizzes.isNotEmpty()) {
                        activity.questionAdapter.submitList(gamesAndQuizzes)
                    } else {
                        val m = r0.loading.loadingLayout
                        ViewUtils.hide(m)
                        ViewUtils.showToast(activity, "Unable to load Quiz and Games")
                        activity.finish()

                    }
                } else {
                    val m = r0.loading.loadingLayout
                    ViewUtils.hide(m)
                    ViewUtils.showToast(activity, "Unable to load Quiz and Games")
                    activity.finish()

                }
                return Unit
            }
            3->{
                val activity = target as TabsBackgroundActivity
                val builder = arg as MaterialAlertDialogBuilder
                builder.setTitle(activity.getString(2132082792))
                val message = activity.getString(2132083653)
                builder.setMessage(message)
                val positive = activity.getString(2132082799)
                // Confirming clears the stored tabs background, then redraws the preview and label.
                builder.setPositiveButton(positive, DialogClickListener({ _: DialogInterface ->
                    val editor = activity.settings.inner.edit()
                    editor.putString("tabs_background", null)
                    editor.commit()
                    activity.refreshPreview()
                    activity.updateActionLabel()
                }, 0))
                val string = activity.getString(2132083898)
                // checkedButtonAction throws NullPointerException with the message
                // "getString(...)" if the label is null. Otherwise DialogHelper adds a second
                // button that uses that label.
                DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
                return Unit
            }
            else -> {
                // A regex match's group by index; null when the group did not take part in the
                // match.
                val groups = target as MatchGroupCollection
                val index = arg as Int
                // Every action other than 0 to 3 reaches this branch.
                return groups[index]
            }
        }
    }
}
