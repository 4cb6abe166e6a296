/*
 * Wraps MediaPlayer with its own lifecycle state so each override first checks that the call is
 * legal in that state. When it is not, the call does nothing or returns a fallback value, and
 * platform exceptions are caught and printed instead of thrown. setDataSource moves IDLE to
 * INITIALIZED and prepare moves it on to PREPARED; start, pause and stop set their own states,
 * reset goes back to IDLE and release to RELEASED. The field is volatile, so a state written on
 * one thread is seen by guard checks on others.
 */
package com.lanredor.makeupcore.media;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

/**
 * 保护MediaPlater不出现IllegalStateException
 */
public class GuardedMediaPlayer extends MediaPlayer {
    // 指示MediaPlayer的当前状态
    private volatile int state = STATE_IDLE;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_NOT_PREPARED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_RELEASED = 9;


    /**
     * Installs the error listener on a new instance; an instance made with the plain constructor
     * has no such listener, so platform errors never move its state to ERROR.
     */
    public static GuardedMediaPlayer create() {
        GuardedMediaPlayer mediaPlayer = new GuardedMediaPlayer();
        mediaPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if(mp != null) {
                    // The cast holds because this listener is set only on the instance created
                    // above.
                    GuardedMediaPlayer guardedMediaPlayer = (GuardedMediaPlayer) mp;
                    guardedMediaPlayer.setState(STATE_ERROR);
                    // reset returns the state to IDLE when it succeeds, so a new source can be set
                    // after an error; returning true marks the error handled, so the completion
                    // listener is not called.
                    guardedMediaPlayer.reset();
                    return true;
                }
                return false;
            }
        });
        return mediaPlayer;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getCurrentPosition() {
        // Position is read only in PREPARED, STARTED or PAUSED; otherwise, or on an exception, it
        // is 0.
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED) {
            try {
                return super.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getDuration() {
        // Unlike position, duration is also read in INITIALIZED; the fallback is -1.
        if (state == STATE_INITIALIZED || state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED) {
            try {
                return super.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    @Override
    public boolean isPlaying() {
        // Every state except IDLE, ERROR, RELEASED and STOPPED reaches the platform, including
        // PREPARING and NOT_PREPARED.
        if (!(state == STATE_IDLE || state == STATE_ERROR || state == STATE_RELEASED || state == STATE_STOPPED)) {
            try {
                return super.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void pause() {
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED) {
            // PAUSED is stored before the platform call, so the field reads PAUSED even if pause
            // throws.
            state = STATE_PAUSED;
            try {
                super.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void prepare() {
        // Accepted from INITIALIZED or STOPPED; if super.prepare throws, the state stays PREPARING
        // and later prepare calls are ignored until reset.
        if (state == STATE_INITIALIZED || state == STATE_STOPPED) {
            state = STATE_PREPARING;
            try {
                super.prepare();
                state = STATE_PREPARED;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void prepareAsync() {
        // Only INITIALIZED is accepted, not STOPPED as in prepare; afterwards only setState,
        // reset, release or the create error listener move the state off PREPARING.
        if (state == STATE_INITIALIZED) {
            state = STATE_PREPARING;
            try {
                super.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        // Stored first and Throwable is caught, so the state is RELEASED even if release fails,
        // and guarded calls then do nothing.
        state = STATE_RELEASED;
        try {
            super.release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        try {
            super.reset();
            state = STATE_IDLE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int msec) {
        // Outside PREPARED, STARTED or PAUSED the seek is dropped without notice.
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED) {
            try {
                super.seekTo(msec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) {
        // Only IDLE takes a source; if the platform call throws, the state stays IDLE, so another
        // source can be tried.
        if (state == STATE_IDLE) {
            try {
                super.setDataSource(fd, offset, length);
                state = STATE_INITIALIZED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDataSource(String path) {
        if (state == STATE_IDLE) {
            try {
                super.setDataSource(path);
                state = STATE_INITIALIZED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Volume has no state guard; only exceptions are caught.
        try {
            super.setVolume(leftVolume, rightVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // NOT_PREPARED is accepted too; STOPPED is not, so a stopped player must be prepared again
        // before start.
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED || state == STATE_NOT_PREPARED) {
            state = STATE_STARTED;
            try {
                super.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        // Allowed from any state except IDLE, INITIALIZED, PREPARING, ERROR and RELEASED.
        if (!(state == STATE_IDLE || state == STATE_INITIALIZED || state == STATE_PREPARING || state == STATE_ERROR || state == STATE_RELEASED)) {
            // STOPPED is stored before super.stop, so the state reads STOPPED even if that call
            // throws.
            state = STATE_STOPPED;
            try {
                super.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
