package com.lanredor.mtplayer;

/**
 * Which hardware decoders a player may use, as a set of flag bits. Flag 1 is H.264 through
 * MediaCodec. A hardware decoder renders into a surface, so any enabled flag needs one.
 */
public class DecoderConfig {

    private long decoderFlags = 0;
    private boolean applied = false;

    public DecoderConfig copyFrom(DecoderConfig other) {
        if (other != null) {
            decoderFlags = other.decoderFlags;
            applied = other.applied;
        }
        return this;
    }

    public void disable(int flag) {
        decoderFlags &= ~flag;
    }

    public boolean isEnabled(int flag) {
        return (decoderFlags & flag) == flag;
    }

    public long getDecoderFlags() {
        return decoderFlags;
    }

    public boolean requiresSurface() {
        return decoderFlags != 0;
    }

    /**
     * Set once the flags have been handed to a player.
     */
    public void setApplied(boolean applied) {
        this.applied = applied;
    }
}
