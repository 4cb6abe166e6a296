/*
 * Reads total device RAM from the first line of /proc/meminfo, which on Linux is the MemTotal line
 * in kB, and caches the result in megabytes in a static field.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.util.Debug.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemInfo {

    private static final String TAG = "Debug_s";

    private static int totalMemoryMb;

    public static int getTotalMemoryMb() {
        // Only positive results are cached, so a read that yields 0 is retried on the next call.
        if (totalMemoryMb > 0) return totalMemoryMb;

        String str = null;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            str = localBufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        int memory = 0;
        if (str != null) {
            int start = str.indexOf(':');
            // The number lies between the colon and the first 'k': "MemTotal:  3882560 kB" gives
            // 3882560, which integer division by 1024 turns into 3791 MB.
            int end = str.indexOf('k');

            str = str.substring(start + 1, end).trim();
            memory = Integer.parseInt(str);
            Debug.debug(TAG, ">>>total memory=" + memory + "KB");
        }
        totalMemoryMb = memory / 1024;
        return totalMemoryMb;
    }
}
