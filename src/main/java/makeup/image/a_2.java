package makeup.image;

import java.util.Set;

import makeup.image.manager.RequestManagerRetriever;
import makeup.image.module.AppGlideModule;

/**
 * Base of the module that combines the app and library Glide modules.
 */
abstract class a_2 extends AppGlideModule {

  abstract Set<Class<?>> a();

  /**
   * Returns null here; b_2 overrides it with a c_2 factory.
   */
  RequestManagerRetriever.RequestManagerFactory b() {
    return null;
  }
}
