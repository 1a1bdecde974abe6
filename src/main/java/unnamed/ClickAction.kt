package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import actions.ContextAction
import app.ui.adapters.QuizGameAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.zenvovo.phoneapp.data.model.QuizGame
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import app.ui.binding.QuizAndGamesBinding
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
                // Each record is copied before it is added, so later changes to the source list do
                // not reach the loader's items.
                arrayList.forEach { items.add((it as Record).copy()) }
                // The loaded flag is set before the callback, so onLoaded observes a loaded state.
                loader.isLoaded = true
                loader.onLoaded()
                return Unit
            }
            2-> {
                val activity = target as QuizAndGamesActivity
                val snapshot = arg as j9.t_2?
                val r0 = activity.binding
                val m = (r0.value as QuizAndGamesBinding).loading.loadingLayout
                // The spinner is hidden first, whichever way the result turns out.
                ViewUtils.hide(m)
                if (snapshot != null) {
                    val gamesAndQuizzes = ArrayList<QuizGame>()

                    val viewSnapshot = snapshot.b
                    // Sized from the snapshot's document count so the list does not grow while
                    // documents are added.
                    val size = viewSnapshot.b.a.size()
                    val documents = ArrayList<j9.s_2>(size)
                    val iterator = viewSnapshot.b.b.iterator()
                    while (iterator.hasNext()) {
                        val document = iterator.next()
                        val fromCache = viewSnapshot.e
                        val key = document.key
                        // Pending-write state is looked up per document key, while the cache flag
                        // is shared by the whole snapshot.
                        val hasPendingWrites = viewSnapshot.f.a.a(key)
                        documents.add(j9.s_2(snapshot.c, document.key, document, fromCache, hasPendingWrites))
                    }
                    for (document in documents) {
                        val game = document.b() as QuizGame?
                        if (game != null) {
                            gamesAndQuizzes.add(game)
                        }
                    }

                    // Both an empty result and a missing snapshot end the activity with the same
                    // toast.
                    if (gamesAndQuizzes.isNotEmpty()) {
                        (activity.questionAdapter.value as QuizGameAdapter).setItems(gamesAndQuizzes)
                    } else {
                        val m = (r0.value as QuizAndGamesBinding).loading.loadingLayout
                        ViewUtils.hide(m)
                        ViewUtils.showToast(activity, "Unable to load Quiz and Games")
                        activity.finish()

                    }
                } else {
                    val m = (r0.value as QuizAndGamesBinding).loading.loadingLayout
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
                builder.setPositiveButton(positive, DialogClickListener(ContextAction(activity, 2), 0))
                val string = activity.getString(2132083898)
                DialogButtonHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
                return Unit
            }
            else -> {
                val groups = target as jf.`g$a`
                val index = arg as Int
                val result = groups.`this$0`
                val matcher = result.a
                val range = gf.g.s(matcher.start(index), matcher.end(index))
                // A negative start means the group did not take part in the match, so null is
                // returned instead of a value.
                return if (range.a >= 0) {
                    val value = result.a.group(index)
                    jf.d_2(value, range)
                } else {
                    null
                }
            }
        }
    }
}
