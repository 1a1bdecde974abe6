/*
 * Timer task that shows its fixed message as a toast on the BackgroundPage whenever the timer runs
 * it.
 */
package app.categories.callbacks;

import android.app.Activity;

import utils.ViewUtils;

import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage;

import java.util.TimerTask;

public final class BackgroundPageTask extends TimerTask {

    public static final int INITIAL_DELAY = 0;
    public final BackgroundPage page;
    public final String message;

    public BackgroundPageTask(BackgroundPage backgroundPage, String str) {
        this.page = backgroundPage;
        this.message = str;
    }

    @Override
    public final void run() {
        Activity page = this.page;
        String message = this.message;
        // The Timer runs tasks on a background thread, so the toast is posted to the UI thread;
        // the lambda captures the local copies of both fields.
        page.runOnUiThread(() -> ViewUtils.showToast(page, message));
    }
}
