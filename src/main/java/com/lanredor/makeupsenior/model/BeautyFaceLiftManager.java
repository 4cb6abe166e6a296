/*
 * Holds beauty and face-lift slider state as a lazily built singleton. Three maps keyed by part id
 * hold each part's live value, base value and default, and a snapshot map keeps per-face copies.
 * Values start from BeautyPreferences unless offline mode is on, and value changes are written
 * back only while online with native sync enabled. createSnapshots copies the live values for each
 * face and restoreSnapshot swaps one back in, carrying smoothing and whitening across faces. The
 * default getters depend on the offline and highEndDevice flags, both fixed when the instance is
 * built.
 */
package com.lanredor.makeupsenior.model;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARFaceLiftPart;
import com.lanredor.makeupcore.abtest.AbTestHelper;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupsenior.processing.BeautyPreferences;
import com.bratavel.app.BlinkHub;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Beauty / face-lift state: current, base and default slider values per part,
 * plus per-face snapshots.
 */
public class BeautyFaceLiftManager {

    /**
     * The JVM initialises this holder on the first getInstance call, so the manager and its
     * preference reads are created lazily and exactly once.
     */
    private static class InstanceHolder {
        private static final BeautyFaceLiftManager instance = new BeautyFaceLiftManager();

        static BeautyFaceLiftManager get() {
            return instance;
        }
    }

    /**
     * Live slider value per part id; restoreSnapshot replaces this map object, so a reference from
     * getCurrentValues can go stale after a face switch.
     */
    private ConcurrentHashMap<Integer, Integer> currentValues = new ConcurrentHashMap<>();
    /**
     * Seeded with the live values on load, restore or a getValue miss, and changed by setBaseValue
     * and resetToDefaults; setValue leaves it alone, so it differs from currentValues after an
     * edit.
     */
    private ConcurrentHashMap<Integer, Integer> baseValues = new ConcurrentHashMap<>();
    /**
     * Filled once by initDefaults; reset clears the other maps but not this one.
     */
    private ConcurrentHashMap<Integer, Integer> defaultValues = new ConcurrentHashMap<>();
    /**
     * Keyed by "face_" followed by the face id.
     */
    private HashMap<String, FaceSnapshot> snapshots = new HashMap<>(16);
    private List<FaceLiftPart> parts;

    /**
     * Field initialisers run before the constructor body, so this flag and offline are already set
     * when loadInitialValues calls the default getters.
     */
    private boolean highEndDevice = isHighEndDevice();

    /** When set, preferences are neither read nor written and sliders start neutral. */
    private boolean offline = AbTestHelper.isNewUiEnabled();

    /** When disabled, value changes stay in memory and are not pushed to the
     *  BeautyPreferences store. */
    private boolean nativeSyncEnabled = true;

    /**
     * Read from the stored beauty type id; an id with no matching part gives SMOOTH.
     */
    private FaceLiftPart currentPart = FaceLiftPart.getFaceLiftPart(BeautyPreferences.getCurrentBeautyType());

    /** Persists a single part's value through the preferences store. */
    private void pushPartValue(FaceLiftPart part, int value) {
        // Offline mode never writes, and setNativeSyncEnabled(false) holds writes back until reset
        // turns sync on again.
        if (offline || !nativeSyncEnabled) {
            return;
        }
        switch (part) {
            case SMOOTH:
                BeautyPreferences.setSmoothValue(value);
                break;
            case WHITEN:
                BeautyPreferences.setWhitenValue(value);
                break;
            case BIG_EYE:
                BeautyPreferences.setBigEyesValue(value);
                break;
            case THIN_FACE:
                BeautyPreferences.setThinFaceValue(value);
                break;
            case CHIN:
                BeautyPreferences.setChinValue(value);
                break;
            case NOSE:
                BeautyPreferences.setNoseValue(value);
                break;
            case NOSE_BRIDGE:
                BeautyPreferences.setNoseBridgeValue(value);
                break;
            case NOSE_TIP:
                BeautyPreferences.setNoseTipValue(value);
                break;
            case MOUTH:
                BeautyPreferences.setMouthValue(value);
                break;
            case MOUTH_HEIGHT:
                BeautyPreferences.setMouthHeightValue(value);
                break;
            case FOREHEAD:
                BeautyPreferences.setForeheadValue(value);
                break;
            default:
                break;
        }
    }

