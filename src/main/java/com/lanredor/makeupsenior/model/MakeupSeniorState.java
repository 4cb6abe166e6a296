package com.lanredor.makeupsenior.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupsenior.bean.MakeupSnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Makeup state of the photo editor, keyed by native part id (1 foundation, 2 lip, 3 blusher style,
 * 601 blusher colour, 201 lip style, 402 eyebrow removal, -5 half face ...):
 * <ul>
 * <li>value: the material applied to the part, -1 for none;</li>
 * <li>override value: the material chosen for the part and not yet confirmed by an apply, read
 * before the value; -1 when nothing is pending;</li>
 * <li>extra value: the material the user picked by hand for the part (not through a look);</li>
 * <li>int value / int position: the strength (0-100) of a material, by material id (int position
 * for hair);</li>
 * <li>index: the strength of a whole look, by makeup id.</li>
 * </ul>
 * The values, overrides, extras, strengths, look and flags belong to the face being edited (the
 * editor session's face); the other faces keep theirs in a MakeupSnapshot under
 * "face_&lt;index&gt;" until loadFace brings them back.
 */
public class MakeupSeniorState {

    private static final MakeupSeniorState INSTANCE = new MakeupSeniorState();

    private SparseArray<Long> values = new SparseArray<>();
    private SparseArray<Long> overrideValues = new SparseArray<>();
    private SparseArray<Long> extraValues = new SparseArray<>();
    private SparseIntArray intValues = new SparseIntArray();
    private SparseIntArray secondIntValues = new SparseIntArray();
    private SparseIntArray intPositions = new SparseIntArray();
    private HashMap<String, Integer> indexes = new HashMap<>();
    private SparseIntArray usageCounts = new SparseIntArray();
    private HashMap<String, MakeupSnapshot> faceMakeupMap = new HashMap<>();

    private ThemeMakeupCategory category;
    private ThemeMakeupConcrete themeMakeup;
    private ThemeMakeupConcrete themeMakeupAux;
    private RecentMakeupConcrete recentMakeup;
    private RecentMakeupConcrete lastRecentMakeup;
    private RecentMakeupConcrete recentConcrete;
    private long mainValueExtra = -1;
    private boolean lipStyleChanged;
    private boolean blusherStyleChanged;
    private int faceIndex;

    private MakeupSeniorState() {
    }

    public static MakeupSeniorState getInstance() {
        return INSTANCE;
    }

    public synchronized long getValue(int key) {
        return getValue(key, -1L);
    }

    public synchronized long getValue(int key, long defaultValue) {
        return values.get(key, defaultValue);
    }

    public synchronized void setValue(int key, long value) {
        values.put(key, value);
    }

    public synchronized long getOverrideValue(int key) {
        return getOverrideValue(key, -1L);
    }

    public synchronized long getOverrideValue(int key, long defaultValue) {
        return overrideValues.get(key, defaultValue);
    }

    public synchronized void setOverrideValue(int key, long value) {
        overrideValues.put(key, value);
    }

    public synchronized void setExtraValue(int key, long value) {
        extraValues.put(key, value);
    }

    /**
     * The number of parts the user changed by hand since the last look was applied.
     */
    public synchronized int countExtraValues() {
        int count = 0;
        for (int i = 0; i < extraValues.size(); i++) {
            if (extraValues.valueAt(i) > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * -1 when no strength is stored for the material.
     */
    public synchronized int getIntValue(long materialId) {
        return intValues.get((int) materialId, -1);
    }

    public synchronized void setIntValue(long materialId, int value) {
        intValues.put((int) materialId, value);
    }

    /**
     * The strength the material was last rendered with.
     */
    public synchronized void setSecondIntValue(long materialId, int value) {
        secondIntValues.put((int) materialId, value);
    }

    /**
     * Hair strength, -1 when none is stored.
     */
    public synchronized int getIntPosition(long materialId) {
        return intPositions.get((int) materialId, -1);
    }

    public synchronized void setIntPosition(long materialId, int value) {
        intPositions.put((int) materialId, value);
    }

    /**
     * The strength of a look, -1 when none is stored.
     */
    public synchronized int getIndex(String makeupId) {
        Integer index = indexes.get(makeupId);
        return index == null ? -1 : index;
    }

    public synchronized void putIndex(String makeupId, int index) {
        indexes.put(makeupId, index);
    }

    /**
     * The hair material picked by hand, -1 for none.
     */
    public synchronized long getMainValueExtra() {
        return mainValueExtra;
    }

    public synchronized void setMainValueExtra(long materialId) {
        mainValueExtra = materialId;
    }

    /**
     * Marks that the user changed the lip style (201) or the blusher style (3) of this face.
     */
    public synchronized void setFlag(int key, boolean value) {
        if (key == 201) {
            lipStyleChanged = value;
        } else if (key == 3) {
            blusherStyleChanged = value;
        }
    }

    /**
     * The part id of the last makeup item queued.
     */
    public synchronized int getFaceIndex() {
        return faceIndex;
    }

    public synchronized void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public synchronized void incrementUsage(int key) {
        usageCounts.put(key, usageCounts.get(key, 0) + 1);
    }

    public synchronized SparseIntArray getUsageCounts() {
        return usageCounts.clone();
    }

    public synchronized void clearUsageCounts() {
        usageCounts.clear();
    }

    public synchronized ThemeMakeupCategory getCategory() {
        return category;
    }

    public synchronized void setCategory(ThemeMakeupCategory category) {
        this.category = category;
    }

    /**
     * The look shown as selected in the theme panel; cleared once a part is changed by hand.
     */
    public synchronized ThemeMakeupConcrete getThemeMakeup() {
        return themeMakeup;
    }

    public synchronized void setThemeMakeup(ThemeMakeupConcrete themeMakeup) {
        this.themeMakeup = themeMakeup;
    }

    /**
     * The look last applied as a whole, kept when parts are changed on top of it.
     */
    public synchronized ThemeMakeupConcrete getThemeMakeupAux() {
        return themeMakeupAux;
    }

    public synchronized void setThemeMakeupAux(ThemeMakeupConcrete themeMakeupAux) {
        this.themeMakeupAux = themeMakeupAux;
    }

    public synchronized RecentMakeupConcrete getRecentMakeup() {
        return recentMakeup;
    }

    public synchronized void setRecentMakeup(RecentMakeupConcrete recentMakeup) {
        this.recentMakeup = recentMakeup;
    }

    /**
     * The recent look shown as selected; cleared once anything else is picked.
     */
    public synchronized RecentMakeupConcrete getLastRecentMakeup() {
        return lastRecentMakeup;
    }

    public synchronized void setLastRecentMakeup(RecentMakeupConcrete lastRecentMakeup) {
        this.lastRecentMakeup = lastRecentMakeup;
    }

    public synchronized RecentMakeupConcrete getRecentConcrete() {
        return recentConcrete;
    }

    public synchronized void setRecentConcrete(RecentMakeupConcrete recentConcrete) {
        this.recentConcrete = recentConcrete;
    }

    /**
     * Drops what a look leaves pending (overrides, hand-picked parts) before the next look is
     * applied; the applied values stay for the clear items to reset.
     */
    public synchronized void reset() {
        overrideValues.clear();
        extraValues.clear();
        mainValueExtra = -1;
    }

    /**
     * Puts every part of the face being edited back to {@code none}, with nothing pending.
     */
    public synchronized void resetDefaults(long none) {
        values.clear();
        overrideValues.clear();
        extraValues.clear();
        for (int part : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 601}) {
            values.put(part, none);
        }
    }

    /**
     * Keeps the state of the face being edited under its key and brings back the state of
     * {@code face}, empty when that face was never edited.
     */
    public synchronized void loadFace(int face) {
        if (face == currentFace()) {
            return;
        }
        saveCurrentFace();
        MakeupSnapshot snapshot = faceMakeupMap.get(faceKey(face));
        values = snapshot == null || snapshot.getPrimaryIds() == null
                ? new SparseArray<Long>() : snapshot.getPrimaryIds().clone();
        overrideValues = snapshot == null || snapshot.getSecondaryIds() == null
                ? new SparseArray<Long>() : snapshot.getSecondaryIds().clone();
        extraValues = snapshot == null || snapshot.getTertiaryIds() == null
                ? new SparseArray<Long>() : snapshot.getTertiaryIds().clone();
        intValues = snapshot == null || snapshot.getIndexMap() == null
                ? new SparseIntArray() : snapshot.getIndexMap().clone();
        indexes = snapshot == null || snapshot.getTagMap() == null
                ? new HashMap<String, Integer>() : new HashMap<>(snapshot.getTagMap());
        category = snapshot == null ? null : snapshot.getCategory();
        themeMakeup = snapshot == null ? null : snapshot.getThemeConcreteA();
        lastRecentMakeup = snapshot == null ? null : snapshot.getRecentA();
        themeMakeupAux = snapshot == null ? null : snapshot.getThemeConcreteB();
        recentMakeup = snapshot == null ? null : snapshot.getRecentB();
        lipStyleChanged = snapshot != null && snapshot.isFlagA();
        blusherStyleChanged = snapshot != null && snapshot.isFlagB();
    }

    /**
     * The look of a face whose look was deleted is dropped.
     */
    public synchronized void clearFace(int face) {
        if (face == currentFace()) {
            themeMakeup = null;
            themeMakeupAux = null;
            return;
        }
        MakeupSnapshot snapshot = faceMakeupMap.get(faceKey(face));
        if (snapshot != null) {
            snapshot.setThemeConcreteA(null);
            snapshot.setThemeConcreteB(null);
        }
    }

    /**
     * Every edited face by its key, the face being edited included.
     */
    public synchronized HashMap<String, MakeupSnapshot> getFaceMakeupMap() {
        saveCurrentFace();
        return faceMakeupMap;
    }

    /**
     * The look on each edited face, "-1" for a face without one.
     */
    public synchronized List<MaterialManageExtra.FaceMakeup> getFaceMakeups() {
        saveCurrentFace();
        List<MaterialManageExtra.FaceMakeup> makeups = new ArrayList<>();
        for (String key : faceMakeupMap.keySet()) {
            ThemeMakeupConcrete concrete = faceMakeupMap.get(key).getThemeConcreteA();
            MaterialManageExtra.FaceMakeup makeup = new MaterialManageExtra.FaceMakeup();
            makeup.mFace = Integer.parseInt(key.substring("face_".length()));
            makeup.mMakeupId = concrete == null || ThemeMakeupManager.isNoneMakeup(concrete)
                    ? "-1" : concrete.getMakeupId();
            makeups.add(makeup);
        }
        return makeups;
    }

    /**
     * Empties everything, for the next editor session.
     */
    public synchronized void clearAll() {
        values.clear();
        overrideValues.clear();
        extraValues.clear();
        intValues.clear();
        secondIntValues.clear();
        intPositions.clear();
        indexes.clear();
        usageCounts.clear();
        faceMakeupMap.clear();
        category = null;
        themeMakeup = null;
        themeMakeupAux = null;
        recentMakeup = null;
        lastRecentMakeup = null;
        recentConcrete = null;
        mainValueExtra = -1;
        lipStyleChanged = false;
        blusherStyleChanged = false;
        faceIndex = 0;
    }

    private void saveCurrentFace() {
        MakeupSnapshot snapshot = new MakeupSnapshot();
        snapshot.mergePrimaryIds(values);
        snapshot.mergeSecondaryIds(overrideValues);
        snapshot.mergeTertiaryIds(extraValues);
        snapshot.mergeIndexMap(intValues);
        snapshot.mergeTagMap(indexes);
        snapshot.setCategory(category);
        snapshot.setThemeConcreteA(themeMakeup);
        snapshot.setRecentA(lastRecentMakeup);
        snapshot.setThemeConcreteB(themeMakeupAux);
        snapshot.setRecentB(recentMakeup);
        snapshot.latchFlagA(lipStyleChanged);
        snapshot.latchFlagB(blusherStyleChanged);
        faceMakeupMap.put(faceKey(currentFace()), snapshot);
    }

    /**
     * The face being edited is the editor session's: loadFace runs before the session moves to
     * the new face, and a face picked first (with nothing edited yet) is edited under its own key.
     */
    private static int currentFace() {
        return EditorSession.getInstance().getFirstIndex();
    }

    private static String faceKey(int face) {
        return "face_" + face;
    }
}
