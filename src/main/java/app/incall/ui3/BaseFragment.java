/*
 * Base fragment that ties a screen to a presenter. The presenter is built as the fragment is
 * constructed and gets a view once the activity exists. It saves and restores its state alongside
 * the fragment's hidden flag, which is reapplied by hiding the fragment again after recreation.
 */
package app.incall.ui3;

import app.incall.support.BasePresenter;
import app.incall.support.ViewInterface;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseFragment<T extends BasePresenter<U>, U extends ViewInterface> extends Fragment {

    /**
     * Runs during construction, before any subclass field initializers, so createPresenter must
     * not depend on the subclass's own fields.
     */
    public final T presenter = createPresenter();

    @NonNull
    public abstract U createView();

    @NonNull
    public abstract T createPresenter();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((SwipeCard) activity).onFragmentAttached(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);

            // Reads the flag written in onSaveInstanceState, so a fragment that was hidden before
            // recreation is hidden again.
            if (savedInstanceState.getBoolean("key_fragment_hidden")) {
                FragmentManager fragmentManager = getFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(this);

                transaction.commit();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.setView(createView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        U view = createView();
        presenter.attachView(view);
        presenter.view = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
        outState.putBoolean("key_fragment_hidden", isHidden());
    }
}
