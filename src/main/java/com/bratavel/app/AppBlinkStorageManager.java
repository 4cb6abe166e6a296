/*
 * Builds storage locations and timestamped names for saved photos and videos, and checks external
 * storage before writing. getSavePath reads the preferred folder from MakeupEditorPref's
 * MAKEUP_DATA file under PIC_SAVE_PATH, falling back to ROOT_PATH under DCIM, and creates it on
 * demand. The name builders then append timestamped file names to that folder. isSpaceStore,
 * created and mounted gate on the mount state and on the free space that getDirSize reports in
 * kilobytes.
 */
package com.bratavel.app;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupcore.util.StoragePaths;
import com.bratavel.app.util.CSS;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppBlinkStorageManager {

    public static final String SHARE_MAKEUP = "/.BLINK";

    /**
     * Ends in '/', which getVideoPathVoice and getVideoPathNoVoice rely on because they append the
     * file name with no separator. A path stored under PIC_SAVE_PATH needs the same trailing
     * slash.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + "/BLINK/";

    /**
     * The mkdirs result is not checked, so the path is returned whether or not the folder could be
     * created.
     */
    public static String getSavePath() {
        String path = MakeupEditorPref.getStringValueOr(MakeupEditorPref.MAKEUP_DATA, "PIC_SAVE_PATH", ROOT_PATH);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static File getTempOriginalFile() throws IOException {
        // The fixed name in the app cache directory means every call hands back the same file.
        // createNewFile's IOException propagates to the caller.
        File file = new File(BaseApplication.getAppContext().getCacheDir(), "temp_photo.jpg");
        if (!file.exists()) {
            //如果文件不存在，就创建
            System.out.println(file.createNewFile());
        }
        return file;
    }

    public static File getOutputImageFileSave() {
        return new File(getSavePath() + File.separator + getFileSaveName());
    }

    public static void create() {
        CSS.init();
    }

    public static String getVideoPathVoice() {
        return getSavePath() + "BLINK_video_" + new Date().getTime() + ".mp4";
    }

    public static String getVideoPathNoVoice() {
        return getSavePath() + "BLINK_video_no_voice" + new Date().getTime() + ".mp4";
    }

    public static String getVideoFileName() {
        return "BLINK_video_" + new Date().getTime() + ".mp4";
    }

    public static String getFileSaveName() {
        return fileSavePattern() + "_save.jpg";
    }

    public static String fileSavePattern() {
        // "SS" prints the millisecond count padded to at least two digits, so 5 ms gives "05" and
        // 250 ms gives "250". Two names made in the same millisecond are identical.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date(System.currentTimeMillis()));
        return "BLINK_" + time;
    }

    public static String getComparePathShare() {
        return StoragePaths.getComparePicturePath();
    }

    public static boolean isSpaceStore() {
        // The argument is compared with getDirSize, which returns kilobytes, so 25600 requires
        // 25600 KB (25 MB) free. When the check fails, a short toast is shown before returning
        // false.
        if (AppBlinkStorageManager.mounted(25600)) {
            return true;
        } else {
            Toast.makeText(MakeupApplication.application, R.string.sd_full, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static File created(String path) {
        // Returns null when storage is not mounted or the path is null or empty. Otherwise it
        // returns the folder, even if mkdirs failed.
        if (!AppBlinkStorageManager.mounted(0) || TextUtils.isEmpty(path)) {
            return null;
        } else {
            File destinationFolder = new File(path);
            if (!destinationFolder.exists()) {
                destinationFolder.mkdirs();
            }
            return destinationFolder;
        }
    }

    public static boolean mounted(int sizeMB) {
        // Zero or a negative value skips the space check and tests only the mount state. A
        // positive value fails whenever getDirSize returns -1. For example, mounted(25600) with
        // 20000 KB free returns false.
        if (sizeMB > 0) {
            if (getDirSize() < sizeMB) {
                return false;
            }
        }

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Free space is availableBlocks * blockSize / 1024. For example, 1,000,000 blocks of 4096
     * bytes gives 4,000,000 KB. Holding blockSize in a long keeps the product from overflowing
     * int. The method returns -1 while the media is being checked, when it is not mounted, or when
     * StatFs throws.
     */
    public static long getDirSize() {
        //取得sdcard文件路径
        File path = Environment.getExternalStorageDirectory();
        String state = Environment.getExternalStorageState();
        Log.i("AppBlink", "External storage state=" + state);
        if (Environment.MEDIA_CHECKING.equals(state)) {
            return -1;
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //获取可以存储的容量大小，存储为long类型
            try {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                long availableBlocks = stat.getAvailableBlocks();
                long size = availableBlocks * blockSize;
                size = size / 1024;
                Log.i("AppBlink", "blocks size:" + blockSize + ",blocks count:" + totalBlocks
                        + ",total size:" + ((blockSize * totalBlocks) / 1024) + "KB");
                Log.i("AppBlink", "available blocks count:" + availableBlocks
                        + ",free space:" + size + "KB");
                return size;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

}
