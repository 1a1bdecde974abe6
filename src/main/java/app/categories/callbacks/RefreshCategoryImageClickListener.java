/*
 * Click handler that ignores the clicked view and enqueues DailyRefreshCustomCategoryImageWork as
 * unique work under the fixed name refresh_manual, so every click uses that same name.
 */
package app.categories.callbacks;

import android.view.View;

import app.callscreen.ReminderSchedulerHolder;

import com.zenvovo.phoneapp.background.DailyRefreshCustomCategoryImageWork;

public final class RefreshCategoryImageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ReminderSchedulerHolder.INSTANCE.enqueueUniqueWork(DailyRefreshCustomCategoryImageWork.class, "refresh_manual");
    }
}
