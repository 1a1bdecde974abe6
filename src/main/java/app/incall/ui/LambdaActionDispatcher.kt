/*
 * Adapts one (Any?) -> Any? function to several screens, choosing the branch by caseIndex and
 * casting both receiver and the value passed in to the types that branch expects. The branches set
 * a bottom inset, fill a replace-confirmation dialog, show or hide a call-status card, open a game
 * in a Custom Tab, or keep a dialog reference. Every branch returns Unit except caseIndex 2, which
 * returns the result of SettingsFragment.onDialogAction.
 */
package app.incall.ui

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent as TabIntent
import app.incall.ui3.CallCardFragment
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.CancelActionFactory as NegativeButtonListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.fragments.ClickCallback
import app.host.DialogHolder
import app.ui.binding.AnswerFragmentBinding
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.model.QuizGame
import com.zenvovo.phoneapp.data.model.toHttpsPrefix
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity

class LambdaActionDispatcher(val receiver: Any, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> with(receiver as AnswerFragmentBinding) {
                // value must be an Int; only the bottom padding changes, so the other three sides
                // keep their current values.
                val intPart = value as Int
                rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, intPart)
            }
            1 -> with(receiver as ManagedCalls) {
                val alert = value as AlertDialogBuilder

                alert.setTitle(getString(R.string.confirm_replace))
                // Yes is routed to ClickCallback with this screen and case 1.
                alert.setPositiveButton(
                    getString(R.string.yes_label),
                    DialogClickListener(ClickCallback(this, 1), 0)
                )
                val noLabel = getString(R.string.no_label)
                // The label text is passed both to the listener factory and as the button text.
                DialogHelper.setNegativeButton(
                    NegativeButtonListener.create(noLabel, "getString(...)"),
                    0,
                    alert,
                    noLabel
                )
            }
            // This is the only branch that returns its own result instead of Unit.
            2 -> return SettingsFragment.onDialogAction(
                receiver as SettingsFragment,
                value as DialogInterface?
            )
            3 -> (receiver as CallCardFragment).apply {
                // A null status hides the card; a non-null one fills the emoji and text and then
                // shows it.
                val simInfo = value as CallStatus?

                if (simInfo != null) {
                    emojiText?.text = simInfo.emoji
                    statusText?.text = simInfo.status
                    cardView?.let { ViewUtils.show(it) }
                } else {
                    cardView?.let { ViewUtils.hide(it) }
                }
            }
            4 -> (receiver as QuizAndGamesActivity).apply {
                val game = value as QuizGame

                // Nothing happens when the game has no url or toHttpsPrefix returns null; the
                // event is logged only when a page is opened, for example GAME_CLICKED_Chess for a
                // game named Chess.
                game.url?.let { url ->
                    url.toHttpsPrefix()?.let { https ->
                        val eventName = "GAME_CLICKED_".plus(game.name)
                        ViewUtils.logEvent(AnalyticsEvent(eventName))

                        TabIntent.Builder()
                            .build()
                            .launchUrl(this@apply, Uri.parse(https))
                    }
                }
            }
            else -> {
                val holder = receiver as DialogHolder
                val dialog = value as AlertDialog
                // The dialog is stored so the holder can reach it later.
                holder.alertDialog = dialog
            }
        }
        // Unit is returned for all branches except case 2, which returns earlier.
        return Unit
    }
}
