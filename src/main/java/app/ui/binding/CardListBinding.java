/*
 * Binds a LinearLayout root that holds an included card, a text view and a button. The card gets
 * its own ActionItemBinding over its three children. bind checks the views in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardListBinding implements androidx.viewbinding.ViewBinding {
    public final Object card;
    public final View button;
    public final LinearLayout container;
    public final View subtitle;
    public final LinearLayout root;

    public CardListBinding(LinearLayout root, ActionItemBinding card, TextView subtitle, MaterialButton button, LinearLayout container) {
        this.root = root;
        this.card = card;
        this.subtitle = subtitle;
        this.button = button;
        this.container = container;
    }

    public CardListBinding(LinearLayout root, LinearLayout container, LinearLayout card, LinearLayout subtitle, LinearLayout button) {
        this.root = root;
        this.container = container;
        this.card = card;
        this.subtitle = subtitle;
        this.button = button;
    }

    /**
     * The lookups are nested, so each later view is searched only once the earlier ones exist. id
     * tracks the last root-level lookup and cardChildId the last lookup inside the card, so the
     * error names whichever one failed.
     */
    public static CardListBinding bind(View rootView) {
        // Starts equal to the card's id, so if the card itself is absent, the final throw names
        // it.
        int id = 2131428285;
        View cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131428285);
        if (cardView != null) {
            // ids inside the included card are resolved against the card view
            int cardChildId = 2131428176;
            // If a view is found but has a different type, the cast throws ClassCastException
            // instead of the missing-view error. The same applies when the card is cast to
            // MaterialCardView.
            ImageView cardIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428176);
            if (cardIcon != null) {
                cardChildId = 2131428424;
                TextView cardTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428424);
                if (cardTitle != null) {
                    cardChildId = 2131429037;
                    TextView cardSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131429037);
                    if (cardSubtitle != null) {
                        ActionItemBinding card = new ActionItemBinding((MaterialCardView) cardView, cardIcon, cardTitle, cardSubtitle);
                        id = 2131428286;
                        TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131428286);
                        if (subtitle != null) {
                            id = 2131428287;
                            MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131428287);
                            if (button != null) {
                                // The root is cast once and passed twice, filling both the root
                                // field and the container field.
                                LinearLayout container = (LinearLayout) rootView;
                                return new CardListBinding(container, card, subtitle, button, container);
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                    }
                }
            }
            // Resolves the name through the card view's resources. For example, if the icon and
            // title exist but the card's subtitle does not, the last assignment has set
            // cardChildId to that subtitle id, so the error names it.
            throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(cardChildId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