    private BeautyFaceLiftManager() {
        // loadInitialValues runs before initDefaults but calls the default getters directly, so it
        // does not need the defaults map yet.
        loadInitialValues();
        initDefaults();
    }

    /**
     * Hydrate the in-memory maps from BeautyPreferences. In offline mode every
     * slider starts neutral instead.
     */
    private void loadInitialValues() {
        for (FaceLiftPart part : FaceLiftPart.values()) {
            int value;
            switch (part) {
                case SMOOTH:
                    value = offline ? 0 : BeautyPreferences.getSmoothValue(getSmoothDefault());
                    break;
                case WHITEN:
                    value = offline ? 0 : BeautyPreferences.getWhitenValue(getWhitenDefault());
                    break;
                case BIG_EYE:
                    value = offline ? 0 : BeautyPreferences.getBigEyesValue(getBigEyeDefault());
                    break;
                case THIN_FACE:
                    value = offline ? 0 : BeautyPreferences.getThinFaceValue(getThinFaceDefault());
                    break;
                case CHIN:
                    // Each offline start value equals that part's offline default: 0 for the
                    // one-way parts, 50 for CHIN and the other two-way parts. An offline manager
                    // therefore starts with matchesValues(getCurrentValues()) true.
                    value = offline ? 50 : BeautyPreferences.getChinValue(getChinDefault());
                    break;
                case NOSE:
                    value = offline ? 0 : BeautyPreferences.getNoseValue(getNoseDefault());
                    break;
                case NOSE_BRIDGE:
                    value = offline ? 50 : BeautyPreferences.getNoseBridgeValue(getNoseBridgeDefault());
                    break;
                case NOSE_TIP:
                    value = offline ? 50 : BeautyPreferences.getNoseTipValue(getNoseTipDefault());
                    break;
                case MOUTH:
                    value = offline ? 50 : BeautyPreferences.getMouthValue(getMouthDefault());
                    break;
                case MOUTH_HEIGHT:
                    value = offline ? 50 : BeautyPreferences.getMouthHeightValue(getMouthHeightDefault());
                    break;
                case FOREHEAD:
                    value = offline ? 50 : BeautyPreferences.getForeheadValue(getForeheadDefault());
                    break;
                default:
                    value = 0;
                    break;
            }
            // The same value seeds both the live and base maps, so the two agree until the first
            // edit.
            currentValues.put(part.getFaceLiftId(), value);
            baseValues.put(part.getFaceLiftId(), value);
        }
    }

    /** Build the per-part default map. */
    private void initDefaults() {
        defaultValues.put(FaceLiftPart.SMOOTH.getFaceLiftId(), getSmoothDefault());
        defaultValues.put(FaceLiftPart.WHITEN.getFaceLiftId(), getWhitenDefault());
        defaultValues.put(FaceLiftPart.BIG_EYE.getFaceLiftId(), getBigEyeDefault());
        defaultValues.put(FaceLiftPart.THIN_FACE.getFaceLiftId(), getThinFaceDefault());
        defaultValues.put(FaceLiftPart.CHIN.getFaceLiftId(), getChinDefault());
        defaultValues.put(FaceLiftPart.NOSE.getFaceLiftId(), getNoseDefault());
        defaultValues.put(FaceLiftPart.NOSE_BRIDGE.getFaceLiftId(), getNoseBridgeDefault());
        defaultValues.put(FaceLiftPart.NOSE_TIP.getFaceLiftId(), getNoseTipDefault());
        defaultValues.put(FaceLiftPart.MOUTH.getFaceLiftId(), getMouthDefault());
        defaultValues.put(FaceLiftPart.MOUTH_HEIGHT.getFaceLiftId(), getMouthHeightDefault());
        defaultValues.put(FaceLiftPart.FOREHEAD.getFaceLiftId(), getForeheadDefault());
    }

    /**
     * Device tier is decided only by LocationUtils.isAsiaLocation(), read once when the instance
     * is built.
     */
    private boolean isHighEndDevice() {
        return LocationUtils.isAsiaLocation();
    }

    public static BeautyFaceLiftManager getInstance() {
        return InstanceHolder.get();
    }

