/*
 * Builds Glide's generated module that fans configuration out to one app module and two library
 * modules. The constructor creates the app module once and keeps it in a. registerComponents runs
 * both library modules and then the app module against the same registry. Options and the
 * manifest-parsing flag come from the app module, and exclusions are fixed here.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.lanredor.makeupcore.glide.MakeupGlideModule;
import com.lanredor.makeupcore.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

/**
 * Forwards registration and options to the app module and the library modules.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MakeupGlideModule a;

  GeneratedAppGlideModuleImpl(Context context) {
    a = new MakeupGlideModule();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.lanredor.makeupcore.glide.MakeupGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.lanredor.makeupcore.glide.OkHttpGlideModule");
    }
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means none of the three discovered modules is skipped.
    return Collections.emptySet();
  }

  @Override
  public void registerComponents(Context context, Glide glideInstance, Registry registry) {
    // The library modules are built fresh on each call and run before the app module, so the app
    // module registers last.
    new OkHttpLibraryGlideModule().registerComponents(context, glideInstance, registry);
    new OkHttpGlideModule().registerComponents(context, glideInstance, registry);
    a.registerComponents(context, glideInstance, registry);
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    a.applyOptions(context, builder);
  }

  @NonNull
  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return a.isManifestParsingEnabled();
  }

}
