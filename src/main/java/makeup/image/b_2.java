package makeup.image;

import android.content.Context;
import android.util.Log;

import com.lanredor.makeupcore.glide.MakeupGlideModule;
import com.lanredor.makeupcore.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

import makeup.image.integration.okhttp3.OkHttpLibraryGlideModule;
import makeup.image.manager.RequestManagerRetriever;

/**
 * Forwards registration and options to the app module and the library modules.
 */
 final class b_2 extends a_2 {
  private final MakeupGlideModule a;

  b_2() {
    a = new MakeupGlideModule();
    // These lines only report the modules, and print only when the "Glide" tag is loggable at
    // DEBUG.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.lanredor.makeupcore.glide.MakeupGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.lanredor.makeupcore.glide.ProgressAppGlideModule");
    }
  }

  @Override
  public Set<Class<?>> a() {
    return Collections.emptySet();
  }

  @Override
  public void registerComponents(Context context, Glide glideInstance, Registry registry) {
    // The library modules register first and the app module last, so its registrations are added
    // after theirs.
    new OkHttpLibraryGlideModule().registerComponents(context, glideInstance, registry);
    new OkHttpGlideModule().registerComponents(context, glideInstance, registry);
    a.registerComponents(context, glideInstance, registry);
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // Options and manifest parsing come from the app module alone.
    a.applyOptions(context, builder);
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory b() {
    // A new c_2 factory on every call.
    return d();
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return a.isManifestParsingEnabled();
  }

  c_2 d() {
    return new c_2();
  }
}
