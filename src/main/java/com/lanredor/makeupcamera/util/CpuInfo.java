/*
 * Scans /proc/cpuinfo line by line and returns a two-element array of the Features and Hardware
 * values. Each is empty when the file is missing or unreadable, or has no such line, and read
 * errors are swallowed, returning whatever was found before them.
 */
package com.lanredor.makeupcamera.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class CpuInfo {
    public static String[] readCpuInfo() {
        String features = "", hardware = "";
        File mFile = new File("/proc/cpuinfo");
        if (!mFile.exists() || !mFile.canRead())
            return new String[]{features, hardware};
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(mFile));
            String readLine = "";
            while ((readLine = br.readLine()) != null) {
                if (readLine.contains("Features")) {
                    // Takes the text between the first colon and any second colon, untrimmed.
                    // Because later matching lines overwrite earlier ones, the last match wins.
                    features = readLine.split(":")[1];
                } else if (readLine.contains("Hardware")) {
                    hardware = readLine.split(":")[1];
                }
            }
        } catch (Exception e1) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
        return new String[]{features, hardware};
    }
}
