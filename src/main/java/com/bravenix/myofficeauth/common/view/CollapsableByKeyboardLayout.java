/*
 * Watches whether the soft keyboard covers the bottom of the window and tells a listener to
 * collapse or expand the layout. After the first layout, each measure pass compares the covered
 * height with the stored keyboardVisible flag. On a change it goes through
 * changeKeyboardVisibility, which decides whether too little room is left. A configuration change
 * forces an expand and then re-runs the same decision. The keyboard height comes from the activity
 * window, so the view must be created with an Activity context, or the constructor's cast fails.
 */
package com.bravenix.myofficeauth.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Linear layout that calls {@link CollapsableListener} when visibility of the soft keyboard changes
 *
 */
public class CollapsableByKeyboardLayout extends LinearLayout {
    /**
     * Collapse only when the room above the keyboard is below 90% of this layout's measured
     * height.
     */
    private static final float COLLAPSING_RATE = 0.9F;

    private CollapsableListener collapsableListener;
    private boolean layoutInitialized;
    private boolean keyboardVisible;
    private final Activity activity;

    public CollapsableByKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //here should be some activity
        activity = (Activity) context;
    }

    /**
     * Hiding always expands; showing collapses only when space is short. For example, screen 1920
     * minus keyboard 800 leaves 1120, which is below 0.9 × 1500 = 1350, so onCollapse(true) fires;
     * with a 1000-tall layout (threshold 900) nothing is called.
     */
    private void changeKeyboardVisibility(boolean visible) {
        if (collapsableListener != null) {
            if (!visible) {
                collapsableListener.onCollapse(false);
                keyboardVisible = false;
            } else if (getScreenHeight() - getSoftKeyboardHeight() < getMeasuredHeight() * COLLAPSING_RATE) {
                collapsableListener.onCollapse(true);
                keyboardVisible = true;
            }
        }
    }

    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;

    }

    /**
     * Height of the window area below the decor view's visible display frame; any value above zero
     * is treated as a shown keyboard.
     */
    private int getSoftKeyboardHeight() {

        View rootView = activity.getWindow().getDecorView();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int visibleBottom = r.bottom;
        return getScreenHeight() - visibleBottom;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Expands first, then sets the flag before deciding again, so the new configuration starts
        // from an uncollapsed state.
        if (collapsableListener != null) {
            collapsableListener.onCollapse(false);
            keyboardVisible = getSoftKeyboardHeight() > 0;
            changeKeyboardVisibility(keyboardVisible);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutInitialized = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before the first layout no check is made, so keyboardVisible stays false.
        if (layoutInitialized) {
            boolean isKeyboardVisible = getSoftKeyboardHeight() > 0;
            if (keyboardVisible != isKeyboardVisible) {
                if (collapsableListener != null) {
                    changeKeyboardVisibility(isKeyboardVisible);
                }
            }
            // Stored even when no collapse happened, so a keyboard that leaves enough room is not
            // judged again until it hides.
            keyboardVisible = isKeyboardVisible;
        }
    }

    public final void setCollapsableListener(CollapsableListener listener) {
        collapsableListener = listener;
    }

    public interface CollapsableListener {
        void onCollapse(boolean collapsed);
    }
}
