// Stand-in for FastScroll (com.l4digital.fastscroll:fastscroll:2.0.1, FastScroller), which no registry here
// serves. A scroll handle beside a RecyclerView: dragging it scrolls the list to the matching
// position and, when the adapter is a SectionIndexer, shows that item's section text in a bubble.
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    /** Gives the section text shown in the bubble for an adapter position. */
    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;
    private SectionIndexer sectionIndexer;
    private int viewHeight;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!handle.isSelected() && isEnabled()) {
                // Only the handle is moved here; the library also shows the scrollbar when the
                // list scrolls and, by default, hides it again after a short delay.
                int offset = rv.computeVerticalScrollOffset();
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                setViewPositions(range <= 0 ? 0 : viewHeight * offset / (float) range);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs reach only LinearLayout: the library's bubble, handle and track attributes are not
        // read, and the fixed gray shapes built below are always used.
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        float density = context.getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        bubble.setMinWidth((int) (48 * density));
        bubble.setMinHeight((int) (48 * density));
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setColor(Color.GRAY);
        bubbleShape.setCornerRadius(24 * density);
        bubble.setBackground(bubbleShape);
        bubble.setVisibility(INVISIBLE);
        handle = new View(context);
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setColor(Color.GRAY);
        handleShape.setCornerRadius(4 * density);
        handle.setBackground(handleShape);
        addView(bubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(handle, new LayoutParams((int) (8 * density), (int) (48 * density)));
    }

    /** Slides the handle out by offset pixels while fading it out over 300 ms. */
    public void hideScrollbar(float offset) {
        handle.animate().cancel();
        handle.animate().translationX(offset).alpha(0f).setDuration(300L);
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detachRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                requestDisallowInterceptTouchEvent(true);
                handle.setSelected(true);
                if (sectionIndexer != null) {
                    bubble.setVisibility(VISIBLE);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                setViewPositions(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion = viewHeight <= 0 ? 0 : Math.max(0f, Math.min(1f, y / viewHeight));
        int target = Math.min(itemCount - 1, (int) (proportion * itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(target, 0);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(target);
        }
        if (sectionIndexer != null) {
            // The section text is set as given, with no check for an empty value; the library
            // hides the bubble when the text is empty.
            bubble.setText(sectionIndexer.getSectionText(target));
        }
    }

    private void setViewPositions(float y) {
        int handleHeight = handle.getHeight();
        int bubbleHeight = bubble.getHeight();
        float handleY = Math.max(0, Math.min(viewHeight - handleHeight, y - handleHeight / 2f));
        handle.setY(handleY);
        bubble.setY(Math.max(0, Math.min(viewHeight - bubbleHeight, y - bubbleHeight)));
    }
}
