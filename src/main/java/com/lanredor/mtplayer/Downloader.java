package com.lanredor.mtplayer;

/**
 * Resolves a data source before it is played. While isResolved is false the player waits, and
 * the resolver calls the callback's prepare once the source is ready.
 */
public interface Downloader {

    interface Callback {
        void prepare();
    }

    String resolve(String dataSource, Callback callback);

    boolean isResolved();

    void cancel();
}
