// Stand-in for FastScroll (com.l4digital.fastscroll:fastscroll:2.0.1, FastScrollRecyclerView), which no
// registry here serves. A RecyclerView that places a FastScroller beside itself in its parent and
// gives it the adapter as section indexer when the adapter is a FastScroller.SectionIndexer.
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {
    private final FastScroller fastScroller;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The scroller is built without attrs, so fast-scroll styling attributes given in the
        // layout (colors, hide behaviour, text appearance) are ignored here, unlike the library,
        // which reads them.
        fastScroller = new FastScroller(context);
        fastScroller.setId(generateViewId());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        fastScroller.setSectionIndexer(adapter instanceof FastScroller.SectionIndexer
                ? (FastScroller.SectionIndexer) adapter : null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (fastScroller.getParent() == null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            ViewGroup.LayoutParams params;
            if (group instanceof RelativeLayout) {
                RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                relative.addRule(RelativeLayout.ALIGN_TOP, getId());
                relative.addRule(RelativeLayout.ALIGN_BOTTOM, getId());
                relative.addRule(RelativeLayout.ALIGN_END, getId());
                params = relative;
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
            }
            group.addView(fastScroller, params);
        }
        fastScroller.attachRecyclerView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        fastScroller.detachRecyclerView();
        super.onDetachedFromWindow();
    }
}
