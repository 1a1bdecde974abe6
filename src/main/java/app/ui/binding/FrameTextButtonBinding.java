/*
 * Holds a FrameLayout root with a title text view and a material button, and returns the frame as
 * the binding root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class FrameTextButtonBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final MaterialButton button;

    /**
     * Stores each argument as given, with no null checks.
     */
    public FrameTextButtonBinding(FrameLayout root, TextView title, MaterialButton button) {
        this.root = root;
        this.title = title;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
