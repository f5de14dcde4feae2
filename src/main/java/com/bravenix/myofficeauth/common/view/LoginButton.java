/*
 * Login button that shows a label with a tinted arrow and, on request, swaps the label for a
 * progress wheel. init inflates the child views and installs LoginBtnDrawable, a rounded white
 * background with a thin stroke whose look follows the enabled and pressed states. showProgress
 * can animate the swap by starting a transition on the parent before it changes the two children's
 * visibility, so the button resizes while the label fades out and the wheel fades in.
 */
package com.bravenix.myofficeauth.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bravenix.myofficeauth.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.Visibility;
import com.transitionseverywhere.utils.ViewUtils;

public class LoginButton extends FrameLayout {

    /**
     * Total transition time in milliseconds; each fade takes a third of it.
     */
    private static final int ANIM_DURATION = 450;

    private ProgressWheel progressWheel;
    /**
     * Corner radius in pixels, read before the background is built because LoginBtnDrawable draws
     * with it.
     */
    private int radius;

    private TextView text;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = getResources().getDimensionPixelSize(R.dimen.login_btn_radius);

        inflate(getContext(), R.layout.btn_login, this);
        text = (TextView) findViewById(R.id.text);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_bar);
        progressWheel.setVisibility(GONE);

        initArrow();

        setBackgroundDrawable(new LoginBtnDrawable());
    }

    /**
     * The arrow bitmap is scaled to 60% of its decoded size, so 40×40 pixels becomes 24×24.
     */
    private static final double SCALE_ARROW_SIZE = 0.6;

    private void initArrow() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_arrow_icon_normal);
        bitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (bitmap.getWidth() * SCALE_ARROW_SIZE),
                (int) (bitmap.getHeight() * SCALE_ARROW_SIZE),
                true);
        Drawable bmpDrawable = new BitmapDrawable(getResources(), bitmap);

        Drawable tintedDrawable = setTint(bmpDrawable);
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedDrawable, null);
    }

    private Drawable setTint(Drawable drawable) {
        // On API 25 and higher the drawable is wrapped and mutated so the tint does not spread to
        // drawables sharing its state; below that the tint goes straight onto the BitmapDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.accent));
        return drawable;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Dims only the label; the background follows the enabled state through
        // LoginBtnDrawable.onStateChange.
        text.setAlpha(enabled ? 1 : 0.4f);
    }

    public void showProgress(final boolean progress, boolean animate) {
        // Taps are ignored while the wheel shows.
        setClickable(!progress);

        if (animate) {
            final TransitionSet set = new TransitionSet();
            set.setDuration(ANIM_DURATION);
            set.setOrdering(TransitionSet.ORDERING_TOGETHER);
            // With 450 ms each fade lasts 150 ms: fade-out runs from 0 to 150, the bounds change
            // spans all 450, and fade-in is delayed to start at 300.
            final long fadeDuration = set.getDuration() / 3;
            final Fade fadeOut = new Fade(com.transitionseverywhere.Visibility.MODE_OUT);
            final Fade fadeIn = new Fade(com.transitionseverywhere.Visibility.MODE_IN);
            final ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setInterpolator(new BezierInterpolator());
            set.addTransition(fadeOut)
                    .addTransition(changeBounds)
                    .addTransition(fadeIn);

            fadeOut.setDuration(fadeDuration);
            fadeIn
                    .setStartDelay(set.getDuration() - fadeDuration)
                    .setDuration(fadeDuration);

            // When returning to the label while it is still partly visible, the wheel is left out
            // of the fade-out and disappears without fading.
            if (!progress && ViewUtils.getTransitionAlpha(text) > 0) {
                fadeOut.excludeTarget(progressWheel, true);
            }
            set.addListener(new Transition.TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // Restores full label alpha once the transition ends with the label shown.
                    if (!progress) {
                        text.setAlpha(1F);
                    }
                }
            });
            // Must run before the visibility changes below so the transition records the start
            // state; the parent must be a ViewGroup.
            TransitionManager.beginDelayedTransition((ViewGroup) getParent(), set);
        }

        progressWheel.setVisibility(progress ? VISIBLE : GONE);
        text.setVisibility(progress ? GONE : VISIBLE);
    }

    /**
     * Rounded background drawn with the outer class's radius; its colors and alphas change only in
     * onStateChange.
     */
    private final class LoginBtnDrawable extends Drawable {
        private final int strokeEnabledColor = getResources().getColor(R.color.login_stroke_enabled);
        private final int strokeDisabledColor = getResources().getColor(R.color.login_stroke_disabled);
        private final RectF rectF = new RectF();
        private boolean pressed;
        private boolean enabled = true;
        private final Paint bgPaint;
        private final Paint strokePaint;
        /**
         * One density unit, so the stroke is 1 dp wide.
         */
        private float strokeWidth;

        @Override
        public void draw(Canvas canvas) {
            // Insetting by the stroke width and then outsetting by half leaves a net inset of half
            // a stroke, so the centred stroke fits inside the canvas. With width 2 on a 200×100
            // canvas the rect becomes 1,1,199,99.
            rectF.set(strokeWidth, strokeWidth, canvas.getWidth() - strokeWidth, canvas.getHeight() - strokeWidth);
            rectF.inset(-strokeWidth / 2, -strokeWidth / 2);
            // The fill is drawn before the stroke so the outline stays on top.
            canvas.drawRoundRect(rectF, radius, radius, bgPaint);
            canvas.drawRoundRect(rectF, radius, radius, strokePaint);
        }

        private LoginBtnDrawable() {
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(Color.WHITE);
            bgPaint.setStyle(Paint.Style.FILL);

            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokeWidth = getContext().getResources().getDisplayMetrics().density;
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeEnabledColor);
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the rounded rectangle are not drawn and the
            // disabled fill is half transparent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public boolean isStateful() {
            // Must return true for the view to pass its drawable state to onStateChange.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            boolean enabled = false;
            boolean pressed = false;
            for (int s : state) {
                if (s == android.R.attr.state_enabled) {
                    enabled = true;
                } else if (s == android.R.attr.state_pressed) {
                    pressed = true;
                }
            }

            // Returns false when nothing changed, so no redraw is requested.
            if (enabled == this.enabled && pressed == this.pressed) {
                return false;
            }

            this.pressed = pressed;
            this.enabled = enabled;
            // Disabled halves the fill alpha. The stroke is fully opaque while pressed or disabled
            // and about 35% opaque (89 of 255) otherwise.
            bgPaint.setAlpha(enabled ? 255 : 128);
            strokePaint.setColor(enabled ? strokeEnabledColor : strokeDisabledColor);
            strokePaint.setAlpha(!pressed && enabled ? 89 : 255);
            invalidateSelf();
            return true;
        }
    }
}
