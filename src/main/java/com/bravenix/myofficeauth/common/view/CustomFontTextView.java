/*
 * Base text view that applies one of three bundled Roboto asset fonts, chosen by the subclass
 * through getFont(). Typefaces are loaded once per asset path and kept in a static map shared by
 * every instance and subclass. In the layout editor no font is applied.
 */
package com.bravenix.myofficeauth.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

public abstract class CustomFontTextView extends AppCompatTextView {

    enum Font {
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

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Called from each constructor, so a subclass's getFont runs before that subclass's own fields
     * are assigned and must not read them.
     */
    private void applyFont(Context context) {
        if (isInEditMode()) {
            return;
        }
        Font font = getFont();
        setTypeface(getTypeFace(context, font));
    }

    protected abstract Font getFont();

    /**
     * Looks up the cache by asset path and reads the asset only on a miss.
     */
    public static Typeface getTypeFace(Context context, Font font) {
        String path = font.path;
        Typeface tempTypeface = faces.get(path);
        if (tempTypeface == null) {
            tempTypeface = Typeface.createFromAsset(context.getAssets(), path);
            faces.put(path, tempTypeface);
        }
        return tempTypeface;
    }
}
