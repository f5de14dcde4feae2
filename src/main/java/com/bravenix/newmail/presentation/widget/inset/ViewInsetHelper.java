/*
 * Gives its host view a top padding equal to the status-bar inset and a background rendered from a
 * drawable attribute into a bitmap. The constructor installs the insets listener, and
 * obtainBackground must then load the drawable. Both the listener's height cap and the redraw read
 * that shared background field. Host views call onSizeChanged after each resize, which redraws the
 * bitmap using the view's measured height.
 */
package com.bravenix.newmail.presentation.widget.inset;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bravenix.mail.R;

public class ViewInsetHelper {

    private View view;
    private Drawable background;

    ViewInsetHelper(View view) {
        this.view = view;
        initWindowsInsetListener();
    }

    // Shifts the background up so that its bottom edge aligns with the bottom of the view
    private Matrix getTranslateMatrix() {
        Matrix matrix = new Matrix();

        float bgHeight = background == null ? 0 : background.getIntrinsicHeight();
        float viewHeight = view.getMeasuredHeight();

        // Translation applies only once the view is measured and the drawable is taller than it;
        // for example, a view of 56 and a drawable of 200 give dy = -144.
        if (viewHeight > 0 && bgHeight > viewHeight) {
            float dy = viewHeight - bgHeight;
            float dx = 0;
            matrix.setTranslate(dx, dy);
        }

        return matrix;
    }

    private void initWindowsInsetListener() {
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            int currentPadding = view.getPaddingTop();
            // Acting only when the inset differs from the current top padding keeps repeated
            // dispatches from growing the height again.
            if (insets != null && currentPadding != insets.getSystemWindowInsetTop()) {
                int newPadding = insets.getSystemWindowInsetTop();

                // Height grows by the inset, capped at the drawable's intrinsic height: 56 plus 24
                // gives 80, or 72 if the drawable is 72 tall.
                int heightWithInsets = view.getLayoutParams().height + newPadding;

                if (background != null && heightWithInsets > background.getIntrinsicHeight()) {
                    view.getLayoutParams().height = background.getIntrinsicHeight();
                } else {
                    view.getLayoutParams().height = heightWithInsets;
                }

                view.requestLayout();
                view.setPadding(view.getPaddingLeft(), newPadding, view.getPaddingRight(), view.getPaddingBottom());
            }
            return insets;
        });
    }

    private void updateViewBackground() {
        if (background == null) return;

        // The bitmap takes the drawable's intrinsic size, which must be positive, because
        // createBitmap rejects zero or negative dimensions.
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(getTranslateMatrix());
        background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        background.draw(canvas);

        BitmapDrawable newBackground = new BitmapDrawable(view.getResources(), bitmap);
        // Repeat tiling fills a view that is larger than the bitmap.
        newBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        view.setBackground(newBackground);
    }


    public void obtainBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VectorBackgroundView, defStyleAttr, defStyleRes);
        // Vector drawables are inflated through the compat loader on API 21 and below
        background = typedArray.hasValue(0) ?
                (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) ?
                        VectorDrawableCompat.create(context.getResources(), typedArray.getResourceId(0, -1), context.getTheme())
                        : typedArray.getDrawable(0)
                : null;
        typedArray.recycle();
    }

    public void onSizeChanged() {
        updateViewBackground();
    }
}
