/*
 * Gathers GPU details: the GL renderer string via a throwaway 16x16 pbuffer context, the GL ES
 * version from ActivityManager, and a "min-max" frequency range. getGpuFreqRange tries several
 * sysfs and procfs sources in a fixed order and returns the first non-empty result. Each private
 * reader returns an empty string when its files are absent or reading and parsing fail, with
 * errors swallowed. No state is kept between calls; every call rereads the files.
 */
package com.lanredor.makeupcamera.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.EglSurface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class GpuInfo {

    /**
     * Candidate frequency sources: each reader below checks that its paths exist before opening
     * them, and getGpuFreqRange fixes the order in which they are tried.
     */
    private static final String GPU_AVAILABLE_FREQUENCIES =
            "/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies";
    private static final String KGSL_MAX_FREQ = "/sys/class/kgsl/kgsl-3d0/devfreq/max_freq";
    private static final String KGSL_MIN_FREQ = "/sys/class/kgsl/kgsl-3d0/devfreq/min_freq";
    private static final String GPUFREQ_MAX_FREQ = "/sys/class/devfreq/gpufreq/max_freq";
    private static final String GPUFREQ_MIN_FREQ = "/sys/class/devfreq/gpufreq/min_freq";
    private static final String GPUFREQ_SYS_MAX_FREQ = "/sys/devices/platform/gpusysfs/gpu_max_clock";
    private static final String GPUFREQ_SYS_MIN_FREQ = "/sys/devices/platform/gpusysfs/gpu_min_clock";
    private static final String GPUFREQ_OPP_DUMP_PATH = "/proc/gpufreq/gpufreq_opp_dump";
    private static final String GPU_MALI_DVFS = "/sys/module/mali/parameters/mali_dvfs";


    /**
     * Creates a temporary EGL context and pbuffer and makes them current on the calling thread so
     * glGetString has a context to query, then tears both down. Any exception yields an empty
     * string.
     */
    public static String getGlRenderer() {
        try {
            EglCore eglCore = new EglCore.Builder().build();
            EglSurface surface = eglCore.createPbufferSurface(16, 16);
            eglCore.makeCurrent(surface);
            // Valid only after makeCurrent, since getCurrentGl reads the context bound to this
            // thread.
            GL10 gl10 = getCurrentGl();
            String renderer = "";
            if (gl10 != null) {
                renderer = gl10.glGetString(GL10.GL_RENDERER);
            }
            eglCore.destroySurface(surface);
            eglCore.release();
            return renderer;
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Returns an empty string only when the ActivityManager service reference is null.
     */
    public static String getGlEsVersion(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            return manager.getDeviceConfigurationInfo().getGlEsVersion();
        }

        return "";
    }

    /**
     * Looks up the context bound to the calling thread through EGL10 and returns null when that
     * reference is null, so callers must check the result.
     */
    private static GL10 getCurrentGl() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLContext currentContext = egl.eglGetCurrentContext();
        if (currentContext == null) {
            return null;
        }
        return (GL10) currentContext.getGL();
    }

    /**
     * 读取频率的最小值和最大值
     */
    private static String readFreqRange(File minFreq, File maxFreq) {
        // Builds "min-max" from the first line of each file, so 257000000 and 600000000 give
        // "257000000-600000000". A missing min line gives just the max, and a missing max line
        // leaves a trailing dash. Failing to open either file gives an empty string, since both
        // are opened before any read.
        StringBuilder frequency = new StringBuilder("");
        BufferedReader minFreqBr = null;
        BufferedReader maxFreqBr = null;
        try {
            minFreqBr = new BufferedReader(new FileReader(minFreq));
            maxFreqBr = new BufferedReader(new FileReader(maxFreq));
            String minFrequency = minFreqBr.readLine();
            if (null != minFrequency) {
                frequency.append(minFrequency.trim()).append("-");
            }

            String maxFrequency = maxFreqBr.readLine();
            if (null != maxFrequency) {
                frequency.append(maxFrequency.trim());
            }
        } catch (Exception e) {
        } finally {
            try {
                if (minFreqBr != null) {
                    minFreqBr.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (maxFreqBr != null) {
                    maxFreqBr.close();
                }
            } catch (IOException ignored) {
            }
        }
        return frequency.toString();
    }


    /**
     * Reads only when both kgsl devfreq files exist; otherwise it returns empty so getGpuFreqRange
     * moves to the next source.
     */
    private static String readKgslDevfreqRange() {
        File kgslMinFreqFile = new File(KGSL_MIN_FREQ);
        File kgslMaxFreqFile = new File(KGSL_MAX_FREQ);
        if (kgslMinFreqFile.exists() && kgslMaxFreqFile.exists()) {
            return readFreqRange(kgslMinFreqFile, kgslMaxFreqFile);
        }
        return "";
    }

    /**
     * Same min/max pairing as the kgsl reader, using the gpufreq devfreq files.
     */
    private static String readGpufreqDevfreqRange() {
        File gpufreqMinFreqFile = new File(GPUFREQ_MIN_FREQ);
        File gpufreqMaxFreqFile = new File(GPUFREQ_MAX_FREQ);
        if (gpufreqMinFreqFile.exists() && gpufreqMaxFreqFile.exists()) {
            return readFreqRange(gpufreqMinFreqFile, gpufreqMaxFreqFile);
        }
        return "";
    }

    /**
     * Same pairing, using the gpusysfs clock files.
     */
    private static String readGpuSysfsClockRange() {
        File gpufreqMinFreqFile = new File(GPUFREQ_SYS_MIN_FREQ);
        File gpufreqMaxFreqFile = new File(GPUFREQ_SYS_MAX_FREQ);
        if (gpufreqMinFreqFile.exists() && gpufreqMaxFreqFile.exists()) {
            return readFreqRange(gpufreqMinFreqFile, gpufreqMaxFreqFile);
        }
        return "";
    }

    /**
     * Collects every "freq = N" number in the dump, sorts them and reports lowest-highest, so freq
     * = 500000 and freq = 300000 give "300000-500000". A single match or none gives an empty
     * string.
     */
    private static String readGpufreqOppDump() {
        StringBuilder frequency = new StringBuilder("");
        File gpufreqOppDump = new File(GPUFREQ_OPP_DUMP_PATH);
        if (!gpufreqOppDump.exists()) {
            return frequency.toString();
        }

        BufferedReader br = null;
        try {
            List<Integer> freqCalculatedList = new ArrayList<>();
            String text = null;
            br = new BufferedReader(new FileReader(gpufreqOppDump));
            while ((text = br.readLine()) != null) {
                // Needs whitespace on both sides of the equals sign; group 2 holds the digits. A
                // value beyond int range throws, and the whole result becomes empty.
                Pattern p = Pattern.compile("(freq)\\s+=\\s+(\\d+)");
                Matcher m = p.matcher(text);
                if (m.find()) {
                    freqCalculatedList.add(Integer.valueOf(m.group(2)));
                }
            }

            int size = freqCalculatedList.size();
            if (size > 1) {
                Collections.sort(freqCalculatedList);
                int min = freqCalculatedList.get(0);
                int max = freqCalculatedList.get(size - 1);
                frequency.append(min).append("-").append(max);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignored) {
            }
        }

        return frequency.toString();
    }

    /**
     * Joins all lines without a separator, splits on commas and parses each piece as an int, so
     * "100,400,250" gives "100-400". Pieces must be bare digits because Integer.valueOf does not
     * trim; any parse failure empties the result, as does a single entry.
     */
    private static String readMaliDvfs() {
        StringBuilder frequency = new StringBuilder("");
        File maliDvfsFile = new File(GPU_MALI_DVFS);
        if (!maliDvfsFile.exists()) {
            return frequency.toString();
        }

        BufferedReader br = null;
        try {
            List<Integer> freqCalculatedList = new ArrayList<>();
            br = new BufferedReader(new FileReader(maliDvfsFile));
            String text = null;
            StringBuffer content = new StringBuffer("");
            while ((text = br.readLine()) != null) {
                content.append(text);
            }

            if (!TextUtils.isEmpty(content)) {
                String contentStr = content.toString();
                String[] freqArray = contentStr.trim().split(",");
                for (String freqStr : freqArray) {
                    freqCalculatedList.add(Integer.valueOf(freqStr));
                }
            }

            int size = freqCalculatedList.size();
            if (size > 1) {
                Collections.sort(freqCalculatedList);
                int min = freqCalculatedList.get(0);
                int max = freqCalculatedList.get(size - 1);
                frequency.append(min).append("-").append(max);
            }

        } catch (Exception e) {
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignored) {
            }
        }
        return frequency.toString();
    }


    /**
     * Tries six sources in order: kgsl devfreq, gpufreq devfreq, gpusysfs clocks, the opp dump,
     * mali_dvfs, then kgsl available frequencies. The first non-empty string wins, and the last
     * source's result is returned even when it is empty.
     */
    public static String getGpuFreqRange() {
        String kgslDevfreqRange = readKgslDevfreqRange();
        if (!TextUtils.isEmpty(kgslDevfreqRange)) {
            return kgslDevfreqRange;
        }

        String gpufreqDevfreqRange = readGpufreqDevfreqRange();
        if (!TextUtils.isEmpty(gpufreqDevfreqRange)) {
            return gpufreqDevfreqRange;
        }

        String gpuSysfsClockRange = readGpuSysfsClockRange();
        if (!TextUtils.isEmpty(gpuSysfsClockRange)) {
            return gpuSysfsClockRange;
        }

        String readGpufreqOppDump = readGpufreqOppDump();
        if (!TextUtils.isEmpty(readGpufreqOppDump)) {
            return readGpufreqOppDump;
        }

        String readMaliDvfs = readMaliDvfs();
        if (!TextUtils.isEmpty(readMaliDvfs)) {
            return readMaliDvfs;
        }

        String readKgslAvailableFrequencies = readKgslAvailableFrequencies();
        if (TextUtils.isEmpty(readKgslAvailableFrequencies)) {
        }
        return readKgslAvailableFrequencies;
    }

    /**
     * Sorts the comma-separated entries numerically as longs and returns the first and last
     * original entries joined by a dash, so "300,100,450" gives "100-450". Entries are trimmed
     * only for comparison, so any spaces in the file remain in the output. Fewer than two entries,
     * or any unparsable entry, gives an empty string.
     */
    private static String readKgslAvailableFrequencies() {
        File gpuFreqFile = new File(GPU_AVAILABLE_FREQUENCIES);
        if (!gpuFreqFile.exists()) {
            return "";
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(gpuFreqFile));
            String text = null;
            StringBuffer content = new StringBuffer("");
            while ((text = br.readLine()) != null) {
                content.append(text);
            }

            if (!TextUtils.isEmpty(content)) {
                String contentStr = content.toString();
                String[] freqArray = contentStr.trim().split(",");
                // Comparing parsed longs instead of strings avoids lexical order, in which "1000"
                // would sort before "200".
                Arrays.sort(freqArray, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
                    }
                });
                int len = freqArray.length;
                if (len > 1) {
                    return freqArray[0] + "-" + freqArray[len - 1];
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignored) {
            }
        }
        return "";
    }


}
