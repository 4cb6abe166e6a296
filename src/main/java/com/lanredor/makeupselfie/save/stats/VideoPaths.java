/*
 * Produces file paths for camera-recorded videos: a public save directory chosen by device
 * manufacturer, and a cache directory under PathConstants.externalFilesDir. Each directory getter
 * calls FileUtils.getOrCreateDir before returning, so callers get a path whose folder has been
 * requested to exist. The two file-path getters build timestamped .mp4 names inside the save
 * directory.
 */
package com.lanredor.makeupselfie.save.stats;

import android.os.Build;
import android.os.Environment;

import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.testconfig.PathConstants;

import java.io.File;
import java.util.Date;

/**
 * 美颜相机：实时录像视频的保存路径
 *
 * */
public class VideoPaths {
    private static final String VIDEO_DIR = PathConstants.externalFilesDir + "/Video"; //保存暂时视频的路径

    public static String getVideoPath() {
        // The millisecond timestamp from Date.getTime separates successive recordings. Two calls
        // within the same millisecond would yield the same name.
        return getSaveDir() + "/makeup_video_" + new Date().getTime() + ".mp4";
    }

    public static String getNoVoiceVideoPath() {
        // Unlike getVideoPath, no underscore separates the prefix from the timestamp.
        return getSaveDir() + "/makeup_video_no_voice" + new Date().getTime() + ".mp4";
    }

    public static String getSaveDir() {
        String dir;
        // The manufacturer match ignores case. vivo devices use a "相机" folder at the storage root,
        // Meizu uses DCIM/Video, and every other device uses DCIM/Camera/, the only branch whose
        // path ends with a separator.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            dir = getVivoDir();
        } else if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            dir = getMeizuDir();
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera/";
        }
        FileUtils.getOrCreateDir(dir);
        return dir;
    }

    //存放视频的缓存地址
    public static String getCacheVideoDir() {
        String dir = VIDEO_DIR;
        FileUtils.getOrCreateDir(dir);
        return dir;
    }

    private static String getMeizuDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Video";
    }

    private static String getVivoDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "相机";
    }
}
