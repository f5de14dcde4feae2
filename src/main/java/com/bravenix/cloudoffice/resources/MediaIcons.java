/*
 * Lookup of icons for files, chosen by extension or by media type, with a default icon. EMPTY is a
 * placeholder that reports no icons and answers every request with the same solid red
 * ColorDrawable.
 */
package com.bravenix.cloudoffice.resources;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface MediaIcons {
    MediaIcons EMPTY = new MediaIcons() {
        private ColorDrawable emptyDrawable = new ColorDrawable(
                Color.RED);

        @NonNull
        @Override
        public Drawable defaultIcon() {
            return emptyDrawable;
        }

        @NonNull
        @Override
        public Drawable icon(@NonNull MediaIconFormatType type, @NonNull String format) {
            return emptyDrawable;
        }

        @Override
        public boolean containsIcon(@NonNull MediaIconFormatType type, @NonNull String format) {
            return false;
        }
    };

    @NonNull
    Drawable defaultIcon();

    @NonNull
    Drawable icon(@NonNull MediaIconFormatType type, @NonNull String format);

    boolean containsIcon(@NonNull MediaIconFormatType type, @NonNull String format);

    /**
     * Tells whether the format string passed to icon and containsIcon is a file extension or a
     * media type.
     */
    enum MediaIconFormatType {
        EXTENSION,
        MEDIA_TYPE
    }
}
