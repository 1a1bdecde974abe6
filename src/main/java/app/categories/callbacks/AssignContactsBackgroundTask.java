/*
 * Timer task that calls refreshCurrentContact on the activity's UI thread whenever the timer runs
 * it.
 */
package app.categories.callbacks;

import android.app.Activity;

import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground;

import java.util.TimerTask;

public final class AssignContactsBackgroundTask extends TimerTask {

    public static final int INITIAL_DELAY = 0;
    public final AssignContactsBackground activity;

    public AssignContactsBackgroundTask(AssignContactsBackground assignContactsBackground) {
        this.activity = assignContactsBackground;
    }

    @Override
    public final void run() {
        AssignContactsBackground activity = this.activity;
        // A TimerTask runs on the Timer's background thread, so the view work has to be posted
        // with runOnUiThread.
        activity.runOnUiThread(activity::refreshCurrentContact);
    }
}
