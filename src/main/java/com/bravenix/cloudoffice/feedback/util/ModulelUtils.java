/*
 * Static Android UI helpers: toolbar sizing under a top inset, a horizontally tiled toolbar
 * background drawn from a vector resource, density lookup, file sizes in powers of 1000, and file
 * extension extraction.
 */
package com.bravenix.cloudoffice.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.Toolbar;

import com.bravenix.cloudoffice.feedback.R;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class ModulelUtils {

  public static void applyToolbarInsets(Rect insets, Toolbar toolbar, float needToolbarHeight) {
    toolbar.setPadding(0, insets.top, 0, 0);
    // Padding pushes content below the inset while the height grows by the same amount, e.g. 56 +
    // 24 gives 80 px.
    toolbar.getLayoutParams().height = (int) (needToolbarHeight + insets.top);
  }

  public static Drawable createToolbarVectorDrawable(Context context, int drawableResourceId, int additionalWidth) {
    float density = getDensity(context);
    Resources resources = context.getResources();
    // Integer viewport sizes are multiplied by density to get the bitmap size in pixels.
    float width = resources.getInteger(R.integer.toolbar_vector_viewport_width) * density;
    float height = resources.getInteger(R.integer.toolbar_vector_viewport_height) * density;

    // A nonzero additionalWidth shifts the drawing down by its excess over the height, e.g. 72 -
    // 48 = 24 px.
    int yoffset = additionalWidth == 0 ? 0 : (int) (additionalWidth - height);
    Bitmap bitmap = getSizedBitmapFromDrawable(VectorDrawableCompat.create(resources, drawableResourceId, null), (int) width, (int) height, yoffset);

    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
    // Repeating along X tiles the fixed-width bitmap across a wider toolbar.
    drawable.setTileModeX(Shader.TileMode.REPEAT);
    return drawable;
  }

  public static String formatFileSize(long size) {
    if (size < 1000)
      return size + " B";

    // Size is at least 1000 here, so exponent is at least 1 and picks from k onward; e.g. 1500
    // gives 1.5 kB.
    int exponent = (int) (Math.log(size) / Math.log(1000));
    String unit = ("kMGTPE").charAt(exponent-1) + "";
    return String.format("%.1f %sB", size / Math.pow(1000, exponent), unit);
  }


  public static float getDensity(Context context) {
    WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    if (mgr == null || context.getResources() == null) {
      return 0f;
    }
    DisplayMetrics metrics = new DisplayMetrics();
    mgr.getDefaultDisplay().getMetrics(metrics);
    return context.getResources().getDisplayMetrics().density;
  }


  public static String getExtensionByFileName(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return "";
    }

    String lowerCaseName = fileName.toLowerCase();

    String extension = MimeTypeMap.getFileExtensionFromUrl(lowerCaseName);

    // If the lookup comes back empty, the text after the last dot is used, e.g. a.b.zip gives zip.
    if (TextUtils.isEmpty(extension)) {
      String[] sub = lowerCaseName.split("\\.");

      if (sub.length >= 2) {
        extension = sub[sub.length - 1];
      }
    }

    return extension.trim();
  }

  public static Bitmap getSizedBitmapFromDrawable(Drawable drawable, int width, int height, int yOffset) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    if (yOffset != 0) {
      // The shift moves the drawable down inside the fixed-size bitmap, clipping whatever passes
      // the bottom edge.
      canvas.translate(0, yOffset);
    }

    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    return bitmap;
  }

  public static void setFullScreenLayout(Activity ac) {
    int sdkVersion = Build.VERSION.SDK_INT;
    // On API 21 and above, the layout may extend under the status bar while insets stay stable.
    if (sdkVersion >= 21)
      ac.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }
}
