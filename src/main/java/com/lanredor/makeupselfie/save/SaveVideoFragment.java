/*
 * Previews a recorded video in a looping TextureView player and exports it on request through a
 * background task, notifying a CompletionListener on success. The player is created when the
 * texture's surface becomes available and released when it is destroyed. Playback starts only once
 * a player exists and prepare has completed, triggered either by onPrepared or by onResume. The
 * audio flag sets the preview volume and, at save time, chooses between a plain file copy and a
 * remux.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.media.GuardedMediaPlayer;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.media.tools.editor.EditorFactory;
import com.lanredor.media.tools.editor.VideoSetParam;
import com.bratavel.app.BlinkHub;

/**
 * 保存视频
 */
public class SaveVideoFragment extends BaseDialogFragment {
    private TextureView textureView;
    private GuardedMediaPlayer player;
    private String videoPath;
    private CompletionListener listener;
    /**
     * Set in onPrepared and cleared when the surface is destroyed; startPlayback checks it because
     * starting a MediaPlayer before prepare completes is an illegal state.
     */
    private boolean prepared = false;
    private boolean audioEnabled = true;

    public interface CompletionListener {
        void onFinished();
    }

    public SaveVideoFragment() {
    }

    private void notifyFinished() {
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }

    public void setCompletionListener(CompletionListener listener) {
        this.listener = listener;
    }

