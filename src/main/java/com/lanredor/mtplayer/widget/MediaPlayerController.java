/*
 * Wraps a native MTMediaPlayer behind the BaseMediaPlayer interface and forwards its callbacks to
 * registered listeners through the notify methods, while keeping a render view, the screen-on
 * state and the buffering flag in step. Rate, volume, looping, auto-play and hard real-time
 * settings are cached in fields, so createPlayer can replay them onto each new player instance.
 * prepare() can first resolve the data source through a Downloader. It then retries every 50 ms
 * until the render view has a surface, if the config requires one, before applying play-mode
 * options and starting asynchronous preparation. A watchdog on the Handler reports error 806 when
 * buffering or a seek shows no progress within refreshDelayMs. onError can reset and restart the
 * player and resume at the saved position.
 */
package com.lanredor.mtplayer.widget;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lanredor.mtplayer.BaseMediaPlayer;
import com.lanredor.mtplayer.DecoderConfig;
import com.lanredor.mtplayer.Downloader;
import com.lanredor.mtplayer.MTMediaPlayer;
import com.lanredor.mtplayer.Player;
import com.lanredor.mtplayer.PlayerListener;
import com.lanredor.mtplayer.video.LogUtils;

/**
 * Connects the player interface to MTMediaPlayer.
 * Draws video images with RenderView. Supports textureView and surfaceView.
 * Supports resolving data sources through Downloader.
 */
