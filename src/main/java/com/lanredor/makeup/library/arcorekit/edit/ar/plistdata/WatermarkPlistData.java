/*
 * Parses the plist through the parent, then reads the watermark descriptor of the first static
 * part control and converts it into an ARWatermark kept for getWatermark. The conversion maps
 * descriptor location codes to alignment constants, truncates the float rect to an integer Rect
 * and copies the file path. The watermark stays null until parsing runs, and if there are no part
 * controls or no static one it keeps its earlier value.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import android.graphics.Rect;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

/**
 * Reads the watermark of the first static part control when the plist is parsed.
 */
public class WatermarkPlistData extends ParamPlistData {


    private ARWatermark watermark;


    /**
     * Returns null for a null descriptor.
     */
    private ARWatermark toWatermark(ARKernelStaticPartControlInterfaceJNI.WaterMarkDescriptor d) {
        if (d == null)
            return null;

        ARWatermark watermark = new ARWatermark();

        ARWatermark.Location location;
        // Codes 1, 2, 4, 5 and 6 map to named alignments; any other code, including 0 and 3, falls
        // back to left-bottom.
        switch (d.location) {
            case 1:
                location = ARWatermark.Location.ALIGN_LEFT_TOP;
                break;
            case 2:
                location = ARWatermark.Location.ALIGN_RIGHT_TOP;
                break;
            case 4:
                location = ARWatermark.Location.ALIGN_RIGHT_BOTTOM;
                break;
            case 5:
                location = ARWatermark.Location.ALIGN_MIDDLE_TOP;
                break;
            case 6:
                location = ARWatermark.Location.ALIGN_MIDDLE_BOTTOM;
                break;
            default:
                location = ARWatermark.Location.ALIGN_LEFT_BOTTOM;
                break;
        }
        watermark.setLocation(location);


        // Casting to int truncates toward zero: a left of 10.7 becomes 10 and a top of -0.5
        // becomes 0.
        watermark.setBound(new Rect((int) d.rect.left, (int) d.rect.top, (int) d.rect.right, (int) d.rect.bottom));
        watermark.setFilePath(d.filePath);

        return watermark;
    }

    @Override
    protected ARKernelPlistDataInterfaceJNI parseDummy() {
        ARKernelPlistDataInterfaceJNI plist = super.parseDummy();
        // The part controls come from the freshly parsed plist returned by the parent, not from
        // getPartControls.
        ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = plist.getPartControl();

        if (arKernelPartControlInterfaceJNIS != null) {
            for (ARKernelPartControlInterfaceJNI partControl : arKernelPartControlInterfaceJNIS) {
                if (partControl instanceof ARKernelStaticPartControlInterfaceJNI) {
                    ARKernelStaticPartControlInterfaceJNI staticPartControlInterfaceJNI = (ARKernelStaticPartControlInterfaceJNI) partControl;
                    ARKernelStaticPartControlInterfaceJNI.WaterMarkDescriptor d = staticPartControlInterfaceJNI.getMakeupInfoWaterMark();
                    watermark = toWatermark(d);
                    // Only the first static part control is read and later ones are ignored; a
                    // null descriptor sets the watermark to null.
                    break;
                }
            }
        }

        // The parsed plist is returned unchanged to the caller.
        return plist;
    }

    public ARWatermark getWatermark() {
        return watermark;
    }
}
