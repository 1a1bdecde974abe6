/*
 * Base activity that applies a fixed theme and then the flow's theme, and optionally locks
 * portrait orientation. showFragment swaps the fragment shown in one container, with optional
 * slide animations and back-stack entry.
 */
package app.ui.progress;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.firebase.ui.auth.ui.HelperActivityBase;
import androidx.fragment.app.FragmentTransaction;

public abstract class ThemedActivity extends HelperActivityBase {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setTheme(2132148632);
		// The later setTheme call decides the theme in effect, so the flow theme overrides the
		// fixed one.
		setTheme(getFlowParams().themeId);
		if (getFlowParams().lockOrientation)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public final void showFragment(HostedFragment fragment, String tag, boolean x, boolean y) {
		final FragmentManager manager = getSupportFragmentManager();
		final FragmentTransaction transaction = manager.beginTransaction();
		// When x is true, only enter and exit animations are set. Pop animations are 0, meaning
		// none.
		if (x)
			transaction.setCustomAnimations(com.zenvovo.phoneapp.R.anim.slide_in_right, com.zenvovo.phoneapp.R.anim.slide_out_left, 0, 0);
		transaction.replace(2131428089, fragment, tag);
		// When y is true, Back restores the replaced fragment. When y is false, the transaction is
		// marked so it cannot be added to the back stack.
		if (y) {
			transaction.addToBackStack(null);
			transaction.commit();
		} else {
			transaction.disallowAddToBackStack();
			transaction.commit();
		}
	}
}
