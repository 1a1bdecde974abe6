/*
 * Binds a LinearLayout row and keeps its title, icon and subtitle text as fields, after checking
 * each required child in turn.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class IconTitleBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;

    public IconTitleBinding(LinearLayout root, TextView title, ImageView icon, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public static IconTitleBinding bind(View rootView) {
        int i;
        // The cast happens before any lookup. A root that is not a LinearLayout therefore fails
        // with ClassCastException even when every child is present.
        LinearLayout root = (LinearLayout) rootView;
        // The lookups run in the order title, icon, shapeable image, then subtitle. Each failed
        // lookup stores its id in i and skips the rest, so when two views are absent only the
        // earlier one is reported.
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131428428);
        if (title == null) {
            i = 2131428428;
        } else {
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131428690);
            if (icon == null) {
                i = 2131428690;
            } else {
                // the icon card is required but not kept in the binding
                Object iconCard = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131429029);
                if (iconCard == null) {
                    i = 2131429029;
                } else {
                    TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131429042);
                    if (subtitle == null) {
                        i = 2131429042;
                    } else {
                        return new IconTitleBinding(root, title, icon, subtitle);
                    }
                }
            }
        }
        // Reached only when a lookup failed, since the success path returns. By this point i
        // always holds an id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
