/*
 * Shows one makeup category as a detail screen: a cover image over a palette-derived gradient, the
 * category's name and description, a three-column grid of its looks and one download-all button.
 * The extra comes in through newInstance's arguments, and initData reads it in onCreate.
 * onViewCreated then runs initView, loadCategory and showItem in that order, because showItem
 * needs both the views and the loaded category. The category comes from MaterialManager by package
 * id, and its looks are copied into listConcrete, which the grid adapter is built on. EventBus
 * events received while the view exists refresh one grid item, reload the whole category, or
 * redraw the button from the category's download state.
 */
package com.lanredor.makeupmaterialcenter.center.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.GridSpacingDecoration;
import com.lanredor.makeupeditor.material.download.CategoryEvent;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupmaterialcenter.center.MakeupAnalytics;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeConcreteEvent;
import com.bratavel.app.event.ThemeEvent;
import com.bratavel.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialDetailFragment extends BaseDialogFragment {

    /**
     * Maps each DownloadState ordinal to a fixed case number for the switch in
     * updateDownloadButton: INIT to 1, DOWNLOADING to 2 and FINISH to 3. Slots left unset stay 0
     * and fall to the default branch. Each entry has its own try, so a constant missing at run
     * time leaves only its own slot at 0.
     */
    public static class DownloadStateMap {
        static final int[] variableMap = new int[DownloadState.values().length];
        static {
            try {variableMap[DownloadState.INIT.ordinal()] = 1;} catch (NoSuchFieldError e) { e.printStackTrace();}
            try {variableMap[DownloadState.DOWNLOADING.ordinal()] = 2;} catch (NoSuchFieldError e) { e.printStackTrace();}
            try {variableMap[DownloadState.FINISH.ordinal()] = 3;} catch (NoSuchFieldError e) { e.printStackTrace();}
        }

    }

    private ImageView ivCover;
    private TextView tvCount;

    private View root;
    private TextView group_name;
    private TextView material_detail_description_tv;
    private View material_download_inside_grid_v;
    private TextView material_detail_download_all_btn;
    private RoundProgressBar round_progress_bar;
    private RecyclerView material_detail_rv;
    private MaterialGridAdapter apdapter;
    /**
     * Null until loadCategory finds a valid category, and showItem returns early while it is null.
     * CategoryEvent matching compares against this exact object.
     */
    private ThemeMakeupCategory mCategory;
    private MaterialDetailExtra materialDetailExtra;
    private Context mContext;

    /**
     * Final, so the instance handed to the adapter in initView never changes, and loadCategory
     * refills it in place.
     */
    private final List<ThemeMakeupConcrete> listConcrete = new ArrayList<>();
    private final EventListener eventListener = new EventListener();

    /**
     * Read once in initData, then passed by loadCategory to getConcreteList to choose which looks
     * are listed.
     */
    private boolean mOnlySupportReal;
    private int itemOffset = 0;
    /**
     * Intrinsic width of the download button, measured once in the finished state; 0 means it has
     * not been measured yet.
     */
    private int buttonWidth = 0;

    /**
     * Acts only while the category is still INIT, so taps during or after a download do nothing.
     * isRapidRepeat(300) drops taps that come too close together.
     */
    private final View.OnClickListener onclickAction = view -> {
        if (isRapidRepeat(300)) return;
        if (mCategory.getDownloadState() == DownloadState.INIT) {

            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                Toast.makeText(BaseApplication.getInstance(), R.string.material_download_disconnect, Toast.LENGTH_SHORT).show();
                return;
            }

            //版本兼容性 限制
            for (ThemeMakeupConcrete item : mCategory.getConcreteList()) {
                // One unsupported look blocks the whole category: the update dialog opens and no
                // download starts, even when the other looks are supported.
                if (!VersionUtil.isVersionSupported(item.getMaxVersion(), item.getMinVersion())) {
                    AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
                    return;
                }
            }

            openMaterialEditor(mCategory, (TextView) view);
        }
    };

    /**
     * An unavailable download shows the same update dialog as the download-all button, a tapped
     * look goes to onConcreteSelected, and a started download needs no action here.
     */
    private final MaterialGridAdapter.ItemActionListener adapterCallback = new MaterialGridAdapter.ItemActionListener() {
        @Override
        //弹出升级对话框
        public void onDownloadUnavailable() {
            AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
        }

        @Override
        public void onDownloadStart(ThemeMakeupConcrete item) {

        }

        @Override
        public void onItemClick(ThemeMakeupConcrete item) {
            onConcreteSelected(item);
        }
    };

    /**
     * Stores the extra under the same key that initData reads back, so it survives when the system
     * re-creates the fragment from its arguments.
     */
    public static MaterialDetailFragment newInstance(MaterialDetailExtra extra) {
        Bundle args = new Bundle();
        args.putParcelable("MaterialDetailExtra", extra);
        MaterialDetailFragment fragment = new MaterialDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the string, color and Glide lookups made by the methods below.
        mContext = context;
    }

    /**
     * Falls back to an empty MaterialDetailExtra when the arguments are missing, so later code can
     * read materialDetailExtra without a null check.
     */
    private void initData() {
        if (getArguments() != null) {
            materialDetailExtra = getArguments().getParcelable("MaterialDetailExtra");
        }
        if (materialDetailExtra == null) {
            materialDetailExtra = new MaterialDetailExtra();
        }
        mOnlySupportReal = materialDetailExtra.mOnlySupportReal;
    }


    private void initView(View itemView) {

        root = itemView.findViewById(R.id.root);
        ivCover = itemView.findViewById(R.id.ivCover);
        tvCount = itemView.findViewById(R.id.tvCount);
        group_name = itemView.findViewById(BlinkHub.id.group_name);
        material_detail_description_tv = itemView.findViewById(BlinkHub.id.material_detail_description_tv);
        material_download_inside_grid_v = itemView.findViewById(BlinkHub.id.material_download_inside_grid_v);

        material_detail_download_all_btn = itemView.findViewById(BlinkHub.id.material_detail_download_all_btn);
        material_detail_download_all_btn.setOnClickListener(onclickAction);

        round_progress_bar = itemView.findViewById(BlinkHub.id.round_progress_bar);

        material_detail_rv = itemView.findViewById(BlinkHub.id.material_detail_rv);
        // Three columns; both decorations added below also assume three items per row.
        material_detail_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RecyclerView.ItemAnimator animator = material_detail_rv.getItemAnimator();

        if (animator != null) {
            // 关闭 change 动画，避免 notify 时闪烁
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) animator;
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }

        apdapter = new MaterialGridAdapter(listConcrete);
        apdapter.setListener(adapterCallback);
        material_detail_rv.setAdapter(apdapter);
        int spacing = 12 * AppUtils.DP_ROUND;
        material_detail_rv.addItemDecoration(new GridSpacingDecoration(1, 3, spacing, spacing));

        // Adds 100 DP_ROUND units below the items in the last row, so the final row is not hidden
        // behind the download button. For count 9, (position + 1) / 3 equals 3 only for position
        // 8. For count 8, position / 3 equals 2 for positions 6 and 7.
        material_detail_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    int count = adapter.getItemCount();
                    if (count != 0) {

                        int position = parent.getChildAdapterPosition(view);
                        if (count % 3 == 0) {
                            if ((position + 1) / 3 == (count / 3)) {
                                outRect.bottom = 100 * AppUtils.DP_ROUND;
                            }
                        } else {
                            if (position / 3 == (count / 3)) {
                                outRect.bottom = 100 * AppUtils.DP_ROUND;
                            }
                        }
                    }
                }
            }
        });

        material_detail_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Overrides the app_button_default background from updateDownloadButton's finished branch with
     * app_button_style_4. It is only reached from that branch.
     */
    private void setDownloadedState(TextView button, ThemeMakeupCategory category) {
        //已下载
        button.setText(mContext.getString(BlinkHub.string.downloaded));
        button.setBackgroundResource(R.drawable.app_button_style_4);
        button.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        category.setFinishAnimState(3);
    }

    /**
     * Builds a download task for the whole category and starts it. The callback attached before
     * start() logs a compare event tagged with the material-center source label.
     */
    private void openMaterialEditor(ThemeMakeupCategory category, TextView button) {
        CategoryDownloadTask compareAfterDownload = new CategoryDownloadTask(category);
        compareAfterDownload.setCallback(concrete -> MakeupAnalytics.CompareEvent.logCompare("妆容中心"));
        compareAfterDownload.start();
        compareAfterDownload.setCallback(null);
    }

    /**
     * Logs the use, then either returns the chosen ids to the activity that asked for a result or
     * opens the selfie camera with mWhat set to 7 and the look's category and makeup ids.
     */
    private void onConcreteSelected(ThemeMakeupConcrete item) {
        long categoryId = item.getCategoryId();
        String makeupId = item.getMakeupId();

        MakeupAnalytics.UseNowEvent.logUseNow(makeupId);

        if (materialDetailExtra.mStartWithFutureResult) {
            MaterialCenterActivity.finishWithMakeup(requireActivity(), categoryId, makeupId);
        } else {
            CameraExtra extra = new CameraExtra();
            extra.mWhat = 7;
            extra.mThemeMakeupExtra.mCategoryId = categoryId;
            extra.mThemeMakeupExtra.mMakeupId = makeupId;
            SelfieModuleRouter.startSelfieCamera(getActivity(), extra);
        }

    }

    /**
     * Measures the view at wrap-content with no size limit, then pins its layout width to that
     * measured value. The caller receives the view's natural width.
     */
    private int measureViewWidth(View view) {
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        view.getLayoutParams().width = width;
        return width;
    }

    /**
     * A package id with no valid category finishes the hosting activity instead of showing an
     * empty screen. mCategory then stays null, so the following showItem call returns at once.
     */
    private void loadCategory() {
        long packageId = materialDetailExtra.mPackageId;
        mCategory = MaterialManager.getInstance().getValidCategory(packageId);
        if (mCategory == null) {
            requireActivity().finish();
            return;
        }
        listConcrete.clear();
        listConcrete.addAll(mCategory.getConcreteList(mOnlySupportReal));
    }

    /**
     * Resets the view for a newly loaded category: it scrolls the grid back to the top, restores
     * the description's alpha, hides the inside-grid view and clears itemOffset. Runs after
     * loadCategory, so notifyDataSetChanged sees the refilled list.
     */
    private void showItem() {
        if (mCategory == null) return;

        group_name.setText(mCategory.getName());
        material_detail_description_tv.setText(mCategory.getDescription());
        apdapter.notifyDataSetChanged();
        material_detail_rv.scrollToPosition(0);
        material_detail_description_tv.setAlpha(1f);
        material_download_inside_grid_v.setAlpha(0);
        itemOffset = 0;

        updateDownloadButton();

        Glide.with(mContext.getApplicationContext())
                .asBitmap()
                .load(mCategory.getCover())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        ivCover.setImageBitmap(bitmap);
                        // Palette runs asynchronously. The gradient goes from transparent at the
                        // top through the light vibrant color to the dominant color, and white
                        // stands in for any color the palette cannot find.
                        Palette.from(bitmap).generate(palette -> {
                            if (palette == null) return;

                            int mutedColor = palette.getDominantColor(0xffffffff);
                            int vibrantColor = palette.getLightVibrantColor(0xffffffff);

                            int[] colors = {0x00000000, vibrantColor, mutedColor};
                            GradientDrawable box = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                            box.setCornerRadius(0);
                            root.setBackground(box);
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // Shows how many looks passed the mOnlySupportReal filter, not the full size of the
        // category.
        tvCount.setText(String.format(mContext.getString(R.string.store_item_look_count), listConcrete.size()));

    }

    private void updateDownloadButton() {

        // Shows either the button or the progress ring, never both. While downloading, the ring
        // shows mCategory.getProgress() and the button is hidden.
        switch (DownloadStateMap.variableMap[mCategory.getDownloadState().ordinal()]) {
            case 1: //可下载
                material_detail_download_all_btn.setVisibility(View.VISIBLE);
                round_progress_bar.setVisibility(View.GONE);
                material_detail_download_all_btn.setText(R.string.store_cta_1);
                break;

            case 2: //下载中
                material_detail_download_all_btn.setVisibility(View.GONE);
                round_progress_bar.setVisibility(View.VISIBLE);
                round_progress_bar.setProgress(mCategory.getProgress());
                break;

            case 3: //已下载
                material_detail_download_all_btn.setVisibility(View.VISIBLE);
                round_progress_bar.setVisibility(View.GONE);

                material_detail_download_all_btn.setText(getResources().getString(BlinkHub.string.downloaded));
                material_detail_download_all_btn.setBackgroundResource(R.drawable.app_button_default);
                material_detail_download_all_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                // Finish state 1 goes to 2 here, and setDownloadedState then sets it to 3.
                if (mCategory.getFinishAnimState() == 1) {
                    mCategory.setFinishAnimState(2);
                    setDownloadedState(material_detail_download_all_btn, mCategory);
                } else if (mCategory.getFinishAnimState() != 2 && buttonWidth == 0) {
                    buttonWidth = measureViewWidth(material_detail_download_all_btn);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Reloads only when the package id changes, so passing an extra for the same package keeps the
     * current scroll position and state. showItem touches the views, so this expects onViewCreated
     * to have run.
     */
    public void setExtra(MaterialDetailExtra extra) {
        if (extra.mPackageId != materialDetailExtra.mPackageId) {
            materialDetailExtra = extra;
            loadCategory();
            showItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered together with the view and unregistered in onDestroyView, so events only
        // arrive while the views exist.
        EventBus.getDefault().register(eventListener);
        return inflater.inflate(BlinkHub.layout.material_detail_grid_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(eventListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadCategory();
        showItem();
    }

    /**
     * Every handler runs on the main thread, because each one updates views.
     */
    private class EventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeConcreteEvent eventData) {
            // The adapter is null until initView runs. Only the matching item is refreshed; the
            // list itself is not reloaded.
            if (apdapter == null || eventData == null) return;
            apdapter.refreshItem(eventData.getThemeMakeupConcrete());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeEvent themeEvent) {
            loadCategory();
            showItem();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CategoryEvent eventData) {
            if (eventData == null) return;
            // The match is by object identity, so the event must carry the same instance that
            // MaterialManager returned to loadCategory.
            ThemeMakeupCategory category = eventData.getCategory();
            // Events for other categories are ignored. A finished state (3) set by another screen
            // showing the same category still has to reach this button.
            if (category != mCategory) {
                return;
            }

            updateDownloadButton();
        }

    }
}
