/*
 * Marker subtype of FboCache that adds no methods; FboSizeCacheWrap implements it.
 */
package com.lanredor.library.renderarch.gles.fbo.cache;

public interface SizedFboCache extends FboCache{

}
