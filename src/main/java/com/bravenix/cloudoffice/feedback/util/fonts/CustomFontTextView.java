/*
 * Text views whose typeface is an asset font chosen by each subclass through getFont. Every
 * constructor calls applyFont after super. applyFont fetches the font from a static cache keyed by
 * asset path and loads it from assets only on first use, so views sharing a font share one
 * Typeface. In edit mode, as in layout previews, the font is not applied.
 */
package com.bravenix.cloudoffice.feedback.util.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

public abstract class CustomFontTextView extends AppCompatTextView {

    public enum Font {
        ROBOTO_LIGHT("fonts/roboto-light.ttf"),
        ROBOTO_REGULAR("fonts/roboto-regular.ttf"),
        ROBOTO_MEDIUM("fonts/roboto-medium.ttf");

        private final String path;

        Font(String path) {
            this.path = path;
        }
    }

    private static final Map<String, Typeface> faces = new HashMap<>();

    public CustomFontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        if (!isInEditMode())
            setTypeface(getTypeFace(context, getFont()));
    }

    public static Typeface getTypeFace(Context context, Font font) {
        String path = font.path;
        Typeface typeface = faces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            faces.put(path, typeface);
        }
        return typeface;
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * This is called while the superclass constructor is still running, so implementations must
     * not read subclass fields, which are not yet initialized.
     */
    protected abstract Font getFont();
}
