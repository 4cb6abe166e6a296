/*
 * Renders a view into a Bitmap, optionally scaled, and can save the bitmap as a PNG file. For a
 * ScrollView, the first child is drawn at its full size, so off-screen content is included. A
 * RecyclerView draws only its own bounds, and other views go through the drawing cache.
 */
package com.lanredor.makeupcore.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.StreamUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
    public static Bitmap captureView(View view) {
        return captureViewScaled(view, 1.0f);
    }

    public static Bitmap captureViewScaled(View view, float scale) {
        // A zero or negative scale falls back to 1.0, which means no resize.
        if (scale <= 0.0f) {
            scale = 1.0f;
        }
        if (view instanceof ScrollView) {
            return scaleBitmap(captureScrollView((ScrollView) view), scale);
        }
        if (view instanceof RecyclerView) {
            return scaleBitmap(captureRecyclerView((RecyclerView) view), scale);
        }
        // Destroying the old cache first makes getDrawingCache rebuild it from the view's current
        // state. A null cache, for example from a view with zero size, returns null.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache == null) {
            return null;
        }
        // Sizes are truncated to ints, so a 1080x1920 cache at scale 0.5 gives 540x960.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(drawingCache, (int) (drawingCache.getWidth() * scale), (int) (drawingCache.getHeight() * scale), false);
        view.setDrawingCacheEnabled(false);
        return createScaledBitmap;
    }

    private static Bitmap captureScrollView(ScrollView scrollView) {
        // An empty ScrollView yields null, which scaleBitmap passes through unchanged.
        if (scrollView.getChildCount() == 0) {
            return null;
        }
        View childAt = scrollView.getChildAt(0);
        // Uses the child's laid-out size rather than the ScrollView's, so all scrollable content
        // is drawn. Bitmap.createBitmap throws if that width or height is zero.
        Bitmap createBitmap = Bitmap.createBitmap(childAt.getWidth(), childAt.getHeight(), Bitmap.Config.ARGB_8888);
        childAt.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    private static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        // Only the RecyclerView's own bounds are drawn, so items scrolled out of view do not
        // appear.
        Bitmap createBitmap = Bitmap.createBitmap(recyclerView.getWidth(), recyclerView.getHeight(), Bitmap.Config.ARGB_8888);
        recyclerView.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // At scale 1.0 the input bitmap itself is returned, not a copy.
        if (bitmap == null || scale == 1.0f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
    }

    public static boolean saveViewToFile(View view, String path) {
        // Always captures at scale 1.0. PNG is lossless, so the quality value of 100 has no effect
        // on the output.
        Bitmap captureView = captureView(view);
        if (captureView == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            captureView.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            // closeQuietly in finally closes the stream again, which also covers every failure
            // path.
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            Debug.error("ScreenshotUtil", "Exception:FileNotFoundException");
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            Debug.error("ScreenshotUtil", "IOException:IOException");
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtils.closeQuietly(fileOutputStream);
        }
    }
}