    public int getValue(FaceLiftPart faceLiftPart) {
        // A null part yields 0 here, while getBaseValue and getDefaultValue yield -1.
        if (faceLiftPart == null) {
            return 0;
        }
        if (this.currentValues.containsKey(faceLiftPart.getFaceLiftId())) {
            return this.currentValues.get(faceLiftPart.getFaceLiftId()).intValue();
        }
        // On a miss the value is read the same way as in loadInitialValues. It is then cached in
        // both maps, which overwrites any base value for that part.
        int value = 0;
        switch (faceLiftPart) {
            case SMOOTH:
                value = offline ? 0 : BeautyPreferences.getSmoothValue(getSmoothDefault());
                break;
            case WHITEN:
                value = offline ? 0 : BeautyPreferences.getWhitenValue(getWhitenDefault());
                break;
            case BIG_EYE:
                value = offline ? 0 : BeautyPreferences.getBigEyesValue(getBigEyeDefault());
                break;
            case THIN_FACE:
                value = offline ? 0 : BeautyPreferences.getThinFaceValue(getThinFaceDefault());
                break;
            case CHIN:
                value = offline ? 50 : BeautyPreferences.getChinValue(getChinDefault());
                break;
            case NOSE:
                value = offline ? 0 : BeautyPreferences.getNoseValue(getNoseDefault());
                break;
            case NOSE_BRIDGE:
                value = offline ? 50 : BeautyPreferences.getNoseBridgeValue(getNoseBridgeDefault());
                break;
            case NOSE_TIP:
                value = offline ? 50 : BeautyPreferences.getNoseTipValue(getNoseTipDefault());
                break;
            case MOUTH:
                value = offline ? 50 : BeautyPreferences.getMouthValue(getMouthDefault());
                break;
            case MOUTH_HEIGHT:
                value = offline ? 50 : BeautyPreferences.getMouthHeightValue(getMouthHeightDefault());
                break;
            case FOREHEAD:
                value = offline ? 50 : BeautyPreferences.getForeheadValue(getForeheadDefault());
                break;
        }
        this.currentValues.put(faceLiftPart.getFaceLiftId(), value);
        this.baseValues.put(faceLiftPart.getFaceLiftId(), value);
        return value;
    }

    public void setCurrentPartValue(int value) {
        // Applies to whichever part setCurrentPart or the last restoreSnapshot selected.
        setValue(this.currentPart, value);
    }

    public void setValue(FaceLiftPart faceLiftPart, int value) {
        if (faceLiftPart == null) {
            return;
        }
        // Only the live map changes; the base value stays put and the value is not range-checked.
        this.currentValues.put(faceLiftPart.getFaceLiftId(), value);
        pushPartValue(faceLiftPart, value);
    }

    /** Enables or disables pushing value changes to the preferences store. */
    public void setNativeSyncEnabled(boolean enabled) {
        this.nativeSyncEnabled = enabled;
    }

    public void createSnapshots(int[] faceIds) {
        if (this.snapshots == null || faceIds == null) {
            return;
        }
        for (int faceId : faceIds) {
            FaceSnapshot faceSnapshot = new FaceSnapshot();
            faceSnapshot.setCurrentPart(this.currentPart);
            faceSnapshot.putValues(this.currentValues);
            // Face ids {3, 7} give keys "face_3" and "face_7". An existing key is replaced, and
            // every listed face gets its own copy of the same current state.
            this.snapshots.put("face_" + faceId, faceSnapshot);
        }
    }

    /**
     * True when every part in the given map equals its default value.
     */
    public boolean matchesValues(ConcurrentHashMap<Integer, Integer> otherValues) {
        if (otherValues == null) {
            return false;
        }
        for (FaceLiftPart part : FaceLiftPart.values()) {
            // Compares against the defaults map, not the base values; a missing entry is passed
            // through NullSafeUtil.intOrZero before the comparison.
            if (NullSafeUtil.intOrZero(otherValues.get(part.getFaceLiftId())) != getDefaultValue(part)) {
                return false;
            }
        }
        return true;
    }

    public int getBaseValue(FaceLiftPart faceLiftPart) {
        if (faceLiftPart == null) {
            // -1 marks a null part or a part with no stored base value.
            return -1;
        }
        if (this.baseValues.containsKey(faceLiftPart.getFaceLiftId())) {
            return this.baseValues.get(faceLiftPart.getFaceLiftId()).intValue();
        }
        return -1;
    }

