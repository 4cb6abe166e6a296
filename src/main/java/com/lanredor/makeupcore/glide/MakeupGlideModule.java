/*
 * Configures the app's Glide instance so that its disk cache lives in the app's internal cache
 * directory, then applies the base module's options.
 */
package com.lanredor.makeupcore.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MakeupGlideModule extends AppGlideModule {
  @Override public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Only the disk cache factory is changed, and every other builder setting keeps its default.
    if (builder != null) {
      builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }
    super.applyOptions(context, builder);
  }
}
