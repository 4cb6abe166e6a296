/*
 * Resolves makeup filters by id through MakeupFilterRepo behind one shared FilterManager. It hands
 * back a cached in-memory filter with id "original" whenever the id is null, is "original" or is
 * not stored, so lookups never return null.
 */
package com.lanredor.makeupeditor.filter;

import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupeditor.query.MakeupFilterRepo;

import java.util.List;

public class FilterManager {
    private MakeupFilter defaultFilter;

    private FilterManager() {
    }

    public static FilterManager getInstance() {
        return SingletonHolder.get();
    }

    public static boolean isOriginal(MakeupFilter filter) {
        if (filter == null) return false;
        return "original".equals(filter.getFilterId());
    }

    /**
     * A user-set alpha overrides the filter's own alpha; a null filter yields 0.
     */
    public static int getEffectiveAlpha(MakeupFilter filter) {
        if (filter == null) return 0;
        if (filter.getUserAlpha() != null) {
            return filter.getUserAlpha();
        }
        return filter.getAlpha();
    }

    public MakeupFilter findFilter(String filterId) {
        if (filterId == null || "original".equals(filterId)) {
            return getOriginalFilter();
        }

        MakeupFilter filter = MakeupFilterRepo.findByKey(filterId);
        return filter != null ? filter : getOriginalFilter();
    }

    public List<MakeupFilter> getAllFilters() {
        return MakeupFilterRepo.listAllOrdered();
    }

    /**
     * Created on the first call and reused after that, so every fallback in findFilter returns the
     * same object.
     */
    public MakeupFilter getOriginalFilter() {
        if (defaultFilter == null) {
            defaultFilter = new MakeupFilter();
            defaultFilter.setFilterId("original");
        }
        return defaultFilter;
    }

    /**
     * The holder class defers creating the instance until getInstance first runs and relies on JVM
     * class initialisation to produce exactly one.
     */
    private static final class SingletonHolder {
        private static final FilterManager INSTANCE = new FilterManager();

        static FilterManager get() {
            return INSTANCE;
        }
    }
}