    public ConcurrentHashMap<Integer, Integer> getCurrentValues() {
        return this.currentValues;
    }

    public void setBaseCurrentValue(int value) {
        setBaseValue(this.currentPart, value);
    }

    public void setBaseValue(FaceLiftPart faceLiftPart, int value) {
        if (faceLiftPart == null) {
            return;
        }
        this.baseValues.put(faceLiftPart.getFaceLiftId(), value);
    }

    public int getDefaultValue(FaceLiftPart faceLiftPart) {
        if (faceLiftPart == null) {
            return -1;
        }
        if (this.defaultValues.containsKey(faceLiftPart.getFaceLiftId())) {
            return this.defaultValues.get(faceLiftPart.getFaceLiftId()).intValue();
        }
        return -1;
    }

    public ConcurrentHashMap<Integer, Integer> getBaseValues() {
        return this.baseValues;
    }

    public void restoreSnapshot(int faceId) {
        // Smoothing and whitening are read before the swap and written back after it, so those two
        // stay the same across faces while the other parts follow the face.
        int savedSmooth = getValue(FaceLiftPart.SMOOTH);
        int savedWhiten = getValue(FaceLiftPart.WHITEN);
        if (this.snapshots != null && this.snapshots.containsKey("face_" + faceId)) {
            FaceSnapshot faceSnapshot = this.snapshots.get("face_" + faceId);
            this.currentPart = faceSnapshot.getCurrentPart();
            this.currentValues = faceSnapshot.getValues();
        } else {
            // Without a snapshot, the part comes from preferences and each slider starts neutral:
            // 50 for two-way parts such as CHIN, 0 for one-way parts such as NOSE.
            this.currentPart = FaceLiftPart.getFaceLiftPart(BeautyPreferences.getCurrentBeautyType());
            this.currentValues = new ConcurrentHashMap<>();
            for (FaceLiftPart faceLiftPart : FaceLiftPart.values()) {
                int defaultValue = faceLiftPart.isTwoWayAdjust() ? 50 : 0;
                this.currentValues.put(faceLiftPart.getFaceLiftId(), defaultValue);
            }
        }
        this.currentValues.put(FaceLiftPart.SMOOTH.getFaceLiftId(), savedSmooth);
        this.currentValues.put(FaceLiftPart.WHITEN.getFaceLiftId(), savedWhiten);
        // Base values are updated to the restored state without being cleared first, so keys
        // outside currentValues keep their old base.
        this.baseValues.putAll(this.currentValues);
    }

    public FaceLiftPart getCurrentPart() {
        return this.currentPart;
    }

    public void setCurrentPart(FaceLiftPart part) {
        this.currentPart = part;
        if (!offline && nativeSyncEnabled) {
            // Writes the preference directly rather than through pushPartValue, under the same
            // offline and sync checks.
            BeautyPreferences.setCurrentBeautyType(part.getFaceLiftId());
        }
    }

    /**
     * Wipe in-memory per-face state, re-hydrate from BeautyPreferences, and
     * re-enable native sync.
     */
    public void reset() {
        // 清除当前值
        if (currentValues != null) {
            currentValues.clear();
        }

        // 清除基础值
        if (baseValues != null) {
            baseValues.clear();
        }

        // 清除快照
        if (snapshots != null) {
            snapshots.clear();
        }

        // 重新初始化默认值
        this.currentPart = FaceLiftPart.getFaceLiftPart(BeautyPreferences.getCurrentBeautyType());
        // Refills both live and base maps for every part; defaultValues keeps what initDefaults
        // built.
        loadInitialValues();

        // 重置native模式
        this.nativeSyncEnabled = true;
    }

    public List<FaceLiftPart> getParts() {
        if (this.parts == null) {
            this.parts = new ArrayList<>();
        }
        // Built on the first call, in the same order as the enum, and the same mutable list is
        // returned each time.
        if (this.parts.isEmpty()) {
            this.parts.add(FaceLiftPart.SMOOTH);
            this.parts.add(FaceLiftPart.WHITEN);
            this.parts.add(FaceLiftPart.BIG_EYE);
            this.parts.add(FaceLiftPart.THIN_FACE);
            this.parts.add(FaceLiftPart.CHIN);
            this.parts.add(FaceLiftPart.NOSE);
            this.parts.add(FaceLiftPart.NOSE_BRIDGE);
            this.parts.add(FaceLiftPart.NOSE_TIP);
            this.parts.add(FaceLiftPart.MOUTH);
            this.parts.add(FaceLiftPart.MOUTH_HEIGHT);
            this.parts.add(FaceLiftPart.FOREHEAD);
        }
        return this.parts;
    }

