/*
 * Inflates a CardView layout and binds its two image views. It throws a NullPointerException
 * naming the first required image view that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class DualIconCardBinding implements androidx.viewbinding.ViewBinding {
    public final CardView root;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;

    public DualIconCardBinding(CardView root, ImageView primaryIcon, ImageView secondaryIcon) {
        this.root = root;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static DualIconCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching so that the view can be bound. When attachToParent is
        // true, the view is then added to parent, which must not be null in that case.
        View rootView = inflater.inflate(com.zenvovo.phoneapp.R.layout.dual_icon_card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id holds the lookup in progress, so a break leaves it naming the absent view. The root
        // is cast to CardView only after both images are found.
        missingId: {
            id = com.zenvovo.phoneapp.R.id.primary_icon;
            ImageView primaryIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }
            id = com.zenvovo.phoneapp.R.id.secondary_icon;
            ImageView secondaryIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }
            return new DualIconCardBinding((CardView) rootView, primaryIcon, secondaryIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
