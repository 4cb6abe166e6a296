package com.lanredor.mtplayer;

/**
 * Runs a player's release work, e.g. on the caller's executor.
 */
public interface PlayerListener {
    void execute(Runnable task);
}
