/*
 * Renders the home "album" section: a horizontal list of the user's media items, or an empty-state
 * view that opens the collage module. bindView triggers loadData, which reads media off the main
 * thread and hands the list to setData on the main thread. setData rebuilds the wrapper list and
 * toggles visibility. While the row is attached to a window, the holder is registered on the
 * default EventBus, so posting the string KEY_EVENT reloads the album.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutAlbumHomeBinding;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.MainActivity;
import com.renrofen.helper.ImageHelper;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.studio.StudioActivity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumVH extends BaseContentVH<DynamicContentEntity> {

    public static final String KEY_EVENT = "ALBUM_RELOAD";

    private final BaseContentAdapter adapter;
    private final LayoutAlbumHomeBinding binding;

    /**
     * Reused across loads; setData clears it before refilling, so items from an earlier load never
     * linger.
     */
    private final List<AdapterItemWrapper> itemViews = new ArrayList<>();

    /**
     * Created once per holder, so rebinding does not stack spacing on the same RecyclerView.
     */
    private RecyclerView.ItemDecoration decor;

    public AlbumVH(@NonNull Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_album_home);
        adapter = new BaseContentAdapter(context);
        binding = (LayoutAlbumHomeBinding) getItemBinding();
        // Registration follows attach and detach rather than binding, so a recycled, detached row
        // stops receiving reload events and is not registered twice while attached.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(AlbumVH.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(AlbumVH.this);
            }
        });
    }

    @Override
    public void bindView(int position, AdapterItemWrapper<DynamicContentEntity> itemWrapper) {
        // A null wrapper skips everything, including the reload and the click listeners.
        if (itemWrapper == null) return;
        // Every bind re-reads the media list, so returning to the home screen shows current files.
        loadData();
        if (decor == null) {
            // Sixteen units of AppUtils.DP_ROUND, added only on each item's right edge to space
            // the horizontal strip.
            int space = 16 * AppUtils.DP_ROUND;
            decor = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = space;
                }
            };
            binding.rvContent.addItemDecoration(decor);
        }
        // View all
        binding.btnAll.setOnClickListener(v -> {
            AdsTracking.logEvent("Home_Studio_ViewAll");
            context.startActivity(new Intent(context, StudioActivity.class));
        });
        binding.viewHomeAlbumEmpty.setOnClickListener(v -> {
            AdsTracking.logEvent("Home_Collage_Click");
            AlbumModuleRouter.start(MainActivity.mainActivity);
        });
    }

    /**
     * Each item is wrapped for ItemAlbumVH with that class's hash code as its view type. Every
     * wrapper therefore shares one type and one holder class.
     */
    private void setData(List<Object> listItem) {
        itemViews.clear();
        for (Object item : listItem) {
            final AdapterItemWrapper itemWrapper = new AdapterItemWrapper(item);
            itemWrapper.setViewHolder(ItemAlbumVH.class);
            itemWrapper.setItemType(ItemAlbumVH.class.hashCode());
            itemViews.add(itemWrapper);
        }
        // With no media, the "all" button and the list are hidden and only the empty-state view
        // remains to tap.
        if (itemViews.isEmpty()) {
            binding.btnAll.setVisibility(View.GONE);
            binding.viewHomeAlbumEmpty.setVisibility(View.VISIBLE);
            binding.rvContent.setVisibility(View.GONE);
        } else {
            binding.btnAll.setVisibility(View.VISIBLE);
            binding.viewHomeAlbumEmpty.setVisibility(View.GONE);
            binding.rvContent.setVisibility(View.VISIBLE);
            // Attaches a fresh horizontal LinearLayoutManager on every non-empty load.
            adapter.attachToRecyclerView(binding.rvContent, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            adapter.setItems(itemViews, true);
        }
    }

    /**
     * Delivered on the main thread, since it touches views. Any String posted to the default bus
     * arrives here, and only KEY_EVENT acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String evt) {
        if (TextUtils.equals(evt, KEY_EVENT)) {
            loadData();
        }
    }

    public void loadData() {
        // On Android 11 (API 30) and above, media is read through ImageHelper.getMediaItems with
        // the main activity; below that, through getItemFiles. Either result is copied into a new
        // list of Object.
        Single.create((SingleOnSubscribe<List<Object>>) emitter ->
                        emitter.onSuccess(new ArrayList<>(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ImageHelper.getMediaItems(MainActivity.mainActivity) : ImageHelper.getItemFiles())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull List<Object> listItem) {
                        setData(listItem);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed read shows the empty state rather than leaving the previous
                        // list on screen.
                        setData(new ArrayList<>());
                        e.printStackTrace();
                    }
                });
    }
}
