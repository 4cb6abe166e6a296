/*
 * Photo picker that shows device albums in a three-column grid. Collage mode comes from the
 * "CL_EXTRA_OPEN_COLLECTION" intent flag. Albums load on an io thread, and the first album is
 * shown behind a leading placeholder cell; the album dialog swaps in another album. Tapping a
 * photo either adds it to the collage component or decodes a sampled bitmap, places it in
 * BitmapHolder and opens the senior makeup editor. Any ClassMatcher event on the EventBus finishes
 * the activity, and onDestroy unregisters the handler and disposes pending loads.
 */
package com.renrofen;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityGalleryBinding;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.router.SeniorMakeupModuleRouter;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.util.QualityUtil;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;
import com.renrofen.views.gallery.AlbumChooseDialog;
import com.renrofen.views.gallery.GalleryDataSource;
import com.renrofen.views.gallery.ImageModel;
import com.renrofen.views.gallery.ItemGalleryVH;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import kt.Ext;
import kt.KT;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryActivity extends BaseActivityViewBinding<ActivityGalleryBinding> implements BaseContentVH.Callback {
    private final BaseContentAdapter adapter = new BaseContentAdapter(this);
    /**
     * Each album's first value becomes the title, and its third value holds the album's images.
     */
    private final List<Triple<String, String, List<ImageModel>>> listData = new ArrayList<>();
    private final EventHandler eventHandler = new EventHandler();
    private AlbumChooseDialog albumDialog;
    private boolean isOpenCollage;
    /**
     * Holds the album and bitmap loads so onDestroy can stop them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAds();
        // initView must run before initListener, which uses the albumDialog that initView creates.
        initView();
        initListener();
        initData();
    }

    private void initAds() {

    }

    private void initView() {
        albumDialog = new AlbumChooseDialog(this);
        isOpenCollage = getIntent().getBooleanExtra("CL_EXTRA_OPEN_COLLECTION", false);
        binding.collectionComponent.setVisibility(isOpenCollage ? View.VISIBLE : View.GONE);
        binding.tvMessage.setVisibility(isOpenCollage ? View.GONE : View.VISIBLE);

        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Spacing of 4 dp in pixels, spread so that columns get equal widths.
            private final float space = 4 * AppUtils.DP;

            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter<?> itemAdapter = parent.getAdapter();
                if (itemAdapter == null) return;

                // For a view being removed this is -1, which makes canW -1 and gives no side
                // offset.
                int position = parent.getChildAdapterPosition(view);
                int canW = position % 3;
                int canH = position / 3 + 1;

                // Column 0 gets 2/3 of the space on its right, column 1 gets 1/3 on each side, and
                // column 2 gets 2/3 on its left, so each gap between columns is the full space.
                if (canW == 0) outRect.right = (int) (space / 3 * 2);
                if (canW == 1) {
                    outRect.left = (int) (space / 3);
                    outRect.right = (int) (space / 3);
                }
                if (canW == 2) outRect.left = (int) (space / 3 * 2);

                int size = itemAdapter.getItemCount();
                int lastCol = size % 3;
                // Row numbers start at 1. With 10 items, lastCol is 1 and row 4 (position 9) is
                // last. With 9 items, lastCol is 0 and row 3 (positions 6 to 8) is last.
                boolean canLastRow = (lastCol == 0 && canH == size/3) || (lastCol != 0 && canH == size / 3 + 1);
                if (canLastRow) {
                    // The last row gets a large bottom gap, 300 dp in collage mode and 90 dp
                    // otherwise.
                    int bottomScreen = isOpenCollage ? 300 : 90;
                    outRect.bottom = bottomScreen * AppUtils.DP_ROUND;
                } else {
                    outRect.bottom = (int) space;
                }
            }
        });

        // Three columns, matching the modulo-3 arithmetic in the decoration above.
        adapter.attachToRecyclerView(binding.rvContent, new GridLayoutManager(this, 3));
    }

    @Override protected int bindingLayout() {
        return R.layout.activity_gallery;
    }

    private void initListener() {
        KT.runCatching(() -> {
            EventBus.getDefault().register(eventHandler);
        });
        Ext.setSafeClick(binding.ivClose, this::onBackPressed);
        // The dialog gets listData, which stays empty until the albums have loaded.
        Ext.setSafeClick(binding.tvTitle, () -> albumDialog.showEx(listData));
        adapter.setItemCallback(this);
        // Picking an album shows its title and replaces the grid with its images.
        albumDialog.setCallback((index, albumItem) -> {
            binding.tvTitle.setText(albumItem.getFirst());
            adapter.setItems(getDisplayItem(albumItem.getThird()), true);
        });
    }

    private void initData() {
        // Albums are read on the io scheduler and delivered on the main thread; the loading dialog
        // is closed on success, on error and when onDestroy disposes the load.
        AppLoadingHelper.INSTANCE.displayLoading(this);
        Single.create((SingleEmitter<List<Triple<String, String, List<ImageModel>>>> emitter) -> emitter.onSuccess(GalleryDataSource.INSTANCE.loadAlbum(this)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(AppLoadingHelper.INSTANCE::closeLoading)
            .subscribe(new SingleObserver<List<Triple<String, String, List<ImageModel>>>>() {
                @Override public void onSuccess(List<Triple<String, String, List<ImageModel>>> t) {
                    // Replaced rather than appended, so the dialog always lists the latest load.
                    listData.clear();
                    listData.addAll(t);
                    // The grid starts on the first album.
                    adapter.setItems(getDisplayItem(t.get(0).getThird()), false);
                }

                @Override public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override public void onSubscribe(Disposable d) { disposables.add(d); }
            });
    }

    /**
     * The leading cell has null data, so onItemClick's ImageModel check ignores taps on it.
     */
    private AdapterItemWrapper<ImageModel> getDefaultItem() {
        AdapterItemWrapper<ImageModel> item = new AdapterItemWrapper<>(null);
        item.setViewHolder(ItemGalleryVH.class);
        // Every cell uses the view holder class hash as its type, so the grid has a single view
        // type.
        item.setItemType(ItemGalleryVH.class.hashCode());
        return item;
    }

    /**
     * The placeholder always comes first, followed by one wrapper per image. An empty list gives
     * only the placeholder.
     */
    private List<AdapterItemWrapper> getDisplayItem(List<ImageModel> listModel) {
        List<AdapterItemWrapper> listItem = new ArrayList<>();
        listItem.add(getDefaultItem());
        for (ImageModel imageModel : listModel) {
            AdapterItemWrapper<ImageModel> item = new AdapterItemWrapper<>(imageModel);
            item.setViewHolder(ItemGalleryVH.class);
            item.setItemType(ItemGalleryVH.class.hashCode());
            listItem.add(item);
        }
        return listItem;
    }

    @Override protected void onDestroy() {
        KT.runCatching(() -> EventBus.getDefault().unregister(eventHandler));
        // Disposing stops any pending load from delivering to the destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override public void onItemClick(int position, AdapterItemWrapper<?> item) { }

    @Override public void onItemClick(int position, AdapterItemWrapper<?> item, int viewId) { }

    /**
     * Only this overload acts on taps; the other two do nothing.
     */
    @Override public void onItemClick(int position, AdapterItemWrapper<?> item, View view) {
        Object object = item.getData();
        if (object instanceof ImageModel) onItemPhotoSelected((ImageModel) object);
    }

    private void onItemPhotoSelected(ImageModel data) {
        // In collage mode, photos collect in the component instead of opening the editor.
        if (isOpenCollage) {
            binding.collectionComponent.addItem(data);
        } else {
            processBitmap(data);
        }
    }

    private void onLoadBitmapSuccess(Bitmap bitmap) {
        // A null decode leaves the screen as it is, with no editor opened.
        if(bitmap == null) return;

        // The holder is reset before use, so the editor receives a fresh holder carrying only this
        // bitmap.
        BitmapHolder.resetInstance();
        BitmapHolder holder = BitmapHolder.getInstance();
        holder.setBitmap(bitmap);
        holder.setCached(false);

        BeautyMakeupExtra extra = new BeautyMakeupExtra();
        extra.mIsModel = false;
        extra.mFromAlbum = true;
        SeniorMakeupModuleRouter.startSeniorMakeup(this, extra, -1);
    }

    private void processBitmap(ImageModel imgSource) {
        AppLoadingHelper.INSTANCE.displayLoading(this);
        Single.create((SingleEmitter<Bitmap> emitter) -> {
            // The same maximum save width is passed as both bounds of the sampled decode.
            int size = QualityUtil.getPictureSaveMaxWidth();
            emitter.onSuccess(BitmapUtil.loadSampledBitmap(CoreApplication.getAppContext(), imgSource.uri, size, size));
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(AppLoadingHelper.INSTANCE::closeLoading)
          .subscribe(new SingleObserver<Bitmap>() {
              @Override public void onSuccess(Bitmap bitmap) {
                  onLoadBitmapSuccess(bitmap);
              }

              @Override public void onError(Throwable e) {
                  e.printStackTrace();
              }

              @Override public void onSubscribe(Disposable d) { disposables.add(d); }
          });
    }

    /**
     * The handler is a separate object registered with the EventBus. Every ClassMatcher event
     * finishes the activity on the main thread, whatever its content.
     */
    private class EventHandler {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher event) {
            finish();
        }
    }
}
