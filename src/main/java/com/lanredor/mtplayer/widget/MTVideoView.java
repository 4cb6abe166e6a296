/*
 * Wraps a media player controller in a FrameLayout that holds a render view (always at index 0), a
 * cover image and an optional inflated controller, all built from XML attributes at construction.
 * Settings such as rate, volume, looping and decoder options are kept in fields and pushed to the
 * player whenever one exists, so createPlayer can replay them onto each new player. start first
 * tries a cached player for the current path, otherwise builds one, makes sure a render view of
 * the chosen type exists, then sets the data source and starts. The view registers itself for
 * every player callback, updates the cover and MediaControl, and forwards each event to the
 * listener the app set.
 */
package com.lanredor.mtplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanredor.mtplayer.DecoderConfig;
import com.lanredor.mtplayer.Downloader;
import com.lanredor.mtplayer.Player;
import com.lanredor.mtplayer.PlayerListener;
import com.lanredor.mtplayer.R;
import com.lanredor.mtplayer.video.WidgetCache;

public class MTVideoView extends FrameLayout
        implements Player.BufferingListener,
        Player.CompletionListener,
        Player.ErrorListener,
        Player.InfoListener,
        Player.NativeInvokeListener,
        Player.PlayStateListener,
        Player.PreparedListener,
        Player.SeekCompleteListener,
        Player.VideoSizeListener,
        MediaControl.PlayerControl {

    // ---------------------------------------------------------------------------------------------------------
    // VARIABLES

    private int nativeLogLevel = 8;

    /**
     * Frame size and sample aspect ratio last reported by onVideoSizeChanged; they are only
     * exposed through the getters and are not pushed to the render view here.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoSarNum = 0;
    private int videoSarDen = 0;
    /**
     * Kept so createPlayer can reapply it; the player receives it as its refresh delay.
     */
    private long maxLoadingTime = 0;

    private float playbackRate = 1.0f;
    private float audioVolume = 1.0f;
    /**
     * Last rotation received through onInfo code 4, stored even when autoRotate is off or the
     * value is 0.
     */
    private int infoRotation = 0;

    /**
     * Rotation applied to the render view; createRenderView reapplies it so a rebuilt view keeps
     * the same rotation.
     */
    private int videoRotation = 0;
    private boolean autoRotate = true;

    /**
     * onInfo receives width and height in separate events, so each half is kept here and paired
     * with the other one when the next event arrives.
     */
    private int infoWidth = 0;
    private int infoHeight = 0;
    /**
     * Size passed to the render view as video padding; stored so a recreated render view gets it
     * again.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    private boolean autoPadding = true;
    private boolean looping = false;
    private boolean autoPlay = true;
    private boolean hardRealTime = false;
    /**
     * True from seekTo until onSeekComplete or onError; while set, a 100 percent buffering update
     * leaves the buffering indicator visible.
     */
    private boolean seeking = false;
    private boolean renderVisible = true;
    private boolean screenOnWhilePlaying = false;

    /**
     * Passed to the render view by setLayoutMode and reapplied by createRenderView.
     */
    private int layoutMode = 1;
    /**
     * -1 means no size was requested; createRenderView reapplies the size only when both values
     * are positive.
     */
    private int requestedWidth = -1;
    private int requestedHeight = -1;

    /**
     * Null until start or restorePlayer assigns one, and set back to null by release.
     */
    private MediaPlayerController player;
    private RenderView renderView;
    private MediaControl mediaController;
    private View controllerView;
    private ImageView coverView;

    private String videoPath;
    private Downloader downloader;

    private OnClickListener playClickListener;
    private Player.CompletionListener completionListener;
    private Player.ErrorListener errorListener;
    private Player.PreparedListener preparedListener;
    private Player.SeekCompleteListener seekCompleteListener;
    private Player.InfoListener infoListener;
    private Player.NativeInvokeListener nativeInvokeListener;
    private Player.PlayStateListener playStateListener;
    private Player.BufferingListener bufferingListener;

    /**
     * Type that start compares against the existing render view: 2 builds a GL view, 1 a texture
     * view, any other value a surface view.
     */
    private int renderViewType;
    private int streamType = 0;
    private boolean ignoreVideoSAR = false;
    /**
     * Handed to each new MediaPlayerController; setDecoderConfigCopyFrom updates it through
     * copyFrom instead of replacing the object.
     */
    private DecoderConfig decoderConfig = new DecoderConfig();

    /**
     * Fraction of the view height, counted from the top, in which a touch toggles the controller;
     * e.g. 0.3 on a 1000 px tall view reacts to touches with y below 300, and the default 0 reacts
     * to none.
     */
    private float touchShowControllerArea = 0.0f;

    // ---------------------------------------------------------------------------------------------------------
    // Constructor

    public MTVideoView(Context context) {
        super(context);
        // Without attrs, parseAttributes returns early, so neither a cover nor a controller is
        // built and setCoverVisible has nothing to change.
        initAttributes(context, null);
    }

    public MTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    // ---------------------------------------------------------------------------------------------------------
    // PRIVATE

    private void initAttributes(Context context, AttributeSet attrs) {
        // controllerView is only set when the XML named a controller layout; wrapping it
        // afterwards connects it as the MediaControl.
        parseAttributes(context, attrs);
        if (controllerView != null)
            setMediaControllerView(controllerView);
    }

    // 初始化RenderView, 内容View
    private void parseAttributes(Context context, AttributeSet attrs) {
        // Returning here also skips creating the cover view, which exists only when attributes are
        // given.
        if (attrs == null)
            return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MTVideoView);
        // 获取自定义属性值
        screenOnWhilePlaying = ta.getBoolean(R.styleable.MTVideoView_keep_screen_on_while_playing, false);
        // -1 marks a missing attribute; any other value builds the render view now instead of
        // leaving it to start.
        int renderTypeValue = ta.getInt(R.styleable.MTVideoView_render_view, -1);
        if (renderTypeValue > -1)
            createRenderView(context, renderTypeValue);
        // 初始化背景Cover
        addView(coverView = new ImageView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The cover starts hidden and is shown by stop, error and completion handling.
        coverView.setVisibility(GONE);
        // 初始化默认控制布局
        int controllerLayout = ta.getResourceId(R.styleable.MTVideoView_media_controller_layout, 0);
        // 0 is the value returned when the attribute is absent, so no controller is inflated.
        if (controllerLayout != 0)
            inflateController(context, controllerLayout);
        // 触摸区域方位属性
        touchShowControllerArea = ta.getFloat(R.styleable.MTVideoView_touch_show_controller_area, 0.0f);
        // Must follow the last read from ta, since the array cannot be used after recycling.
        ta.recycle();
    }

    /**
     * Routes all nine player callbacks to this view, which updates its own UI and then forwards to
     * the app's listeners.
     */
    private void bindListeners(MediaPlayerController player) {
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnNativeInvokeListener(this);
        player.setOnPlayStateChangeListener(this);
    }

    private void inflateController(Context context, int controllerLayout) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added last, so it sits above the render view and the
        // cover.
        controllerView = inflate.inflate(controllerLayout, null);
        addView(controllerView);
    }

    /**
     * Passes the listener to the player's release, drops the player and removes the render view,
     * so the next start builds both again.
     */
    private void detachListener(PlayerListener listener) {
        if (player != null)
            player.release(listener);
        player = null;
        if (renderView != null) {
            removeView((View) renderView);
            renderView = null;
        }
    }

    private void createPlayer() {
        // The setters below each store their value and forward it only when player is non-null, so
        // calling them after this assignment replays every value saved while no player existed.
        player = new MediaPlayerController(decoderConfig);
        player.setIgnoreSar(ignoreVideoSAR);
        bindListeners(player);
        // A render view built from XML before any player existed is attached here.
        if (renderView != null)
            player.setRenderView(renderView);
        player.setScreenOnWhilePlaying(screenOnWhilePlaying);
        setNativeLogLevel(nativeLogLevel);
        setStreamType(streamType);
        setMaxLoadingTime(maxLoadingTime);
        setPlaybackRate(playbackRate);
        setAudioVolume(audioVolume);
        setLooping(looping);
        setAutoPlay(autoPlay);
        setHardRealTime(hardRealTime);
        setDownloader(downloader);
    }

    /**
     * The cover and controller reset run even when there is no player.
     */
    private void stopPlayer() {
        if (player != null)
            player.stop();
        showCoverAndController();
    }

    /**
     * Resets the controller's play/pause state and hides the controller, then shows the cover.
     */
    private void showCoverAndController() {
        MediaControl mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.updatePlayPause(false);
            mediaController.hide();
        }
        setCoverVisible(true);
    }

    // ---------------------------------------------------------------------------------------------------------
    // PUBLIC


    @Override
    public void start() {
        // A cached player for the same path is taken over first, so a new one is built only when
        // none was restored.
        restorePlayer();

        if (player == null) {
            createPlayer();
        }

        String videoPath = this.videoPath;
        // Without a path, start only creates the player and returns before touching the render
        // view.
        if (videoPath == null)
            return;

        // Rebuilds the render view when there is none or when its type no longer matches
        // renderViewType, e.g. after a view built as type 1 when renderViewType is now 2.
        if (renderView == null || renderView.getRenderViewType() != renderViewType) {
            createRenderView(getContext(), renderViewType);
        }

        // While the player is playing and not completed, start changes nothing, so repeated calls
        // do not reset the source.
        if (!player.isPlaying() || player.isCompleted()) {
            // After completion the cover was shown by onCompletion, so it is hidden before
            // restarting.
            if (player.isCompleted())
                setCoverVisible(false);
            player.setDataSource(videoPath);
            player.start();
            if (playClickListener != null)
                playClickListener.onClick(this);

            MediaControl mediaController = this.mediaController;
            if (mediaController != null) {
                mediaController.setPlaying(true);
                // If the player is already buffering after start, the indicator is shown at 0
                // percent.
                if (player.isBuffering())
                    mediaController.showBuffering(0);
            }
        }
    }

    // 播放状态变更时回调
    @Override
    public void onPlayStateChange(int state) {
        Player.PlayStateListener listener = playStateListener;
        if (listener != null)
            listener.onPlayStateChange(state);
        // State 0 also hides the buffering indicator, after the app listener has run.
        if (state == 0) {
            MediaControl mediaController = this.mediaController;
            if (mediaController != null)
                mediaController.hideBuffering();
        }
    }

    /**
     * Stops first so the cover and controller reset happen while the player still exists, then
     * releases it.
     */
    public void releaseWithListener(PlayerListener listener) {
        stopPlayer();
        detachListener(listener);
    }

    /**
     * 信息回调: 更新旋转与尺寸, 开始渲染时隐藏封面
     */
    @Override
    public boolean onInfo(Player mp, int what, int extra) {
        // Codes 4, 10 and 11 update rotation and size before the app listener sees the event, so
        // that handling runs even when the listener consumes it.
        switch (what) {
            case 4:
                this.infoRotation = extra;
                // A rotation of 0 is stored but not applied, so an earlier non-zero rotation stays
                // on the render view.
                if (autoRotate && extra != 0)
                    setVideoRotation(extra);
                break;
            case 10:
                this.infoWidth = extra;
                // Pairs the new width with the last stored height; e.g. width 1920 then height
                // 1080 gives setSurfaceSize(1920, 0) and then setSurfaceSize(1920, 1080).
                if (autoPadding && extra != 0)
                    setSurfaceSize(extra, infoHeight);
                break;
            case 11:
                this.infoHeight = extra;
                if (autoPadding && extra != 0)
                    setSurfaceSize(infoWidth, extra);
                break;
        }

        Player.InfoListener infoListener = this.infoListener;
        // When the app listener returns true, the cover is not hidden for code 2.
        if (infoListener != null && infoListener.onInfo(mp, what, extra)) {
            return true;
        }

        if (what == 2)
            setCoverVisible(false);

        return false;
    }

    public void updatePlayPause(boolean play) {
        MediaControl mediaController = this.mediaController;
        if (mediaController == null)
            return;
        // The controller receives the inverse of play.
        mediaController.updatePlayPause(!play);
    }

    /**
     * 播放失败: 显示cover
     */
    @Override
    public boolean onError(Player mp, int what, int extra) {
        // Cleared first so later buffering updates can hide the indicator again, even when the app
        // listener consumes the error.
        seeking = false;

        Player.ErrorListener listener = errorListener;
        if (listener != null && listener.onError(mp, what, extra)) {
            return true;
        }

        // Errors with codes 802 and 807 leave the cover and controller as they are; all others
        // show the cover and hide the controller.
        if (what != 802 && what != 807) {
            showCoverAndController();
        }

        return false;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Public SetXXXX

    public void setOnErrorListener(Player.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnNativeInvokeListener(Player.NativeInvokeListener listener) {
        this.nativeInvokeListener = listener;
    }

    public void setOnBufferingProgressListener(Player.BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    // 设置View尺寸并更新layoutParams
    public void setVideoSize(int width, int height) {
        // Stored so createRenderView can reapply the size to a rebuilt render view.
        requestedWidth = width;
        requestedHeight = height;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        // The window size is only forwarded for positive sizes, so layout constants such as
        // MATCH_PARENT (-1) resize only this view.
        if (width > 0 && height > 0 && renderView != null)
            renderView.setWindowSize(width, height);
    }

    public int getVideoWith() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoSarNum() {
        return videoSarNum;
    }

    public int getVideoSarDen() {
        return videoSarDen;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
        // Forwarded to the player as its play mode; createPlayer reapplies the stored value.
        if (player != null)
            player.setPlayMode(streamType);
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void setVideoRotation(int rotation) {
        videoRotation = rotation;
        if (renderView != null) {
            renderView.setVideoRotation(rotation);
            // Forces the player to refresh so the new rotation is drawn without waiting for the
            // next frame.
            refreshRender();
        }
    }

    /**
     * Stops playback, shows the cover and calls recreatePlayer on the same controller object,
     * which stays assigned; then replaces an existing render view with a fresh one of the same
     * type.
     */
    public void stopWithListener(PlayerListener listener) {
        if (player != null) {
            stopPlayer();
            player.recreatePlayer(listener);
        }
        if (renderView != null)
            createRenderView(getContext(), renderViewType);
    }

    /**
     * pause: 暂停播放 -> 更新UI
     */
    @Override
    public boolean pause() {
        MediaPlayerController playerController = this.player;
        // Only a playing player is paused; the return value tells the caller whether anything
        // changed.
        if (playerController != null && playerController.isPlaying()) {
            playerController.pause();

            MediaControl mediaController = this.mediaController;
            if (mediaController != null)
                mediaController.setPlaying(false);
            return true;
        }
        return false;
    }


    // ---------------------------------------------------------------------------------------------------------
    // PLAYER STATUS

    public void release() {
        releaseWithListener(null);
    }

    public void stopPlayback() {
        stopWithListener(null);
    }

    @Override
    public boolean isPlaying() {
        // Reports false without a player rather than failing.
        MediaPlayerController ijkMediaPlayer = player;
        if (ijkMediaPlayer != null)
            return player.isPlaying();
        else
            return false;
    }


    public void refreshRender() {
        MediaPlayerController player = this.player;
        if (player != null)
            player.forceRefresh();
    }

    /**
     * Takes a controller cached under the current videoPath from WidgetCache; an absent or idle
     * one is ignored and the current player field stays as it was.
     */
    public void restorePlayer() {
        // get Player
        MediaPlayerController player = WidgetCache.takeWidget(videoPath);
        if (player == null || player.isIdle())
            return;
        this.player = player;

        // setListener
        bindListeners(player);
        // The restored player is bound to this view's render view and listeners instead of
        // whatever it was bound to before.
        if (renderView != null)
            player.setRenderView(renderView);
        setCoverVisible(false);
        MediaControl mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.setEnabled(true);
            // The controller gets false when the player is in the playing state, completed, or has
            // not started playback, and true otherwise.
            if (player.isPlayingState() || player.isCompleted() || !player.hasStartedPlayback())
                mediaController.updatePlayPause(false);
            else
                mediaController.updatePlayPause(true);
        }
    }

    /**
     * onCompletion: 显示封面 -> updatePlayPause()
     */
    @Override
    public boolean onCompletion(Player mp) {
        // Returns true in every case; an app listener returning true skips showing the cover and
        // resetting the controller.
        Player.CompletionListener listener = completionListener;
        if (listener != null && listener.onCompletion(mp)) {
            return true;
        }
        setCoverVisible(true);
        MediaControl mediaController = this.mediaController;
        if (mediaController != null)
            mediaController.updatePlayPause(false);
        return true;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Display

    public void setCoverVisible(boolean visible) {
        ImageView coverView = this.coverView;
        // No-op when no cover exists, which is the case for views built without attributes.
        if (coverView != null)
            coverView.setVisibility(visible ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Renderers

    public void createRenderView(Context context, int type) {
        // 已存在View -> player.setDisplay(null) -> removeView()
        if (renderView != null) {
            // The player's display is cleared before the old view leaves the hierarchy.
            MediaPlayerController player = this.player;
            if (player != null)
                player.setDisplay(null);
            removeView((View) renderView);
            renderView = null;
        }

        // Saved so start can tell whether the current view must be rebuilt.
        this.renderViewType = type;
        // New需要的View
        RenderView view;
        if (type == 2)
            view = new MediaGLSurfaceView(context);
        else if (type == 1)
            view = new MediaTextureView(context);
        else
            view = new MediaSurfaceView(context);
        // SET视图参数
        FrameLayout.LayoutParams viewLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        // Index 0 keeps the render view behind the cover and controller, which were added earlier.
        addView((View) view, 0, viewLayout);
        this.renderView = view;

        // 检测播放器是否存在，存在则绑定RenderView
        MediaPlayerController player = this.player;
        // With no player yet, createPlayer or restorePlayer attaches the view later.
        if (player != null)
            player.setRenderView(view);

        // Reapplies stored rotation, padding, layout mode and visibility so the new view matches
        // the old one.
        setVideoRotation(videoRotation);
        setSurfaceSize(surfaceWidth, surfaceHeight);
        setLayoutMode(layoutMode);
        setRenderVisible(renderVisible);

        // A size is reapplied only when setVideoSize was called earlier with positive values.
        if (requestedWidth > 0 && requestedHeight > 0)
            setVideoSize(requestedWidth, requestedHeight);
    }

    public int getRenderViewType() {
        return renderViewType;
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        RenderView renderView = this.renderView;
        if (renderView != null) {
            // Both values are stored before this call so a render view created later picks them
            // up.
            renderView.setVideoPadding(surfaceWidth, surfaceHeight);
            refreshRender();
        }
    }

    public void setRenderVisible(boolean visible) {
        // Stored so createRenderView can reapply visibility to a rebuilt view.
        renderVisible = visible;
        RenderView renderView = this.renderView;
        if (renderView != null)
            ((View) renderView).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAutoPadding(boolean autoPadding) {
        // Read by onInfo for codes 10 and 11; turning it off stops info sizes from reaching
        // setSurfaceSize.
        this.autoPadding = autoPadding;
    }

    public void setAutoRotate(boolean autoRotate) {
        // Read by onInfo for code 4; turning it off keeps storing infoRotation without applying
        // it.
        this.autoRotate = autoRotate;
    }

    public void setOnInfoListener(Player.InfoListener listener) {
        infoListener = listener;
    }

    public void setOnPlayListener(View.OnClickListener listener) {
        // Called with this view each time start actually starts playback.
        playClickListener = listener;
    }

    public void setVideoPath(String videoPath) {
        // Only stored; start uses the new path, and restorePlayer looks up the cache with it.
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setTouchShowControllerArea(float area) {
        touchShowControllerArea = area;
    }

    public void setHardRealTime(boolean realTime) {
        this.hardRealTime = realTime;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setHardRealTime(hardRealTime);
    }

    public void setPlaybackRate(float speed) {
        playbackRate = speed;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setPlaybackRate(speed);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setLooping(looping);
    }

    public void setMaxLoadingTime(long max) {
        maxLoadingTime = max;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setRefreshDelay(maxLoadingTime);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setAutoPlay(autoPlay);
    }

    public void setOnCompletionListener(Player.CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPlayStateChangeListener(Player.PlayStateListener listener) {
        playStateListener = listener;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setScreenOnWhilePlaying(screenOnWhilePlaying);
    }

    // LUT
    public void setLutImage(Bitmap bitmap) {
        RenderView renderView = this.renderView;
        // Only a GL render view supports a LUT; for other types the bitmap is ignored.
        if (renderView instanceof MediaGLSurfaceView)
            ((MediaGLSurfaceView) renderView).setLutImage(bitmap);
    }

    public int getVideoDecoder() {
        MediaPlayerController player = this.player;
        // Returns 0 when there is no player.
        if (player == null)
            return 0;
        return player.getVideoDecoder();
    }

    public void setAudioVolume(float volume) {
        this.audioVolume = volume;
        MediaPlayerController player = this.player;
        if (player != null)
            player.setVolume(volume);
    }

    public void setNativeLogLevel(int level) {
        this.nativeLogLevel = level;
        if (player != null)
            player.setLogLevel(level);
    }

    public void setOnPreparedListener(Player.PreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(Player.SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }


    public void setDecoderConfigCopyFrom(DecoderConfig options) {
        // The local config is updated through copyFrom, while a live player receives the caller's
        // options object.
        decoderConfig.copyFrom(options);
        MediaPlayerController player = this.player;
        if (player != null)
            player.setOptions(options);
    }

    public DecoderConfig getDecoderConfigCopy() {
        MediaPlayerController player = this.player;
        // Without a player, a new DecoderConfig is filled from the local config; otherwise the
        // player's options are returned.
        if (player == null)
            return new DecoderConfig().copyFrom(decoderConfig);
        else
            return player.getOptions();
    }
    public void setIgnoreVideoSAR(boolean ignore) {
        // Only read in createPlayer, so the value takes effect the next time a player is created.
        ignoreVideoSAR = ignore;
    }

    public boolean getIgnoreVideoSAR() {
        return ignoreVideoSAR;
    }

    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
        MediaPlayerController player = this.player;
        // The player receives it as its source resolver; createPlayer reapplies the stored value.
        if (player != null)
            player.setSourceResolver(downloader);
    }

    // ---------------------------------------------------------------------------------------------------------
    // MEDIA CONTROL

    public void setMediaControllerView(View controller) {
        setMediaController(new MediaControlView(controller));
    }

    public void setMediaController(MediaControl controller) {
        // Passing null removes the inflated controller view; if none was inflated, the controller
        // is simply set to null below.
        if (controller == null && this.controllerView != null) {
            mediaController = null;
            removeView(controllerView);
            return;
        }
        mediaController = controller;
        if (controller != null) {
            controller.setPlayer(this);
            MediaControl mediaController = this.mediaController;
            MediaPlayerController player = this.player;
            // Starts disabled until playback has begun; onPrepared and restorePlayer enable it
            // later.
            mediaController.setEnabled(player != null && player.hasStartedPlayback());
            mediaController.setTouchListener(touchListener);
        }
    }

    /**
     * Touches above the configured fraction of the height toggle the controller and are consumed;
     * all others fall through.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int height = getHeight();
            if (mediaController != null
                    && event.getY() < height * touchShowControllerArea) {
                mediaController.toggle();
                return true;
            }
            return false;
        }
    };

    // ---------------------------------------------------------------------------------------------------------
    // Player Listener & PlayerControl Interface

    @Override
    public boolean onNativeInvoke(int what, Bundle bundle) {
        Player.NativeInvokeListener listener = nativeInvokeListener;
        // Without an app listener, native invokes are reported as not handled.
        if (listener != null)
            return listener.onNativeInvoke(what, bundle);
        else
            return false;
    }

    @Override
    public void onPrepared(Player mp) {
        MediaControl mediaController = this.mediaController;
        if (mediaController != null) {
            // The controller is enabled and shown before the app listener is told the player is
            // prepared.
            mediaController.setEnabled(true);
            mediaController.show();
        }
        Player.PreparedListener listener = preparedListener;
        if (listener != null) {
            listener.onPrepared(mp);
        }
    }

    @Override
    public void onSeekComplete(Player mp, boolean success) {
        Player.SeekCompleteListener listener = seekCompleteListener;
        if (listener != null) {
            listener.onSeekComplete(mp, success);
        }

        // Cleared after the app listener runs, so the buffering indicator can then be hidden.
        seeking = false;
        MediaControl mediaController = this.mediaController;
        MediaPlayerController player = this.player;
        // The indicator stays visible when the player is still buffering after the seek.
        if (mediaController != null && player != null && !player.isBuffering()) {
            mediaController.hideBuffering();
        }
    }

    @Override
    public long getDuration() {
        MediaPlayerController player = this.player;
        if (player != null)
            return player.getDuration();
        else
            return 0;
    }

    @Override
    public void seekTo(long pos) {
        // Defaults to the non-fast seek.
        seekTo(pos, false);
    }

    public void seekTo(long pos, boolean fastMode) {
        MediaPlayerController player = this.player;
        if (player != null) {
            // Set only when a seek is actually issued, so a seek without a player leaves buffering
            // handling unchanged.
            seeking = true;
            player.seekTo(pos, fastMode);
        }
    }

    @Override
    public long getCurrentPosition() {
        MediaPlayerController player = this.player;
        if (player != null)
            return player.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public void onVideoSizeChanged(Player mp, int width, int height, int sar_num, int sar_den) {
        // Only stored for the getters; the render view is not resized here.
        videoWidth = width;
        videoHeight = height;
        videoSarNum = sar_num;
        videoSarDen = sar_den;
    }

    @Override
    public void onBufferingUpdate(Player mp, int percent) {
        MediaControl mediaController = this.mediaController;
        if (mediaController != null) {
            // Below 100 percent the indicator shows the progress; at 100 or more it is hidden
            // unless a seek is still pending.
            if (percent < 100)
                mediaController.showBuffering(percent);
            else {
                if (!seeking)
                    mediaController.hideBuffering();
            }
        }
        Player.BufferingListener listener = bufferingListener;
        if (listener != null)
            listener.onBufferingUpdate(mp, percent);
    }

    @Override
    public int getLayoutMode() {
        return layoutMode;
    }

    @Override
    public void setLayoutMode(int mode) {
        // Stored even without a render view so createRenderView can apply it later.
        layoutMode = mode;
        RenderView renderView = this.renderView;
        if (renderView != null)
            renderView.setLayoutMode(mode);
    }


}
