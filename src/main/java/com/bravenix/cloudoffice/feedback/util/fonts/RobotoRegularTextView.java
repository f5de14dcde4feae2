/*
 * Concrete text view fixed to the ROBOTO_REGULAR font. All three constructors only forward to
 * CustomFontTextView, which applies the font returned by getFont.
 */
package com.bravenix.cloudoffice.feedback.util.fonts;

import android.content.Context;
import android.util.AttributeSet;

public class RobotoRegularTextView extends CustomFontTextView {

    public RobotoRegularTextView(Context context) {
        super(context);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Font getFont() {
        return Font.ROBOTO_REGULAR;
    }
}
