/*
 * Works out image rotation for JPEG data. parseExifOrientation walks the JPEG segments to the EXIF
 * APP1 block, reads the TIFF byte order and the first directory, and maps the orientation entry to
 * degrees; getJpegRotation adds the per-facing correction stored by CameraPrefs. readBytes does
 * every multi-byte read, in either byte order. toExifOrientation goes the other way, turning
 * degrees plus a horizontal mirror into an EXIF constant.
 */
package com.lanredor.library.camera.util;

import android.content.Context;
import android.media.ExifInterface;

public class ExifUtils {

    /**
     * 将角度和镜像转化成 exif 标准
     */
    public static int toExifOrientation(int orientation, boolean mirrorx) {
        // Any angle other than 90, 180 or 270 is handled as 0. For example, 90 mirrored gives
        // TRANSPOSE and 0 mirrored gives FLIP_HORIZONTAL.
        switch (orientation) {
            case 90:
                if (mirrorx) {
                    return ExifInterface.ORIENTATION_TRANSPOSE;
                } else {
                    return ExifInterface.ORIENTATION_ROTATE_90;
                }
            case 180:
                if (mirrorx) {
                    return ExifInterface.ORIENTATION_FLIP_VERTICAL;
                } else {
                    return ExifInterface.ORIENTATION_ROTATE_180;
                }
            case 270:
                if (mirrorx) {
                    return ExifInterface.ORIENTATION_TRANSVERSE;
                } else {
                    return ExifInterface.ORIENTATION_ROTATE_270;
                }
            case 0:
            default:
                if (mirrorx) {
                    return ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                } else {
                    return ExifInterface.ORIENTATION_NORMAL;
                }
        }
    }

    public static int getJpegRotation(Context context,
            byte[] jpegData,
            boolean is_front_facing,
            int displayRotation) {
        // 获取 jpeg 由于传感器原因存储的方向
        int exifRotation = parseExifOrientation(jpegData);

        // A null context or a never-stored preference gives 0.
        int perferRotation = is_front_facing
                ? CameraPrefs.getImageOrientation(context, "FRONT_FACING")
                : CameraPrefs.getImageOrientation(context, "BACK_FACING");

        // 兼容以 1、2、3 保存的方向值
        if (perferRotation == 1 || perferRotation == 2 || perferRotation == 3) {
            // Example: a stored 2 becomes 180, and with EXIF 90 the result is (90 + 180) % 360 =
            // 270. Other stored values are taken as degrees.
            perferRotation = perferRotation * 90;
        }

        // 传感器存储的方向加上偏好补偿，就是正确拍照角度
        return (exifRotation + perferRotation) % 360;
    }

    /**
     * Parse jpeg's exif orientation
     *
     * @return one of 0, 90, 180 and 270
     */
    public static int parseExifOrientation(byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }
        int offset = 0;
        int length = 0;

        // Each pass needs the current byte to be 0xFF and at least four bytes left. offset++ moves
        // past that byte, so offset then points at the marker.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding
            if (marker == 0xFF) {
                // Leaves offset on this fill byte so the next pass reads it as the 0xFF prefix.
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable
            length = readBytes(jpeg, offset, 2, false);
            // The big-endian segment length counts its own two bytes, so a length below 2 or one
            // that runs past the array means the data is corrupt.
            if (length < 2 || offset + length > jpeg.length) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ExifUtils", "Invalid length");
                }
                return 0;
            }

            // Break if the marker is EXIF in APP1
            if (marker == 0xE1 && length >= 8 && readBytes(jpeg, offset + 2, 4, false) == 0x45786966 &&
                    readBytes(jpeg, offset + 6, 2, false) == 0) {
                // Skips the two length bytes and six signature bytes, leaving offset at the TIFF
                // header and length at the bytes left in the segment.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers
            offset += length;
            // Resetting length means only the EXIF exit above can leave length above 8 for the
            // block below.
            length = 0;
        }

        if (length > 8) {
            // Identify the byte order
            int tag = readBytes(jpeg, offset, 4, false);
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ExifUtils", "Invalid byte order");
                }
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable
            int count = readBytes(jpeg, offset + 4, 4, littleEndian) + 2;
            // count is the first directory offset plus 2. Below 10, the directory would fall
            // inside the 8-byte header; above length, it would fall past the segment.
            if (count < 10 || count > length) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ExifUtils", "Invalid offset");
                }
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements
            count = readBytes(jpeg, offset - 2, 2, littleEndian);
            // offset now sits just past the two-byte entry count read before the loop. Each entry
            // is 12 bytes, with the tag first and a short value at +8.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation
                tag = readBytes(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    int orientation = readBytes(jpeg, offset + 8, 2, littleEndian);
                    // Only values 1, 3, 6 and 8 map to degrees; the mirrored orientation values,
                    // and any other value, give 0.
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("ExifUtils", "Unsupported orientation");
                    }
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose("ExifUtils", "Orientation not found");
        }
        return 0;
    }

    /**
     * Reads length bytes as big-endian, or from the last byte backwards when littleEndian is set:
     * bytes 01 02 give 258 big-endian and 513 little-endian. The caller must keep the whole range
     * inside the buffer. A 4-byte read with the top bit set comes back negative.
     */
    private static int readBytes(byte[] buffer, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (buffer[offset] & 0xFF);
            offset += step;
        }
        return value;
    }

    /**
     * True only for a front camera with auto-mirror on.
     */
    public static boolean shouldMirror(Context context, boolean isFrontCamera) {
        return isFrontCamera && CameraPrefs.isAutoMirror(context);
    }
}
