/*
 * Binds two layout forms, recorded in layoutType. The list form has a LinearLayout root, a
 * RecyclerView and an included empty-state binding. The bottom navigation form has a
 * RelativeLayout root holding a LinearLayout container and a navigation bar. What each field holds
 * depends on the form, and getRoot switches on layoutType.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class SwitchableLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ViewGroup list;
    public final LinearLayout root;
    public final Object emptyState;
    // 0 for the list layout, 1 for the bottom navigation layout
    public final int layoutType;

    public SwitchableLayoutBinding(LinearLayout root, RecyclerView list, IncludedLayoutBinding emptyState) {
        this.layoutType = 0;
        this.root = root;
        this.list = list;
        this.emptyState = emptyState;
    }

    /**
     * In this form, list holds the RelativeLayout root, emptyState holds the navigation bar, and
     * root holds the inner container that getContainer returns.
     */
    public SwitchableLayoutBinding(RelativeLayout list, BottomNavigationView emptyState, LinearLayout root) {
        this.layoutType = 1;
        this.list = list;
        this.emptyState = emptyState;
        this.root = root;
    }

    /** Bottom navigation layout: the linear layout the tab pages go in. */
    public final LinearLayout getContainer() {
        return this.root;
    }

    /** Bottom navigation layout: the navigation bar. */
    public final BottomNavigationView getBottomNav() {
        // Valid only in the bottom navigation form. In the list form emptyState holds an
        // IncludedLayoutBinding, so the cast throws ClassCastException.
        return (BottomNavigationView) this.emptyState;
    }

    /** Binds the bottom navigation form of layout/switchable_layout. */
    public static SwitchableLayoutBinding bind(View rootView) {
        int id = com.zenvovo.phoneapp.R.id.container;
        LinearLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = com.zenvovo.phoneapp.R.id.bottom_nav;
            BottomNavigationView bottomNav = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomNav != null) {
                return new SwitchableLayoutBinding((RelativeLayout) rootView, bottomNav, container);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Any layoutType other than 0 returns the list field cast back to RelativeLayout, which is
        // the root passed in the bottom navigation form.
        switch (this.layoutType) {
            case 0:
                return this.root;
            default:
                return (RelativeLayout) this.list;
        }
    }
}
