/*
 * Starts the app's data loading from two sources, in order: init builds one instance, first fires
 * the server requests through the shared ThemeServerHandler singleton on the calling thread, then
 * parses bundled local materials in an RxJava chain. The local work is subscribed on the io
 * scheduler and its result is observed on the Android main thread. Errors thrown in the local
 * chain reach onError, where they are only printed.
 */
package com.bratavel.app.data;

import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader;
import com.lanredor.makeupselfie.camera.ar.model.ArCategory;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DataFetcher implements IData {

    public static void init() {
        DataFetcher thp = new DataFetcher();
        thp.fromOnline();
        thp.fromLocal();
    }

    @Override
    public void fromOnline() {
        ThemeServerHandler handler = ThemeServerHandler.getInstance();
        handler.fetchMakeUpThemes();
        handler.fetchARThemes();
        handler.fetchSelfie();
        handler.fetchHomeContent();
        // Only categories flagged as single type get their own request, keyed by that category's
        // type value.
        for (ArCategory category : ArCategory.values()) {
            if (category.isSingleType()) {
                handler.fetchMakeupItem(category.getType());
            }
        }
    }

    @Override
    public void fromLocal() {
        // Local materials are parsed before the theme makeup data is loaded, and then the start-up
        // preload runs; an exception thrown by any step is delivered to onError.
        Completable.create(emitter -> {
                    LocalMaterialParseUtil.loadLocalMaterials();
                    ThemeMakeupLoader.loadLocalData();
                    // As the start-up preload: what the server lists (the selfie camera's materials
                    // among them) is requested once the local data is parsed.
                    new com.lanredor.makeup.startup.business.preload.ThemeMakeupLoader().fetchMissing();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
