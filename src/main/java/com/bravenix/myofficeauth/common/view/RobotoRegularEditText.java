/*
 * Edit text that shows its input in the bundled Roboto Regular asset font. The first instance
 * loads the typeface from assets into a static field that later instances reuse without reading
 * the asset again; the layout editor skips it.
 */
package com.bravenix.myofficeauth.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoRegularEditText extends AppCompatEditText {

    private static Typeface font;

    public RobotoRegularEditText(Context context) {
        super(context);
        createFont();
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs, int defStyle) {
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
