package com.lanredor.library.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap checks, loading, rotation, scaling, cropping and saving. Where a method takes a
 * "recycle" flag, the source is recycled only when a new bitmap took its place.
 */
public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /** A bitmap that exists, is not recycled and has pixels. */
    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean isValid(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    public static boolean isAvailableBitmap(Bitmap bitmap) {
        return isAvailable(bitmap);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        recycle(bitmap);
    }

    /** {width, height} read from the file header; {0, 0} when it can't be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadFromAssets(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Debug.error(TAG, e);
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    /**
     * Decodes the image behind uri so that it fits in maxWidth x maxHeight: sub-sampled by a power
     * of two while that still covers the bounds, then scaled down to fit. Null when it can't be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            StreamUtils.closeQuietly(in);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (!isAvailable(bitmap)) {
                return null;
            }
            float scale = computeScale(maxWidth, maxHeight, bitmap.getWidth(), bitmap.getHeight(), false);
            return scale < 1f ? scale(bitmap, scale, true) : bitmap;
        } catch (Exception e) {
            Debug.error(TAG, e);
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    public static Bitmap loadSampledBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        return loadBitmap(context, uri, maxWidth, maxHeight);
    }

    public static Bitmap load(Context context, Uri uri, int maxWidth, int maxHeight) {
        return loadBitmap(context, uri, maxWidth, maxHeight);
    }

    /**
     * The factor that brings width x height to maxWidth x maxHeight: the smaller of the two ratios
     * (fit inside) or, with fill, the larger (cover).
     */
    public static float computeScale(float maxWidth, float maxHeight, int width, int height, boolean fill) {
        float sx = maxWidth / width;
        float sy = maxHeight / height;
        return fill ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        return rotate(bitmap, degrees, false);
    }

    /** Turns the bitmap clockwise by degrees; 0 (mod 360) or an unusable bitmap returns it as is. */
    public static Bitmap rotate(Bitmap bitmap, float degrees, boolean recycle) {
        if (!isAvailable(bitmap) || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return transform(bitmap, matrix, recycle);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees, boolean recycle) {
        return rotate(bitmap, degrees, recycle);
    }

    public static Bitmap scale(Bitmap bitmap, float scale, boolean recycle) {
        if (!isAvailable(bitmap) || scale == 1f || scale <= 0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return transform(bitmap, matrix, recycle);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean recycle) {
        return scale(bitmap, scale, recycle);
    }

    private static Bitmap transform(Bitmap bitmap, Matrix matrix, boolean recycle) {
        try {
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (recycle && result != bitmap) {
                bitmap.recycle();
            }
            return result;
        } catch (OutOfMemoryError e) {
            Debug.error(TAG, e);
            return bitmap;
        }
    }

    /** The part at (x, y) of size width x height, clipped to the source. */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        if (!isAvailable(bitmap)) {
            return null;
        }
        x = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        y = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        width = Math.min(width, bitmap.getWidth() - x);
        height = Math.min(height, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /** Writes the bitmap to path (creating its folder) at full quality; false on any failure. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (!isAvailable(bitmap) || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            Debug.error(TAG, e);
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }
}
