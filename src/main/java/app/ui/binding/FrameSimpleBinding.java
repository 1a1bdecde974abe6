/*
 * Binds an already-inflated FrameLayout root to its required FrameLayout child, found by id. bind
 * throws a NullPointerException naming the missing id when the child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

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

    public static FrameSimpleBinding bind(View rootView) {
        int id = com.zenvovo.phoneapp.R.id.frame_content;
        FrameLayout frameContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (frameContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast rather than looked up, so bind must receive the layout's own
        // FrameLayout root; any other class fails with ClassCastException.
        return new FrameSimpleBinding((FrameLayout) rootView, frameContent);
    }

}
