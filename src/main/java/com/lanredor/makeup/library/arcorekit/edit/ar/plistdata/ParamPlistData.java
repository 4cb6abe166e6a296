/*
 * Holds a part alpha value, a colour (rgba and opacity) and a lighten value, and on apply writes
 * each changed one to the slider or colour controls named by the plist type. Each setter marks a
 * dirty bit (1 alpha, 2 rgba, 4 opacity, 8 lighten), and applyParams runs alpha, colour and
 * lighten in that order. Each step gets its param flag from getType() and skips when the type is
 * null or the flag is 0. setExtra stores a MakeupPartColor without marking a bit, so this class
 * never pushes it.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;

import java.util.ArrayList;

/**
 * Plist data with adjustable part alpha, color (rgba, opacity) and lighten parameters.
 */
public class ParamPlistData extends PlistDataBase {
    /**
     * The part alpha value, written to the sliders under the type's part alpha flag.
     */
    private float value;
    /**
     * applyParams never reads this; it is only held for getExtra.
     */
    private MakeupPartColor extra;

    private float opacity;
    private float[] rgba;
    private float lightenValue;

    /**
     * The bits are private to this class; subclasses keep their own BitFlags, so their bit numbers
     * do not collide with these.
     */
    private BitFlags dirty = new BitFlags();

    public void setValue(float value) {
        this.value = value;
        dirty.addFlag(1);
    }

    public void setExtra(MakeupPartColor extra) {
        this.extra = extra;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        dirty.addFlag(4);
    }

    public void setRgba(float[] rgba) {
        this.rgba = rgba;
        dirty.addFlag(2);
    }

    public void setLightenValue(float lightenValue) {
        this.lightenValue = lightenValue;
        dirty.addFlag(8);
    }

    @Override
    protected void applyParams() {
        applyPartAlpha();
        applyColor();
        applyLighten();
    }

    public MakeupPartColor getExtra() {
        return extra;
    }

    private void applyPartAlpha() {
        if (dirty.hasFlag(1)) {
            // With no type, the step returns early and the pending value is not written.
            if (getType() == null)
                return;

            // A flag of 0 means the type has no part alpha parameter, so nothing is written.
            int flag = getType().getPartAlphaParamFlag();
            if (flag != 0) {
                ArrayList<ARKernelParamSliderControlJNI> sliders = findSliderControls(flag);
                if (!CollectionUtils.isNullOrEmpty(sliders)) {
                    for (ARKernelParamSliderControlJNI r : sliders) {
                        r.setCurrentValue(value);
                        r.dispatch();
                    }
                }
            }
        }
    }

    private void applyColor() {
        // 6 combines the rgba (2) and opacity (4) flags
        if (dirty.hasFlag(6)) {
            if (getType() == null)
                return;

            int flag = getType().getColorParamFlag();
            if (flag != 0) {
                ArrayList<ARKernelParamColorControlJNI> slider = findColorControls(flag);
                if (!CollectionUtils.isNullOrEmpty(slider)) {
                    for (ARKernelParamColorControlJNI r : slider) {
                        // rgba and opacity are each written only when their own bit is set, and
                        // the control is dispatched once after both.
                        if (dirty.hasFlag(2)) {
                            r.setCurrentRGBAValue(rgba);
                        }
                        if (dirty.hasFlag(4)) {
                            r.setCurrentOpacityValue(opacity);
                        }
                        r.dispatch();
                    }
                }
            }
        }
    }

    private void applyLighten() {
        if (dirty.hasFlag(8)) {
            if (getType() == null)
                return;

            // Lighten uses its own flag from the type, with the same slider lookup and dispatch as
            // part alpha.
            int flag = getType().getLightenAlphaParamFlag();
            if (flag != 0) {
                ArrayList<ARKernelParamSliderControlJNI> sliders = findSliderControls(flag);
                if (!CollectionUtils.isNullOrEmpty(sliders)) {
                    for (ARKernelParamSliderControlJNI r : sliders) {
                        r.setCurrentValue(lightenValue);
                        r.dispatch();
                    }
                }
            }
        }
    }

    /**
     * Returns the last value set, or 0 if none was set.
     */
    public float getOpacity() {
        return opacity;
    }
}
