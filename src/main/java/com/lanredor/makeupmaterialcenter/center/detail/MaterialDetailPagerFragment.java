/*
 * Shows one makeup category in a dialog: its logo, name and description, a scaling carousel of its
 * concretes with a dot indicator, and a single button that either downloads the category or uses
 * the concrete on screen. The arguments carry a MaterialDetailExtra that onCreate reads;
 * onViewCreated then builds the views, loads the category from MaterialManager by package id into
 * the shared concreteList, and fills the views from it. Download progress and completion arrive as
 * EventBus events on the main thread, and these redraw the button. The category's finish-animation
 * state, together with the hasAnimated flag, decides whether the finished animation plays.
 * updateExtra can swap in another package on the same fragment.
 */
package com.lanredor.makeupmaterialcenter.center.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.indicator.CircleNavigator;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.download.CategoryEvent;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.lanredor.makeupmaterialcenter.center.MakeupAnalytics;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;
import com.lanredor.makeupmaterialcenter.widget.DownLoadCombineLayout;
import com.lancewu.graceviewpager.GraceViewPager;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialDetailPagerFragment extends BaseDialogFragment {
    private static final String TAG = "Debug_c";

    /**
     * Never null once initExtra has run: mPackageId selects the category, mStartWithFutureResult
     * picks the path openConcrete takes, and mFromTabId is passed to download analytics.
     */
    private MaterialDetailExtra extra;
    private ThemeMakeupCategory category;
    /**
     * Passed to the pager adapter as the same list instance, so loadCategory refills it in place
     * rather than replacing it. The transformer and updateConcreteName index it by pager position.
     */
    private List<ThemeMakeupConcrete> concreteList = new ArrayList<>();
    /**
     * Set only in initExtra. It filters concretes in both loadCategory and the FINISH branch of
     * downloadCategory, so both produce the same order.
     */
    private boolean onlySupportReal;

    private ImageView logoView;
    private TextView categoryNameView, descriptionView, concreteNameView;
    private GraceViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;
    private CircleNavigator circleIndicator;
    private DownLoadCombineLayout downloadLayout;

    /**
     * A separate subscriber object is registered instead of the fragment, so only its two
     * annotated methods receive events.
     */
    private EventReceiver eventReceiver = new EventReceiver();
    /**
     * True once this page has played, or need not play, the finished animation. loadCategory
     * starts it as true when the category's state is already 3.
     */
    private boolean hasAnimated = false;

    public MaterialDetailPagerFragment() {
        super();
    }

    public static MaterialDetailPagerFragment newInstance(MaterialDetailExtra extra) {
        Bundle args = new Bundle();
        // The key must match the one initExtra reads back.
        args.putParcelable("MaterialDetailExtra", extra);

        MaterialDetailPagerFragment fragment = new MaterialDetailPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must exist before refreshViews writes to them, and loadCategory must fill
        // concreteList first.
        initViews(view);

        loadCategory();
        refreshViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initExtra();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events are handled only while the view
        // hierarchy exists and the view fields are valid.
        EventBus.getDefault().register(eventReceiver);
        return inflater.inflate(BlinkHub.layout.material_detail_page_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(eventReceiver);
    }


    private void initViews(View view) {
        logoView = view.findViewById(BlinkHub.id.material_detail_logo_iv);
        categoryNameView = view.findViewById(BlinkHub.id.material_detail_category_name_tv);
        descriptionView = view.findViewById(BlinkHub.id.material_detail_description_tv);
        concreteNameView = view.findViewById(BlinkHub.id.material_detail_concrete_name_tv);

        downloadLayout = view.findViewById(BlinkHub.id.material_download_inside_dlcl);
        downloadLayout.setOnClickListener(downloadClickListener);

        viewPager = view.findViewById(BlinkHub.id.material_detail_vp);
        pagerAdapter = new DetailPagerAdapter(concreteList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        PageScaleTransformer mPageTransformer = new PageScaleTransformer(pagerAdapter);
        viewPager.setGracePageTransformer(false, mPageTransformer);

        MagicIndicator indicator = view.findViewById(BlinkHub.id.material_detail_circle_indicator);
        circleIndicator = new CircleNavigator(getContext());
        circleIndicator.setFollowTouch(false);
        // The dots have a 3dp radius and sit 13dp apart. The selected dot is black; the others use
        // a translucent grey.
        int normalWidth = DensityUtil.dp2px(3.0F);
        circleIndicator.setRadius(normalWidth);
        circleIndicator.setStrokeWidth(0);
        circleIndicator.setCircleSpacing(DensityUtil.dp2px(13.0F));
        circleIndicator.setSelectedCircleColor(Color.BLACK);
        circleIndicator.setNormalCircleColor(getResources().getColor(BlinkHub.color.color_8b8b8b_30));
        indicator.setNavigator(circleIndicator);
        // Binding makes the dot selection follow the pager's page changes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void openConcrete(ThemeMakeupConcrete concrete) {
        long categoryId = concrete.getCategoryId();
        String makeupId = concrete.getMakeupId();
        MakeupAnalytics.UseNowEvent.logUseNow(makeupId);

        // Started for a result: hand the chosen makeup back instead of opening the camera
        if (extra.mStartWithFutureResult) {
            MaterialCenterActivity.finishWithMakeup(getActivity(), categoryId, makeupId);
        } else {
            CameraExtra cameraExtra = new CameraExtra();
            cameraExtra.mWhat = 7;
            cameraExtra.mThemeMakeupExtra.mCategoryId = categoryId;
            cameraExtra.mThemeMakeupExtra.mMakeupId = makeupId;


            SelfieModuleRouter.startSelfieCamera(getActivity(), cameraExtra);

            MakeupAnalytics.CameraEnterEvent.logCameraEnter();
        }


    }

    /**
     * Wraps concreteList. Inflating a page and binding it are separate steps. Binding loads the
     * concrete's cover into the page's image, with the page's progress bar passed to the loader.
     */
    private class DetailPagerAdapter extends com.lancewu.graceviewpager.GracePagerAdapter<ThemeMakeupConcrete> {

        DetailPagerAdapter(List<ThemeMakeupConcrete> dataList) {
            super(dataList);
        }

        @Override
        protected View instantiateItemView(ViewGroup container, ThemeMakeupConcrete data, int position) {
            return LayoutInflater.from(container.getContext()).inflate(BlinkHub.layout.material_detail_page_item, container, false);
        }

        @Override
        protected void bindItemView(View pageView, ThemeMakeupConcrete data, int position, boolean currentItem) {
            ImageView imageView = pageView.findViewById(BlinkHub.id.iv_material_download_inside_display);
            RoundProgressBar progressBar = pageView.findViewById(BlinkHub.id.pb_item_material_download_inside_image);
            ThemeMakeupImageLoader.loadConcreteCover(data, imageView, progressBar);
        }
    }

    private class PageScaleTransformer extends com.lancewu.graceviewpager.GracePageTransformer {
        private final float maxTranslationY = DensityUtil.dp2px(20.0F);

        PageScaleTransformer(com.lancewu.graceviewpager.GracePagerAdapter<?> viewPager2Adapter) {
            super(viewPager2Adapter);
        }

        @Override
        public void transformPage(View page, float position) {
            // This is the content area inside the pager's padding, so pivots are placed relative
            // to the visible page rather than the whole view.
            int height = viewPager.getMeasuredHeight() - viewPager.getPaddingTop() - viewPager.getPaddingBottom();
            int width = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
            page.setPivotY(height / 2f);

            // Pages more than one slot away are pinned at the minimum scale and the full 20dp
            // drop. Their pivot sits on the edge facing the centre: the right edge for pages on
            // the left, the left edge for pages on the right.
            if (position < -1 || position > 1) {
                page.setScaleX(0.66f);
                page.setScaleY(0.66f);
                page.setPivotX(position < 0 ? width : 0);
                page.setTranslationY(maxTranslationY);
            } else {
                // Scale runs linearly from 1.0 at the centre to 0.66 one page away. For example,
                // position 0.5 gives 0.66 + 0.5 * 0.34 = 0.83. At ±1 it equals the outer branch,
                // so pages do not jump. The pivot X moves from width at -1, through width/2 at 0,
                // to 0 at 1. Translation at 0.5 is half of 20dp.
                final float scaleFactor = 0.66f + (1 - Math.abs(position)) * (1 - 0.66f);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(width * (0.5f * (1 - position)));
                page.setTranslationY(maxTranslationY * Math.abs(position));

                // Only the page closest to the center drives the title
                if (Math.abs(position) <= 0.5f) {
                    // Maps the page view back to its data index. The bounds check skips pages
                    // whose index is not valid in the current list.
                    int ingredientIndex = pagerAdapter.getDataPosition(page);
                    if (ingredientIndex >= 0 && ingredientIndex < concreteList.size()) {
                        ThemeMakeupConcrete concrete = concreteList.get(ingredientIndex);
                        applyTitleTransform(concrete.getName(), position);
                    }
                }
            }
        }

        private void applyTitleTransform(String mainTitle, float position) {
            // A shift of 12dp per half page. At position 0.5 the title moves 12dp and its alpha is
            // 1 - 1 = 0; at 0 it is centred and opaque. The title therefore fades out as one page
            // leaves and fades back in with the next page's name.
            float translationX = DensityUtil.dp2px(12.0F) * position * 2;
            concreteNameView.setTranslationX(translationX);

            concreteNameView.setAlpha(1 - Math.abs(position * 2));

            concreteNameView.setText(mainTitle);
        }


    }

    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is dropped when isRapidRepeat(300) reports a repeat.
            if (isRapidRepeat(300)) return;

            if (v.getId() == BlinkHub.id.material_download_inside_dlcl){
                downloadCategory();
            }
        }
    };

    private void downloadCategory(){
        // Only INIT and FINISH act. A click while DOWNLOADING does nothing.
        ThemeMakeupCategory downloadCategory = category;

        if (downloadCategory.getDownloadState() == DownloadState.INIT) {
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                ToastUtils.show(BlinkHub.string.material_download_disconnect);
                return;
            }

            // Every concrete must support the current app version
            List<ThemeMakeupConcrete> concreteList = downloadCategory.getConcreteList();
            // Checks the unfiltered concrete list. A single unsupported concrete shows the update
            // dialog and aborts the whole download.
            for (ThemeMakeupConcrete concrete : concreteList) {
                boolean canDownload = VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion());
                if (!canDownload) {
                    AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
                    return;
                }
            }

            // The button switches to DOWNLOADING at once. Later progress reaches it through
            // CategoryEvent and updateDownloadState.
            downloadLayout.setDownloadState(DownloadState.DOWNLOADING);

            CategoryDownloadTask task = new CategoryDownloadTask(downloadCategory);
            task.setCallback(new CategoryDownloadTask.DownloadCallback() {
                @Override
                public void onConcreteDownloaded(ThemeMakeupConcrete concrete) {
                    MakeupAnalytics.CompareEvent.logCompare("\u5986\u5bb9\u4e2d\u5fc3");
                }
            });

            task.start();
            task.setCallback(null);
            downloadCategory.setFinishAnimState(0);

            MakeupAnalytics.InsideDownloadEvent.logInsideDownloadById(extra.mFromTabId, downloadCategory.getCategoryId());

        } else if (downloadCategory.getDownloadState() == DownloadState.FINISH) {
            // Uses the same filter as loadCategory, so the pager's current item indexes the same
            // concrete shown on screen. An empty list does nothing.
            List<ThemeMakeupConcrete> concreteList = downloadCategory.getConcreteList(onlySupportReal);
            if (!ListUtil.isEmpty(concreteList)) {
                openConcrete(concreteList.get(viewPager.getCurrentItem()));
            }

        }
    }


    private void initExtra() {
        if (getArguments() != null)
            extra = getArguments().getParcelable("MaterialDetailExtra");
        // The default extra keeps later field reads from failing when no arguments were set.
        if (extra == null) extra = new MaterialDetailExtra();

        onlySupportReal = extra.mOnlySupportReal;
    }

    /**
     * Reloads only when the package id differs. A call with the same id keeps the old extra,
     * including its result and tab fields. Because refreshViews touches views, this must run after
     * onViewCreated.
     */
    public void updateExtra(MaterialDetailExtra newExtra){
        if (newExtra.mPackageId != extra.mPackageId){
            extra = newExtra;

            loadCategory();
            refreshViews();
        }
    }

    private void loadCategory() {
        long packageId = extra.mPackageId;

        // If there is no valid category, the host activity is finished. category stays null, which
        // refreshViews checks, and concreteList keeps its previous contents.
        category = MaterialManager.getInstance().getValidCategory(packageId);
        if (category == null) {
            Debug.info(TAG, "loadCategory()...mThemeMakeupCategory = null");
            getActivity().finish();
            return;
        } else {
            hasAnimated = category.getFinishAnimState() == 3;
        }

        // Cleared and refilled in place so the adapter, which holds this list, sees the new
        // concretes after notifyDataSetChanged.
        concreteList.clear();
        concreteList.addAll(category.getConcreteList(onlySupportReal));
    }

    private void refreshViews() {
        if (category == null) return;

        ThemeMakeupImageLoader.loadCategoryLogo(category, logoView);
        categoryNameView.setText(category.getName());
        descriptionView.setText(category.getDescription());

        pagerAdapter.notifyDataSetChanged();
        // Resetting to the first page keeps the current item inside the new list, since it may be
        // shorter than the old one.
        viewPager.setCurrentItem(0);

        // The page indicator is only shown for more than one concrete
        int concreteCount = concreteList.size();
        if (concreteCount<=1) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
            circleIndicator.setCircleCount(concreteCount);
            circleIndicator.notifyDataSetChanged();
        }

        updateConcreteName();

        updateDownloadState();
    }

    private void updateConcreteName() {
        // Guards against an empty list, where get(0) would throw.
        if (concreteList.isEmpty()) return;
        int positon = viewPager.getCurrentItem();
        ThemeMakeupConcrete concrete = concreteList.get(positon);
        concreteNameView.setText(concrete.getName());
    }

    private void updateDownloadState() {
        // Mirrors the category's state onto the button. In DOWNLOADING the stored progress is
        // shown.
        switch (category.getDownloadState()) {
            case INIT:
                downloadLayout.setDownloadState(DownloadState.INIT);
                break;

            case DOWNLOADING:
                downloadLayout.setStateLoading(category.getProgress());
                break;

            case FINISH:
                // The finished animation is started at most once on this page
                int animState = category.getFinishAnimState();
                // State 1 always plays the animation. States 2 and 3 play it only if this page has
                // not yet animated. Each case that plays moves the category to 2. Any other value
                // falls through to the plain FINISH look.
                if (animState == 1){
                    hasAnimated = true;
                    category.setFinishAnimState(2);
                    downloadLayout.setStateFinished(category);
                } else if (animState == 2) {
                    if (hasAnimated){
                        // Returning here skips the setDownloadState(FINISH) call below, so the
                        // button keeps whatever it last showed.
                        return ;
                    } else {
                        hasAnimated = true;
                        category.setFinishAnimState(2);
                        downloadLayout.setStateFinished(category);
                    }
                } else if(animState == 3){
                    if (!hasAnimated) {
                        hasAnimated = true;
                        category.setFinishAnimState(2);
                        downloadLayout.setStateFinished(category);
                    }
                }
                downloadLayout.setDownloadState(DownloadState.FINISH);
                break;

        }
    }




    private class EventReceiver {

        private EventReceiver(){

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CategoryEvent event) {
            // Matched by object identity, so only events carrying the same instance that
            // loadCategory loaded refresh this page.
            if (event != null && event.getCategory() == category) {
                // Events for a category already in state 3 that this page has animated are logged
                // and ignored. Every other matching event redraws the button.
                if (category.getFinishAnimState() == 3 && hasAnimated) {
                    Debug.warning(TAG, "CategoryEvent...mHasAnimated=true");
                } else {
                    updateDownloadState();
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeEvent event) {
            // Redraws on every ThemeEvent without inspecting it.
            updateDownloadState();
        }
    }

}
