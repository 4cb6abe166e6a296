/*
 * Previews the recorded video in a loop on a TextureView and saves it to the device with or
 * without its audio track. The player is created and prepared once the texture's surface exists,
 * playback starts when preparation ends or on a later resume, and player and surface are released
 * when the texture is destroyed. save does the storing on an io thread, through file paths below
 * Android R and the media store otherwise, and reports the stored path or URI through
 * onSaveFileSuccess on the main thread. The sound flag sets both playback volume and which variant
 * is saved.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.lanredor.app.databinding.SelfieCameraSaveVideoFragmentBinding;
import com.lanredor.library.util.FileStoreHelper;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupselfie.save.player.MakeupMeidaPlayer;
import com.lanredor.media.tools.editor.EditorFactory;
import com.lanredor.media.tools.editor.VideoSetParam;
import com.bratavel.app.AppBlinkStorageManager;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.VClassLoader;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShareVideoFragment extends BaseShareFragment<SelfieCameraSaveVideoFragmentBinding> {

  /**
   * Static and shared by every instance: first set from AppBlinkStorageManager when the class
   * loads, then overwritten with a content URI string after a media-store save, and handed to
   * onSaveFileSuccess.
   */
  public static String pathVideoNoVoice = AppBlinkStorageManager.getVideoPathNoVoice();
  public static String pathVideoVoice = AppBlinkStorageManager.getVideoPathVoice();
  private String videoPath;
  private MakeupMeidaPlayer mediaplayer;

  private boolean isEnableSound = true;
  /**
   * Set only in the prepared callback and cleared on release, so videoStart does nothing until the
   * player can play.
   */
  private boolean isVideoPrepared = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read once at creation; a later change in ShareSession does not reach this fragment.
    this.videoPath = ShareSession.getInstance().getVideoPath();
  }

  @Override protected int bindView() {

    return BlinkHub.layout.selfie_camera_save_video_fragment;
  }

  @Override public void onViewCreated(View convertView, Bundle savedInstanceState) {
    super.onViewCreated(convertView, savedInstanceState);
    initView();
  }

  private void initView() {
    binding.cameraSaveVideoPlayTtv.setVisibility(View.VISIBLE);
    binding.cameraSaveVideoPlayTtv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      private Surface surface;
      @Override public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        try {
          // Created here because the player needs a Surface wrapping this texture; any failure is
          // printed and leaves no playback.
          mediaplayer = MakeupMeidaPlayer.create();
          mediaplayer.setDataSource(videoPath);
          surface = new Surface(surfaceTexture);
          mediaplayer.setSurface(surface);
          mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mediaplayer.setLooping(true);
          if(isEnableSound){
            mediaplayer.setVolume(1.0f,1.0f);
          } else {
            mediaplayer.setVolume(0f,0f);
          }
          mediaplayer.setOnPreparedListener(mediaPlayer -> {
            // The field may already be null if the texture was destroyed before preparation
            // finished.
            if(mediaplayer != null) {
              mediaplayer.setState(3);
              resizeVideo(mediaplayer.getVideoWidth(), mediaplayer.getVideoHeight());
              isVideoPrepared = true;
            }
            // Starts the first play here; onResume covers later returns to the screen.
            videoStart();
          });
          mediaplayer.prepareAsync();
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
      @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        // Skips resizing until the player knows the video size.
        if (mediaplayer == null || mediaplayer.getVideoWidth() <= 0 || mediaplayer.getVideoHeight() <= 0) {
          return;
        }
        resizeVideo(mediaplayer.getVideoWidth(), mediaplayer.getVideoHeight());
      }
      @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Releases the player before the Surface it draws on; returning true lets the TextureView
        // release the SurfaceTexture itself.
        if (mediaplayer != null) {
          mediaplayer.release();
          mediaplayer = null;
          isVideoPrepared = false;
        }
        if(surface == null){
          return true;
        }
        surface.release();
        surface = null;
        return true;
      }
      @Override public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

      }
    });
  }

  /**
   * Scales the view so the video keeps its aspect ratio and is centred horizontally; videos no
   * taller than 4:3 are also shifted up by translate. Example: view 1080x1920, video 1080x1440,
   * ratio 1.33: translate is 960 - 720 = 240, the fit gives 1080x1440, so the vertical offset is
   * (1920 - 1440) / 2 - 240 = 0 and the video sits at the top.
   */
  private void resizeVideo(int videoWidth, int videoHeight) {
    final int width = binding.cameraSaveVideoPlayTtv.getWidth();
    final int height = binding.cameraSaveVideoPlayTtv.getHeight();
    float whRatio = videoHeight * (1.0f) / videoWidth;
    float translate = 0f;
    if(whRatio <= 4f/3){
      translate = height / (2f) - (2f * width) / 3;
    }

    float newWidth = width;
    float newHeight = height;
    // Fits to width when the scaled height is less than the view's height, otherwise fits to
    // height.
    if(height > (width * whRatio)){
      newWidth = width;
      newHeight = width * whRatio;
    } else {
      newWidth = height / whRatio;
      newHeight = height;
    }

    Matrix matrix = new Matrix();
    binding.cameraSaveVideoPlayTtv.getTransform(matrix);
    matrix.setScale(newWidth/width , newHeight/height);
    matrix.postTranslate((width - newWidth) / 2, (height - newHeight) / 2 - translate);
    binding.cameraSaveVideoPlayTtv.setTransform(matrix);
  }

  @Override public void onResume() {
    super.onResume();
    videoStart();
  }

  private void videoStart() {
    if(mediaplayer!= null && isVideoPrepared){
      // Volume is set again before each start because videoPause mutes before pausing.
      mediaplayer.setVolume(isEnableSound ? 1f : 0f, isEnableSound ? 1f : 0f);
      mediaplayer.start();
    }
  }

  @Override public void setEnableSound(boolean enableSound) {
    isEnableSound = enableSound;
    if(mediaplayer != null){
      mediaplayer.setVolume(enableSound ? 1f : 0f, enableSound ? 1f : 0f);
    }
  }

  @Override public void onPause() {
    super.onPause();
    videoPause();
  }

  private void videoPause() {
    if(mediaplayer != null && mediaplayer.isPlaying()){
      mediaplayer.setVolume(0f, 0f);
      mediaplayer.pause();
    }
  }

  /**
   * Shows loading, does the file work on an io thread and handles the result on the main thread; a
   * failed step ends in a toast instead of onSaveFileSuccess.
   */
  @Override public void save() {
    showDialogLoading();
    Completable.create(emitter -> {
      boolean saveFile;
      // Below Android R the video is written to the static file paths; from R on it goes through
      // the media store and the returned URI replaces the matching static path.
      if(FileStoreHelper.isBellowAndroidR()) {
        saveFile = saveVideoFile();
      } else {
        File source = new File(videoPath);
        saveFile = true;
        if (!isEnableSound) {
          // With sound off, the audio track is stripped into a cache file, which is then stored.
          source = new File(requireContext().getCacheDir(), AppBlinkStorageManager.getVideoFileName());
          VideoSetParam setParam = new VideoSetParam();
          setParam.setStripInput(videoPath, source.getPath(), 0);
          saveFile = EditorFactory.create(MakeupApplication.application).remuxStripMedia(setParam);
        }
        final Uri uri = saveFile ? FileStoreHelper.saveVideoToStore(requireContext(),
            source,
            AppBlinkStorageManager.getVideoFileName()) : null;
        if (!isEnableSound) {
          // The stripped cache copy is deleted whether or not storing succeeded.
          source.delete();
        }
        // From here, success means the store returned a URI.
        saveFile = uri != null;
        if(saveFile) {
          if (isEnableSound) {
            pathVideoVoice = uri.toString();
          } else {
            pathVideoNoVoice = uri.toString();
          }
        }
      }
      if(saveFile){
        emitter.onComplete();
      } else {
        emitter.onError(new IOException("Save file fail!"));
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CompletableObserver() {
          @Override public void onSubscribe(Disposable d) {

          }
          @Override public void onComplete() {
            dismissDialogLoading();
            // Picks the path or URI for the current sound setting, read again here on the main
            // thread.
            onSaveFileSuccess(isEnableSound ? pathVideoVoice : pathVideoNoVoice);
          }
          @Override public void onError(Throwable e) {
            try {
              dismissDialogLoading();
              Toast.makeText(getContext(), "Save video error. Try again!", Toast.LENGTH_SHORT)
                  .show();
            } catch (Exception exception) {
              exception.printStackTrace();
            }

          }
        });
  }

  /**
   * Sound off strips the audio from videoPath straight into pathVideoNoVoice. Sound on calls the
   * reflective helpers to create the path and write the file, and any exception from them yields
   * false. The media scan runs on the resulting path whatever the outcome.
   */
  private boolean saveVideoFile() {
    boolean ret = false;
    if (!isEnableSound) {
      VideoSetParam setParam = new VideoSetParam();
      setParam.setStripInput(videoPath, pathVideoNoVoice, 0);
      ret = EditorFactory.create(MakeupApplication.application).remuxStripMedia(setParam);
    } else {
      try {
        createPath(pathVideoVoice); //创建视频路径
        save(videoPath, pathVideoVoice); //保存视频
        ret = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    MediaUtils.scanFileOrDirectory(isEnableSound ? pathVideoVoice : pathVideoNoVoice);
    return ret;
  }

  /**
   * Reflectively invokes static method a of the class named by
   * VClassLoader.material_library_util_c_d with both paths; lookup and invocation errors propagate
   * to the caller.
   */
  private void save(String fileIn, String fileOut) throws Exception {
    Class<?> clazz = Class.forName(VClassLoader.material_library_util_c_d);
    Method method = clazz.getDeclaredMethod("a", String.class, String.class);
    method.invoke(null, fileIn, fileOut);
  }

  /**
   * Same class as save, static method b with the path; errors are printed and swallowed, so the
   * save call is still attempted.
   */
  private void createPath(String path) {
    try {
      Class<?> cClazz = Class.forName(VClassLoader.material_library_util_c_d);
      Method method = cClazz.getDeclaredMethod("b", String.class);
      method.invoke(null, path);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
