package com.bravenix.myofficeauth.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

/**
 * Covers the screen with a circle growing from a point.
 */
public class RevealLayout extends FrameLayout {

    public interface RevealEndListener {
        void onRevealEnd();
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Grows the circle from (cx, cy) until it covers the layout, then tells the listener.
     */
    public void show(int cx, int cy, int duration, final RevealEndListener listener) {
        float radius = (float) Math.hypot(Math.max(cx, getWidth() - cx), Math.max(cy, getHeight() - cy));
        Animator reveal = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0, radius);
        reveal.setDuration(duration);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onRevealEnd();
            }
        });
        reveal.start();
    }
}
