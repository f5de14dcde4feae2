/*
 * Toolbar variant that pads its top by the status-bar inset and draws its styled background
 * through a ViewInsetHelper, which redraws it on each size change.
 */
package com.bravenix.newmail.presentation.widget.inset;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class InsetsToolbar extends Toolbar {

    private ViewInsetHelper viewInsetHelper = new ViewInsetHelper(this);

    public InsetsToolbar(Context context) {
        this(context, null);
    }

    public InsetsToolbar(Context context, AttributeSet attrs) {
        // Uses the theme's toolbarStyle as the default, so that style feeds both the Toolbar and
        // the helper's background lookup.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public InsetsToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewInsetHelper.obtainBackground(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewInsetHelper.onSizeChanged();
    }

}
