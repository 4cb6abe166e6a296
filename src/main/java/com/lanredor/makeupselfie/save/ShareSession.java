/*
 * Holds the result of the last capture for the save and share screens as one process-wide
 * instance: photo and thumbnail, face analysis, the makeup in effect, and video details when the
 * capture was a video. Capture code fills it through the setters, and readers use getters that
 * fall back to fixed defaults when a part was never set. reset recycles the bitmaps and clears the
 * four parts, so readers see those defaults again.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Bitmap;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.bratavel.app.util.AppLocalDatasource;

import java.util.HashMap;

public class ShareSession {
  private ShareSession() {
  }

  /**
   * Backed by InstanceHolder, so the instance is built on first call, and JVM class initialisation
   * makes that happen once even across threads.
   */
  public static ShareSession getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Whether the camera's real-time makeup is on. reset leaves this flag unchanged.
   */
  private boolean enabled;
  private AnalysisState analysisState;
  private ShareBitmaps shareBitmaps;
  private MakeupConfig makeupConfig;
  private VideoInfo videoInfo;

  public void setAnalysisState(AnalysisState analysisState) {
    this.analysisState = analysisState;
  }

  public void setShareBitmaps(ShareBitmaps shareBitmaps) {
    this.shareBitmaps = shareBitmaps;
  }

  public void setMakeupConfig(MakeupConfig makeupConfig) {
    this.makeupConfig = makeupConfig;
  }

  public void setVideoInfo(VideoInfo videoInfo) {
    this.videoInfo = videoInfo;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  // GetterS ------------------------------------------------------------------
  public FaceDetectionResult getFaceDetectionResult() {
    return analysisState == null ? null : analysisState.getFaceResult();
  }

  public MakeupConfig getMakeupConfig() {
    return makeupConfig;
  }

  /**
   * Empty string, not null, when no video info is set.
   */
  public String getVideoPath() {
    return videoInfo != null ? videoInfo.getVideoPath() : "";
  }

  public Bitmap getPhotoBitmap() {
    return shareBitmaps == null ? null : shareBitmaps.getPhoto();
  }

  public Bitmap getThumbnailBitmap() {
    return shareBitmaps == null ? null : shareBitmaps.getThumbnail();
  }

  public boolean isFaceDetected() {
    return analysisState != null && analysisState.isFaceDetected();
  }

  public int getVideoMode() {
    // Returns 1 without video info, while a VideoInfo whose mode was never set reports 0.
    return videoInfo != null ? videoInfo.getVideoMode() : 1;
  }

  public int[] getLandmarks() {
    return analysisState == null ? null : analysisState.getLandmarks();
  }

  public MakeupFilter getMakeupFilter() {
    return analysisState != null ? analysisState.getMakeupFilter() : null;
  }

  public boolean isPointsVisible() {
    // True with no analysis state, matching AnalysisState's own default.
    return analysisState == null || analysisState.isPointsVisible();
  }

  public boolean isCompareDisabled() {
    // False with no analysis state, matching AnalysisState's default compareEnabled of true.
    return analysisState != null && !analysisState.isCompareEnabled();
  }

  /**
   * A concrete whose id is "-1" counts as no look, so this returns null for it just as for a
   * missing config or concrete.
   */
  public String getMakeupId() {
    String makeupId = null;
    if (makeupConfig != null) {
      ThemeMakeupConcrete concrete = makeupConfig.getConcrete();
      if (concrete != null && !"-1".equals(concrete.getMakeupId())) {
        makeupId = concrete.getMakeupId();
      }
    }
    return makeupId;
  }

  /**
   * A capture is a video once its video info is set.
   */
  public boolean isVideo() {
    return videoInfo != null;
  }

  /**
   * Whole seconds of the recorded video, 0 without one.
   */
  public int getVideoDuration() {
    return videoInfo != null ? videoInfo.getVideoDuration() : 0;
  }

  public boolean isBackCamera() {
    return videoInfo != null && videoInfo.isBackCamera();
  }

  public boolean isVip() {
    // Read from the stored purchase flag on each call rather than from session state, so reset
    // does not affect it.
    return AppLocalDatasource.get(BaseApplication.getApplication()).isPurchased();
  }

  /**
   * True when a look (other than none) or a custom makeup was on at capture.
   */
  public boolean isMakeupApplied() {
    return getMakeupId() != null || (makeupConfig != null && makeupConfig.isCustomized());
  }

  /**
   * The name of the look on at capture; null without one.
   */
  public String getMakeupName() {
    // A non-null getMakeupId means makeupConfig and its concrete are both non-null here.
    return getMakeupId() != null ? makeupConfig.getConcrete().getName() : null;
  }

  /**
   * The beauty slider values at capture, by FaceLiftPart ordinal; null when not set.
   */
  public int[] getFaceLiftParams() {
    return makeupConfig != null ? makeupConfig.getFaceLiftParams() : null;
  }

  /**
   * Bitmaps are recycled before being dropped, so a Bitmap obtained earlier from getPhotoBitmap or
   * getThumbnailBitmap must not be drawn after this.
   */
  public void reset() {
    if (shareBitmaps != null) shareBitmaps.recycle();
    shareBitmaps = null;
    analysisState = null;
    videoInfo = null;
    makeupConfig = null;
  }

  // 内部类 ------------------------------------------------------------------
  private static class InstanceHolder {
    /**
     * Created when the holder class is first loaded, which happens inside getInstance.
     */
    private static final ShareSession instance = new ShareSession();

    static ShareSession getInstance() {
      return instance;
    }
  }

  /**
   * Details of a recorded video; the path starts empty and the mode, duration and camera flag
   * start at zero or false.
   */
  public static class VideoInfo {
    private String videoPath = "";
    private int videoMode;
    private int videoDuration;
    private boolean backCamera;

    public int getVideoDuration() {
      return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
      this.videoDuration = videoDuration;
    }

    public boolean isBackCamera() {
      return backCamera;
    }

    public void setBackCamera(boolean backCamera) {
      this.backCamera = backCamera;
    }

    public int getVideoMode() {
      return videoMode;
    }

    public void setVideoMode(int videoMode) {
      this.videoMode = videoMode;
    }

    public void setVideoPath(String videoPath) {
      this.videoPath = videoPath;
    }

    public String getVideoPath() {
      return videoPath;
    }
  }

  /**
   * Makeup state at capture. The maps and the array are kept by reference as given to the setters,
   * so later changes by the caller show through.
   */
  public static class MakeupConfig {
    private ThemeMakeupConcrete concrete;
    private MouthType mouthType;
    /**
     * Both maps are keyed by face part and set independently, so either may be null.
     */
    private HashMap<PartPosition, Integer> partIndexes;
    private HashMap<PartPosition, Long> partTimestamps;
    private boolean customized;
    private int[] faceLiftParams;

    public int[] getFaceLiftParams() {
      return faceLiftParams;
    }

    public void setFaceLiftParams(int[] faceLiftParams) {
      this.faceLiftParams = faceLiftParams;
    }

    public ThemeMakeupConcrete getConcrete() {
      return concrete;
    }

    public void setConcrete(ThemeMakeupConcrete concrete) {
      this.concrete = concrete;
    }

    public void setMouthType(MouthType mouthType) {
      this.mouthType = mouthType;
    }

    public void setPartTimestamps(HashMap<PartPosition, Long> partTimestamps) {
      this.partTimestamps = partTimestamps;
    }

    public void setCustomized(boolean customized) {
      this.customized = customized;
    }


    public HashMap<PartPosition, Long> getPartTimestamps() {
      return partTimestamps;
    }

    public void setPartIndexes(HashMap<PartPosition, Integer> partIndexes) {
      this.partIndexes = partIndexes;
    }

    public HashMap<PartPosition, Integer> getPartIndexes() {
      return partIndexes;
    }

    public MouthType getMouthType() {
      return mouthType;
    }

    public boolean isCustomized() {
      return customized;
    }
  }

  /**
   * The captured images; recycle frees both through BitmapUtil.
   */
  public static class ShareBitmaps {
    private Bitmap photo;
    private Bitmap thumbnail;
    private boolean released;

    public Bitmap getPhoto() {
      return photo;
    }

    public void setPhoto(Bitmap photo) {
      this.photo = photo;
    }

    public void setReleased(boolean released) {
      this.released = released;
    }

    public Bitmap getThumbnail() {
      return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
      this.thumbnail = thumbnail;
    }

    public void recycle() {
      BitmapUtil.recycle(photo);
      BitmapUtil.recycle(thumbnail);
    }
  }

  /**
   * Face analysis of the capture; faceDetected starts false while pointsVisible and compareEnabled
   * start true.
   */
  public static class AnalysisState {
    private FaceDetectionResult faceResult;
    private MakeupFilter makeupFilter;
    private int[] landmarks;
    private boolean faceDetected;
    private boolean pointsVisible = true;
    private boolean compareEnabled = true;

    public void setMakeupFilter(MakeupFilter makeupFilter) {
      this.makeupFilter = makeupFilter;
    }

    public void setFaceResult(FaceDetectionResult faceResult) {
      this.faceResult = faceResult;
    }

    public void setFaceDetected(boolean faceDetected) {
      this.faceDetected = faceDetected;
    }

    public void setLandmarks(int[] landmarks) {
      this.landmarks = landmarks;
    }

    public boolean isFaceDetected() {
      return faceDetected;
    }

    public FaceDetectionResult getFaceResult() {
      return faceResult;
    }

    public void setCompareEnabled(boolean compareEnabled) {
      this.compareEnabled = compareEnabled;
    }

    public void setPointsVisible(boolean pointsVisible) {
      this.pointsVisible = pointsVisible;
    }

    public boolean isCompareEnabled() {
      return compareEnabled;
    }

    public int[] getLandmarks() {
      return landmarks;
    }

    public MakeupFilter getMakeupFilter() {
      return makeupFilter;
    }

    public boolean isPointsVisible() {
      return pointsVisible;
    }
  }
}
