/*
 * Bundles three unrelated one-argument callbacks in one Function1, and kind picks the branch. Kind
 * 0 deletes category rows that match a name, kind 1 configures a cancellable alert on a contact
 * detail activity's dialog builder, and any other kind requests an integrity token. The value in
 * first and the argument p1 must have the types each branch casts to, or a ClassCastException is
 * thrown. Every branch returns Unit.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import app.dialer.dialogs.ResultCallback
import app.listeners4.TaskListener
import app.util.ServiceInitializer as CrashReportCallback
import app.contacts.callbacks.ActionCallback as ContactDeleteCallback
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class CategoryDeleteAction(val first: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val categoryName = first as String?
                val _sql = "DELETE FROM categories where category_name =?"
                val _stmt = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    // A null name binds SQL NULL, and since "=" is never true against NULL in SQL,
                    // that case deletes no rows.
                    if (categoryName == null) _stmt.bindNull(1) else _stmt.bindText(1, categoryName)
                    // step() runs the DELETE once and no changed-row count is read, so a name with
                    // no match still returns Unit.
                    _stmt.step()
                    return Unit
                } finally {
                    // The finally block closes the statement even when binding or stepping throws.
                    _stmt.close()
                }
            }

            1 -> {
                val activity = first as ContactDetailActivity

                val builder = p1 as com.google.android.material.dialog.MaterialAlertDialogBuilder

                // With cancellable set to true, the dialog can also be dismissed without pressing
                // either button.
                builder.setCancelable(true)
                builder.setTitle(activity.getString(2132084647))
                builder.setMessage(activity.getString(2132084648))
                builder.setPositiveButton(
                    activity.getString(2132084646),
                    DialogClickListener(ContactDeleteCallback(activity, 2), 0)
                )
                val cancel = activity.getString(2132082979)
                DialogHelper.setNegativeButton(
                    ListWrapperMapper.map(cancel, "getString(...)"),
                    0,
                    builder,
                    cancel
                )
                return Unit
            }

            else -> {
                val activity = first as DialerActivityv2
                val tokenProvider = p1 as StandardIntegrityManager.StandardIntegrityTokenProvider
                // The request is built with no fields set on the builder.
                val a2 = tokenProvider.request(
                    StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                        .build()
                )

                val b3 = ResultCallback(activity, 2)
                // The Task completes later, so invoke returns Unit before either listener runs.
                // Success goes through TaskListener to ResultCallback(activity, 2), and failure
                // goes to the crash-report callback.
                a2.addOnSuccessListener(TaskListener(b3))
                    .addOnFailureListener(CrashReportCallback())

                return Unit
            }
        }
    }
}
