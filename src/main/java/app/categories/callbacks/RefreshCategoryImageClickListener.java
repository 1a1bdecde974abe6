package app.categories.callbacks;

import android.view.View;

import app.callscreen.ReminderScheduler;

import com.zenvovo.phoneapp.background.DailyRefreshCustomCategoryImageWork;
import com.zenvovo.phoneapp.ui.activities.background.ViewCategories;

public final class RefreshCategoryImageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = ViewCategories.STABLE;
        // A fixed unique work name means repeated taps go through one unique work entry rather
        // than stacking separate jobs.
        ReminderScheduler.Companion.enqueueUniqueWork(ReminderScheduler.companion, DailyRefreshCustomCategoryImageWork.class, "refresh_manual");
    }
}
