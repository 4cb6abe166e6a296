/*
 * Glide bitmap transformation that centre-crops each loaded bitmap to the requested output size.
 * Equality, hash and disk-cache key all come from one constant id, so Glide can treat any two
 * instances as the same transformation and reuse cached results between them.
 */
package com.lanredor.makeupcore.glide.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales the picture to fill the view and crops what overflows, for avatars and ad pictures.
 */
public class ImageTransformation extends BitmapTransformation {

    private static final String ID = "com.lanredor.makeupcore.glide.transform.ImageTransformation";
    /**
     * UTF-8 bytes of ID, computed once and fed to the disk-cache digest on every call.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other one, which matches hashCode and the cache key; none of
        // them carry per-instance state.
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