    public HashMap<String, FaceSnapshot> getSnapshots() {
        return this.snapshots;
    }

    /** Push every default back into the base values and the live sliders. */
    public void resetToDefaults() {
        // Base values take the defaults first. setValue then updates each live value and pushes it
        // to preferences when online with sync enabled.
        baseValues.putAll(defaultValues);
        for (FaceLiftPart part : FaceLiftPart.values()) {
            setValue(part, getDefaultValue(part));
        }
    }

    // ==================== Default Values ====================

    public int getSmoothDefault() {
        // Offline gives 0; otherwise 20 on high-end devices and 15 elsewhere.
        return offline ? 0 : (highEndDevice ? 20 : 15);
    }

    public int getWhitenDefault() {
        // Returns a non-zero value (5) only when online and high-end.
        return (offline || !highEndDevice) ? 0 : 5;
    }

    public int getBigEyeDefault() {
        return offline ? 0 : (highEndDevice ? 30 : 15);
    }

    public int getThinFaceDefault() {
        return offline ? 0 : 20;
    }

    public int getChinDefault() {
        // Offline gives the neutral 50 of this two-way slider; online gives 65.
        return offline ? 50 : 65;
    }

    public int getNoseDefault() {
        return offline ? 0 : (highEndDevice ? 55 : 25);
    }

    public int getNoseBridgeDefault() {
        // The two-way parts from here down default to the neutral 50 whatever the flags are.
        return 50;
    }

    public int getNoseTipDefault() {
        return 50;
    }

    public int getMouthDefault() {
        return 50;
    }

    public int getMouthHeightDefault() {
        return 50;
    }

    public int getForeheadDefault() {
        return 50;
    }

    // ==================== Nested Classes ====================

    public enum FaceLiftPart {
        /**
         * Arguments are, in order: AR part, label string id, statistics value, face-lift id,
         * statistics progress key, two-way flag and icon id. SMOOTH and WHITEN have a null AR
         * part, and ids do not follow declaration order: WHITEN is 10 while the others run 0 to 9.
         */
        SMOOTH(null, BlinkHub.string.camera_beauty_setting_smooth, "磨皮", 0, "\u78e8\u76ae", false, BlinkHub.string.icon_selfie_beauty_smooth),
        WHITEN(null, BlinkHub.string.camera_beauty_setting_whiten, "美白", 10, "\u7f8e\u767d", false, BlinkHub.string.icon_selfie_beauty_whiten),
        BIG_EYE(ARFaceLiftPart.BIG_EYE, BlinkHub.string.camera_beauty_setting_eyes, "大眼", 1, "\u5927\u773c", false, BlinkHub.string.face_lift_big_eye),
        THIN_FACE(ARFaceLiftPart.THIN_FACE, BlinkHub.string.camera_beauty_setting_face, "瘦脸",  2, "\u7626\u8138",false, BlinkHub.string.face_lift_thin_face),
        CHIN(ARFaceLiftPart.CHIN, BlinkHub.string.ar_camera_beauty_chin, "下巴", 3, "\u4e0b\u5df4", true, BlinkHub.string.face_lift_chin),
        NOSE(ARFaceLiftPart.NOSE, BlinkHub.string.ar_camera_beauty_nose, "鼻翼", 4, "\u9f3b\u7ffc", false, BlinkHub.string.face_lift_nose),
        NOSE_BRIDGE(ARFaceLiftPart.NOSE_BRIDGE, BlinkHub.string.ar_camera_beauty_nose_bridge, "鼻梁",  5, "\u9f3b\u6881", true, BlinkHub.string.face_lift_nose_bridge),
        NOSE_TIP(ARFaceLiftPart.NOSE_TIP, BlinkHub.string.ar_camera_beauty_nose_tip, "鼻尖", 6, "\u9f3b\u5c16", true, BlinkHub.string.face_lift_nose_tip),
        MOUTH(ARFaceLiftPart.MOUTH, BlinkHub.string.ar_camera_beauty_mouth, "唇形", 7, "\u5507\u5f62", true, BlinkHub.string.face_lift_mouth),
        MOUTH_HEIGHT(ARFaceLiftPart.MOUTH_HEIGHT, BlinkHub.string.ar_camera_beauty_mouth_height, "唇高", 8, "\u5507\u9ad8", true, BlinkHub.string.face_lift_mouth_height),
        FOREHEAD(ARFaceLiftPart.FOREHEAD, BlinkHub.string.ar_camera_beauty_forehead, "发际线", 9, "\u53d1\u9645\u7ebf", true, BlinkHub.string.face_lift_forehead);

