/*
 * Holds a layout with a RelativeLayout root, a FrameLayout content area and a nested header
 * binding. inflate inflates the layout with no parent, finds both children by id and wraps the
 * header view through IncludedLayoutBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final FrameLayout frameContent;
    public final IncludedLayoutBinding layoutHeader;

    public FrameContainerBinding(RelativeLayout rootView,
            FrameLayout frameContent,
            IncludedLayoutBinding layoutHeader) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.layoutHeader = layoutHeader;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameContainerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.zenvovo.phoneapp.R.layout.frame_container, null, false);
        // The root is cast to RelativeLayout and the content view to FrameLayout, so the layout
        // must use those classes or construction fails with ClassCastException.
        return new FrameContainerBinding((RelativeLayout) root,
                (FrameLayout) root.findViewById(com.zenvovo.phoneapp.R.id.frame_content),
                IncludedLayoutBinding.bind(root.findViewById(com.zenvovo.phoneapp.R.id.layout_header)));
    }
}
