/*
 * Platform toggle button whose background comes from the first attribute of the ToggleButton
 * styleable. That drawable is loaded as a VectorDrawableCompat on API 21 and below and as a plain
 * drawable otherwise.
 */
package com.bravenix.newmail.presentation.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bravenix.mail.R;

public class ToggleButton extends android.widget.ToggleButton {

    /**
     * Passes null attributes straight to the platform constructor, so the styleable background is
     * not read on this path.
     */
    public ToggleButton(Context context) {
        super(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton, defStyleAttr, 0);

        // Vector drawables are inflated through the compat loader on API 21 and below
        Drawable background = typedArray.hasValue(0)
                ? (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
                ? VectorDrawableCompat.create(context.getResources(), typedArray.getResourceId(0, -1), context.getTheme())
                : typedArray.getDrawable(0)
                : null;

        typedArray.recycle();

        // When the attribute is absent, background is null and this clears any background the
        // style applied.
        setBackground(background);
    }
}
