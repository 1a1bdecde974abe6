package app.ui.progress;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.firebase.ui.auth.ui.HelperActivityBase;

public abstract class HostedFragment extends Fragment implements ProgressListener {
	public HelperActivityBase host;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// The host must be a HelperActivityBase. Any other activity fails in onCreate, so host is
		// non-null afterwards.
		final FragmentActivity activity = getActivity();
		if (activity instanceof HelperActivityBase)
			host = (HelperActivityBase)activity;
		else
			throw new IllegalStateException("Cannot use this fragment without the helper activity");
	}
}
