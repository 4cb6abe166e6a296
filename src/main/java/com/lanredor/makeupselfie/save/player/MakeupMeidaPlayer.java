/*
 * Wraps MediaPlayer with its own record of the playback state, so that a call the platform allows
 * only in certain states is skipped, or returns a fallback value, when the record says it would be
 * illegal. The record moves through the platform lifecycle: setDataSource moves it from idle to
 * initialized, prepare to prepared, start, pause, stop and release to their own states, and reset
 * back to idle. Exceptions from the platform are caught and printed rather than thrown, so callers
 * only ever see the fallback result.
 */
package com.lanredor.makeupselfie.save.player;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

public class MakeupMeidaPlayer extends MediaPlayer {

	public static MakeupMeidaPlayer create() {
		MakeupMeidaPlayer player = new MakeupMeidaPlayer();
		// The error listener records the error state and then resets, which puts the record back
		// to idle if reset succeeds. Returning true tells MediaPlayer the error was handled, so
		// the completion listener is not called for it.
		player.setOnErrorListener((mp, what, extra) -> {
            if (mp == null) {
                return false;
            }
            MakeupMeidaPlayer player1 = (MakeupMeidaPlayer) mp;
            player1.setState(8);
            player1.reset();
            return true;
        });
		return player;
	}

	// 0 idle, 1 initialized, 2 preparing, 3 prepared, 4 started, 5 paused, 6 stopped, 8 error, 9 released
	private volatile int mediaState = 0;

	public void setState(int newState) {
		this.mediaState = newState;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaState == 3 ||
				  mediaState == 4 ||
				  mediaState == 5) {
			try {
				return super.getCurrentPosition();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
		// Outside the prepared, started or paused states, or after an exception, the position
		// reads as 0.
		return 0;
	}

	@Override
	public int getDuration() {
		if (mediaState == 1 ||
				  mediaState == 3 ||
				  mediaState == 4 ||
				  mediaState == 5) {
			try {
				return super.getDuration();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
		// -1 means no duration is available in the current state.
		return -1;
	}

	@Override
	public boolean isPlaying() {
		if (mediaState == 0 ||
				  mediaState == 8 ||
				  mediaState == 9 ||
				  mediaState == 6) {
			return false;
		}
		try {
			return super.isPlaying();
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void pause() {
		if (mediaState == 3 ||
				  mediaState == 4 ||
				  mediaState == 5) {
			mediaState = 5;
			try {
				super.pause();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void prepare() {
		if (mediaState == 1 || mediaState == 6) {

			// Set to preparing before the blocking call; it becomes prepared only if the call
			// returns without an exception, and otherwise stays preparing.
			mediaState = 2;
			try {
				super.prepare();
				mediaState = 3;
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void prepareAsync() {
		if (mediaState == 1) {
			mediaState = 2;
			try {
				super.prepareAsync();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void release() {
		mediaState = 9;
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
			// The record returns to idle only when the platform reset succeeded.
			mediaState = 0;
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void seekTo(int msec) {
		if (mediaState == 3 ||
				  mediaState == 4 ||
				  mediaState == 5) {
			try {
				super.seekTo(msec);
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void setDataSource(FileDescriptor fd, long offset, long length) {
		//原来状态为IDLE，到这个状态INITIALIZED;
		if (mediaState == 0) {
			try {
				super.setDataSource(fd, offset, length);
				mediaState = 1;
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setDataSource(String path) {
		//原来状态为IDLE，到这个状态INITIALIZED;
		if (mediaState == 0) {
			try {
				super.setDataSource(path);
				mediaState = 1;
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		try {
			super.setVolume(leftVolume, rightVolume);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void start() {
		if (mediaState == 3 ||
				  mediaState == 4 ||
				  mediaState == 5 ||
				  mediaState == 7) {
			mediaState = 4;
			try {
				super.start();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void stop() {
		if (mediaState == 0 ||
				  mediaState == 8 ||
				  mediaState == 9) {
			//do nothing;
		} else {
			mediaState = 6;
			try {
				super.stop();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}
}
