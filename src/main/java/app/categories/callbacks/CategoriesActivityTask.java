/*
 * Timer task that posts a UiUpdateRunnable, built from the code 3, the activity and the stored
 * message, to the activity's UI thread whenever the timer runs it.
 */
package app.categories.callbacks;

import android.app.Activity;

import app.dispatch.UiUpdateRunnable;

import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity;

import java.util.TimerTask;

public final class CategoriesActivityTask extends TimerTask {

    public static final int INITIAL_DELAY = 0;
    public final CategoriesActivity activity;
    public final String message;

    public CategoriesActivityTask(CategoriesActivity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // A new runnable is built on each run and posted through runOnUiThread, because the Timer
        // calls run on its own background thread.
        activity.runOnUiThread(
            new UiUpdateRunnable(
                3,
                activity,
                this.message
            )
        );
    }
}