public class MediaPlayerController extends BaseMediaPlayer
        implements Player.SurfaceTextureListener,
        Player.PreparedListener,
        Player.BufferingListener,
        Player.CompletionListener,
        Player.SeekCompleteListener,
        Player.VideoSizeListener,
        Player.ErrorListener,
        Player.InfoListener,
        Player.NativeInvokeListener,
        Player.PlayStateListener,
        Downloader.Callback {
    private static final String TAG = "d";

    /**
     * Null before createPlayer runs and again after releasePlayer, so code that touches it first
     * checks for null or copies it into a local.
     */
    private MTMediaPlayer mediaPlayer;
    /**
     * Set by onCompletion and cleared by start, stop, prepare and releasePlayer; while true,
     * isPlaying reports false and start resumes the player directly instead of preparing again.
     */
    private boolean completed;
    /**
     * True while the last buffering percent was in 0..99; onBufferingUpdate clears it for 100 or
     * any out-of-range value.
     */
    private boolean buffering;
    private boolean screenOnWhilePlaying; // 设置属性
    /**
     * Set when a refresh is wanted but no surface is attached; setDisplay and setSurface call
     * forceRefresh once a non-null target arrives, and the delayed refresh clears it.
     */
    private boolean needsRefresh;// 画面被销毁时，需要无黑洞重绘画面的场合

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * this controller; the watchdog and the prepare retries run there.
     */
    private Handler handler = new Handler();

    /**
     * Watchdog armed with refreshDelayMs when buffering reports 0 percent or after a seek. It is
     * removed when buffering reaches 100, when the play state becomes 0, or on release; if it
     * fires, it reports error 806 through onError.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 长时间没有数据则播放错误
            onError(mediaPlayer, 806, 0);
        }
    };

    private Downloader sourceResolver; // 数据源解析

    /**
     * 1 selects the low-latency options in applyOptions and turns off resume seeks; 2 zeroes the
     * time water marks and uses a 256 KiB byte mark; other values get only exact seeking.
     */
    private int playMode = 0;
    /**
     * Pushed to the native log level inside createPlayer, so a change affects only players created
     * afterwards.
     */
    private int logLevel = 8;
    /**
     * Position in ms to seek to in onPrepared; 0 or below means no pending seek.
     */
    private long seekOnPrepare = -1;// 默认不延时Seek
    /**
     * 0 disables the watchdog; a positive value is how long refreshTask waits before reporting an
     * error.
     */
    private long refreshDelayMs = 0L;

    /**
     * Private instance filled by copying; setOptions copies into it and getOptions returns a copy,
     * so caller instances are not stored here.
     */
    private DecoderConfig options;
    private String dataSource;
    private RenderView renderView;
    private float playbackRate = 1.0f;// 播放速度
    private float volume = 1.0f;// 声音大小
    private boolean looping = false;// 标识是否循环播放

    private boolean autoPlay = true;
    private boolean ignoreSar = false;// 忽略宽高比

    /**
     * Created lazily on the first surface-less prepare and reused, so stop, pause and
     * releasePlayer can cancel the same instance with removeCallbacks.
     */
    private Runnable retryPrepareTask = null;
    /**
     * onSurfaceTextureDestroying refuses to destroy this texture; setRenderView hands it to a
     * MediaTextureView, and release, setDisplay and setSurface free it.
     */
    private SurfaceTexture pendingSurfaceTexture = null;
    private boolean hardRealTime = false;


    public MediaPlayerController() {
        this(null);
    }

    /**
     * Copies the given config into a fresh DecoderConfig; null keeps the defaults.
     */
    public MediaPlayerController(DecoderConfig options) {
        this.options = new DecoderConfig();

        if (options != null)
            this.options.copyFrom(options);
    }

    /**
     * prepare calls this before setDataSource and prepareAsync. Play mode 1 sets no fps probe,
     * real-time streaming, zero time water marks, a 50 KiB (51200 byte) mark, 150 ms buffering
     * checks and 5 startup frames. All other modes enable exact seeking, and mode 2 also zeroes
     * the time marks with a 262144 byte mark.
     */
    private void applyOptions(MTMediaPlayer player) {

        player.setOption(4, "tcp-http-info", "1");
        // Config flag 1 drives this value; onError clears that flag on error 802, so the next
        // prepare sends 0.
        player.setOption(4, "mediacodec-avc", options.isEnabled(1) ? 1L : 0L);//设置是否开启H264硬解码
        options.setApplied(true);

        player.setOption(4, "decoder-config-flags", options.getDecoderFlags());

        if (this.playMode == 1) {
            player.setOption(1, "fpsprobesize", 0L);// 启动时探测的视频帧数
            player.setOption(4, "realtime-stream", 1L);// 是否启用实时流模式
            player.setOption(4, "first-high-water-mark-ms", 0L); // 等待准备好指定大小的缓冲数据后启动播放
            player.setOption(4, "next-high-water-mark-ms", 0L);// 缓冲不足后，等待准备好指定大小的数据后，重新启动播放
            player.setOption(4, "last-high-water-mark-ms", 0L);
            player.setOption(4, "high-water-mark-in-bytes", 50 * 1024L);// 缓冲不足后，预检测等待的最小缓冲数据
            player.setOption(4, "buffering-check-per-ms", 150L);
            player.setOption(4, "buffer-progress-frames", 5L);// 启动时,缓冲视频帧数
        } else {
            if (this.playMode == 2) {
                player.setOption(4, "first-high-water-mark-ms", 0L);
                player.setOption(4, "next-high-water-mark-ms", 0L);
                player.setOption(4, "last-high-water-mark-ms", 0L);
                player.setOption(4, "high-water-mark-in-bytes", 256 * 1024L);
            }
            player.setOption(4, "exact-seek", 1L);
        }
    }

    /**
     * Captures the player before mediaPlayer is nulled, so the release task frees that exact
     * instance off the calling thread. It runs through listener.execute when a listener is given,
     * on a new thread if execute throws, or on a new thread directly when listener is null.
     */
    private void releasePlayer(final PlayerListener listener) {
        final MTMediaPlayer player = mediaPlayer;

        handler.removeCallbacks(refreshTask);

        final Runnable releaseTask = player == null ? null : new Runnable() {
            @Override
            public void run() {
                player.release();
            }
        };
        if (releaseTask != null) {
            Thread releaseThread;
            if (listener == null)
                releaseThread = new Thread(releaseTask, "MTMediaPlayer Release");
            else
                try {
                    listener.execute(releaseTask);
                    releaseThread = null;
                } catch (Exception e) {
                    releaseThread = new Thread(releaseTask, "MTMediaPlayer Release");
                }
            if (releaseThread != null)
                releaseThread.start();
        }

        // Cancelling the resolver and the retry task stops a late callback from preparing the
        // released controller again.
        if (sourceResolver != null)
            sourceResolver.cancel();


        if (retryPrepareTask != null)
            handler.removeCallbacks(retryPrepareTask);

        mediaPlayer = null;
        completed = false;
    }

    private void updateKeepScreenOn(boolean value) {
        if (renderView != null)
            renderView.setKeepScreenOn(value);
    }

    /**
     * Builds a new player, replays the cached settings and render view onto it, and attaches this
     * controller as every listener last.
     */
    private void createPlayer() {
        // Assigned before the setter calls below, because each setter forwards its value only when
        // mediaPlayer is non-null.
        mediaPlayer = new MTMediaPlayer();

        com.lanredor.mtplayer.MTMediaPlayer.native_setLogLevel(logLevel);

        setPlaybackRate(playbackRate);
        setVolume(volume);
        setLooping(looping);
        setAutoPlay(autoPlay);
        setHardRealTime(hardRealTime);

        if (renderView != null) {
            setRenderView(renderView);
        }
        attachListeners();
    }

    private void attachListeners() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnPlayStateChangeListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnNativeInvokeListener(this);
    }

    private void detachRenderView() {
        if (renderView != null) {
            renderView.release();
            renderView = null;
        }
    }

    /**
     * True when the play state is 3, playback has completed, or the player reports playing;
     * forceRefresh acts only in these cases.
     */
    private boolean isActive() {
        return isPlayingState() || isCompleted() || isPlaying();
    }

    /**
     * Returns a copy, so callers cannot change the config that the next prepare uses.
     */
    public DecoderConfig getOptions() {
        return new DecoderConfig().copyFrom(this.options);
    }

    public void setPlaybackRate(float rate) {
        MTMediaPlayer player = mediaPlayer;
        this.playbackRate = rate;

        if (player != null)
            player.setPlaybackRate(rate);
    }

    @Override
    public void onPlayStateChange(int playState) {
        notifyOnPlayStateChange(playState);
        // Play state 0 cancels the watchdog, so a player in that state does not get error 806.
        if (playState == 0)
            handler.removeCallbacks(refreshTask);
    }

    public void seekTo(long msec) {
        seekTo(msec, false);
    }

    /**
     * Clamps targets to 300 ms before the end: with duration 60000, msec 59900 seeks to 59700. It
     * then rearms the watchdog when refreshDelayMs is positive.
     */
    public void seekTo(long msec, boolean seekInternal)
    {

        MTMediaPlayer player = mediaPlayer;
        if (player != null) {
            boolean reachEof = false;
            long duration = player.getDuration() - 300;
            if (msec > duration) {
                reachEof = true;
            }

            player.seekTo(reachEof ? duration : msec, seekInternal);
            handler.removeCallbacks(refreshTask);
            if (refreshDelayMs > 0)
                handler.postDelayed(refreshTask, refreshDelayMs);
        }
    }

    public void setSourceResolver(Downloader sourceResolver) {
        this.sourceResolver = sourceResolver;
    }

    @Override
    public void onPrepared(Player player) {
        // A position saved by onError is applied once here and then cleared; play mode 1 skips it.
        if (this.playMode != 1 && this.seekOnPrepare > 0) {
            seekTo(seekOnPrepare);
            this.seekOnPrepare = -1;// 取消延时Seek
        }

        notifyonPrepared();
        // Reporting 100 percent ends buffering and cancels the watchdog armed in prepare.
        onBufferingUpdate(player, 100);
        updateKeepScreenOn(screenOnWhilePlaying);
    }

    @Override
    public void onBufferingUpdate(Player player, int percent) {
        // Normalizes percent: 0..99 means buffering, and anything else, including negatives,
        // becomes 100. At 0 the watchdog is rearmed and at 100 it is cancelled, so 0, then 40,
        // then 100 arms it once and cancels it at the end.
        if (percent >= 0 && percent < 100) {
            buffering = true;
        } else {
            buffering = false;
            percent = 100;
        }

        if (percent == 0 || percent == 100)
            handler.removeCallbacks(refreshTask);

        if (percent == 0 && refreshDelayMs > 0)
            handler.postDelayed(refreshTask, refreshDelayMs);

        notifyOnBufferingUpdate(percent);
    }

    @Override
    public void onVideoSizeChanged(Player player, int width, int height, int videoSarNum, int videoSarDen) {
        // The render view is sized before listeners hear of the change; the sample aspect ratio is
        // passed on only when ignoreSar is false.
        if (renderView != null) {
            renderView.setVideoSize(width, height);
            if (!ignoreSar)//是否忽略宽高比
                renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        }

        notifyOnVideoSizeChanged(width, height, videoSarNum, videoSarDen);
    }

    @Override
    public void onSeekComplete(Player player, boolean isSuccess) {
        notifyOnSeekComplete(isSuccess ? 1 : 0);
    }

    /**
     * The pending texture is freed only when the render view is a MediaTextureView whose own
     * texture differs. The render view is then released and dropped, the player released, and
     * listeners reset.
     */
    public void release(final PlayerListener listener) {
        if (this.pendingSurfaceTexture != null) {
            if (this.renderView instanceof MediaTextureView) {
                SurfaceTexture internalSurface = ((MediaTextureView) this.renderView).getSurfaceTexture();
                if (internalSurface != this.pendingSurfaceTexture)
                    this.pendingSurfaceTexture.release(); // 当画面不属于自己的时候，这里可以直接销毁
            }
        }

        this.pendingSurfaceTexture = null;

        detachRenderView();

        releasePlayer(listener);
        resetListeners();
    }

    public void setOptions(DecoderConfig options) {
        this.options.copyFrom(options);
    }

    /**
     * Hands a pending texture to a MediaTextureView that does not already hold it. If a player
     * exists, it attaches this controller and pushes the known video size, a positive, non-ignored
     * aspect ratio and the screen-on state, so a view swapped in mid-playback matches the current
     * video.
     */
    public void setRenderView(RenderView view) {
        this.renderView = view;

        if (this.pendingSurfaceTexture != null) {
            if (this.renderView instanceof MediaTextureView) {
                SurfaceTexture internalSurface = ((MediaTextureView) this.renderView).getSurfaceTexture();
                if (internalSurface != this.pendingSurfaceTexture) {
                    ((MediaTextureView) this.renderView).setSurfaceTexture(this.pendingSurfaceTexture);
                }
            }
        }

        this.pendingSurfaceTexture = null;

        MTMediaPlayer player = mediaPlayer;
        if (player != null && renderView != null) {
            renderView.setPlayer(this);

            if (player.getVideoWidth() > 0 && player.getVideoHeight() > 0) {
                renderView.setVideoSize(player.getVideoWidth(), player.getVideoHeight());
            }

            if (!ignoreSar && player.getVideoSarNum() > 0 && player.getVideoSarDen() > 0)
                renderView.setVideoSampleAspectRatio(player.getVideoSarNum(), player.getVideoSarDen());
            renderView.setKeepScreenOn(screenOnWhilePlaying && hasStartedPlayback());
        }
    }

    public void setDataSource(String data) {
        this.dataSource = data;
    }

    public void setIgnoreSar(boolean ignore) { //忽略宽高比
        ignoreSar = ignore;
    }

    @Override
    public boolean onNativeInvoke(int i, Bundle data) {
        return notifyOnNativeInvoked(i, data);
    }

    /**
     * Listeners go first: if notifyOnError returns true, nothing else happens. Otherwise the
     * current position is saved for a resume seek (not in play mode 1), and errors 802 and 807
     * reset and restart the player; 802 also clears config flag 1. It returns true in every case.
     */
    @Override
    public boolean onError(Player mp, int what, int extra) {
        if (notifyOnError(what, extra))
            return true;

        if (mediaPlayer != null && this.playMode != 1 &&
                this.mediaPlayer.getCurrentPosition() > 0)
            this.seekOnPrepare = mediaPlayer.getCurrentPosition();// 延时Seek在下次准备好后

        if (what == 802 ||
                what == 807) {
            if (what == 802)
                options.disable(1);

            if (mediaPlayer != null) {
                mediaPlayer.reset();

                // start() falls back to prepare() unless completed is set or the player reports
                // play state 3, so setup runs again with the saved data source.
                start();
            }
        }

        return true;
    }

    public void prepare() { //播放器开始初始化
        // With a resolver, dataSource is replaced by resolve's result, and nothing further happens
        // until isResolved returns true; the resolver is also given this controller as its
        // callback.
        if (this.sourceResolver != null) {
            dataSource = this.sourceResolver.resolve(dataSource, this);

            if (!this.sourceResolver.isResolved())
                return;
        }

        if (mediaPlayer == null)
            createPlayer();

        MTMediaPlayer player = mediaPlayer;
        RenderView renderView = this.renderView;

        // Without a render view, nothing is prepared and no retry is scheduled.
        if (renderView == null)
            return;

        // 没有可用画面时稍后重试
        if (!options.requiresSurface() || renderView.hasSurface()) {
            // Reporting 0 percent marks buffering and arms the watchdog to cover preparation.
            onBufferingUpdate(this, 0);

            completed = false;
            applyOptions(player);
            renderView.setPlayer(this);
            player.setDataSource(this.dataSource);
            player.prepareAsync();
        } else {
            LogUtils.warn(TAG, "retry: prepareAsync but surface is null");
            if (retryPrepareTask == null) {
                retryPrepareTask = new Runnable() {
                    @Override
                    public void run() {
                        MediaPlayerController.this.prepare();
                    }
                };
            }

            // Reposts itself every 50 ms until the view has a surface or stop, pause or
            // releasePlayer removes the task.
            handler.postDelayed(retryPrepareTask, 50);

            return;
        }
    }

    public void setVolume(float value) {
        MTMediaPlayer player = mediaPlayer;
        this.volume = value;

        if (player != null)
            player.setAudioVolume(value);
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setRefreshDelay(long delayMs) {
        this.refreshDelayMs = delayMs;
    }

    /**
     * Releases the render view's resources but keeps the reference, so createPlayer attaches the
     * same view to the new player; keep-screen-on is cleared only if an old player existed.
     */
    public void recreatePlayer(final PlayerListener listener) {
        MTMediaPlayer player = mediaPlayer;

        if (renderView != null)
            renderView.release();
        if (player != null) {
            releasePlayer(listener);
            updateKeepScreenOn(false);
        }

        createPlayer();
    }

    public void setLooping(boolean looping) {
        MTMediaPlayer player = mediaPlayer;
        this.looping = looping;
        if (player != null)
            player.setLooping(looping);
    }//循环播放

    @Override
    public boolean onCompletion(Player mp) {
        completed = true;// onComplete之后不需要捕捉isPlaying=false
        updateKeepScreenOn(false);
        return notifyOnCompletion();
    }

    @Override
    public boolean onInfo(Player mp, int what, int extra) {
        return notifyOnInfo(what, extra);
    }

    public void stop() {
        MTMediaPlayer player = mediaPlayer;

        completed = false;

        if (player != null) {
            player.stop();
            updateKeepScreenOn(false);
        }

        // Cancelling a pending surface retry keeps a stopped controller from preparing again on
        // its own.
        if (retryPrepareTask != null)
            handler.removeCallbacks(retryPrepareTask);
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    } //缓冲模式

    public void setAutoPlay(boolean value) {
        MTMediaPlayer player = mediaPlayer;
        this.autoPlay = value;

        if (player != null)
            player.setAutoPlay(value);
    }//自动播放

    /**
     * Resumes only after completion or in play state 3; otherwise it prepares when a data source
     * is set, and does nothing when the source is null.
     */
    public void start() {
        MTMediaPlayer player = mediaPlayer;

        if (completed || isPlayingState()) {
        } else {
            if (this.dataSource != null) // 尚未开始播放, 执行prepare
                prepare();
            return;
        }

        completed = false;
        player.start();
        updateKeepScreenOn(screenOnWhilePlaying);
    }

    public void setHardRealTime(boolean value) { //设置是否硬实时
        MTMediaPlayer player = mediaPlayer;
        this.hardRealTime = value;

        if (player != null) {
            player.setHardRealTime(value);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            updateKeepScreenOn(false);
        }

        if (retryPrepareTask != null) {
            handler.removeCallbacks(retryPrepareTask);// 取消准备Task
        }
    }


    /**
     * Returns false after completion even if the native player still reports playing.
     */
    public boolean isPlaying() {//当前是否正在播放
        MTMediaPlayer player = mediaPlayer;

        if (isCompleted())
            return false;
        else
            return player != null && player.isPlaying();
    }

    /**
     * No player, or play states 0, 1 and 6, count as not started; any other state counts as
     * started, which gates keep-screen-on in setRenderView and the screen-on setters.
     */
    public boolean hasStartedPlayback() {
        MTMediaPlayer player = mediaPlayer;
        if (player != null) {
            switch (player.getPlayState()) {
                case 0:
                case 1:
                case 6:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    public long getCurrentPosition() {//获取当前播放进度
        MTMediaPlayer player = mediaPlayer;

        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {//获取视频时长
        MTMediaPlayer player = mediaPlayer;

        return player != null ? player.getDuration() : 0;
    }

    public boolean isPlayingState() {
        MTMediaPlayer player = mediaPlayer;

        return player != null && player.getPlayState() == 3;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * No player counts as idle, as do play states 0 and 6.
     */
    public boolean isIdle() {//当前播放器是否处于空闲状态
        MTMediaPlayer player = mediaPlayer;

        if (player == null)
            return true;

        int playState = player.getPlayState();
        return playState == 6 || playState == 0;
    }

    public void release() {
        this.release((PlayerListener) null);
    }

    public boolean isBuffering() {//当前是否处于缓冲
        return buffering;
    }

    public void requestRefresh() {
        needsRefresh = true;
    }

    /**
     * With a surface, it requests a refresh now and again 50 ms later, clearing needsRefresh only
     * after the second. Without a surface it sets needsRefresh, so the next setDisplay or
     * setSurface retries. It does nothing unless isActive holds and a player exists.
     */
    public void forceRefresh() {
        if (isActive() && mediaPlayer != null) {
            if (renderView != null && renderView.hasSurface()) {
                mediaPlayer.requestForceRefresh();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null)
                            mediaPlayer.requestForceRefresh();
                        needsRefresh = false;
                    }
                }, 50);
                return;
            }
            requestRefresh();
        }
    }

    public int getVideoDecoder() {
        MTMediaPlayer player = mediaPlayer;

        if (player == null)
            return 0;

        return player.getVideoDecoder();
    }

    /**
     * Returning false keeps the held pending texture alive; any other texture may be destroyed.
     */
    @Override
    public boolean onSurfaceTextureDestroying(SurfaceTexture surface) {
        // 持有中的pendingSurfaceTexture不允许被销毁
        if ((this.pendingSurfaceTexture != null) && (this.pendingSurfaceTexture == surface)) {
            return false;
        } else {

            return true;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Attaching a SurfaceHolder first frees and drops any held pending texture.
        if (this.pendingSurfaceTexture != null) {
            this.pendingSurfaceTexture.release();
            this.pendingSurfaceTexture = null;
            LogUtils.warn(TAG, "switching surface while an surfaceTexture on held");
        }

        MTMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setDisplay(sh);
            // A refresh deferred by forceRefresh runs now that a non-null holder exists.
            if (needsRefresh && sh != null)
                forceRefresh();
        }
    }


    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        MTMediaPlayer player = mediaPlayer;
        this.screenOnWhilePlaying = screenOn;

        if (player != null) {
            player.setScreenOnWhilePlaying(screenOn);
            updateKeepScreenOn(screenOnWhilePlaying && hasStartedPlayback());
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn, SurfaceHolder holder) {
        MTMediaPlayer player = mediaPlayer;
        this.screenOnWhilePlaying = screenOn;

        if (player != null) {
            player.setScreenOnWhilePlaying(screenOn, holder);
            updateKeepScreenOn(screenOnWhilePlaying && hasStartedPlayback());
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (this.pendingSurfaceTexture != null) {
            this.pendingSurfaceTexture.release();
            this.pendingSurfaceTexture = null;
            LogUtils.warn(TAG, "switching surface while an surfaceTexture on held");
        }

        MTMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setSurface(surface);
            if (needsRefresh && surface != null)
                forceRefresh();
        }
    }

}
