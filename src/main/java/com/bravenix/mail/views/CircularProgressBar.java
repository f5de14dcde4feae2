/*
 * Draws a fixed 270-degree arc whose start angle a ValueAnimator turns from 0 to 360 once a
 * second, redrawing on each frame. Attaching to a window starts it and detaching cancels it;
 * startAnimation first cancels any running animator, so repeated calls leave only one running.
 */
package com.bravenix.mail.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.bravenix.mail.R;

/**
 * A spinning arc shown while a list or a message loads. It starts turning when attached to a
 * window; stopAnimation() and startAnimation() stop and restart it.
 */
public class CircularProgressBar extends View {

    /**
     * Length of the drawn arc in degrees; the other 90 degrees form the gap.
     */
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float angle;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.nc_orange));
    }

    public void startAnimation() {
        // Without this, a second call would leave the first animator still running and writing
        // angle alongside the new one.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        // Repeats until cancelled; only stopAnimation ends it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Constant speed, and since 360 and 0 are the same angle, the restart of each cycle does
        // not show.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // Cancelling stops further updates; clearing the reference makes a repeated stop do
            // nothing and lets the next start build a new animator.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before super so the endless animator no longer invalidates a view that has left
        // its window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The same half-stroke inset as the ring view keeps the round caps inside the padding.
        canvas.drawArc(bounds, angle, SWEEP, false, paint);
    }
}
