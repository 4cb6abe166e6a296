/*
 * A value-returning callback that may throw NameNotFoundException, which KT.runCatching catches.
 */
package kt;

import android.content.pm.PackageManager;

@FunctionalInterface
public interface ReturnBlock<T> {
  T invoke() throws PackageManager.NameNotFoundException;
}
