/*
 * LinearLayout whose width is capped by the android:maxWidth attribute. A value of -1, the default
 * when the attribute is missing or the view is built in code, means no cap.
 */
package com.bravenix.myofficeauth.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bravenix.myofficeauth.R;

/**
 * Linear layout that has max width
 *
 */
public class MaxWidthLinearLayout extends LinearLayout {

    private int maxWidth = -1;


    public MaxWidthLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout);
            // Keeps -1 when the attribute is absent.
            maxWidth = a.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_android_maxWidth, maxWidth);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        // An offered width above the cap is replaced by an exact one. Offered 1080 with maxWidth
        // 600 measures at exactly 600, while an offer of 500 keeps the parent's original spec.
        if (maxWidth >= 0 && widthSize > maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
