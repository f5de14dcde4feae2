/*
 * RelativeLayout that hands status-bar inset handling and background drawing to a ViewInsetHelper.
 * The helper is built in a field initializer, so it installs its insets listener as soon as the
 * super constructor returns. Each constructor then loads the styled background, and every size
 * change redraws it.
 */
package com.bravenix.newmail.presentation.widget.inset;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InsetRelativeLayout extends RelativeLayout {

    private final ViewInsetHelper viewInsetHelper = new ViewInsetHelper(this);

    public InsetRelativeLayout(Context context) {
        this(context, null);
    }

    public InsetRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsetRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewInsetHelper.obtainBackground(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only callable on API 21 and above, where the four-argument RelativeLayout constructor
     * exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InsetRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        viewInsetHelper.obtainBackground(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewInsetHelper.onSizeChanged();
    }

}
