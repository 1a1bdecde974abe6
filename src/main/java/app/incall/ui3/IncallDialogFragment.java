/*
 * Fragment that acts as its own view for the dialog presenter held by the InCallPresenter
 * singleton, and whose getContext returns the host activity. BaseFragment builds the presenter
 * during construction, so the singleton must exist before this fragment is created.
 */
package app.incall.ui3;

import app.incall.support.BasePresenter;
import app.incall.support.ViewInterface;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvovo.phoneapp.modules.incallui.InCallPresenter;

import java.util.ArrayList;

public abstract class IncallDialogFragment extends BaseFragment implements IncallDialogPresenter.DialogUi {

    public IncallDialogFragment() {
        new ArrayList<>();
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public final ViewInterface createView() {
        return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public final BasePresenter createPresenter() {
        return InCallPresenter.getInstance().dialogPresenter;
    }
}
