/*
 * Activity that places a hidden, indeterminate, themed progress bar at the centre of a container.
 * It keeps the bar visible for at least 750 ms. showProgress records when the bar appeared.
 * hideProgress and finish post their work to a shared handler, delayed until 750 ms have passed
 * since that moment.
 */
package app.ui.progress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.firebase.ui.auth.ui.HelperActivityBase;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProgressActivity extends HelperActivityBase {
	public MaterialProgressBar progressBar;
	public long startTime = 0;
	public final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131624210);
		// The bar is themed from the flow parameters, not from the activity theme.
		progressBar = new MaterialProgressBar(new ContextThemeWrapper(this, getFlowParams().themeId));
		progressBar.setIndeterminate(true);
		// Starting hidden means the first showProgress takes the branch that records startTime.
		progressBar.setVisibility(View.GONE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		FrameLayout container = (FrameLayout)findViewById(2131428277);
		container.addView(progressBar, params);
	}

	@Override
	public final void showProgress(int time) {
		if (progressBar.getVisibility() == View.VISIBLE) {
			// A repeated show cancels every pending hide or finish on this handler. startTime is
			// left alone, so the minimum time still counts from when the bar first appeared.
			handler.removeCallbacksAndMessages(null);
		} else {
			startTime = System.currentTimeMillis();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void hideProgress() {
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				// Resetting to 0 makes a later hide or finish, without a new show, compute a huge
				// runtime, so its delay clamps to 0.
				startTime = 0;
				progressBar.setVisibility(View.GONE);
			}
		};
		// Keep the progress bar on screen for at least 750 ms.
		long runtime = System.currentTimeMillis() - startTime;
		// Example: shown at t=1000 and hidden at t=1300 gives runtime 300 and a delay of 450, so
		// the bar disappears at t=1750. After 750 ms or more the delay is 0.
		handler.postDelayed(mRunnable, Math.max(750L - runtime, 0L));
	}

	@Override
	public final void finish(final int returnCode, final Intent intent) {
		// The result is set at once and only the finish() call is delayed. A showProgress arriving
		// in the meantime cancels that pending finish.
		setResult(returnCode, intent);
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				finish();
			}
		};
		// Same 750 ms rule. If the bar was never shown, startTime is 0 and the activity finishes
		// without delay.
		long runtime = System.currentTimeMillis() - startTime;
		handler.postDelayed(mRunnable, Math.max(750L - runtime, 0L));
	}
}
