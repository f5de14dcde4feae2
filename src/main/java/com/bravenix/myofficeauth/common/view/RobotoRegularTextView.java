/*
 * Text view fixed to Roboto Regular; CustomFontTextView loads and caches the font and calls
 * getFont() during construction.
 */
package com.bravenix.myofficeauth.common.view;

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

    /**
     * Returns a constant and reads no fields, as needed when the superclass constructor calls it.
     */
    @Override
    protected Font getFont() {
        return Font.ROBOTO_REGULAR;
    }
}
