/*
 * Fragment version of the minimum-duration progress bar. It takes its theme from the host activity
 * set in HostedFragment.onCreate. On hide, it also hides the whole container.
 */
package app.ui.progress;

import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProgressFragment extends HostedFragment {
	public long startTime = 0;
	public final Handler handler = new Handler();

	public MaterialProgressBar progressBar;
	public FrameLayout container;

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		// host is assigned in onCreate, which runs before onViewCreated, so it is non-null here.
		progressBar = new MaterialProgressBar(new ContextThemeWrapper(getContext(), host.getFlowParams().themeId));
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(View.GONE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		container = (FrameLayout)view.findViewById(2131428277);
		// Both the bar and the container are kept in fields because the delayed runnable hides
		// them later.
		container.addView(progressBar, params);
	}

	@Override
	public final void showProgress(int time) {
		if (progressBar.getVisibility() == View.VISIBLE) {
			// Cancels any hide still pending from an earlier call, so the bar stays up and keeps
			// its original start time.
			handler.removeCallbacksAndMessages(null);
		} else {
			startTime = System.currentTimeMillis();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void hideProgress() {
		// Delay is 750 minus the time shown, floored at 0. For example, shown for 200 ms gives a
		// 550 ms wait. After a hide has run, startTime is 0 and the delay is 0.
		final Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				startTime = 0;
				progressBar.setVisibility(View.GONE);
				// The container is hidden as well as the bar, so anything else inside it
				// disappears too.
				container.setVisibility(View.GONE);
			}
		};

		// Keep the progress bar on screen for at least 750 ms.
		handler.postDelayed(mRunnable, Math.max(750L - (System.currentTimeMillis() - startTime), 0L));
	}
}
