/*
 * Text views that set their own typeface from a bundled font asset while they are being
 * constructed. Each subclass names its font through getFont. The static getTypeFace loads an asset
 * on its first request and keeps the result in a map shared by every instance, so later views with
 * the same font reuse one Typeface.
 */
package com.bravenix.cloudoffice.onboarding.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

public abstract class CustomFontTextView extends AppCompatTextView {

    /**
     * Cache keyed by asset path, filled lazily by getTypeFace; entries are never removed.
     */
    private static final Map<String, Typeface> faces = new HashMap<>();

    public CustomFontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // In the layout editor the view keeps its default typeface and no asset is loaded.
        if (!isInEditMode())
            setTypeface(getTypeFace(context, getFont()));
    }

    public static Typeface getTypeFace(Context context, Font font) {
        final String path = font.path;
        Typeface typeface = faces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            faces.put(path, typeface);
        }

        return typeface;
    }

    protected abstract Font getFont();

    public enum Font {
        ROBOTO_LIGHT("fonts/roboto-light.ttf"),
        ROBOTO_REGULAR("fonts/roboto-regular.ttf"),
        ROBOTO_MEDIUM("fonts/roboto-medium.ttf");

        private final String path;

        Font(String path) {
            this.path = path;
        }
    }

}
