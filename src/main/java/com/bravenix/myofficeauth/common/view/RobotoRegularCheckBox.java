/*
 * Check box that draws its text in the bundled Roboto Regular asset font. The first instance reads
 * the typeface from assets and keeps it in a static field shared by all later ones; in the layout
 * editor no font is set.
 */
package com.bravenix.myofficeauth.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class RobotoRegularCheckBox extends AppCompatCheckBox {

    private static Typeface font;

    public RobotoRegularCheckBox(Context context) {
        super(context);
        createFont();
    }

    public RobotoRegularCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public RobotoRegularCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    private void createFont() {
        if (isInEditMode()) {
            return;
        }
        if (font == null) {
            font = Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto-regular.ttf");
        }
        setTypeface(font);
    }
}
