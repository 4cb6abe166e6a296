// Stand-in for the Teemo analytics SDK's session callback (vendor, not available).
package com.lanredor.library.analytics;

public interface SessionListener {
    void onSessionStarted(String sessionId);

    void onSessionEnded(String sessionId);
}