    /** 保存视频 */
    public void saveVideo(String existingVideoPath, String outputPath) {
        // The current audio flag is passed as the copy flag: with audio kept the file at videoPath
        // is copied to existingVideoPath, otherwise it is remuxed into outputPath.
        new SaveVideoTask(this, this.audioEnabled,
                this.videoPath, existingVideoPath, outputPath)
                .executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * Needs to be called before the surface becomes available, since the player reads videoPath
     * and audioEnabled when it is created.
     */
    public void setVideoSource(String videoPath, boolean keepAudio) {
        this.videoPath = videoPath;
        this.audioEnabled = keepAudio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.selfie_camera_save_video_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before prepare finishes this returns without effect, and onPrepared starts playback
        // instead.
        startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTextureView(view);
    }

    private void setupTextureView(View baseView) {
        this.textureView = (TextureView) baseView.findViewById(BlinkHub.id.camera_save_video_play_ttv);
        this.textureView.setVisibility(View.VISIBLE);
        this.textureView.setSurfaceTextureListener(new
                TextureView.SurfaceTextureListener() {
                    // 保持 Surface, 控制 Surface 生命周期
                    private Surface surface;
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        try {
                            player = GuardedMediaPlayer.create();
                            player.setDataSource(videoPath);
                            // The Surface wrapper is kept so it can be released together with the
                            // player when the texture is destroyed.
                            this.surface = new Surface(surface);
                            player.setSurface(this.surface);
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setLooping(true);
                            if(audioEnabled) {
                                player.setVolume(1, 1);
                            } else {
                                player.setVolume(0, 0);
                            }
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // The player may already be gone if the texture was destroyed
                                    // before prepare finished; then nothing is marked prepared and
                                    // startPlayback returns early.
                                    if (player != null) {
                                        player.setState(3);
                                        updateTransform(player.getVideoWidth(), player.getVideoHeight());
                                        prepared = true;
                                    }
                                    startPlayback();
                                }
                            });
                            // Setup errors are only printed and leave prepared false, so playback
                            // never starts for that surface.
                            player.prepareAsync();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        updateTransform(player.getVideoWidth(), player.getVideoHeight());
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // With the fields nulled, a later onResume finds no player and does
                        // nothing until a new surface arrives.
                        if (player != null) {
                            player.release();
                            player = null;
                            prepared = false;
                        }
                        if (this.surface != null) {
                            this.surface.release();
                            this.surface = null;
                        }
                        // Returning true lets TextureView release the SurfaceTexture itself.
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });
    }

    /**
     * Fits the video inside the view at its own aspect ratio by shrinking the view-sized texture
     * along one axis and centring it. Videos no taller than 4:3 are also shifted up by Vh/2 -
     * 2*Vw/3. Example: a 1080x1920 view and a 480x640 video give ratio 4/3 and offset 960 - 720 =
     * 240, scaleY becomes 1440, and translateY = 240 - 240 = 0, so the picture sits at the top.
     */
    private void updateTransform(int videoWidth, int videoHeight) {
        int Vw = textureView.getWidth();
        int Vh = textureView.getHeight();
        float videoRatio = videoHeight * 1.0f / videoWidth;
        float offset = 0.0f;
        if (videoRatio <= 4f / 3) {
            offset = Vh / 2f - 2f * Vw / 3f;
        } else {
            offset = 0.0f;
        }

        float scaleX = Vw;
        float scaleY = Vh;

        // 按比例缩放, 使整个视频落在 TextureView 内
        if (scaleY > scaleX * videoRatio) {
            scaleY = scaleX * videoRatio;
        } else {
            scaleX = scaleY / videoRatio;
        }

        float translateX = (Vw - scaleX) / 2;
        float translateY = (Vh - scaleY) / 2;

        Matrix textureMatrix = new Matrix();
        textureView.getTransform(textureMatrix);

        // setScale replaces whatever getTransform read, so transforms never accumulate across
        // calls; the scale is a fraction of the view size.
        textureMatrix.setScale(scaleX / Vw, scaleY / Vh);
        textureMatrix.postTranslate(translateX, translateY - offset);
        textureView.setTransform(textureMatrix);
    }

    private void startPlayback() {
        if (player == null || !prepared) {
            return;
        }
        // Volume is reapplied because pausePlayback mutes the player.
        float volume = this.audioEnabled ? 1f : 0f;
        player.setVolume(volume, volume);
        player.start();
    }

    private void pausePlayback() {
        if (player == null || !player.isPlaying()) {
            return;
        }
        player.setVolume(0f, 0f);
        player.pause();
    }

    /**
     * Takes effect at once on a live player and is also what the next saveVideo passes as its copy
     * flag.
     */
    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
        if(player != null) {
            float volume = enabled ? 1f : 0f;
            player.setVolume(volume, volume);
        }
    }

    private static class SaveVideoTask extends WeakAsyncTask<SaveVideoFragment, Void, Void, Boolean> {
        private boolean copyVideo;
        private String sourcePath, targetPath, outputPath;

        private SaveVideoTask(SaveVideoFragment targetReference,
                              boolean copy, String sourcePath, String targetPath, String outputPath) {
            super(targetReference);
            this.copyVideo = copy;
            this.sourcePath = sourcePath;
            this.targetPath = targetPath;
            this.outputPath = outputPath;
        }

        @Override
        protected void onTargetPreExecute(SaveVideoFragment target) {
            super.onTargetPreExecute(target);
            if (target != null) {
                target.showDefaultDialog();
            }
        }

        @Override
        protected void onTargetPostExecute(SaveVideoFragment target, Boolean result) {
            target.dismissDialog();
            // A null result counts as failure, so the listener fires only after a successful copy
            // or remux.
            if(NullSafeUtil.booleanOrFalse(result)) {
                target.notifyFinished();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return exportVideo(params);
        }

        protected Boolean exportVideo(Void... params) {
            boolean ok = false;
            // Without the copy flag the source goes through the media editor's remuxStripMedia
            // into outputPath, whose return value becomes the result.
            if (!copyVideo) {
                VideoSetParam setParam = new VideoSetParam();
                setParam.setStripInput(sourcePath, outputPath, 0);
                ok = EditorFactory.create(BaseApplication.getInstance())
                        .remuxStripMedia(setParam);
            } else {
                try {
                    // Creates the destination before copying; any exception leaves ok false.
                    FileUtils.createFile(targetPath);
                    FileUtils.copyFileByPath(sourcePath, targetPath);
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The media scan runs on the intended output path whether or not the export succeeded.
            MediaUtils.scanFileOrDirectory(copyVideo ? targetPath : outputPath);
            return ok;
        }
    }

}
