// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

/** A type that holds the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    View getRoot();
}
