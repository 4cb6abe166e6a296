/*
 * Accumulates a makeup state across several merge calls: three id maps keyed by int, an index map,
 * a string-to-int tag map, plus theme, recent and category references and two one-way flags. Each
 * merge method takes its input as a copy on the first call and later overlays new entries on top,
 * so for a key merged twice the last value wins. Getters hand out the internal maps themselves, so
 * changes made by a caller show up in the snapshot.
 */
package com.lanredor.makeupsenior.bean;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

import java.util.HashMap;
import java.util.Map;

public class MakeupSnapshot {

    private SparseArray<Long> primaryIds;
    private SparseArray<Long> secondaryIds;
    private SparseArray<Long> tertiaryIds;
    private SparseIntArray indexMap;
    private HashMap<String, Integer> tagMap;
    private ThemeMakeupCategory category;

    private ThemeMakeupConcrete themeConcreteA;
    private RecentMakeupConcrete recentA;
    private ThemeMakeupConcrete themeConcreteB;
    private RecentMakeupConcrete recentB;

    private boolean flagA = false;
    private boolean flagB = false;

    public SparseArray<Long> getPrimaryIds() {
        return primaryIds;
    }

    // Merge primary item IDs.
    public void mergePrimaryIds(SparseArray<Long> dataA) {
        // The first merge clones the input, so later changes to the caller's array do not reach
        // the snapshot; a null argument throws a NullPointerException here or in the loop below.
        if (null == primaryIds) {
            primaryIds = dataA.clone();
            for (int i = 0; i < primaryIds.size(); ++i) {
                int key = primaryIds.keyAt(i);
                long val = primaryIds.get(key, -1L);
                
                // Replace -2 markers with -1.
                if (val == -2) {
                    // append on a key already present falls back to replacing its value, so the
                    // size stays the same and the loop index stays valid; for example {3:-2, 5:7}
                    // becomes {3:-1, 5:7}.
                    primaryIds.append(key, -1L);
                }
            }
        } else {
            // Later merges copy values unchanged, so the -2 to -1 rewrite only happens on the
            // first call; entries missing from dataA are kept.
            for (int j = 0; j < dataA.size(); ++j) {
                int key = dataA.keyAt(j);
                long val = dataA.get(key, -1L);
                primaryIds.append(key, val);
            }
        }
    }

    public SparseArray<Long> getSecondaryIds() {
        return secondaryIds;
    }

    // Merge secondary item IDs.
    public void mergeSecondaryIds(SparseArray<Long> dataB) {
        // Same scheme as mergePrimaryIds: clone on first call with -2 rewritten to -1, then
        // overlay later inputs.
        if (null == secondaryIds) {
            secondaryIds = dataB.clone();
            for (int i = 0; i < secondaryIds.size(); ++i) {
                int key = secondaryIds.keyAt(i);
                long val = secondaryIds.get(key, -1L);

                // Replace -2 markers with -1.
                if (val == -2) {
                    secondaryIds.append(key, -1L);
                }
            }
        } else {
            for (int j = 0; j < dataB.size(); ++j) {
                int key = dataB.keyAt(j);
                long val = dataB.get(key, -1L);
                secondaryIds.append(key, val);
            }
        }
    }

    public SparseArray<Long> getTertiaryIds() {
        return tertiaryIds;
    }

    // Merge tertiary item IDs.
    public void mergeTertiaryIds(SparseArray<Long> dataB) {
        // Same scheme as mergePrimaryIds, applied to the tertiary map.
        if (null == tertiaryIds) {
            tertiaryIds = dataB.clone();
            for (int i = 0; i < tertiaryIds.size(); ++i) {
                int key = tertiaryIds.keyAt(i);
                long val = tertiaryIds.get(key, -1L);

                // Replace -2 markers with -1.
                if (val == -2) {
                    tertiaryIds.append(key, -1L);
                }
            }
        } else {
            for (int j = 0; j < dataB.size(); ++j) {
                int key = dataB.keyAt(j);
                long val = dataB.get(key, -1L);
                tertiaryIds.append(key, val);
            }
        }
    }

    public SparseIntArray getIndexMap() {
        return indexMap;
    }

    // Merge item indexes.
    public void mergeIndexMap(SparseIntArray dataC) {
        if (null == indexMap) {
            // With no map yet the input is cloned; afterwards each key from dataC overwrites or
            // adds its value and other keys stay.
            indexMap = dataC.clone();
        } else {
            for (int i = 0; i < dataC.size(); ++i) {
                int key = dataC.keyAt(i);
                int val = dataC.get(key);
                indexMap.append(key, val);
            }
        }
    }

    public HashMap<String, Integer> getTagMap() {
        return tagMap;
    }

    public void mergeTagMap(HashMap<String, Integer> dataD) {
        if (null == tagMap) {
            // HashMap.clone is shallow, but the values are immutable Integers, so the copy is
            // independent of dataD.
            tagMap = (HashMap<String, Integer>) dataD.clone();
        } else {
            // put overwrites existing keys, so {a:1} merged with {a:2, b:3} gives {a:2, b:3}.
            for (Map.Entry<String, Integer> entry : dataD.entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                tagMap.put(key, value);
            }
        }
    }

    public ThemeMakeupConcrete getThemeConcreteA() {
        return themeConcreteA;
    }

    public void setThemeConcreteA(ThemeMakeupConcrete concreteA) {
        themeConcreteA = concreteA;
    }

    public RecentMakeupConcrete getRecentA() {
        return recentA;
    }

    public void setRecentA(RecentMakeupConcrete concreteA) {
        this.recentA = concreteA;
    }

    public ThemeMakeupCategory getCategory() {
        return category;
    }

    public void setCategory(ThemeMakeupCategory category) {
        this.category = category;
    }

    public ThemeMakeupConcrete getThemeConcreteB() {
        return themeConcreteB;
    }

    public void setThemeConcreteB(ThemeMakeupConcrete concreteB) {
        themeConcreteB = concreteB;
    }

    public RecentMakeupConcrete getRecentB() {
        return recentB;
    }

    public void setRecentB(RecentMakeupConcrete concreteB) {
        this.recentB = concreteB;
    }

    // Once set to true, the flag stays true.
    public void latchFlagA(boolean value) {
        // Works as flagA = flagA || value: a later false call cannot clear a true flag.
        if (!flagA) {
            flagA = value;
        }
    }

    // Once set to true, the flag stays true.
    public void latchFlagB(boolean value) {
        if (!flagB) {
            flagB = value;
        }
    }

    public boolean isFlagA() {
        return flagA;
    }

    public boolean isFlagB() {
        return flagB;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the primary map, then for each primary value looks it up in indexMap, appending
        // the index or -1 with no separator; {3=17} with indexMap {17:4} gives "{3=17}4".
        if (null != primaryIds) {
            builder.append(primaryIds.toString());
            if (null != indexMap) {
                for (int i = 0; i < primaryIds.size(); ++i) {
                    int key = primaryIds.keyAt(i);
                    long val = primaryIds.get(key, -1L);
                    // The long id is cast to int to serve as an index key, so only its low 32 bits
                    // take part in the lookup.
                    int idx = indexMap.get((int) val, -1);
                    builder.append(idx);
                }
            }
        }
        return builder.toString();
    }
}
