package com.lanredor.media.tools.editor;

/**
 * toString returns the friendly name, which matches the constant name; for example, NV21 prints as
 * "NV21".
 */
public enum OutputImageFormat
{
    I420("I420"),           // I420 is a format with the plane of Y, U plane, and V plane.
    NV21("NV21"),           // NV21 is a Y plane followed by an interleaved VU plane, V first
    JPEG("JPEG");           // JPEG data

    private String friendlyName;

    OutputImageFormat(String friendlyName)
    {
        this.friendlyName = friendlyName;
    }

    @Override
    public String toString()
    {
        return friendlyName;
    }
};
