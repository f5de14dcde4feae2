/*
 * Text view shown in the Roboto Medium asset font. The constructors pass straight to the base
 * class, which calls getFont during construction and applies the cached typeface.
 */
package com.bravenix.cloudoffice.onboarding.fonts;

import android.content.Context;
import android.util.AttributeSet;

public class RobotoMediumTextView extends CustomFontTextView {

    public RobotoMediumTextView(Context context) {
        super(context);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Font getFont() {
        return Font.ROBOTO_MEDIUM;
    }

}