        private ARFaceLiftPart mARFaceLiftPart;
        private int mFaceLiftId;
        private String mStatisticsValue;
        private String mStatisticsProgressKey;
        private int mStrId;
        /**
         * Two-way sliders rest at 50 as their neutral point, as restoreSnapshot uses; one-way
         * sliders rest at 0.
         */
        private boolean mTwoWayAdjust;
        private int mIconStringId;

        FaceLiftPart(ARFaceLiftPart arFaceLiftPart, int strId, String statisticsValue, int faceLiftId, String statisticsProgressKey, boolean twoWayAdjust, int iconStringId) {
            this.mARFaceLiftPart = arFaceLiftPart;
            this.mStrId = strId;
            this.mStatisticsValue = statisticsValue;
            this.mFaceLiftId = faceLiftId;
            this.mStatisticsProgressKey = statisticsProgressKey;
            this.mTwoWayAdjust = twoWayAdjust;
            this.mIconStringId = iconStringId;
        }

        public static FaceLiftPart getFaceLiftPart(int faceLiftId) {
            for (FaceLiftPart faceLiftPart : values()) {
                if (faceLiftPart.getFaceLiftId() == faceLiftId) {
                    return faceLiftPart;
                }
            }
            // Ids with no match, for example 11 or -1, fall back to SMOOTH rather than null.
            return SMOOTH;
        }

        public ARFaceLiftPart getARFaceLiftPart() {
            return this.mARFaceLiftPart;
        }

        public int getFaceLiftId() {
            return this.mFaceLiftId;
        }

        public int getIconStringId() {
            return this.mIconStringId;
        }

        public String getStatisticsProgressKey() {
            return this.mStatisticsProgressKey;
        }

        public String getStatisticsValue() {
            return this.mStatisticsValue;
        }

        public int getStrId() {
            return this.mStrId;
        }

        public boolean isTwoWayAdjust() {
            return this.mTwoWayAdjust;
        }
    }

    /**
     * A per-face copy of the slider state and the selected part. As a non-static inner class, each
     * snapshot keeps a reference to its manager.
     */
    public class FaceSnapshot {
        private ConcurrentHashMap<Integer, Integer> values;
        private ConcurrentHashMap<String, String> progressValues;
        private FaceLiftPart part;

        private void setCurrentPart(FaceLiftPart part) {
            this.part = part;
        }

        /**
         * Copies each entry into the snapshot's own maps, so later edits to the source map do not
         * reach it. progressValues mirrors the values as strings keyed by each part's statistics
         * progress key, so 65 becomes "65".
         */
        private void putValues(ConcurrentHashMap<Integer, Integer> map) {
            if (this.values == null) {
                this.values = new ConcurrentHashMap<>();
            }
            if (this.progressValues == null) {
                this.progressValues = new ConcurrentHashMap<>();
            }
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                this.values.put(entry.getKey(), entry.getValue());
                // An id with no matching part is stored under SMOOTH's key through
                // getFaceLiftPart's fallback.
                this.progressValues.put(FaceLiftPart.getFaceLiftPart(entry.getKey().intValue()).getStatisticsProgressKey(), String.valueOf(entry.getValue().intValue()));
            }
        }

        private ConcurrentHashMap<Integer, Integer> getValues() {
            return this.values;
        }

        private FaceLiftPart getCurrentPart() {
            return this.part;
        }

        public ConcurrentHashMap<String, String> getProgressValues() {
            return this.progressValues;
        }
    }
}
