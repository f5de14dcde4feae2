package com.bravenix.myofficeauth.common.view;

import android.view.animation.PathInterpolator;

/**
 * Cubic Bezier ease: quick start, gentle stop.
 */
public class BezierInterpolator extends PathInterpolator {
    public BezierInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
