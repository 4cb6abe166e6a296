/*
 * Keeps hair daub settings and a link to a ParamPlistData, and forwards each changed setting to
 * the first hair daub part control among the part controls. Setters record a bit in the dirty
 * flags, and applyParams sends the hair makeup info first, then daub model, brush size, scale and
 * translation, each guarded by its own bit. When no hair daub control is present, each step and
 * saveHairMask do nothing. The hair makeup info goes out at most once, until release clears
 * hairMakeupSent.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import android.graphics.Point;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelHairDaubControlInterfaceJNI;

/**
 * Drives the hair daub part control: daub model, brush size, scale, translation
 * and the hair makeup info taken from another plist data.
 */
public class HairDaubPlistData extends PlistDataBase {


    private int daubModel;
    private int brushSize;
    private float scale;
    private Point translate = new Point();

    /**
     * The other plist data whose parsed kernel plist supplies the hair makeup info; its
     * getPlistData must be non-null before the info can be sent.
     */
    private ParamPlistData paramPlistData;
    /**
     * Set once the hair makeup info has reached the hair daub control; it blocks resending and is
     * reset by release.
     */
    private boolean hairMakeupSent;

    /**
     * Bits used here: 1 daub model, 2 brush size, 4 scale, 8 translate, 16 param plist data.
     */
    private BitFlags dirty = new BitFlags();

    public void setParamPlistData(ParamPlistData paramPlistData) {
        this.paramPlistData = paramPlistData;
        dirty.addFlag(16);
    }

    /**
     * Writes the hair mask to the given path through the hair daub control, or does nothing when
     * no such control is found.
     */
    public void saveHairMask(String path) {
        ARKernelHairDaubControlInterfaceJNI hairModelInterface = findHairDaubControl();
        if (hairModelInterface == null) {
            return;
        }

        hairModelInterface.saveHairMask(path);
    }

    public void setDaubModel(int daubModel) {
        this.daubModel = daubModel;
        dirty.addFlag(1);
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
        dirty.addFlag(2);
    }

    @Override
    protected void applyParams() {
        pushHairMakeupInfo();
        applyDaubModel();
        applyBrushSize();
        pushScale();
        pushTranslate();
    }

    @Override
    public void release() {
        super.release();
        // Clearing this after the base release lets a later applyParams send the hair makeup info
        // again.
        hairMakeupSent = false;
    }

    // The hair makeup info is sent only once until the data is released.
    private void pushHairMakeupInfo() {
        // If the control or the parsed plist is not available yet, hairMakeupSent stays false, so
        // a later apply tries again.
        if (dirty.hasFlag(16) && !hairMakeupSent) {
            ARKernelHairDaubControlInterfaceJNI arKernelHairDaubControlInterfaceJNI = findHairDaubControl();
            if (arKernelHairDaubControlInterfaceJNI != null && paramPlistData != null) {
                ARKernelPlistDataInterfaceJNI arKernelPlistDataInterfaceJNI = paramPlistData.getPlistData();
                if (arKernelPlistDataInterfaceJNI != null) {
                    arKernelHairDaubControlInterfaceJNI.setHairMakingupInfo(arKernelPlistDataInterfaceJNI);
                    hairMakeupSent = true;
                }
            }
        }
    }

    private void applyDaubModel() {
        if (dirty.hasFlag(1)) {
            ARKernelHairDaubControlInterfaceJNI hairDaubControlInterfaceJNI = findHairDaubControl();
            if (hairDaubControlInterfaceJNI != null) {
                hairDaubControlInterfaceJNI.setDaubModel(daubModel);
            }
        }
    }

    private void applyBrushSize() {
        if (dirty.hasFlag(2)) {
            ARKernelHairDaubControlInterfaceJNI hairDaubControlInterfaceJNI = findHairDaubControl();
            if (hairDaubControlInterfaceJNI != null) {
                hairDaubControlInterfaceJNI.setBrushSize(brushSize);
            }
        }
    }

    private void pushScale() {
        if (dirty.hasFlag(4)) {
            ARKernelHairDaubControlInterfaceJNI hairDaubControlInterfaceJNI = findHairDaubControl();
            if (hairDaubControlInterfaceJNI != null) {
                hairDaubControlInterfaceJNI.setScale(scale);
            }
        }
    }


    private void pushTranslate() {
        if (dirty.hasFlag(8)) {
            ARKernelHairDaubControlInterfaceJNI hairDaubControlInterfaceJNI = findHairDaubControl();
            if (hairDaubControlInterfaceJNI != null) {
                hairDaubControlInterfaceJNI.setTranslate(translate.x, translate.y);
            }
        }
    }

    /**
     * Returns the first part control that is a hair daub control, or null when there are no part
     * controls or none matches; each step looks it up again instead of caching it.
     */
    private ARKernelHairDaubControlInterfaceJNI findHairDaubControl() {
        ARKernelPartControlInterfaceJNI[] arKernelPartControlInterfaceJNIS = getPartControls();
        if (arKernelPartControlInterfaceJNIS != null) {
            for (ARKernelPartControlInterfaceJNI r : arKernelPartControlInterfaceJNIS) {
                if (r instanceof ARKernelHairDaubControlInterfaceJNI) {
                    return (ARKernelHairDaubControlInterfaceJNI) r;
                }
            }
        }
        return null;
    }
}
