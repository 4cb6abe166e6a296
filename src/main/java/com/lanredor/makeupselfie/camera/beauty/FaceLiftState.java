/*
 * Keeps the slider value for each face-lift part, indexed by the part's ordinal, and merges them
 * with the values of an applied theme makeup. Manual values live in one array. Once the user edits
 * a part the theme defines, the theme's values are snapshotted into a cache keyed by makeup id and
 * edited there instead. Readers take a valid cached or theme value for each part first and fall
 * back to the manual value, where null or negative counts as absent.
 */
package com.lanredor.makeupselfie.camera.beauty;

import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;

import java.util.HashMap;

public class FaceLiftState {

    private CameraRealTimeMakeupManager.FaceLiftPart selectedPart = CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH;
    private int[] values = new int[CameraRealTimeMakeupManager.FaceLiftPart.values().length];
    private boolean[] valueSet = new boolean[CameraRealTimeMakeupManager.FaceLiftPart.values().length];
    private ThemeMakeupConcrete makeup;
    private HashMap<String, Integer[]> cache = new HashMap<>(8);

    /**
     * Copies as many entries as there are parts, so the argument must be at least that long; later
     * changes to it are not seen here.
     */
    public FaceLiftState(int[] values) {
        System.arraycopy(values, 0, this.values, 0, this.values.length);
    }

    /**
     * Reads the theme's value for the part and falls back to defValue when it is null or negative;
     * e.g. a theme chin of -1 with a manual 30 gives 30.
     */
    private int resolveValue(CameraRealTimeMakeupManager.FaceLiftPart part, ThemeMakeupConcrete concrete, int defValue) {
        Integer cValue = null;
        switch (part) {
            case SMOOTH:
                cValue = concrete.getBeautySkin();
                break;
            case BIG_EYE:
                cValue = concrete.getBigEyes();
                break;
            case THIN_FACE:
                cValue = concrete.getFaceLift();
                break;
            case CHIN:
                cValue = concrete.getChin();
                break;
            case NOSE:
                cValue = concrete.getNose();
                break;
            default:
                break;
        }

        if (!isValid(cValue)) {
            return defValue;
        }

        return cValue;
    }

    /**
     * Same mapping as resolveValue but returns the raw theme value, possibly null, with no
     * fallback.
     */
    private Integer getConcreteValue(CameraRealTimeMakeupManager.FaceLiftPart part, ThemeMakeupConcrete concrete) {
        switch (part) {
            case SMOOTH:
                return concrete.getBeautySkin();
            case BIG_EYE:
                return concrete.getBigEyes();
            case THIN_FACE:
                return concrete.getFaceLift();
            case CHIN:
                return concrete.getChin();
            case NOSE:
                return concrete.getNose();
            default:
                return null;
        }
    }

    private void storeValue(CameraRealTimeMakeupManager.FaceLiftPart target, int defValue) {
        valueSet[target.ordinal()] = true;
        values[target.ordinal()] = defValue;
    }

    /**
     * Negative and null both mean the theme leaves the part to the manual value.
     */
    private boolean isValid(Integer value) {
        return value != null && value >= 0;
    }

    private boolean isThemeApplied() {
        return makeup != null && !ThemeMakeupManager.isNoneMakeup(makeup);
    }

    /**
     * isSelectedPart only matters when there is no usable theme value. In the theme branch the
     * edit goes to the cached copy and the manual array is left as is, so once no theme applies
     * the earlier manual value shows again.
     */
    public void setValue(int value, boolean isSelectedPart) {
        if (!isThemeApplied() || !isValid(getConcreteValue(selectedPart, makeup))) {
            //未应用主题或当前值无效
            if (isSelectedPart) {
                storeValue(selectedPart, value);
            }
        } else {
            //应用了主题且当前值有效
            final String makeupId = makeup.getMakeupId();
            Integer[] concreteValues = cache.get(makeupId);
            // Built lazily on the first edit under this makeup by snapshotting every part's theme
            // value, so parts that were not edited keep the theme's numbers.
            if (concreteValues == null) {
                final int size = CameraRealTimeMakeupManager.FaceLiftPart.values().length;
                concreteValues = new Integer[size];
                for (int i = 0; i < size; ++i) {
                    concreteValues[i] = getConcreteValue(CameraRealTimeMakeupManager.FaceLiftPart.values()[i], makeup);
                }

                cache.put(makeupId, concreteValues);
            }

            concreteValues[selectedPart.ordinal()] = value;
        }
    }

    public void setSelectedPart(CameraRealTimeMakeupManager.FaceLiftPart selectedPart) {
        this.selectedPart = selectedPart;
    }

    /**
     * Returns the internal array itself; writes by the caller change this state.
     */
    public int[] getValues() {
        return values;
    }

    public int getValue(CameraRealTimeMakeupManager.FaceLiftPart part) {
        int value = values[part.ordinal()];
        if (isThemeApplied()) {
            Integer[] concreteValues = cache.get(makeup.getMakeupId());
            // With a cache, an invalid cached slot falls back to the manual value rather than
            // re-reading the theme.
            if (concreteValues != null) {
                Integer concreteValue = concreteValues[part.ordinal()];
                if (isValid(concreteValue)) {
                    value = concreteValue;
                }
            } else {
                value = resolveValue(part, makeup, values[part.ordinal()]);
            }
        }

        return value;
    }

    public CameraRealTimeMakeupManager.FaceLiftPart getSelectedPart() {
        return selectedPart;
    }

    /**
     * Clearing the cache discards every per-theme edit; every part is then marked set with its
     * default.
     */
    public void resetToDefaults() {
        cache.clear();
        for (int i = 0; i < valueSet.length; ++i) {
            CameraRealTimeMakeupManager.FaceLiftPart part = CameraRealTimeMakeupManager.FaceLiftPart.values()[i];
            valueSet[i] = true;
            values[i] = part.getDefaultValue();
        }
    }

    /**
     * Compares only the manual values, so theme values and cached edits never make this false.
     */
    public boolean isDefault() {
        for (int i = 0; i < values.length; ++i) {
            if (values[i] != CameraRealTimeMakeupManager.FaceLiftPart.values()[i].getDefaultValue()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取最终使用的美化值（主题和手动调整的叠加值）
     */
    public int[] getResolvedValues() {
        // Each branch builds a new array and the no-theme case clones, so callers may modify the
        // result freely.
        if (isThemeApplied()) {
            Integer[] concreteValues = cache.get(makeup.getMakeupId());
            if (concreteValues == null) {
                final int count = CameraRealTimeMakeupManager.FaceLiftPart.values().length;
                int[] values = new int[count];
                for (int i = 0; i < count; ++i) {
                    values[i] = resolveValue(CameraRealTimeMakeupManager.FaceLiftPart.values()[i], makeup, this.values[i]);
                }

                return values;
            } else {
                final int count = CameraRealTimeMakeupManager.FaceLiftPart.values().length;
                int[] values = new int[count];
                for (int i = 0; i < count; ++i) {
                    Integer pVal = concreteValues[i];
                    if (isValid(pVal)) {
                        values[i] = pVal;
                    } else {
                        values[i] = this.values[i];
                    }
                }

                return values;
            }
        }

        return this.values.clone();
    }

    public boolean[] getValueSet() {
        return valueSet;
    }
}
