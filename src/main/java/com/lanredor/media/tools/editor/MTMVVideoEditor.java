/*
 * Abstract base for a video editor: most public methods check isOpened, catch any Throwable and
 * forward to a protected abstract hook that a subclass implements. Those hooks return integer
 * codes, which are turned into booleans or default values. open() must succeed before most queries
 * and edits; close() clears the open state. Some getters cache the last value they read, and the
 * static log setters go straight to MediaEditJNI.
 */
package com.lanredor.media.tools.editor;

import android.graphics.Bitmap;

import com.lanredor.media.tools.editor.checks.Preconditions;
import com.lanredor.media.tools.filter.MediaEditJNI;
import com.lanredor.media.tools.filter.MediaFilter;
import com.lanredor.media.tools.utils.debug.Logger;

import java.io.File;
import java.util.ArrayList;

public abstract class MTMVVideoEditor {

  
  /**
   * Tag prefixed to this class's log messages.
   */
  private static final String TAG = MTMVVideoEditor.class.getSimpleName();
  public static final int AV_NORMAL = 0;
  /**
   * AV_AUDIO and AV_NORMAL both have the value 0.
   */
  public static final int AV_VIDEO = 1;
  public static final int AV_AUDIO = 0;
  public static final int AV_SCALE_REGULAR = 1;
  public static final int AV_SCALE_MAX = 2;

  //媒体的编码方式
  public static final int MMKitCodecID_H264 = 1;
  /**
   * Codec ids for setEncodeCodecId; the doc comment there names h264 and hevc.
   */
  public static final int MMKitCodecID_HEVC = 2;

    // CHECKSTYLE:OFF
    public static final int SAMPLE_FMT_U8 = 0;
    public static final int SAMPLE_FMT_S16 = 1;
    public static final int SAMPLE_FMT_S32 = 2;
    public static final int SAMPLE_FMT_FLT = 3;
    public static final int SAMPLE_FMT_DBL = 4;
    public static final int SAMPLE_FMT_U8P = 5;
    public static final int SAMPLE_FMT_S16P = 6;
    public static final int SAMPLE_FMT_S32P = 7;
    public static final int SAMPLE_FMT_FLTP = 8;
    public static final int SAMPLE_FMT_DBLP = 9;
    // CHECKSTYLE:ON

  /** 逆序 */
  public static final int REVERSE_NONE = 0;
  public static final int REVERSE_AUDIO_ONLY = 1;
  public static final int REVERSE_VIDEO_ONLY = 2;
  /**
   * REVERSE_MEDIA is 3, the bitwise OR of REVERSE_AUDIO_ONLY (1) and REVERSE_VIDEO_ONLY (2).
   */
  public static final int REVERSE_MEDIA = 3;

  /**
   * Only open() and close() change this flag, and nearly every query checks it first.
   */
  boolean isOpened = false;
  private VideoEditorListener listener;
  /**
   * Set by setVideoOutputBitrate, and by cutVideo from param.timeOffset when that value is
   * positive.
   */
  private long videoOutputBitrate;
  /**
   * Caches filled by their getters while the file is open; until the first such read they hold 0.
   */
  private float mAverframeRate;
  private float mRealframeRate;
  private long mAudioStreamDuration;
  private long mVideoStreamDuration;

  /**
   * Protected state for subclasses; this class never touches it after initialization.
   */
  protected long mFramePerSecond = 0L;
  protected long mHlfFrameDelta = 0L;
  protected long mLastVideoPts = -1L;
  protected float mOutFrameRate = 0.0F;
  protected int mOutVideoRotate = 0;


  /** 设置是否使用硬件解码 true 使用
   * @param flag
   */
  public void setEnableHardwareDecoder(boolean flag){

  }

  /** 设置是否使用硬件编码 true 使用
   * @param flag
   */
  public void setEnableHardwareEncoder(boolean flag){

  }

  public boolean hardwareExceptionFlag = false;

