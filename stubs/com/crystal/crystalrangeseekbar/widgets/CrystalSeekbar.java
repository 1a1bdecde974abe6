// Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar:1.1.3, CrystalSeekbar), which no
// registry here serves. A bar with one thumb between a minimum and a maximum value: dragging the
// thumb reports its value to the change listener, lifting it to the final-value listener. Values are
// whole numbers (Long).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * The minimum is fixed at 0, and there is no setMinValue as the library's bar has.
     */
    private final float absoluteMinValue = 0f;
    private float absoluteMaxValue = 100f;
    private float minStartValue = 0f;
    private float selected;
    private OnSeekbarChangeListener changeListener;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's XML attributes are not read here, so the bounds and start value come only from
     * the setters, and the colours are fixed gray and black.
     */
    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        apply();
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        absoluteMaxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** Applies the values set since the last call. */
    public void apply() {
        selected = clamp(minStartValue);
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue());
        }
    }

    public Number getSelectedMinValue() {
        return Math.round((double) selected);
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float range = absoluteMaxValue - absoluteMinValue;
        float x = left + (range <= 0 ? 0 : (selected - absoluteMinValue) / range * (right - left));
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.BLACK);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        float fraction = width <= 0 ? 0 : Math.max(0f, Math.min(1f, (event.getX() - left) / width));
        selected = absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
        invalidate();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (changeListener != null) {
                    changeListener.valueChanged(getSelectedMinValue());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null) {
                    changeListener.valueChanged(getSelectedMinValue());
                }
                if (finalValueListener != null) {
                    finalValueListener.finalValue(getSelectedMinValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clamp(float value) {
        return Math.max(absoluteMinValue, Math.min(absoluteMaxValue, value));
    }
}
