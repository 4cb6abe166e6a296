/*
 * Shares one MediaActionSound across the process for the capture shutter click, counting
 * references. Each initialize raises the count, but only the first creates the player and loads
 * the sound on a pool thread. playCaptureSound plays only after that load has finished. release
 * lowers the count and frees everything at zero, so each initialize needs exactly one matching
 * release. All three methods lock on the singleton.
 */
package com.lanredor.library.camera.util;

import android.content.Context;
import android.media.AudioManager;
import com.lanredor.library.camera.util.thread.NamedRunnable;
import com.lanredor.library.camera.util.thread.ThreadPool;
import android.media.MediaActionSound;

public class MediaActionSoundHelper {

    private static MediaActionSoundHelper instance;
    private AudioManager audioManager;
    private MediaActionSound soundPlayer;
    /**
     * The loader thread writes this flag without taking the lock, and volatile makes that write
     * visible to playCaptureSound.
     */
    private volatile boolean soundLoaded;

    //计数，引用几次加载就需要释放几次
    private int refCount;

    /**
     * The instance is created lazily, with a second null check inside the class lock so two racing
     * first callers still build only one helper.
     */
    public static MediaActionSoundHelper getInstance() {
        if (instance == null) {
            synchronized (MediaActionSoundHelper.class) {
                if (instance == null) {
                    instance = new MediaActionSoundHelper();
                }
            }
        }
        return instance;
    }

    public void initialize(final Context context) {
        synchronized (this) {
            refCount++;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MediaActionSoundHelper", "loadCaptureSound init start:" + refCount);
            }
            // After the increment, a count of 1 means this is the first user, so the player is
            // built only here; later calls reuse it.
            if (refCount <= 1) {
                // The application context is used, so the service handle does not depend on the
                // lifetime of the caller's context.
                audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                soundPlayer = new MediaActionSound();
                ThreadPool.execute(new NamedRunnable("load_default_shutter") {
                    @Override
                    public void runTask() {
                        try {
                            // The field is copied to a local first because the loader runs outside
                            // the lock, and release may set the field to null meanwhile.
                            MediaActionSound player = soundPlayer;
                            if (player != null) {
                                // 0 is MediaActionSound.SHUTTER_CLICK, the same sound that
                                // playCaptureSound plays.
                                player.load(0);
                                soundLoaded = true;
                            }
                            if (CameraLogger.isEnabled()) {
                                CameraLogger.log("MediaActionSoundHelper", "loadCaptureSound loaded");
                            }
                        } catch (Exception e) {
                            if (CameraLogger.isEnabled()) {
                                CameraLogger.logException("MediaActionSoundHelper", "ignore load exception", e);
                            }
                        }
                    }
                });
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MediaActionSoundHelper", "loadCaptureSound init complete");
                }
            } else {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MediaActionSoundHelper", "loadCaptureSound init ignore");
                }
            }
        }
    }

    public void playCaptureSound() {
        synchronized (this) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MediaActionSoundHelper", "playCaptureSound");
            }
            try {
                AudioManager am = audioManager;
                MediaActionSound sp = soundPlayer;
                // A play that comes before the background load completes, or after the final
                // release, is skipped rather than queued.
                if (soundLoaded && am != null && sp != null) {
                    int volume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                    // A notification stream volume of zero is taken as silent mode, so no click is
                    // played.
                    if (volume != 0) {
                        sp.play(0);
                    }
                }
            } catch (Exception e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logException("MediaActionSoundHelper", "ignore exception", e);
                }
            }
        }
    }

    public void release() {
        synchronized (this) {
            refCount--;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MediaActionSoundHelper", "releaseCaptureSound start:" + refCount);
            }
            // Teardown happens only when the last matching release brings the count to exactly
            // zero; with outstanding references the player is kept.
            if (refCount == 0) {
                soundLoaded = false;
                if (audioManager != null) {
                    audioManager = null;
                }
                if (soundPlayer != null) {
                    soundPlayer.release();
                    soundPlayer = null;
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MediaActionSoundHelper", "releaseCaptureSound complete");
                }
            } else if (CameraLogger.isEnabled()){
                CameraLogger.log("MediaActionSoundHelper", "releaseCaptureSound ignore");
            }
        }
    }
}
