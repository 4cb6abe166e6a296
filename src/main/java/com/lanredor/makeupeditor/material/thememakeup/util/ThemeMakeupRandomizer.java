/*
 * Picks theme-makeup items at random. randomConcrete chooses uniformly among available items from
 * downloaded categories with a positive id, keeping only real-time-capable items in camera mode.
 * buildWeightList loads all stored weights and drops any whose item is missing, unavailable,
 * outside NORMAL categories, or not real-time capable when realtime is requested. randomWeight
 * then draws one entry in proportion to its weight, optionally skipping one makeup id, and returns
 * that item's makeup and category ids. An item counts as available when its version range is
 * supported and its download state is FINISH.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import android.os.SystemClock;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupWeight;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.query.ThemeWeightRepo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ThemeMakeupRandomizer {

    private static final String TAG = "Debug_e";

    /**
     * 随机选择妆容
     */
    public static ThemeMakeupConcrete randomConcrete(boolean isCameraMode, List<ThemeMakeupCategory> themeMakeupCategoryList) {
        List<ThemeMakeupConcrete> concreteList = new ArrayList<>();
        for (ThemeMakeupCategory category : themeMakeupCategoryList) {
            // Categories with an id of 0 or below are skipped, and so are categories that are not
            // downloaded.
            if (category.getCategoryId() <= 0) {
                continue;
            }
            if (!category.getIsDownloaded()) {
                continue;
            }
            List<ThemeMakeupConcrete> listByCategory = category.getConcreteList(isCameraMode);
            for (ThemeMakeupConcrete concrete : listByCategory) {
                if (!isConcreteAvailable(concrete)) {
                    continue;
                }
                if (isCameraMode && !concrete.getIsSupportReal()) {
                    continue;
                }
                concreteList.add(concrete);
            }
        }
        // When nothing qualifies, the result is null, not an exception.
        if (concreteList.isEmpty()) {
            return null;
        }
        // Every collected item has the same chance. With four qualifying items, each is picked 1
        // time in 4.
        return concreteList.get(new Random().nextInt(concreteList.size()));
    }

    public static List<ThemeMakeupWeight> buildWeightList(boolean realtime) {
        long startTime = SystemClock.elapsedRealtime();
        List<ThemeMakeupWeight> list = ThemeWeightRepo.listAll();
        // Entries are removed through the iterator, so the loop stays valid while the list
        // shrinks. The same list object is returned, already filtered.
        Iterator<ThemeMakeupWeight> iterator = list.iterator();
        while (iterator.hasNext()) {
            ThemeMakeupWeight weight = iterator.next();
            String makeupId = weight.getId();
            // Each weight entry costs one lookup, so the time logged below grows with the number
            // of stored weights.
            ThemeMakeupConcrete concrete = ThemeConcreteRepo.findByKey(makeupId);
            boolean remove = false;
            if(concrete == null) {
                remove = true;
            }else if(!isConcreteAvailable(concrete)) {
                remove = true;
            }else if(realtime && !concrete.getIsSupportReal()){
                remove = true;
            }else if(concrete.getCategoryType() != ThemeMakeupCategory.Type.NORMAL) {
                remove = true;
            }
            if(remove) {
                iterator.remove();
            }
        }
        long endTime = SystemClock.elapsedRealtime();
        Debug.info(TAG, "buildThemeMakeupWeight()...time=" + (endTime - startTime) + "ms");
        return list;
    }

    /**
     * 按权重随机
     */
    public static WeightResult randomWeight(List<ThemeMakeupWeight> themeMakeupWeightList, String excludeMakeupId) {
        if (themeMakeupWeightList == null || themeMakeupWeightList.isEmpty()) {
            Debug.info(TAG, "randomWeight()...themeMakeupWeightList is null or empty");
            return null;
        }
        int weightSum = 0;
        for (ThemeMakeupWeight weight : themeMakeupWeightList) {
            // The excluded id is left out of both the sum and the walk below, so the two passes
            // cover the same entries.
            if (excludeMakeupId != null) {
                if (excludeMakeupId.equals(weight.getId())) {
                    continue;
                }
            }
            weightSum += weight.getWeight();
        }
        // A zero sum would make nextInt throw, so null is returned instead. This happens when all
        // weights are 0, or when only the excluded entry had any weight.
        if (weightSum == 0) {
            Debug.info(TAG, "randomWeight()...weightSum == 0");
            return null;
        }
        // The draw lies in the range from 0 up to but not including weightSum.
        int randomWeight = new Random().nextInt(weightSum);
        Debug.info(TAG, "randomWeight()...weightSum=" + weightSum + ",randomWeight=" + randomWeight);
        int lower = 0;
        for (ThemeMakeupWeight weight : themeMakeupWeightList) {
            if (excludeMakeupId != null) {
                if (excludeMakeupId.equals(weight.getId())) {
                    continue;
                }
            }
            // Each entry owns the range from lower up to but not including upper. With weights 2,
            // 5 and 3 the sum is 10 and the ranges are 0–1, 2–6 and 7–9, so a draw of 6 selects
            // the second entry.
            int upper = lower + weight.getWeight();
            if (randomWeight >= lower && randomWeight < upper) {
                String makeupId = weight.getId();
                ThemeMakeupConcrete themeMakeupConcrete = ThemeConcreteRepo.findByKey(makeupId);
                // If the chosen weight's item is no longer stored, the draw ends with null rather
                // than moving on to another entry.
                if (themeMakeupConcrete == null) {
                    Debug.info(TAG, "randomWeight()...query result unusable,makeupId=" + makeupId);
                    return null;
                }
                WeightResult weightResult = new WeightResult(themeMakeupConcrete.getMakeupId(), themeMakeupConcrete.getCategoryId());
                Debug.info(TAG, "randomWeight()...weightResult=" + weightResult);
                return weightResult;
            }
            lower = upper;
        }
        // Reached only when no entry's range held the draw.
        return null;
    }

    /**
     * Carries the chosen item's makeup id and category id as public fields. Its constructor is
     * package-private, so only code in this package creates it.
     */
    public static class WeightResult {
        public String makeupId;
        public long categoryId;

        WeightResult(String makeupId, long categoryId) {
            this.makeupId = makeupId;
            this.categoryId = categoryId;
        }

        @Override
        public String toString() {
            return "WeightResult{" +
                    "makeupId=" + makeupId +
                    ", categoryId=" + categoryId +
                    '}';
        }
    }

    private static boolean isConcreteAvailable(ThemeMakeupConcrete concrete) {
        if (!VersionUtil.isVersionSupported(concrete.getMaxVersion(),
                concrete.getMinVersion())) {
            return false;
        }

        DownloadState downloadState = DownloadStateHelper.getDownloadState(concrete);
        return downloadState == DownloadState.FINISH;
    }
}
