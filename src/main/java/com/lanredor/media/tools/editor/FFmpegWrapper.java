/*
 * Declares native calls that prepare a format context for a path, write encoded audio or video
 * packets into it, apply options, and finalize it. The static block loads the native libraries
 * when the class is initialized.
 */
package com.lanredor.media.tools.editor;

import com.lanredor.media.tools.NativeLoader;

import java.nio.ByteBuffer;

/**
 * FFmpeg wrapper.
 */
public class FFmpegWrapper {
  /**
   * Has no members here; an instance is handed as-is to setAVOptions.
   */
  public static
  class AVOptions {
  }

  /**
   * Runs once at class initialization, before any native method of this class can be called.
   */
  static
  {
    NativeLoader.loadNativeLibraries();
  }

  /**
   * 写入编码的音视频数据
   */
  public native void writeAVPacketFromEncodedData(ByteBuffer bb_data, int codecType, int offset,
                                                 int size, int packetNum, long jnidele,
                                                 boolean releaseByteBuffer);
  /**
   * 准备音视频formatcontext
   */
  public  native void prepareAVFormatContext(String rtmpPath);

  /**
   * 释放音视频formatcontext
   */
  public  native void finalizeAVFormatContext();

  /**
   * 设置音视频配置参数
   */
  public  native void setAVOptions(AVOptions avOptions);
}
