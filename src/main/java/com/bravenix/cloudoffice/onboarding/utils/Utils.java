/*
 * Static helpers for the onboarding screens that style text with spans, read streams, measure the
 * screen, and render and tint drawables. readBytes and readString build on copyStream.
 * getScreenWidthInDp divides the pixel width by getDensity, and isTablet combines that width with
 * a resource flag. createToolbarVectorDrawable sizes a vector from density and renders it through
 * getSizedBitmapFromDrawable.
 */
package com.bravenix.cloudoffice.onboarding.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bravenix.cloudoffice.onboarding.R;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Smallest screen width, in dp, at which isTablet can report a tablet.
     */
    public static final int MIN_TABLET_WIDTH = 600;

    /**
     * Superscripts the first registered-trademark sign and shrinks it to 80% size. Because the
     * check is greater than 0, a sign at index 0 is left unstyled. For "Brand®" the sign is at
     * index 5 and both spans cover [5, 6).
     */
    public static CharSequence applySuperscriptToRegisteredTrademarkSymbol(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);

        int symbolPosition = str.indexOf('\u00AE');
        if (symbolPosition > 0) {
            int start = symbolPosition;
            int end = symbolPosition + 1;
            sb.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or -1, then flushes. Neither stream is
     * closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 4096;
        byte[] bytes = new byte[buffer_size];
        for (;;)
        {
            int count = is.read(bytes, 0, buffer_size);
            if (count <= 0)
                break;
            os.write(bytes, 0, count);
        }
        os.flush();
    }

    /**
     * Renders a vector into a bitmap whose size is two integer resources scaled by density, then
     * repeats it horizontally. With a nonzero toolbarHeight the drawing shifts down by
     * toolbarHeight minus the scaled height. For example, a 24-unit viewport at density 2 in a
     * 56-px toolbar gives 56 - 48 = 8 px. A zero toolbarHeight means no shift.
     */
    public static Drawable createToolbarVectorDrawable(@NonNull Context context, @DrawableRes int vectorId, int toolbarHeight) {
        float density = getDensity(context);
        Resources resources = context.getResources();

        float width = resources.getInteger(R.integer.toolbar_vector_viewport_width) * density;
        float height = resources.getInteger(R.integer.toolbar_vector_viewport_height) * density;

        float dy = (toolbarHeight != 0) ? toolbarHeight - height : 0;

        Drawable drawable = VectorDrawableCompat.create(resources, vectorId, null);

        Bitmap bitmap = getSizedBitmapFromDrawable(drawable, (int) width, (int) height, (int) dy);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        return bitmapDrawable;
    }

    /**
     * Returns the density from the resources' display metrics. The result is 0 when there is no
     * window manager or no resources.
     */
    public static float getDensity(@NonNull Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || context.getResources() == null)
            return 0;

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Width in pixels of the default display. It stays 0 if the window manager is unavailable.
     */
    public static int getScreenWidth(@NonNull Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }

    /**
     * For example, 1080 px at density 2.625 gives about 411 dp.
     */
    public static float getScreenWidthInDp(@NonNull Context context) {
        return getScreenWidth(context) / getDensity(context);
    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap of the given size. The bounds cover the whole
     * bitmap, so a nonzero dy moves the image and clips whatever passes the edge.
     */
    public static Bitmap getSizedBitmapFromDrawable(Drawable vectorDrawable, int width, int height, int dy) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (dy != 0) {
            canvas.translate(0, dy);
        }
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static boolean isSmartphone(Context context) {
        return !isTablet(context);
    }

    /**
     * Needs both the isTablet resource flag and a width of at least 600 dp. A device whose flag is
     * set but which measures 540 dp counts as a smartphone.
     */
    public static boolean isTablet(@NonNull Context context) {
        float widthDp = getScreenWidthInDp(context);
        return context.getResources() != null
                && context.getResources().getBoolean(R.bool.isTablet)
                && widthDp >= MIN_TABLET_WIDTH;
    }

    /**
     * Turns the first case-insensitive match of each link string in the view's current text into a
     * clickable span. The span passes the link string as given, not the matched text, to
     * clickResult. Link strings not found in the text are skipped.
     */
    public static void makeTextViewLinks(
            TextView textView,
            ActionCallbackResult<String> clickResult,
            String... links) {
        String text = textView.getText().toString();
        SpannableString ss = new SpannableString(text);

        for (String link : links) {
            int linkIndex = text.toLowerCase().indexOf(link.toLowerCase());

            if (linkIndex >= 0) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        clickResult.onProcessAction(link);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link colour set by the superclass but drops the underline.
                        ds.setUnderlineText(false);
                    }
                }, linkIndex, linkIndex + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(ss);
        // Without a LinkMovementMethod, the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the highlight drawn behind a span while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Buffers the whole stream in memory, growing as needed.
     */
    public static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copyStream(stream, bytes);
        return bytes.toByteArray();
    }

    /**
     * An empty or null charSet decodes with the platform default charset. An unknown charset name
     * throws UnsupportedEncodingException, which is an IOException.
     */
    public static String readString(InputStream stream, String charSet) throws IOException {
        return (TextUtils.isEmpty(charSet)) ?
                new String(readBytes(stream)) :
                new String(readBytes(stream), charSet);
    }

    /**
     * Wraps the drawable unless it is already an appcompat DrawableWrapper. From API 21 it tints
     * with DrawableCompat. Before that it applies an SRC_IN colour filter to a mutated drawable,
     * so the filter does not spread to other drawables that share its state.
     */
    public static void setTint(Drawable drawable, @ColorInt int tint) {
        Drawable finalDrawable = drawable instanceof DrawableWrapper
                ? drawable
                : DrawableCompat.wrap(drawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(finalDrawable, tint);
        } else {
            finalDrawable.mutate()
                    .setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }
    }
}
