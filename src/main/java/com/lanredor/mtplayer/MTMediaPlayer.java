/*
 * Wraps a native media player built on the FFmpeg library in a Java API, and turns its callbacks
 * into listener notifications inherited from BaseMediaPlayer. The first construction loads the
 * native libraries once. Each instance then creates an EventHandler on a looper and passes a weak
 * reference to itself into native_setup. Native code calls the static postEventFromNative,
 * onNativeInvoke and onSelectCodec with that reference, and postEventFromNative queues messages
 * that EventHandler handles on the looper thread. Settings travel as numeric key/value pairs
 * through _setConfig/_getConfig. Wake lock and keep-screen-on state are shared through stayAwake,
 * and setDataSource must come before prepareAsync.
 */
package com.lanredor.mtplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lanredor.mtplayer.video.LogUtils;
import com.getkeepsafe.relinker.ReLinker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class MTMediaPlayer extends BaseMediaPlayer {
	private final static String TAG = MTMediaPlayer.class.getSimpleName();
	/**
	 * Event codes that native code sends as 'what' through postEventFromNative; handleMessage
	 * reads the details from arg1 and arg2, for example error codes and extra values for
	 * MEDIA_ERROR.
	 */
	private static final int MEDIA_OPENED = 1;
	private static final int MEDIA_PLAYBACK_COMPLETE = 2;
	private static final int MEDIA_BUFFERING_PROGRESS = 3;
	private static final int MEDIA_SEEK_COMPLETE = 4;
	private static final int MEDIA_PLAY_STATE_CHANGED = 5;
	private static final int MEDIA_SET_VIDEO_SIZE = 6;
	private static final int MEDIA_SET_VIDEO_SAR = 7;
	private static final int MEDIA_ERROR = 100;
	private static final int MEDIA_INFO = 200;

	/**
	 * Keys for the native config table. Booleans are stored as 1 or 0, and the rate, volume,
	 * latency and live-adjust entries go through the float variants.
	 */
	private static final int CONFIGID_LOOPPLAY = 1;
	private static final int CONFIGID_AUTOPLAY = 2;
	private static final int CONFIGID_PACKBACKRATE = 3;
	private static final int CONFIGID_AUDIOVOLUME = 4;
	private static final int CONFIGID_AUDIOLATENCY = 5;
	private static final int CONFIGID_BUFFERFRAMESLEAVE = 11;
	private static final int CONFIGID_BUFFERBYTESLEAVE = 12;
	private static final int CONFIGID_LIVEVIDEOPACKET = 13;
	private static final int CONFIGID_LIVEADJUSTRATE = 14;
	private static final int CONFIGID_VIDEOSYNCENABLE = 15;
	private static final int CONFIGID_VIDEODISABLE = 16;
	private static final int CONFIGID_EXACT_SEEK_ENABLE = 17;
	private static final int CONFIGID_HARDREALTIME = 18;

	/**
	 * Stays null when neither the calling thread nor the main thread has a looper; native events
	 * are then dropped in postEventFromNative.
	 */
	private EventHandler mEventHandler;
	/**
	 * Null until setWakeMode creates one; stayAwake then only updates the screen-on flag.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * The surface holder keeps the screen on only while both this and mStayAwake are true.
	 */
	private boolean mScreenOnWhilePlaying;
	private boolean mStayAwake;
	private String mPath;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Not assigned by any Java code here; EventHandler drops every message while this is 0.
	 */
	private long mNativeMediaPlayer;
	private int mVideoWidth;
	private int mVideoHeight;
	/**
	 * Aspect ratio parts from MEDIA_SET_VIDEO_SAR; both stay 0 until that event arrives.
	 */
	private int mVideoSarNum;
	private int mVideoSarDen;

	/**
	 * Read only by loadLibrariesOnce, so setContext affects only loads that have not yet happened.
	 */
	private static WeakReference<Context> gWeakContext;
	private OnMediaCodecSelectListener mOnMediaCodecSelectListener;
	/**
	 * Uses System.loadLibrary when no context has been set, otherwise ReLinker with that context.
	 */
	private static LibLoader sLocalLibLoader = new LibLoader() {
		@Override
		public void load(Context context, String name) {
			if (context == null)
				System.loadLibrary(name);
			else
				ReLinker.loadLibrary(context, name);
		}
	};
	/**
	 * Guarded by the LibLoader.class lock; once true, any loader passed later is ignored.
	 */
	private static volatile boolean mIsLibLoaded = false;

	public MTMediaPlayer() {
		this(sLocalLibLoader);
	}

	public MTMediaPlayer(LibLoader libLoader) {
		initPlayer(libLoader);
	}

	/**
	 * Libraries must be loaded before native_setup, because that call and every other native
	 * method need the loaded library.
	 */
	private void initPlayer(LibLoader libLoader) {
		loadLibrariesOnce(libLoader);

		Looper looper;
		// Callbacks run on the constructing thread if it has a looper; otherwise they run on the
		// main thread.
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
		}

		// A weak reference lets the native side call back without keeping this player reachable;
		// it comes back as weakThiz in the static callbacks.
		native_setup(new WeakReference<>(this));
	}

	/*
	 * load player
	 */
	public static void loadLibrariesOnce(LibLoader libLoader) {
		// The lock makes concurrent first constructions load the libraries only once. If a load
		// throws, the flag stays false and the next call tries both loads again.
		synchronized (LibLoader.class) {
			if (!mIsLibLoaded) {
				Context context = gWeakContext == null ? null : gWeakContext
						.get();
				if (libLoader == null)
					libLoader = sLocalLibLoader;

				libLoader.load(context, "ffmpeg");
				libLoader.load(context, "mtplayer");

				mIsLibLoaded = true;
			}
		}
	}

	public static native void native_setLogLevel(int level);

	private native void native_setup(Object MTMediaPlayer_this);

	public native void requestForceRefresh();

	private native void _setVideoSurface(Surface surface);

	private native float _getConfigFloat(int key, float defaultValue);

	private native void _setConfigFloat(int key, float value);

	private native long _getConfig(int key, long defaultValue);

	private native void _setConfig(int key, long value);

	private native long _getOptionLong(int category, String key);

	private native void _setOption(int category, String key, String value);

	private native void _setOption(int category, String key, long value);

	/*
	 * control player
	 */
	private native void _open(String path);

	private native void _play();

	private native void _pause();

	private native void _closing();

	private native void _close();

	private native void _release();

	private native void _seekTo(long msec, int flags);

	@Override
	public native long getCurrentPosition();

	@Override
	public native long getDuration();

	public native String getMetadata(int type, String key);

	public native boolean _takeScreenShot(Bitmap bitmap);

	public native String getVideoCodecName();

	public native int getPlayState();


	private void open(String path) {
		_open(path);
	}

	/**
	 * Scans the device codec list for decoders that handle the requested MIME type, ranks them
	 * with CodecCandidate, and returns the name of the best one, or null if none ranks at least
	 * 600.
	 */
	public static class DefaultCodecSelector implements
			OnMediaCodecSelectListener {
		public static final DefaultCodecSelector INSTANCE = new DefaultCodecSelector();

		@Override	
		public String selectCodec(Player mp, String mimeType, int profile,
				int level) {
			// A null or empty MIME type means no codec is selected.
			if (TextUtils.isEmpty(mimeType)) {
				return null;
			}

			Log.i(TAG, String.format(Locale.US,
					"onSelectCodec: mime=%s, profile=%d, level=%d", mimeType,
					profile, level));
			ArrayList<CodecCandidate> candidateList = new ArrayList<CodecCandidate>();

			int numCodecs = MediaCodecList.getCodecCount();
			for (int i = 0; i < numCodecs; i++) {
				MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
				Log.d(TAG, String.format(Locale.US, "  found codec: %s",
						codecInfo.getName()));

				// Only decoders are candidates.
				if (codecInfo.isEncoder()) {
					continue;
				}

				String[] types = codecInfo.getSupportedTypes();
				if (types == null) {
					continue;
				}

				for (String type : types) {
					if (TextUtils.isEmpty(type)) {
						continue;
					}

					Log.d(TAG,
							String.format(Locale.US, "    mime: %s", type));
					// The comparison ignores case, so a codec advertising an upper-case type still
					// matches a lower-case request.
					if (!type.equalsIgnoreCase(mimeType)) {
						continue;
					}

					CodecCandidate candidate = CodecCandidate.create(
							codecInfo, mimeType);
					// Entries that CodecCandidate.create rejects are skipped.
					if (candidate == null) {
						continue;
					}

					candidateList.add(candidate);

					Log.i(TAG,
							String.format(Locale.US,
									"candidate codec: %s rank=%d",
									codecInfo.getName(), candidate.rank));
					candidate.setMimeType(mimeType);
				}
			}

			if (candidateList.isEmpty()) {
				return null;
			}

			// Only a strictly higher rank replaces the current best, so ties keep the first codec
			// listed. With ranks 700, 800, 800 the first 800 wins.
			CodecCandidate bestCodec = candidateList.get(0);
			for (CodecCandidate candidate : candidateList) {
				if (candidate.rank <= bestCodec.rank) {
					continue;
				}

				bestCodec = candidate;
			}

			// With a best rank of 599 the method returns null; a rank of exactly 600 is accepted.
			if (bestCodec.rank < 600) {
				Log.w(TAG, String.format(Locale.US, "unaccetable codec: %s",
						bestCodec.codecInfo.getName()));
				return null;
			}

			Log.i(TAG, String.format(Locale.US, "selected codec: %s rank=%d",
					bestCodec.codecInfo.getName(), bestCodec.rank));
			return bestCodec.codecInfo.getName();
		}
	}

	/**
	 * arg1 values of MEDIA_INFO events; every one is passed to notifyOnInfo, and only rendering
	 * start is also logged.
	 */
	public static final int MEDIA_INFO_VIDEO_RENDERING_START = 2;
	public static final int MEDIA_INFO_AUDIO_RENDERING_START = 3;
	public static final int MEDIA_INFO_VIDEO_ROTATION = 4;
	public static final int MEDIA_INFO_AUDIO_EXIST = 5;
	public static final int MEDIA_INFO_VIDEO_DECODER_OPENED = 6;
	public static final int MEDIA_INFO_VIDEO_DECODED_START = 7;
	public static final int MEDIA_INFO_AUDIO_DECODED_START = 8;
	public static final int MEDIA_INFO_VIDEO_CURRENT_PKTS = 9;
	public static final int MEDIA_INFO_VIDEO_WIDTH_PADDING = 10;
	public static final int MEDIA_INFO_VIDEO_HEIGHT_PADDING = 11;
	public static final int MEDIA_INFO_LOOP_TO_START = 13;

	public static final int MT_LOG_SILENT = 8;
	public static final int MT_LOG_FATAL = 7;
	public static final int MT_LOG_ERROR = 6;
	public static final int MT_LOG_WARN = 5;
	public static final int MT_LOG_INFO = 4;
	public static final int MT_LOG_DEBUG = 3;
	public static final int MT_LOG_VERBOSE = 2;

	// PlayState
	public static final int PS_READY = 0; // ready
	/**
	 * getPlayState returns one of these values. isPlaying is true only for PS_PLAY (5), not for
	 * PS_PLAYING (4).
	 */
	public static final int PS_OPENING = 1; // opening
	public static final int PS_PAUSING = 2; // pausing
	public static final int PS_PAUSED = 3; // paused
	public static final int PS_PLAYING = 4; // playing
	public static final int PS_PLAY = 5; // playing
	public static final int PS_CLOSING = 6; // closing
	
	/**
	 * Error codes delivered in arg1 of MEDIA_ERROR and passed to notifyOnError.
	 */
	public static final int MEDIA_ERROR_UNKNOWN = 800;
	public static final int MEDIA_ERROR_OPEN_FAILED = 801;
	public static final int MEDIA_ERROR_OPEN_AGAIN_BY_FFMPEG = 802;
	public static final int MEDIA_ERROR_AUDIO_ABNORMAL = 807;

	public static final int MEDIA_ERROR_EXTRA_READ = -5;
	
	/**
	 * Category argument for setOption and getOptionLong.
	 */
	public static final int OPT_CATEGORY_FORMAT = 1;
	public static final int OPT_CATEGORY_CODEC = 2;
	public static final int OPT_CATEGORY_SWS = 3;
	public static final int OPT_CATEGORY_PLAYER = 4;

	/**
	 * These property keys are read through _getConfig, in the same key space as the CONFIGID
	 * values.
	 */
	public static final int FFP_PROP_INT64_VIDEO_DECODER = 20003;
	public static final int FFP_PROP_INT64_PKT_TOTAL_SIZE = 20004;
	public static final int FFP_PROP_INT64_VIDEO_DECODER_ERROR = 20005;

	public static final int FFP_PROPV_DECODER_UNKNOWN = 0;
	public static final int FFP_PROPV_DECODER_AVCODEC = 1;
	public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;
	public static final int FFP_PROPV_DECODER_LENTHEVC = 3;
	public static final int FFP_PROPV_DECODER_VIDEOTOOLBOX = 4;

	public static final int GET_METADATA_FROM_CONTAINER = 0;

	public static final int GET_METADATA_FROM_VIDEO = 1;

	public static final int GET_METADATA_FROM_AUDIO = 2;

	/**
	 * Holds the player weakly, so queued messages do not keep a discarded player alive.
	 */
	private static class EventHandler extends Handler {
		private WeakReference<MTMediaPlayer> playerRef;

		public EventHandler(MTMediaPlayer mp, Looper looper) {
			super(looper);
			playerRef = new WeakReference<>(mp);
		}

		@Override
		public void handleMessage(Message msg) {
			MTMediaPlayer player = playerRef.get();
			// Drops the event if the player has been collected or the native handle is 0.
			if (player == null || player.mNativeMediaPlayer == 0) {
				LogUtils.warn(TAG, "MTMediaPlayer went away with unhandled events");
				return;
			}
			switch (msg.what) {
			case MEDIA_OPENED:
				// With auto-play on, playback starts without a start() call, so the wake lock and
				// screen-on state are taken here.
				if (player.isAutoPlay()) {
					player.stayAwake(true);
				}
				player.notifyonPrepared();
				return;

			case MEDIA_PLAYBACK_COMPLETE:
				player.stayAwake(false);
				player.notifyOnCompletion();
				return;

			case MEDIA_BUFFERING_PROGRESS:
				player.notifyOnBufferingUpdate((msg.arg1));
				return;

			case MEDIA_SEEK_COMPLETE:
				player.notifyOnSeekComplete((msg.arg1));
				return;

			case MEDIA_SET_VIDEO_SIZE:
				// The last aspect ratio received is sent along, so listeners get all four values
				// whenever either size or ratio changes.
				player.mVideoWidth = msg.arg1;
				player.mVideoHeight = msg.arg2;
				player.notifyOnVideoSizeChanged(player.mVideoWidth,
						player.mVideoHeight, player.mVideoSarNum,
						player.mVideoSarDen);
				return;

			case MEDIA_ERROR:
				LogUtils.error(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
				player.stayAwake(false);
				// If no error listener handles the error, completion is also reported, so users
				// still learn that playback ended.
				if (!player.notifyOnError(msg.arg1, msg.arg2)) {
					player.notifyOnCompletion();
				}
				return;

			case MEDIA_INFO:
				// This only adds a log line for rendering start; every info code still reaches
				// notifyOnInfo below.
				switch (msg.arg1) {
				case MEDIA_INFO_VIDEO_RENDERING_START:
					LogUtils.info(TAG,
							"Info: MEDIA_INFO_VIDEO_RENDERING_START\n");
					break;
				}
				player.notifyOnInfo(msg.arg1, msg.arg2);
				return;

			case MEDIA_SET_VIDEO_SAR:
				player.mVideoSarNum = msg.arg1;
				player.mVideoSarDen = msg.arg2;
				player.notifyOnVideoSizeChanged(player.mVideoWidth,
						player.mVideoHeight, player.mVideoSarNum,
						player.mVideoSarDen);
				return;

			case MEDIA_PLAY_STATE_CHANGED:
				player.notifyOnPlayStateChange(msg.arg1);
				return;
			default:
				LogUtils.error(TAG, "Unknown message type " + msg.what);
			}
		}
	}

	/**
	 * The wake lock is not reference counted, so it is acquired only when not held and released
	 * only when held. The screen-on flag is updated either way.
	 */
	private void stayAwake(boolean awake) {
		if (mWakeLock != null) {
			if (awake && !mWakeLock.isHeld()) {
				mWakeLock.acquire();
			} else if (!awake && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
		mStayAwake = awake;
		updateSurfaceScreenOn();
	}

	private void updateSurfaceScreenOn() {
		if (mSurfaceHolder != null) {
			// Example: setScreenOnWhilePlaying(true) followed by pause() leaves mStayAwake false,
			// so the screen is allowed to turn off.
			mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
		}
	}

	/**
	 * Returns true only when the native-invoke listener consumes the event. Known codes are
	 * otherwise just logged, and every other path returns false.
	 */
	private static boolean onNativeInvoke(Object weakThiz, int what, Bundle args) {
		if (weakThiz == null || !(weakThiz instanceof WeakReference<?>)) {
			return false;
		}

		@SuppressWarnings("unchecked")
		WeakReference<MTMediaPlayer> weakPlayer = (WeakReference<MTMediaPlayer>) weakThiz;
		MTMediaPlayer player = weakPlayer.get();
		if (player == null) {
			return false;
		}

		if (player.mOnNativeInvokeListener != null
				&& player.mOnNativeInvokeListener.onNativeInvoke(what, args)) {
			return true;
		}

		// Events not consumed by the listener are only logged
		switch (what) {
		case 1:
		case 2:
		case 3:
		case 1001:
		case 1002:
		case 1003:
		case 2001:
			// These codes carry a "timestamp" long in args, 2002 carries an int "code" and 1004
			// carries a string "ip".
			LogUtils.info(TAG, "onNativeInvoke type: " + what + " timestamp: "
					+ args.getLong("timestamp"));
			break;
		case 2002:
			LogUtils.info(TAG, "onNativeInvoke type: " + what + ", code: "
					+ args.getInt("code"));
			break;
		case 1004:
			LogUtils.info(TAG, "onNativeInvoke type: " + what + ", ip: "
					+ args.getString("ip"));
			break;
		default:
			return false;
		}

		return false;
	}

	/**
	 * Returns the decoder name for the native side to use, or null. A listener set by the user
	 * takes precedence over DefaultCodecSelector.
	 */
	private static String onSelectCodec(Object weakThiz, String mimeType,
			int profile, int level) {
		if (weakThiz == null || !(weakThiz instanceof WeakReference<?>)) {
			return null;
		}

		@SuppressWarnings("unchecked")
		WeakReference<MTMediaPlayer> weakPlayer = (WeakReference<MTMediaPlayer>) weakThiz;
		MTMediaPlayer player = weakPlayer.get();
		if (player == null) {
			return null;
		}

		OnMediaCodecSelectListener listener = player.mOnMediaCodecSelectListener;
		if (listener == null) {
			listener = MTMediaPlayer.DefaultCodecSelector.INSTANCE;
		}

		return listener.selectCodec(player, mimeType, profile, level);
	}

	public interface OnMediaCodecSelectListener {
		String selectCodec(Player mp, String mimeType, int profile, int level);
	}

	/**
	 * Native threads call this; posting a Message moves the callback onto the handler's looper
	 * thread. obj is not forwarded, and events are lost if there is no handler.
	 */
	private static void postEventFromNative(Object weakThiz, int what, int arg1,
			int arg2, Object obj) {
		if (weakThiz == null)
			return;
		
		MTMediaPlayer player = (MTMediaPlayer) ((WeakReference<?>) weakThiz)
				.get();
		if (player == null)
			return;

		if (player.mEventHandler != null) {
			Message msg = player.mEventHandler.obtainMessage(what, arg1, arg2);
			player.mEventHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Only a weak reference is kept, so the context can be collected; a collected context makes
	 * loading fall back to System.loadLibrary.
	 */
	public static void setContext(Context context) {
		gWeakContext = new WeakReference<>(context);
	}

	public boolean isPlaying() {
		return (getPlayState() == PS_PLAY);
	}

	/**
	 * Requires setDataSource first; opening is asynchronous, and success arrives as MEDIA_OPENED,
	 * which calls notifyonPrepared.
	 */
	public void prepareAsync() {

		if (mPath == null) {
			throw new IllegalStateException("DataSource is null");
		}
		open(mPath);
	}

	public void start() {
		stayAwake(true);
		_play();
	}

	/**
	 * Calls only _closing; reset and release also call _close.
	 */
	public void stop() {
		stayAwake(false);
		_closing();
	}
	
	public void pause() {
		stayAwake(false);
		_pause();
	}
	
	public void setLooping(boolean looping) {
		// Stored as 1 or 0. isLooping compares with 1, so an unset key reads as 0, which is false.
		long loop = looping == true ? 1 : 0;
		_setConfig(CONFIGID_LOOPPLAY, loop);
	}

	public boolean isLooping() {
		return ((int) _getConfig(CONFIGID_LOOPPLAY, 0) == 1 ? true : false);
	}

	public void setAutoPlay(boolean looping) {
		long loop = looping == true ? 1 : 0;
		_setConfig(CONFIGID_AUTOPLAY, loop);
	}

	public boolean isAutoPlay() {
		return ((int) _getConfig(CONFIGID_AUTOPLAY, 0) == 1 ? true : false);
	}

	public void setAudioVolume(float volume) {
		_setConfigFloat(CONFIGID_AUDIOVOLUME, volume);
	}

	public float getAudioVolume() {
		// Reads 1.0f when no volume has been set.
		return _getConfigFloat(CONFIGID_AUDIOVOLUME, 1.0f);
	}

	public void setPlaybackRate(float rate) {
		_setConfigFloat(CONFIGID_PACKBACKRATE, rate);
	}

	public float getPlaybackRate() {
		return _getConfigFloat(CONFIGID_PACKBACKRATE, 1.0f);
	}

	public float getAudioLatency() {
		return _getConfigFloat(CONFIGID_AUDIOLATENCY, 0.0f);
	}

	public void setVideoDisable(boolean isDisabled) {
		_setConfig(CONFIGID_VIDEODISABLE, isDisabled ? 1 : 0);
	}

	public long getVideoDisable() {
		// Returns the raw stored value, which is -1 if nothing has been set.
		return _getConfig(CONFIGID_VIDEODISABLE, -1);
	}

	public void setVideoSyncMode(boolean isSyncMode) {
		_setConfig(CONFIGID_VIDEOSYNCENABLE, (isSyncMode == true) ? 1 : 0);
	}

	public int getVideoWidth() {
		return mVideoWidth;
	}

	public int getVideoHeight() {
		return mVideoHeight;
	}

	public int getVideoSarNum() {
		return mVideoSarNum;
	}

	public int getVideoSarDen() {
		return mVideoSarDen;
	}

	public void setBufferFramesLeave(int minBufferFrames) {
		_setConfig(CONFIGID_BUFFERFRAMESLEAVE, minBufferFrames);
	}

	public int getBufferFramesLeave() {
		// Defaults when unset: 15 frames here, and 1024 * 256 = 262144 bytes for the byte
		// threshold.
		return (int) _getConfig(CONFIGID_BUFFERFRAMESLEAVE, 15);
	}

	public void setBufferBytesLeave(int minBufferBytes) {
		_setConfig(CONFIGID_BUFFERBYTESLEAVE, minBufferBytes);
	}

	public int getBufferBytesLeave() {
		return (int) _getConfig(CONFIGID_BUFFERBYTESLEAVE, 1024 * 256);
	}

	public void setLiveVideoPacket(int minPackets) {
		_setConfig(CONFIGID_LIVEVIDEOPACKET, minPackets);
	}

	public int getLiveVideoPacket() {
		return (int) _getConfig(CONFIGID_LIVEVIDEOPACKET, 50);
	}

	public void setLiveAdjustRate(float rate) {
		_setConfigFloat(CONFIGID_LIVEADJUSTRATE, rate);
	}

	public void seekTo(long msec) {
		seekTo(msec, false);
	}

	/**
	 * The flag passed to native code is 1 when bklastkeyframe is true and 0 otherwise.
	 */
	public void seekTo(long msec, boolean bklastkeyframe) {
		_seekTo(msec, bklastkeyframe == true ? 1 : 0);
	}

	/**
	 * Listeners are cleared before the native close and release, so nothing is notified during
	 * teardown. The native player is released after it is closed.
	 */
	public void release() {
		stayAwake(false);
		updateSurfaceScreenOn();
		resetListeners();
		_close();
		_release();
	}

	/**
	 * Closes the media but keeps the native instance, then discards queued events so events from
	 * the old media do not reach listeners.
	 */
	public void reset() {
		stayAwake(false);
		_closing();
		_close();
		mEventHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Replaces any existing lock and carries over its held state. The new lock is not reference
	 * counted, so one release undoes any number of acquires.
	 */
	public void setWakeMode(Context context, int mode) {
		boolean washeld = false;
		if (mWakeLock != null) {
			if (mWakeLock.isHeld()) {
				washeld = true;
				mWakeLock.release();
			}
			mWakeLock = null;
		}

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE,
				MTMediaPlayer.class.getName());
		mWakeLock.setReferenceCounted(false);
		if (washeld) {
			mWakeLock.acquire();
		}
	}
	
	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		// The surface is updated only when the value actually changes.
		if (mScreenOnWhilePlaying != screenOn) {
			mScreenOnWhilePlaying = screenOn;
			updateSurfaceScreenOn();
		}
	}
	
	@Override
	public void setScreenOnWhilePlaying(boolean screenOn, SurfaceHolder holder) {
		// The holder is stored first, so the screen-on flag applies to the new holder.
		mSurfaceHolder = holder;
		setScreenOnWhilePlaying(screenOn);
	}

	public void setOnMediaCodecSelectListener(
			OnMediaCodecSelectListener listener) {
		mOnMediaCodecSelectListener = listener;
	}

	public int getHWAccelStatus() {
		return _getHWAccelStatus();
	}

	public int getHevcStatus() {
		return _getHevcStatus();
	}

	public void setExactSeekEnable(boolean enable) {
		_setConfig(CONFIGID_EXACT_SEEK_ENABLE, enable == true ? 1 : 0);
	}

	public void setHardRealTime(boolean enable) {
		_setConfig(CONFIGID_HARDREALTIME, enable == true ? 1 : 0);
	}

	private native int _getHWAccelStatus();

	private native int _getHevcStatus();

	public boolean takeScreenShot(Bitmap bitmap) {
		return _takeScreenShot(bitmap);
	}

	public long getOptionLong(int category, String key) {
		return _getOptionLong(category, key);
	}

	/**
	 * Reads the active decoder kind as one of the FFP_PROPV_* values, with
	 * FFP_PROPV_DECODER_UNKNOWN (0) when it is unset.
	 */
	public int getVideoDecoder() {
		return (int) _getConfig(FFP_PROP_INT64_VIDEO_DECODER,
				FFP_PROPV_DECODER_UNKNOWN);
	}

	public int getVideoDecoderError() {
		return (int) _getConfig(FFP_PROP_INT64_VIDEO_DECODER_ERROR,
				FFP_PROPV_DECODER_UNKNOWN);
	}
	
	/**
	 * Total packet bytes read, as reported by native code; 0 if it is unset.
	 */
	public long getReadPktSizeCount() {
		return _getConfig(FFP_PROP_INT64_PKT_TOTAL_SIZE, 0);
	}

	public void setOption(int category, String name, long value) {
		_setOption(category, name, value);
	}

	public void setOption(int category, String name, String value) {
		_setOption(category, name, value);
	}
	
	public String getDataSource() {
		return mPath;
	}

	public void setDataSource(String path) {
		mPath = path;
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		mSurfaceHolder = sh;
		// A null holder clears the native video surface.
		_setVideoSurface(sh != null ? sh.getSurface() : null);
		updateSurfaceScreenOn();
	}

	@Override
	public void setSurface(Surface surface) {
		// mSurfaceHolder is left unchanged, so screen-on handling still targets any holder set
		// earlier.
		_setVideoSurface(surface);
		updateSurfaceScreenOn();

	}

	@Override
	public boolean onSurfaceTextureDestroying(SurfaceTexture st) {
		// Always throws; callers must not expect this player to destroy the texture.
		throw new UnsupportedOperationException(
				"can not directly destroy a surfaceTexture in a MTMediaPlayer");
	}

	@Override
	public void resetListeners() {
		// Afterwards onSelectCodec falls back to DefaultCodecSelector, and onNativeInvoke only
		// logs events.
		super.resetListeners();
		mOnNativeInvokeListener = null;
		mOnMediaCodecSelectListener = null;
	}

}
