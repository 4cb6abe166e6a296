// Stand-in for the Teemo analytics SDK's holder of app-side values (vendor, not available); the
// app hands the SDK a SimpleTeemoHolder.
package com.lanredor.library.analytics;

public interface ITeemoHolder {
    class SimpleTeemoHolder implements ITeemoHolder {
    }
}
