/*
 * Builds a round avatar of white initials on a colored circle, with both the initials and the
 * color taken from the same source string through Utility, and can render it as a Bitmap.
 */
package com.bravenix.newmail.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bravenix.mail.utils.Utility;

public class InitialsDrawableGenerator {

    private final String source;

    public InitialsDrawableGenerator(String source) {
        this.source = source;
    }

    public Bitmap generateBitmap() {
        Drawable circleDrawable = generateDrawable();
        return Utility.drawableToBitmap(circleDrawable);

    }

    public Drawable generateDrawable() {
        // Color.parseColor throws IllegalArgumentException if the string returned by
        // Utility.getColorByNumber is not a color format it accepts.
        int color = Color.parseColor(Utility.getColorByNumber(Utility.getColorNumberForAvatar(source)));
        String initials = Utility.getInitials(source);
        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .endConfig()
                .buildRound(initials, color);
    }
}
