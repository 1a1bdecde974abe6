package app.ui.progress;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.G_2;

public abstract class ThemedActivity extends HostActivity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The fixed base theme goes on first and the params theme is applied over it.
		setTheme(2132148632);
		setTheme(getParams().themeId);
		if (getParams().lockPortrait)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * x adds custom animations; y puts the transaction on the back stack under a null name.
	 */
	public final void showFragment(HostedFragment fragment, String tag, boolean x, boolean y) {
		final G_2 manager = c0();
		final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
		if (x)
			transaction.g(com.zenvovo.phoneapp.R.anim.slide_in_right, com.zenvovo.phoneapp.R.anim.slide_out_left, 0, 0);
		transaction.f(2131428089, fragment, tag);
		if (y) {
			transaction.c(null);
			transaction.i(false);
		} else {
			transaction.d();
			transaction.i(false);
		}
	}
}
