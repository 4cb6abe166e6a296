/*
 * Serves the list shown in the concrete strip: one lazily created placeholder "none" entry
 * followed by every concrete loaded from CustomMakeupStore. The list adapter uses isNoneConcrete
 * to recognise the placeholder by reference.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;

import java.util.ArrayList;
import java.util.List;

public class CustomConcreteRepository {
    /**
     * getNoneConcrete creates this on first use and then reuses it, which is what lets the
     * reference comparison in isNoneConcrete work.
     */
    private CustomMakeupConcrete noneConcrete;

    private CustomConcreteRepository() {
    }

    public static CustomConcreteRepository getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isNoneConcrete(CustomMakeupConcrete concrete) {
        return noneConcrete == concrete;
    }

    public CustomMakeupConcrete getNoneConcrete() {
        if (noneConcrete == null) {
            noneConcrete = new CustomMakeupConcrete();
            noneConcrete.setConcreteId("-1");
            // With a finished state, the strip shows neither a download icon nor a progress ring
            // for this entry.
            DownloadStateHelper.setDownloadState(noneConcrete, DownloadState.FINISH);
        }
        return noneConcrete;
    }

    /**
     * Builds a fresh list on each call. For example, three stored concretes give four entries with
     * the placeholder at index 0, and no stored concretes give an empty list.
     */
    public List<CustomMakeupConcrete> getAllConcretes() {
        List<CustomMakeupConcrete> allConcretes = new ArrayList<>();
        List<CustomMakeupConcrete> concretes = CustomMakeupStore.loadAll();
        // The "none" entry is only offered when saved concretes exist
        if (!concretes.isEmpty()) {
            allConcretes.add(getNoneConcrete());
            allConcretes.addAll(concretes);
        }
        return allConcretes;
    }

    /**
     * Under Java class-initialisation rules, the holder is initialised on the first getInstance
     * call, so the single instance is created lazily and once.
     */
    private static final class SingletonHolder {
        private static final CustomConcreteRepository INSTANCE = new CustomConcreteRepository();

        static CustomConcreteRepository getInstance() {
            return INSTANCE;
        }
    }
}
