package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and a content frame, built only through the constructor.
 */
public final class FrameSimpleBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout frameContent;

    public FrameSimpleBinding(FrameLayout rootView,
            FrameLayout frameContent) {
        this.rootView = rootView;
        this.frameContent = frameContent;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
