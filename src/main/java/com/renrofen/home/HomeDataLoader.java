/*
 * Builds the home screen's list of adapter items from the entities returned by
 * HomeContentDataSource and hands it to a callback. loadData wraps the work in an RxJava Single
 * that runs on the io scheduler and delivers on the Android main thread, so the callback runs on
 * the main thread. Each entity is matched by its itemCd and turned into a wrapper that carries a
 * view-holder class and an integer item type. Native-ad entries are dropped for purchasers or when
 * the device is offline. An empty source list is reported as an error instead of an empty success.
 */
package com.renrofen.home;

import android.content.Context;

import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.home.model.DynamicItemType;
import com.renrofen.home.model.HomeContentDataSource;
import com.renrofen.home.view.AlbumVH;
import com.renrofen.home.view.FeaturePresentBannerVH;
import com.renrofen.home.view.FeaturePresentSliderVH;
import com.renrofen.home.view.FilterStoreVH;
import com.renrofen.home.view.FilterSuggetion2VH;
import com.renrofen.home.view.NativeAdsVH;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the Context, which is used for the purchase lookup and the connectivity check;
 * nothing else is kept between loadData calls.
 */
public class HomeDataLoader implements IContentLoader {
    private final Context context;

    public HomeDataLoader(Context  context) {
        this.context = context;
    }

    /**
     * Read again for each native-ad entity during a load, not once per loader, and this read
     * happens on the io thread.
     */
    private boolean isPremium() {
        return AppLocalDatasource.get(context).isPurchased();
    }

    @Override
    public void loadData(Callback callback) {
        // Nothing runs until the subscribe call below, and each loadData call builds and
        // subscribes a fresh Single, so calling it twice loads twice.
        Single<List<AdapterItemWrapper>> singles =
                Single.create(emitter -> {
                    List<DynamicContentEntity> list = HomeContentDataSource.getListContent();
                    // Empty content ends in onError, which the observer turns into
                    // callback.onLoadDataError rather than a success with an empty list.
                    if (list.isEmpty()) {
                        emitter.onError(new Throwable("empty data "));
                        return;
                    }
                    List<AdapterItemWrapper> listWrapper = new ArrayList<>();
                    // The if blocks are separate, but each tests the single itemCd value with ==,
                    // so an entity yields at most one wrapper. An entity whose type none of them
                    // checks is dropped silently, and output order follows source order.
                    for (DynamicContentEntity entity : list) {
                        if (entity.itemCd == DynamicItemType.NATIVE_ADS_BANNER) {
                            // Premium users and offline devices get no ad row at all, so the list
                            // shrinks instead of keeping a placeholder; for example, three
                            // entities including one ad become two items.
                            if (isPremium() || !AppUtils.isConnected(context)) {
                                continue;
                            }
                            // Ad and album wrappers are built without the entity, so their view
                            // holders receive no entity data through the wrapper.
                            AdapterItemWrapper wrapper = new AdapterItemWrapper();
                            wrapper.setViewHolder(NativeAdsVH.class);
                            // Enum hashCode is the identity hash, so this value tells the
                            // constants apart within one process but can differ between runs; it
                            // only suits in-process use such as adapter view types.
                            wrapper.setItemType(DynamicItemType.NATIVE_ADS_BANNER.hashCode()); // lấy hashCode của các case
                            listWrapper.add(wrapper);
                        }
                        if (entity.itemCd == DynamicItemType.ALBUM_VIEW) {
                            AdapterItemWrapper wrapper = new AdapterItemWrapper();
                            wrapper.setViewHolder(AlbumVH.class);
                            wrapper.setItemType(DynamicItemType.ALBUM_VIEW.hashCode()); // lấy hashCode của các case
                            listWrapper.add(wrapper);
                        }
                        if (entity.itemCd == DynamicItemType.FEATURE_PRESENT_BANNER) {
                            AdapterItemWrapper wrapper = new AdapterItemWrapper(entity);
                            wrapper.setViewHolder(FeaturePresentBannerVH.class);
                            wrapper.setItemType(DynamicItemType.FEATURE_PRESENT_BANNER.hashCode()); // lấy hashCode của các case
                            listWrapper.add(wrapper);
                        }
                        if (entity.itemCd == DynamicItemType.FILTER_STORE) {
                            AdapterItemWrapper wrapper = new AdapterItemWrapper(entity);
                            wrapper.setViewHolder(FilterStoreVH.class);
                            wrapper.setItemType(DynamicItemType.FILTER_STORE.hashCode()); // lấy hashCode của các case
                            listWrapper.add(wrapper);
                        }
                        if (entity.itemCd == DynamicItemType.FILTER_SUGGETION) {
                            AdapterItemWrapper wrapper = new AdapterItemWrapper(entity);
                            // A suggestion entity with an empty themeCategoryLit is still added,
                            // but it is drawn by BaseContentAdapter.BlankHolder with item type 0,
                            // so its row position remains.
                            if (entity.themeCategoryLit.isEmpty()) {
                                wrapper.setViewHolder(BaseContentAdapter.BlankHolder.class);
                                wrapper.setItemType(0);
                            } else {
                                wrapper.setViewHolder(FilterSuggetion2VH.class);
                                wrapper.setItemType(DynamicItemType.FILTER_SUGGETION.hashCode()); // lấy hashCode của các case
                            }

                            listWrapper.add(wrapper);
                        }
                        if (entity.itemCd == DynamicItemType.FEATURE_PRESENT_SLIDER) {
                            AdapterItemWrapper wrapper = new AdapterItemWrapper(entity);
                            wrapper.setViewHolder(FeaturePresentSliderVH.class);
                            wrapper.setItemType(DynamicItemType.FEATURE_PRESENT_SLIDER.hashCode()); // lấy hashCode của các case
                            listWrapper.add(wrapper);
                        }
                    }

                    // An empty list that results from filtering is still delivered as success; for
                    // example, a premium user whose source holds only one ad entity gets an empty
                    // list, not an error.
                    emitter.onSuccess(listWrapper);
                });
        // The io scheduler runs the source read and the mapping; observeOn moves onSuccess and
        // onError to the main thread so the callback can touch views.
        singles.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<AdapterItemWrapper>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AdapterItemWrapper> adapterItems) {
                        // A null callback is allowed, and the loaded list is then discarded.
                        if (callback != null) {
                            callback.onLoadSucces(adapterItems);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown inside the create lambda also arrives here; like a
                        // success, it is forwarded only when a callback was given.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onLoadDataError();
                        }
                    }
                });

    }
}
