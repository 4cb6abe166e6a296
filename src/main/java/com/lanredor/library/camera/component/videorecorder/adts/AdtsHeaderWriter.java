package com.lanredor.library.camera.component.videorecorder.adts;

/**
 * Writes the 7-byte ADTS header (no CRC) that lets a raw AAC frame stand alone in a file.
 */
public class AdtsHeaderWriter {

    /**
     * frameLength counts the header too; profile is the AAC object type (2 for AAC LC),
     * frequencyIndex the sampling index (4 for 44.1 kHz), channelConfig the channel count.
     */
    public static void writeAdtsHeader(byte[] header, int frameLength, int profile, int frequencyIndex, int channelConfig) {
        header[0] = (byte) 0xFF;
        header[1] = (byte) 0xF1;
        header[2] = (byte) (((profile - 1) << 6) | (frequencyIndex << 2) | (channelConfig >> 2));
        header[3] = (byte) (((channelConfig & 3) << 6) | (frameLength >> 11));
        header[4] = (byte) ((frameLength & 0x7FF) >> 3);
        header[5] = (byte) (((frameLength & 7) << 5) | 0x1F);
        header[6] = (byte) 0xFC;
    }
}
