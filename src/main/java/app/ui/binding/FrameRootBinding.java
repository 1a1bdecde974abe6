/*
 * Wraps a layout whose root is itself the one FrameLayout of interest; inflate stores that single
 * view in both fields, so rootView and rootLayout are the same object for bindings built there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout rootLayout;

    public FrameRootBinding(FrameLayout rootView,
            FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameRootBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params for the root; the caller
        // must still add the returned view to a parent itself.
        View rootView = inflater.inflate(2131624299, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout rootLayout = (FrameLayout) rootView;
        return new FrameRootBinding(rootLayout, rootLayout);
    }

}