  /** 添加从视频中取音频流
   * @param videopath 视频文件路径
   * @param needmix 是否需要与音乐混音
   */
  public void addCombineAudioSourceFile(String videopath,boolean needmix ){
    // Uses a volume of 1.0; any Throwable is printed and swallowed, so the caller gets no failure
    // signal.
    try {
      addCombineAudioSrcFile(videopath,needmix,1.0f);
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  /** 添加从视频中取音频流
   * @param videopath 视频文件路径
   * @param needmix 是否需要与音乐混音
   * @param volume 音量
   */
  public void addCombineAudioSourceFileWithVolume(String videopath,boolean needmix,float volume){
    // Same as above, but the caller chooses the volume.
    try {
      addCombineAudioSrcFile(videopath,needmix,volume);
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  /**
   * 添加从视频中取音频流
   */
  protected abstract void addCombineAudioSrcFile(String videopath,boolean needmix,float volume);

  /** 中止合成
   */
  public abstract void abortCombineMedia();

  /**
   * 合成音视频
   */
  public boolean combineMedia(String audiopath,String videopath){
    // ret starts at -1 so that a thrown Throwable yields false; a return of 0 gives true, while -3
    // is logged and gives false.
    int ret = -1;
    try {
      ret = doCombineMedia(audiopath,videopath);
      if (ret < 0) {
        Logger.error("[" + TAG + "]" + "JAVA combiner failed: " + ret);
      }
    }catch (Throwable e){
      e.printStackTrace();
    }
    return ret >= 0 ;
  }

  /** 合成音视频
   * @param audiopath
   * @param videopath
   * @return
   */
  protected abstract int doCombineMedia(String audiopath,String videopath);

  /** 视频连接 **/
  public boolean concatVideo(VideoSetParam param){
    // Like combineMedia, any non-negative code counts as success, but a negative code is not
    // logged here.
    int ret = -1;
    try {
          ret = doconcatVideo(param);
      }catch (Throwable e){
          e.printStackTrace();
      }

    return ret >= 0 ;
  }

  /**
   * Not called anywhere in this class.
   */
  protected abstract int addConcatVideo(String url);

  protected abstract int doconcatVideo(VideoSetParam param);

  /**
   * Has no isOpened check and no exception handling; the hook's array is returned directly.
   */
  public float[] getConcatSegmentDuration() {
    return doGetConcatSegmentDuration();
  }

  protected abstract float[] doGetConcatSegmentDuration();

  /** 剥离音视频轨
   */
    public boolean remuxStripMedia(VideoSetParam param) {
        // Only an exact 0 counts as success, unlike the ">= 0" rule elsewhere; a null param fails
        // inside the try and yields false.
        int ret = -1;
        try {
            ret = doremuxStripMedia(param.getInFile(), param.outFile, param.stripType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret == 0;
    }

    protected abstract int doremuxStripMedia(String srcfile,String dstfile,int type);

  /** 设置水印  已弃用
   * @param watermark
   * @param x
   * @param y
     * @deprecated
   */
  @Deprecated
  public void setGlobalWatermark(final Bitmap watermark, final float x, final float y, float w, float h) {
    // The check runs before the bitmap is used, so an unopened editor is rejected first.
    Preconditions.checkState(isOpened, "Set global watermark must be set after video open " +
        "success~!");
      WatermarkConfig config = WatermarkConfig.create(watermark,x,y,w,h);
      // The time range spans from 0 to the current duration, and each call appends one more entry
      // to watermarks.
      config.setTimeRange(0.0,getVideoDuration());
      watermarks.add(config);
  }

  /** 剪切视频
   * @param param
   * @return true 视频剪辑成功 false  false没有成功
   */
  public boolean cutVideo(VideoSetParam param){
    // The order matters: the open check comes first, then the bitrate and mode are set, so a null
    // outFile still returns false with both already changed.
    if (!isOpened){
      Logger.errorTagged(TAG, "video not opened(cutVideo)");
      return false;
    }
    // A zero or negative timeOffset leaves the previous output bitrate in place.
    if(param.timeOffset > 0){
      videoOutputBitrate = param.timeOffset;
    }
    setMode(param.getFillMode());
    if (param.outFile == null){
      return false;
    }
    try {
      return doCutVideo(param);
    }catch (Throwable e){
      e.printStackTrace();
      return false;
    }
  }


  /* 取得指定类型的编码的名称
   * @param type audio or video
   * @return  name of encode or null
   * */
  public  String getCodeName(int type){
    // Returns null when the file is not open.
    if (isOpened) {
      return doGetCodecName(type);
    }else {
      Logger.errorTagged(TAG, "Get codec name ,but video not opened");
    }
    return null;
  }

  /** 获取流数量
   * @return  number of streams
   */
  public int getStreamNums(){
    // Returns 0 when the file is not open, which looks the same as a file with no streams.
    if (isOpened){
      return doGetStreamNum();
    }else {
      Logger.errorTagged(TAG, "Get stream number ,but video not opened");
    }
    return 0;
  }

  protected abstract String doGetCodecName(int codecid);

  protected abstract int doGetStreamNum();

  protected abstract boolean doCutVideo(VideoSetParam param);


  public void setMode(int mode) {
    this.mode  = mode;
  }
  public int getMode() {
    return mode;
  }
  /**
   * Defaults to 0; cutVideo overwrites it with the param's fill mode.
   */
  public int mode  = 0 ;

  /** 设置是否需要填充音轨 */
  public void setNeedFillAudioTrack(boolean needFill){

  }



  /** 设置视频输出的比特率
   * @param bitrate 比特率
   */
  public void setVideoOutputBitrate(int bitrate) {
    // The int bitrate is widened to long.
    this.videoOutputBitrate = bitrate;
  }

  /** 取得视频输出的比特率
   * @return bitrate 比特率
   */
  public long getVideoOutputBitrate() {
    return videoOutputBitrate;
  }

  /** 取得视频输入比特率
   * @return Bitrate 比特率，未打开时返回0
   */
  public long getVideoBitrate(){
    // Returns 0 when the file is not open, so 0 does not tell an unopened editor apart from a hook
    // that returns 0.
    if (isOpened){
      return _getVideoBitrate();
    }
    return 0;
  }

  protected abstract long _getVideoBitrate();

  /** 设置日志回调等级
   * @param level 日志等级
   */
  public static void setLogCallbackLevel(int level){
    // Static, so the level applies to the native side for every instance.
    MediaEditJNI.MediaFilter_setLogCallbackLevel(level);
  }


  /**
   * Log levels numbered 0 to 5 in this order.
   */
  public static final int LogLevel_ALL = 0;
  public static final int LogLevel_VERBOSE = 1;
  public static final int LogLevel_DEBUG = 2;
  public static final int LogLevel_INFO = 3;
  public static final int LogLevel_WARN = 4;
  public static final int LogLevel_ERROR = 5;

  // 音视频取某一帧
  public abstract Bitmap getFrame(float time);

  public abstract int stripVideo(String inputPath, String outputPath, float start_time, float end_time);

  /** 输出回调设置
   **/
  public static void setLogCallback(LogCallback callback){
    // Static; the callback is passed to the native side for all instances.
    MediaEditJNI.MediaFilter_setLogCallback(callback);
  }

  /** 取得视频时长
   * @return Duration(seconds) 时长（秒），当错误发生或者文件未打开时，均返回0
   */
  public  double getVideoDuration(){
      // Returns 0 when the file is not open or when the hook throws, and logs the value each time
      // it succeeds.
      double retval = 0;
      if (!isOpened) {
          Logger.errorTagged(TAG, "video not opened");
          return retval;
      }
      try {
          retval = doGetVideoDuration();
      } catch (Throwable e) {
          e.printStackTrace();
      }
      Logger.debug(TAG, "duration " + retval);
      return retval;
  }

  @Deprecated
  public abstract int cutVideo(String inputPath, String outputPath, float startTime, float endTime);

  /**
   * 初始化重采样器，用于音频转码
   */
  public abstract void initResample(int inFrameSize, int inChannels, int inFormat, int outFrameSize, int outChannels, int outFormat);

  /**重采样函数
   *
   * @param input 重采样输入
   * @param nInputSamples 输入采样点数
   * @param nOutputSamples 输出采样点数，不可以为null，length为1
   * @return 重采样后的buffer
   */
  public abstract byte[] resample(byte[] input, int nInputSamples, int[] nOutputSamples);

  /**重采样函数
   *
   * @param input 重采样输入
   * @param nInputSamples 输入采样点数
   * @param output 重采样输出，不可以为null
   * @param nOutputSamples 输出采样点数，不可以为null，length为1
   *
   * @return 结果码
   */
  public abstract int resample(byte[] input, int nInputSamples, byte[] output, int[] nOutputSamples);

  /**根据传入音频采样点数，获取输出buffer的采样点数，用于提前分配输出buffer
   *
   * @param nInputSamples 本次重采样输入音频的采样点数
   *
   * @return 本次重采样对应的输出buffer应有的采样点数目
   */
  public abstract int getNextResampleOutBufferSizeWithNextInputSamples(int nInputSamples);

  /**根据传入音频数据大小，获取输出buffer的大小，用于提前分配输出buffer
   *
   * @param next 本次重采样输入音频的大小
   *
   * @return 本次重采样对应的输出buffer应有的大小
   */
  public abstract int getNextResampleOutBufferSizeWithNextInputSize(int next);

  /**
   * 音频转码
   * @param inputPath 输入路径
   * @param outputPath 输出路径
   * @param src_sample_rate 输入采样率
   * @param dest_sample_rate 输出采样率
   * @param channel 输出通道
   * @return 错误码
   */
  public abstract int convertAudio(String inputPath, String outputPath, int src_sample_rate, int dest_sample_rate, int channel);

  /** 视频倒放
   * @param param
   * @return true 成功
   */
  public boolean reverseVideo(VideoSetParam param){
    // isWorkNormal becomes true only for a code of exactly 0, so a code of 2 returns true and
    // leaves isWorkNormal false; if the hook throws, isWorkNormal keeps its earlier value.
    if (!isOpened){
      Logger.errorTagged(TAG, "video not opened[reverseVideo]");
      return false;
    }
    int ret = -1;
    try {
      ret = doReverseVideo(param);
      isWorkNormal = ret == 0;
    }catch (Throwable e){
      e.printStackTrace();
    }
    return ret >= 0;
  }

  @Deprecated
  public boolean reverseVideo(String url, int type){
    if (!isOpened){
      Logger.errorTagged(TAG, "video not opened[reverseVideo]");
      return false;
    }
    // Same return and isWorkNormal rules as the VideoSetParam overload.
    int ret = -1;
    try {
      Logger.errorTagged(TAG, url + "  doReverseVideo " + type);
      ret = doReverseVideo(url, type);
      isWorkNormal = ret == 0;
    }catch (Throwable e){
      e.printStackTrace();
    }
    return ret >= 0;
  }

  protected abstract int doReverseVideo(VideoSetParam param);

  protected abstract int doReverseVideo(String url, int type);

  protected abstract int doGenerateThumb(String url,String preViewPath,double[] intervalTime,int previewCount);

  public boolean generateThumb(String url,String preViewPath,double[] intervalTime,int previewCount){
    // Has no isOpened check and no catch, so anything the hook throws reaches the caller.
    return doGenerateThumb(url,preViewPath,intervalTime,previewCount) >= 0;
  }

  protected abstract Bitmap doGetVideoFrame(float time,int w,int h);


  public int startGetFrame(){
    // Passes -1 for both width and height; what those mean is left to the subclass.
    return startGetFrame(-1,-1);
  }

  public abstract int startGetFrame(int w,int h);

  public abstract int stopGetFrame();

  public  abstract int getVideoRGBAFrameSize();

  public int externalFrameProcess(String outputVideoFile){
    // Returns -1 in this class unless a subclass overrides it; the same holds for the three
    // setters below.
    return -1;
  }

  /** 设置外部帧处理回调
   * @param callback
   * @return
   */
  public int setFrameExternalProcessCallback(MediaFilter.FrameProcessCallback callback){
    return -1;
  }

  /** 处理的FPS
   * @param fps
   * @return
   */
  public int setExternalFrameProcessFPS(int fps){
    return -1;
  }

  /**设置编码格式
   * @param codecid h264 or hevc
   * @return
   */
  public int setEncodeCodecId(int codecid){
    return -1;
  }

  public int getFrameAmount(){
    // Returns 0 in this class unless a subclass overrides it.
    return 0;
  }

  /** 中止当前工作，文件未打开时抛出异常
   *
   */
  public void abort() {
      // Unlike the getters, which log and return a default, this method throws when the file is
      // not open.
      if(!isOpened) {
          throw new IllegalStateException("Please open file first, then abort");
      }
      doAbort();
  }

  protected abstract void doAbort();

  /** 是否已中止
   * @return
   */
  protected abstract boolean doIsAborted();

  /** 是否停止工作了，（是否需要停止工作，或者已经停止了）
   * @return
   */
  public boolean isAborted(){
    // Has no isOpened check; the answer comes straight from the hook.
    return doIsAborted();
  }

  /** 释放资源
   */
  public void release() {

  }

  /** 当视频文件打开之后，即文件存在并且是视频文件，那么这个状态将是Open，即状态打开，否则是另一个状态
   * @return  当是视频文件并且没有异常，则返回true，否则返回false
   */
  public boolean isAvailable(){
    // The checks short-circuit in order; an open file with width 1920, height 1080 and duration 0
    // gives false.
    return isOpened && getVideoWidth() > 0 && getVideoHeight() >0 && getVideoDuration() > 0;
  }

  /** 打开视频文件或者数据
   * @param url
   * @return 是否正常打开
   */
  public  boolean open(String url){
      // A null url returns false before any state changes.
      if (url == null){
          return  false;
      }
      boolean isAvailable = true;
      // An open file is closed first, so it stays closed even if the new url then fails.
      if (isOpened){
          close();
      }

      File file = new File(url);
      // Only a path that exists on the local file system reaches doOpen; a missing path returns
      // false with isOpened false.
      isAvailable = file.exists();

      if (isAvailable) {
          try {
              // If doOpen throws, the file counts as not opened and false is returned.
              isOpened = doOpen(url);
          } catch (Throwable e) {
              e.printStackTrace();
              isOpened = false;
          }
          if (!isOpened) {
              isAvailable = false;
          }
      }

      return isAvailable;
  }

  /** open the video data with the file url given.
   * @param url 文件的绝对地址
   * @return true if normal，false otherwise
   */
  protected abstract boolean doOpen(String url);


    /** Close the video file or data
     */
    public void close(){
        // Does nothing when the file is not open.
        if (!isOpened){
            return;
        }
        doClose();
        // Cleared only after doClose returns, so if doClose throws, isOpened stays true.
        isOpened = false;
    }

  /** 关闭视频文件或者数据
   */
  protected abstract void doClose();


  // 获取视频宽度
  public int getVideoWidth() {
    // Returns 0 when the file is not open, as do the other size getters below.
    if (isOpened) {
      return doGetVideoWidth();
    }
    Logger.errorTagged(TAG, "video not opened [getVideoWidth()]");
    return 0;
  }

  public int getShowWidth() {
    if (isOpened) {
      return doGetShowWidth();
    }
    Logger.errorTagged(TAG, "video not opened(getShowWidth())");
    return 0;
  }

  protected abstract int doGetShowWidth();


  public int getVideoHeight() {
    if (isOpened) {
      return doGetVideoHeight();
    }
    Logger.errorTagged(TAG, "video not opened(getVideoHeight)");
    return 0;
  }
  protected abstract int doGetVideoHeight();
  protected abstract int doGetVideoWidth();


  /** Rotation of the video in degrees
   * @return degree of angle
   */
  public int getVideoRotation(){
    if (!isOpened){
      Logger.errorTagged(TAG, "video not opened(getVideoRotation)");
      return 0;
    }
    // Unlike the size getters, a Throwable here is caught and reported as 0.
    try {
      return doGetVideoRotation();
    }catch (Throwable e){
      e.printStackTrace();
    }
    return 0;
  }

  protected abstract int doGetVideoRotation();

  public int getShowHeight() {
    if (isOpened) {
      return doGetShowHeight();
    }
    Logger.errorTagged(TAG, "video not opened[getShowHeight]");
    return 0;
  }

  protected abstract int doGetShowHeight();

  protected abstract double doGetVideoDuration();

    /**
     * 倍速调整视频长度
     * @param factor
     * @return
     */
    public int scale(float factor) {
        // Returns -1 in this class unless a subclass overrides it.
        return -1;
    }




    /** 获取视频指定位置的图片(Bitmap)
     * @param time 需要截取Bitmap的视频时间。单位:时间(秒)
     * @return 返回视频指定位置的图片
     */
  public  Bitmap getVideoBitmap(float time) {
    if(isOpened)
    {
      // Passes -1 for both width and height, the same as startGetFrame().
      return doGetVideoFrame(time,-1,-1);
    }
    else
    {
      Logger.errorTagged(TAG, "Please open file first");
      return null;
    }


  }

  /** 获取视频指定位置的图片(Bitmap)
   * @param time 需要截取Bitmap的视频时间。单位:时间(秒)
   * @return 返回视频指定位置的图片
   */
  public  Bitmap getVideoBitmap(float time,int w,int h) {
    if(isOpened)
    {
      return doGetVideoFrame(time,w,h);
    }
    else
    {
      Logger.errorTagged(TAG, "Please open file first");
      return null;
    }

  }

  /** 裁剪指定时间段
   * @return  -1
   *
   */
  public int cut(float start,float end) {
    // Returns -1 in this class unless a subclass overrides it.
    return -1;
  }

  /** 暂停 */
  public  void pause(){
  }

  /** 继续 */
  public  void resume(){
  }

  /**
   * Only the two reverseVideo methods set this flag.
   */
  public boolean isWorkNormal;



  public VideoEditorListener getListener() {
    return listener;
  }

  public void setListener(VideoEditorListener listener) {
    this.listener = listener;
  }

  /**
   * Progress codes 1 to 4; this class never uses them.
   */
  static final int VIDEO_EDITER_PROGRESS_BEGAN = 0x1;
  static final int VIDEO_EDITER_PROGRESS_CHANGED = 0x2;
  static final int VIDEO_EDITER_PROGRESS_ENDED = 0x3;
  static final int VIDEO_EDITER_PROGRESS_CANCELED = 0x4;

  /**
   * The listener is stored and returned by getListener, but this class never calls it.
   */
  public interface VideoEditorListener {
    public void onBegan(MTMVVideoEditor videoEditor);
    public void onProgressChanged(MTMVVideoEditor videoEditor, double realTime, double current);
    public void onEnded(MTMVVideoEditor videoEditor);
    public void onCanceled(MTMVVideoEditor videoEditor);
  }

  public float getAverFrameRate(){
    // When the file is not open, the value cached from an earlier open is returned; after close
    // the old rate still comes back.
    if (isOpened){
      mAverframeRate = doGetAverFramerate();
    }else {
      Logger.errorTagged(TAG, "video not opened(getVideoHeight)");
    }
    return mAverframeRate;
  }

  protected abstract float doGetAverFramerate();

  public long getAudioStreamDuration(){
    if (isOpened){
      // Same caching rule: an unopened editor returns the last duration read.
      mAudioStreamDuration = doGetAudioStreamDuration();
    }else {
      Logger.errorTagged(TAG, "video not opened(getVideoHeight)");
    }
    return mAudioStreamDuration;
  }

    protected abstract long doGetAudioStreamDuration();

  public long getVideoStreamDuration(){
    if (isOpened){
      // Same caching rule as the audio duration.
      mVideoStreamDuration = doGetVideoStreamDuration();
    }else {
      Logger.errorTagged(TAG, "video not opened(getVideoHeight)");
    }
    return mVideoStreamDuration;
  }

    protected abstract long doGetVideoStreamDuration();

    protected abstract long _getAudioBitrate();

    public long getAudioBitrate(){
    // Returns 0 when the file is not open.
    if (isOpened){
      return _getAudioBitrate();
    }
    return 0;
  }

  /**
   * Starts with capacity 2 and grows as setGlobalWatermark appends; nothing here removes entries.
   */
  ArrayList<WatermarkConfig> watermarks = new ArrayList<>(2);


  /** Receives log output.
   */
  @FunctionalInterface
  public interface LogCallback{
    /**
     * Receives an integer level and a message string from the native log output.
     */
    void log(int level, String log);
  }
}
