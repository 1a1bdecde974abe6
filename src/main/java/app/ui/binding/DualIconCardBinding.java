package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card with two icon views; the card is the root.
 */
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
}
