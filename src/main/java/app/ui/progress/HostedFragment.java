package app.ui.progress;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s_2;

public abstract class HostedFragment extends Fragment implements ProgressListener {
	public HostActivity host;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// The host must be a HostActivity. Any other activity fails in onCreate, so host is
		// non-null afterwards.
		final s_2 activity = getActivity();
		if (activity instanceof HostActivity)
			host = (HostActivity)activity;
		else
			throw new IllegalStateException("Cannot use this fragment without the helper activity");
	}
}
