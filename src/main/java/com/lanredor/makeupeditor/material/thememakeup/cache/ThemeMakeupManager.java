/*
 * Builds the ordered list of theme makeup categories by combining stored categories from the repos
 * with synthetic categories that it creates once and refills on each call. getCategories is the
 * entry point: under normalLock it assembles, in order, a collection category, an optional recent
 * category, a hot category, optional influencer categories, the stored categories filtered for the
 * mode, an AR category in real mode, and a manage category. The synthetic categories and the none
 * makeup live in fields of the single instance. Every caller therefore gets the same objects, and
 * each later build replaces their makeup lists.
 */
package com.lanredor.makeupeditor.material.thememakeup.cache;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.material.thememakeup.util.RegionChecker;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPreloader;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class ThemeMakeupManager {

    private static final class InstanceHolder {
        private static final ThemeMakeupManager instance = new ThemeMakeupManager();

        static ThemeMakeupManager getInstance() {
            return InstanceHolder.instance;
        }
	}

	public static ThemeMakeupManager getInstance() {
		return InstanceHolder.getInstance();
	}

    /**
     * Scans the list linearly and returns the position of the first category with the id, or -1.
     * It also finds the synthetic categories, since they carry fixed ids such as -1002 for hot.
     */
    public static int indexOfCategory(List<ThemeMakeupCategory> categories, long categoryId) {
        for (int i = 0; i < categories.size(); i++) {
            ThemeMakeupCategory category = categories.get(i);
            if (category.getCategoryId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    private ThemeMakeupCategory collectCategory;

    public void clearExcludedIds() {
        excludedIds.clear();
    }

    /**
     * A makeup counts as stored when the concrete repo finds a row under its makeup id.
     */
    public static boolean isStored(ThemeMakeupConcrete concrete) {
        return ThemeConcreteRepo.findByKey(concrete.getMakeupId()) != null;
    }

    /**
     * Each of these is created on first use by its build method or by getNoneConcrete and reused
     * afterwards; only its contents change.
     */
    private ThemeMakeupConcrete noneConcrete;
    private List<String> excludedIds = new ArrayList<>();
    private ThemeMakeupCategory hotCategory;
    private ThemeMakeupCategory recentCategory;
    private ThemeMakeupCategory manageCategory;
    private ThemeMakeupCategory arCategory;

    private ThemeMakeupManager() {

    }

    /**
     * Featured categories come first, followed by the visible normal ones. Each category gets its
     * makeups from the repo, and the iterator removes any category whose list for the requested
     * mode is empty.
     */
    private List<ThemeMakeupCategory> loadCategories(boolean isReal) {
        List<ThemeMakeupCategory> categories = ThemeCategoryRepo.listFeatured();
        categories.addAll(ThemeCategoryRepo.listVisibleNormal());
        ListIterator<ThemeMakeupCategory> i = categories.listIterator();

        while (i.hasNext()) {
            ThemeMakeupCategory category = i.next();
            category.setConcreteList(ThemeConcreteRepo.listByCategoryId(category.getCategoryId()));
            if (ListUtil.isEmpty(category.getConcreteList(isReal))) {
                i.remove();
            } else {
                // In real mode a non-recommended category needs at least one finished download
                if (!category.getIsRecommend() && isReal) {
                    // Example: a non-recommended category with three real makeups, one of them
                    // finished, stays; if none is finished, it is removed.
                    boolean isAllUnFinish = true;
                    for (ThemeMakeupConcrete concrete :  category.getConcreteList(true)) {
                        DownloadState state = DownloadStateHelper.getDownloadState(concrete);
                        if (state == DownloadState.FINISH) {
                            isAllUnFinish = false;
                            break;
                        }
                    }
                    if (isAllUnFinish) {
                        i.remove();
                    }
                }
            }
        }
        return categories;
    }

    /**
     * The collection category covers NORMAL always, AR in real mode, and INFLUENCER when
     * RegionChecker reports North America. Example: real mode outside North America yields
     * collect, hot, the stored categories, AR, then manage.
     */
    public List<ThemeMakeupCategory> getCategories(boolean isReal) {
        synchronized (ThemeMakeupCategorySync.normalLock) {
            List<ThemeMakeupCategory> categories = new ArrayList<>();
            boolean showInfluencers = RegionChecker.isNorthAmerica();
            List<ThemeMakeupCategory.Type> types = new ArrayList();
            types.add(ThemeMakeupCategory.Type.NORMAL);
            if (isReal) {
                types.add(ThemeMakeupCategory.Type.AR);
            }
            if (showInfluencers) {
                types.add(ThemeMakeupCategory.Type.INFLUENCER);
            }
            // The list is empty at this point, so index 0 puts the collection category first.
            categories.add(0, buildCollectCategory(types));
            // Recent is added only outside real mode, and only when the prefs record a recent
            // makeup.
            if (!isReal && ThemeMakeupPrefs.hasRecentMakeup()) {
                categories.add(buildRecentCategory());
            }
            categories.add(buildHotCategory());
            if (showInfluencers) {
                categories.addAll(buildInfluencerCategories());
            }
            categories.addAll(loadCategories(isReal));
            if (isReal) {
                // getArConcretes takes typeLock while normalLock is held, so this path locks
                // normalLock before typeLock, and buildInfluencerCategories does the same.
                categories.add(buildArCategory());
            }
            categories.add(buildManageCategory());
            return categories;
        }
    }

    /**
     * Created once with id -1001 and a localized name. Its makeup list is reloaded from the repo
     * for the given types on every call.
     */
    private ThemeMakeupCategory buildCollectCategory(List<ThemeMakeupCategory.Type> types) {
        if (collectCategory == null) {
            collectCategory = new ThemeMakeupCategory();
            collectCategory.setCategoryId(-1001L);
            collectCategory.setIconViewType(false);
            collectCategory.setName(ResourceUtils.getString(BlinkHub.string.selfie_theme_collect_makeup));
        }
        collectCategory.setConcreteList(ThemeConcreteRepo.listByTypes(types));
        return collectCategory;
    }

    private ThemeMakeupCategory buildHotCategory() {
        if (hotCategory == null) {
            hotCategory = new ThemeMakeupCategory();
            hotCategory.setIconViewType(false);
            hotCategory.setCategoryId(-1002L);
            hotCategory.setName("HOT");
        }
        // Featured normal makeups are re-read on every call, and the preloader runs each time hot
        // is built.
        List<ThemeMakeupConcrete> concreteList = ThemeConcreteRepo.listFeaturedByType(ThemeMakeupCategory.Type.NORMAL);
        hotCategory.setConcreteList(concreteList);
        ThemeMakeupPreloader.preloadNormalCategory();
        return hotCategory;
    }

    /**
     * Manage carries no makeup list. It is an icon category with normal and transparent icon
     * resources, built once and never refreshed.
     */
    private ThemeMakeupCategory buildManageCategory() {
        if (manageCategory == null) {
            manageCategory = new ThemeMakeupCategory();
            manageCategory.setCategoryId(-1003L);
            manageCategory.setIconViewType(true);
            manageCategory.setIconRes(BlinkHub.drawable.theme_makeup_category_manager_sel);
            manageCategory.setTransparentIconRes(BlinkHub.drawable.theme_makeup_transparent_category_manager_sel);
        }
        return manageCategory;
    }

    /**
     * Unlike the other synthetic categories, AR has its localized name reset on every call. Its
     * makeup list comes from getArConcretes.
     */
    private ThemeMakeupCategory buildArCategory() {
        if (arCategory == null) {
            arCategory = new ThemeMakeupCategory();
            arCategory.setCategoryId(-1005L);
            arCategory.setIconViewType(false);
            arCategory.setType(ThemeMakeupCategory.Type.AR);
        }
        List<ThemeMakeupConcrete> concreteList = getArConcretes();
        arCategory.setConcreteList(concreteList);
        arCategory.setName(ResourceUtils.getString(BlinkHub.string.theme_makeup_category_name_ar));
        return arCategory;
    }

    /**
     * Recent makeups are loaded only while the cached list is null. clearRecentConcretes resets it
     * to null, so the next build reads the repo and refills the cache.
     */
    private ThemeMakeupCategory buildRecentCategory() {
        if (recentCategory == null) {
            recentCategory = new ThemeMakeupCategory();
            recentCategory.setIconViewType(false);
            recentCategory.setCategoryId(-1004L);
            recentCategory.setName(ResourceUtils.getString(BlinkHub.string.theme_recent_makeup));
        }
        if (recentCategory.getRecentConcreteList() == null) {
            List<RecentMakeupConcrete> recentConcreteList = RecentMakeupRepo.listNewestFirst();
            // The cache is refilled from the repo, so entries added before this read aren't doubled.
            RecentMakeupCache.getInstance().clear();
            if (!ListUtil.isEmpty(recentConcreteList)) {
                // The repo lists newest first, so walking backwards offers the oldest entry to the
                // cache first, and a later poll returns the oldest. Example: [c, b, a] is offered
                // as a, b, c.
                for (int i = recentConcreteList.size() - 1; i >= 0; i--) {
                    RecentMakeupConcrete recentConcrete = recentConcreteList.get(i);
                    recentConcrete.setShowName(recentConcrete.getName());
                    RecentMakeupCache.getInstance().add(recentConcrete);
                    List<ThemeMakeupConcreteConfig> configList = recentConcrete.getConfigList();
                    if (!ListUtil.isEmpty(configList)) {
                        // Access the material so it is loaded along with the config
                        for (ThemeMakeupConcreteConfig config : configList) {
                            config.getThemeMakeupMaterial();
                        }
                    }
                }
            }
            recentCategory.setRecentConcreteList(recentConcreteList);
        }
        return recentCategory;
    }

    /**
     * Runs under typeLock. Each influencer category gets its makeups from the repo, and lists
     * longer than three are reordered.
     */
    private List<ThemeMakeupCategory> buildInfluencerCategories() {
        synchronized (ThemeMakeupCategorySync.typeLock) {
            List<ThemeMakeupCategory> categories = ThemeCategoryRepo.listInfluencers();
            for (ThemeMakeupCategory category : categories) {
                List<ThemeMakeupConcrete> concreteList = ThemeConcreteRepo.listByCategoryId(category.getCategoryId());
                if (!ListUtil.isEmpty(concreteList) && concreteList.size() > 3) {
                    // Finished downloads after the first three, newest first, then the first three
                    List<ThemeMakeupConcrete> tailList = concreteList.subList(3, concreteList.size());

                    List<ThemeMakeupConcrete> downloadList = new ArrayList<>();
                    for (ThemeMakeupConcrete concrete : tailList) {
                        DownloadState state = DownloadStateHelper.getDownloadState(concrete);
                        if (state == DownloadState.FINISH) {
                            downloadList.add(concrete);
                        }
                    }

                    Collections.sort(downloadList, new Comparator<ThemeMakeupConcrete>() {
                        @Override
                        public int compare(ThemeMakeupConcrete lhs, ThemeMakeupConcrete rhs) {
                            // Swapping the arguments to Long.compare sorts by download time,
                            // latest first.
                            return Long.compare(rhs.getDownloadTime(), lhs.getDownloadTime());
                        }
                    });

                    downloadList.addAll(concreteList.subList(0, 3));
                    concreteList = downloadList;
                }
                category.setConcreteList(concreteList);
            }
            return categories;
        }
    }

    /**
     * Only the list reference is cleared. The cache queue keeps its entries until the next
     * buildRecentCategory clears and refills it.
     */
    public void clearRecentConcretes() {
        if (recentCategory != null) {
            recentCategory.setRecentConcreteList(null);
        }
    }

    public List<ThemeMakeupConcrete> getArConcretes() {
        // Shares typeLock with influencer building, so AR reads and influencer reordering don't
        // interleave.
        synchronized (ThemeMakeupCategorySync.typeLock) {
            return ThemeConcreteRepo.listArOrdered();
        }
    }

    /**
     * Created once with makeup id "-1", the localized none name, a FINISH download state and
     * real-mode support, so download and real-mode checks treat it as ready.
     */
    public ThemeMakeupConcrete getNoneConcrete() {
        if (noneConcrete == null) {
            noneConcrete = new ThemeMakeupConcrete();
            noneConcrete.setMakeupId("-1");
            String noneName = BaseApplication.getInstance().getResources().getString(BlinkHub.string.makeup_none);
            noneConcrete.setName(noneName);
            DownloadStateHelper.setDownloadState(noneConcrete, DownloadState.FINISH);
            noneConcrete.setIsSupportReal(true);
        }
        return noneConcrete;
    }

    /**
     * Null-safe. It matches any makeup whose id is "-1", not only the cached none instance.
     */
    public static boolean isNoneMakeup(ThemeMakeupConcrete concrete) {
        return concrete != null && "-1".equals(concrete.getMakeupId());
    }
}
