// Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar:1.1.3, CrystalRangeSeekbar), which no
// registry here serves. A range bar with two thumbs between a minimum and a maximum value: dragging
// a thumb reports the selected range to the change listener, lifting it to the final-value
// listener. Values are whole numbers (Long). A gap keeps the thumbs at least that far apart; a fixed
// gap keeps them exactly that far apart.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * The minimum is fixed at 0 here. The library's bar also has setMinValue, but no other lower
     * bound can be set here.
     */
    private final float absoluteMinValue = 0f;
    private float absoluteMaxValue = 100f;
    /**
     * The lower start value is fixed at 0, and there is no setMinStartValue as the library has, so
     * apply() starts the left thumb at the minimum.
     */
    private final float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float gap = 0f;
    private float fixGap = -1f;
    private float selectedMin;
    private float selectedMax;
    private int pressedThumb = -1;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's XML attributes (bounds, start values, gaps, colours) are not read here. Only
     * the setters change these values, and the bar is drawn in fixed gray and black.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        apply();
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        absoluteMaxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public CrystalRangeSeekbar setFixGap(float fixGap) {
        this.fixGap = fixGap;
        return this;
    }

    /** Applies the values set since the last call: bounds, start values and gaps. */
    public void apply() {
        selectedMin = clamp(minStartValue, absoluteMinValue, absoluteMaxValue);
        selectedMax = clamp(maxStartValue, selectedMin, absoluteMaxValue);
        if (fixGap > 0) {
            selectedMax = Math.min(absoluteMaxValue, selectedMin + fixGap);
            selectedMin = Math.max(absoluteMinValue, selectedMax - fixGap);
        } else if (selectedMax - selectedMin < gap) {
            selectedMax = Math.min(absoluteMaxValue, selectedMin + gap);
        }
        invalidate();
        notifyChange();
    }

    public Number getSelectedMinValue() {
        return Math.round((double) selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round((double) selectedMax);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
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
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left(), cy, right(), cy, paint);
        paint.setColor(Color.BLACK);
        canvas.drawLine(toX(selectedMin), cy, toX(selectedMax), cy, paint);
        canvas.drawCircle(toX(selectedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toX(selectedMax), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                pressedThumb = -1;
                if (finalValueListener != null) {
                    finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (pressedThumb == 0) {
            if (fixGap > 0) {
                selectedMin = clamp(value, absoluteMinValue, absoluteMaxValue - fixGap);
                selectedMax = selectedMin + fixGap;
            } else {
                selectedMin = clamp(value, absoluteMinValue, selectedMax - gap);
            }
        } else if (pressedThumb == 1) {
            if (fixGap > 0) {
                selectedMax = clamp(value, absoluteMinValue + fixGap, absoluteMaxValue);
                selectedMin = selectedMax - fixGap;
            } else {
                selectedMax = clamp(value, selectedMin + gap, absoluteMaxValue);
            }
        }
        invalidate();
        notifyChange();
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        float range = absoluteMaxValue - absoluteMinValue;
        return left() + (range <= 0 ? 0 : (value - absoluteMinValue) / range * (right() - left()));
    }

    private float toValue(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : clamp((x - left()) / width, 0f, 1f);
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
