/*
 * AppCompatImageView that pads its top by the status-bar inset and draws its styled background
 * through a ViewInsetHelper, which rebuilds the background whenever the view's size changes.
 */
package com.bravenix.newmail.presentation.widget.inset;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class InsetsImageView extends AppCompatImageView {

    private final ViewInsetHelper viewInsetHelper = new ViewInsetHelper(this);

    public InsetsImageView(Context context) {
        this(context, null);
    }

    public InsetsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsetsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes 0 as defStyleRes, so the background comes only from the layout attributes or the
        // style referenced by defStyleAttr.
        viewInsetHelper.obtainBackground(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewInsetHelper.onSizeChanged();
    }

}
