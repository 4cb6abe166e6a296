/*
 * Hosts the material center screen: a swipeable pager of tab fragments with a title strip above
 * it, a top bar, a pull-to-refresh spinner and a bar shown while offline. onCreate inflates the
 * layout and reads the launch extra before building views, because the top bar handlers, finish
 * and the detail launchers all branch on its mFrom value. Category data is fetched through
 * CategoryCallback, which syncs normal categories and stops the spinner. Network events from
 * EventReceiver hide or show the offline bar and fetch again. Picks made in the tab fragments come
 * back through openMakeupDetail and openCategoryDetail, which open the camera, return a result to
 * the caller, or start the detail screen with request code 1, whose OK result is passed straight
 * back up.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;
import com.lanredor.makeupcore.net.APIException;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.ConnectionEvent;
import com.lanredor.makeupcore.widget.MTSwipeRefreshLayout;
import com.lanredor.makeupcore.widget.bar.MDTopBarView;
import com.lanredor.makeupcore.widget.bar.NetWorkToastBarLayout;
import com.lanredor.makeupcore.widget.indicator.CategoryNavigator;
import com.lanredor.makeupeditor.material.download.MakeupTaskRegistry;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupApi;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryWrapperBean;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPreloader;
import com.lanredor.makeupmaterialcenter.center.detail.MaterialDetailActivity;
import com.lanredor.makeupmaterialcenter.manager.MaterialManagerActivity;
import com.lanredor.makeupoperation.OperateDialogController;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TeemoPage("camera_zrcenterpage")
public class MaterialCenterActivity extends MTBaseActivity {
    private final static String TAG = "Debug_" + MaterialCenterActivity.class.getSimpleName();
    public ViewPager viewPager;
    private NetWorkToastBarLayout netToastBar;
    /**
     * One fragment per tab, in the order of MaterialCenterTab.locationValues(); the pager adapter,
     * onSaveInstanceState and selectTab all index tabs and fragments by the same position, so this
     * list and that array must stay aligned.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MaterialCenterExtra extra;
    /**
     * Set in initTabs whether the fragment is new or restored, so onWindowFocusChanged can reload
     * the recommend tab.
     */
    private RecommendTabFragment recommendFragment;
    private MTSwipeRefreshLayout swipeRefresh;
    /**
     * Registered with the default EventBus in onCreate and unregistered in onDestroy.
     */
    private EventReceiver eventReceiver = new EventReceiver();
    private OperateDialogController operationHelper;

    /**
     * The extra is stored under the key that initExtra reads back; if it is null, initExtra falls
     * back to a default extra.
     */
    public static Intent createIntent(Activity activity, MaterialCenterExtra extra) {
        Intent intent = new Intent(activity, MaterialCenterActivity.class);
        intent.putExtra("MaterialCenterExtra", extra);
        return intent;
    }

    /**
     * Packs the chosen makeup into a ThemeMakeupExtra under the key ThemeMakeupExtra as an OK
     * result and closes the given activity. When that activity is this screen, the overridden
     * finish still applies the slide-down transition unless mFrom is 1.
     */
    public static void finishWithMakeup(Activity activity, long categoryId, String makeupId) {
        Intent intent = new Intent();
        ThemeMakeupExtra extra = new ThemeMakeupExtra();
        extra.mCategoryId = categoryId;
        extra.mMakeupId = makeupId;
        intent.putExtra("ThemeMakeupExtra", extra);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void startForResult(Activity activity, MaterialCenterExtra extra, int requestCode) {
        activity.startActivityForResult(createIntent(activity, extra), requestCode);
    }

    public static void startForResultFromFragment(Fragment fragment, MaterialCenterExtra extra, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), extra), requestCode);
    }

    /**
     * Spreads the spare screen width evenly as left and right padding around each tab title.
     * Titles are measured in bold at textSize and summed; if they fit, the leftover is divided by
     * the tab count and halved. Example: a 1080 px screen and five titles totalling 480 px give
     * (1080 - 480) / 5 / 2 = 60 px. If the titles do not fit, or the share is not above
     * minPadding, a fixed 10 dp is returned rather than minPadding itself.
     */
    private int computeTabPadding(final int textSize, final int minPadding) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        float width = 0f;
        for (MaterialCenterTab tab : MaterialCenterTab.locationValues()) {
            final String title = getString(tab.getTitle());
            width += textPaint.measureText(title);
        }
        final float screenWidth = DensityUtil.getScreenWidth();
        if (width < screenWidth) {
            int divisionPadding = (int) ((screenWidth - width) / MaterialCenterTab.locationValues().length / 2);
            if (divisionPadding > minPadding) {
                return divisionPadding;
            }
        }
        return DensityUtil.dp2pxInt(10);
    }

    /**
     * Falls back to a default extra so later code can read extra without a null check.
     */
    private void initExtra() {
        this.extra = getIntent().getParcelableExtra("MaterialCenterExtra");
        if (this.extra == null) {
            this.extra = new MaterialCenterExtra();
        }
    }

    /**
     * Must run after setContentView and initExtra: every view is looked up by id, and the top bar
     * handlers read extra. With no network the offline bar is shown and no request is made; the
     * fetch then waits for a CONNECTED event in EventReceiver.
     */
    private void initViews(Bundle savedInstanceState) {
        initTopBar();
        initTabs(savedInstanceState);
        swipeRefresh = findViewById(BlinkHub.id.material_center_srl);
        // Pull-to-refresh asks the server for the categories again; CategoryCallback clears the
        // spinner.
        swipeRefresh.setOnRefreshListener(this::requestCategories);
        netToastBar = findViewById(BlinkHub.id.material_center_net_toast_bar);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            checkNetToast();
            swipeRefresh.setRefreshing(false);
        } else {
            swipeRefresh.setRefreshing(true);
            requestCategories();
        }
    }

    private void requestCategories() {
        // The callback holds the activity only weakly, so a response that arrives after the
        // activity is gone or finishing leaves its views untouched.
        new ThemeMakeupApi().getMakeupBag(new CategoryCallback(this));
    }

    private void onRequestFinished() {
        Debug.info(TAG, "onRequestFinished()...");
        swipeRefresh.setRefreshing(false);
    }

    private void hideNetToast() {
        netToastBar.hide();
    }

    private void checkNetToast() {
        // Shows the bar only when it is hidden, so repeated disconnect events do not show it
        // again.
        if (!netToastBar.isShowing()) {
            netToastBar.show();
        }
    }

    private void initTopBar() {
        final MaterialCenterActivity host = MaterialCenterActivity.this;
        MDTopBarView headerTopBar = findViewById(BlinkHub.id.header);
        headerTopBar.setElevation(0);
        headerTopBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen is opened with mFrom 2, the right button just closes it instead
                // of launching the material manager.
                if (host.extra.mFrom == 2) {
                    host.finish();
                    return;
                }
                // 点击统计
                MakeupEvents.logMakeupManage("素材中心");
                // The shared manage extra is changed in place before it is handed to the manager
                // screen.
                MaterialCenterActivity.this.extra.mMaterialManageExtra.mFromThemeMakeup = false;
                MaterialManagerActivity.launch(host, MaterialCenterActivity.this.extra.mMaterialManageExtra);
            }
        });
        headerTopBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.finish();
            }
        });
        applyImmersiveMode(headerTopBar, false, true);
    }

    /**
     * Builds the title strip and one fragment per tab. On recreation, fragments that
     * onSaveInstanceState stored under the key tabId:<id> are taken back from the fragment
     * manager, and any that are not found are created anew.
     */
    private void initTabs(Bundle savedInstanceState) {
        MagicIndicator indicator = findViewById(BlinkHub.id.material_center_indicator);
        CategoryNavigator navigator = new CategoryNavigator(this);
        navigator.setFollowTouch(false);
        navigator.setPreviewAdjacentTitle(true);

        final int textSize = DensityUtil.dp2pxInt(14);
        // The padding falls back to 10 dp whenever the even share is not above 5 dp.
        final int paddingWidth = computeTabPadding(textSize, DensityUtil.dp2pxInt(5));
        navigator.setAdjustMode(false);
        navigator.setAdapter(new MaterialCenterNavigatorAdapter(this, paddingWidth, textSize));
        indicator.setNavigator(navigator);

        // 初始化fragments
        for (MaterialCenterTab tab: MaterialCenterTab.locationValues()) {
            Fragment fragment = null;
            if (savedInstanceState != null) {
                fragment = getSupportFragmentManager().getFragment(savedInstanceState, "tabId:" + tab.getId());
            }
            // The recommend tab uses its own fragment class, and its reference is kept for
            // reloads; every other tab gets a MaterialCenterTabFragment built for that tab.
            if (tab == MaterialCenterTab.RECOMMEND) {
                if (fragment == null) {
                    fragment = RecommendTabFragment.newInstance();
                }
                recommendFragment = (RecommendTabFragment) fragment;
            } else {
                if (fragment == null) {
                    fragment = MaterialCenterTabFragment.newInstance(tab);
                }
            }
            fragments.add(fragment);
        }

        viewPager = findViewById(BlinkHub.id.material_center_vp);
        // Logs the chosen tab on each page change; position indexes the same locationValues()
        // array the fragments were built from.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int tabId = MaterialCenterTab.locationValues()[position].getId();
                MakeupAnalytics.TabChooseEvent.logTabChoose(tabId);
            }
        });
        // With a limit of one less than the tab count, every tab page stays alive from any
        // position, so switching tabs never rebuilds a fragment view.
        viewPager.setOffscreenPageLimit(MaterialCenterTab.locationValues().length - 1);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        ViewPagerHelper.bind(indicator, viewPager);

        // The listener above reports only later page changes, so the recommend tab is logged here
        // when there is no saved state or the saved index is 0.
        int currentIndex = savedInstanceState != null ? savedInstanceState.getInt("SAVE_STATE_KEY_LAST_SELECTED_ITEM", 0) : 0;
        if (currentIndex == 0) {
            // 推荐Tab的统计
            int tabId = MaterialCenterTab.RECOMMEND.getId();
            MakeupAnalytics.TabChooseEvent.logTabChoose(tabId);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Screens opened with mFrom 1 close without the slide-down transition; this runs after
        // super.finish().
        if (extra.mFrom != 1) {
            ActivityTransitions.finishSlideDown(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.material_center_activity);
        initExtra();
        initViews(savedInstanceState);
        // The subscription starts only after the views exist, because the network handlers touch
        // the offline bar and the spinner.
        EventBus.getDefault().register(eventReceiver);
        // The operation dialog is paused, resumed and dismissed along with the activity lifecycle
        // below.
        operationHelper = new OperateDialogController(this, "MaterialCenterActivity");
        operationHelper.showOperate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventReceiver);
        if (operationHelper != null)
            operationHelper.dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (operationHelper != null)
            operationHelper.resumeDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (operationHelper != null)
            operationHelper.pauseDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MaterialCenterTab[] tabs = MaterialCenterTab.locationValues();
        for (int i = 0; i < tabs.length; i++) {
            MaterialCenterTab tab = tabs[i];
            // Only fragments already attached to the manager can be saved, because putFragment
            // throws for others; on restore, initTabs creates any that are missing.
            if (fragments.get(i).isAdded()) {
                getSupportFragmentManager().putFragment(outState, "tabId:" + tab.getId(), fragments.get(i));
            }
        }
        // Read back by initTabs under the same key.
        outState.putInt("SAVE_STATE_KEY_LAST_SELECTED_ITEM", viewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the one openCategoryDetail uses; an OK result from the detail
                // screen is forwarded unchanged to this screen's caller, and this screen closes.
                case 1:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus while the recommend page is showing, for example
        // after a dialog or another screen closes, the recommend fragment reloads.
        if (hasFocus && MaterialCenterTab.locationValues()[viewPager.getCurrentItem()] == MaterialCenterTab.RECOMMEND) {
            if (recommendFragment != null) {
                recommendFragment.reloadData();
            }
        }
    }

    /**
     * Moves the pager to the tab's position in locationValues(). A tab missing from that array,
     * such as BRAND outside the listed countries, leaves the page unchanged, as does a call made
     * before initTabs.
     */
    protected void selectTab(MaterialCenterTab tab) {
        if (viewPager != null) {
            MaterialCenterTab[] tabs = MaterialCenterTab.locationValues();
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == tab) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * With mFrom 1, the camera is started with this makeup preselected and this screen stays open;
     * for any other mFrom, the choice is returned to the caller and this screen closes.
     */
    protected void openMakeupDetail(ThemeMakeupConcrete concrete) {
        final long categoryId = concrete.getCategoryId();
        final String makeupId = concrete.getMakeupId();
        if (extra.mFrom == 1) {
            CameraExtra cameraExtra = new CameraExtra();
            cameraExtra.mWhat = 7;
            cameraExtra.mThemeMakeupExtra.mCategoryId = categoryId;
            cameraExtra.mThemeMakeupExtra.mMakeupId = makeupId;
            SelfieModuleRouter.startSelfieCamera(MaterialCenterActivity.this, cameraExtra);
            MakeupAnalytics.CameraEnterEvent.logCameraEnter();
        } else {
            finishWithMakeup(MaterialCenterActivity.this, categoryId, makeupId);
        }
    }

    protected void openCategoryDetail(ThemeMakeupCategory category, int fromTabId) {
        // Only mFrom 0 or 2 marks the detail screen to start with a future result.
        final boolean startWithFutureResult = extra.mFrom == 0 || extra.mFrom == 2;
        final long categoryId = category.getCategoryId();
        // This local extra shadows the field for the rest of the method.
        MaterialDetailExtra extra = new MaterialDetailExtra();
        extra.mPackageId = categoryId;
        // Categories on the style tab use the grid layout; getTab maps an unknown tab id to
        // RECOMMEND, which gives false.
        extra.mGridStyle = MaterialCenterTab.getTab(category.getTabId()) == MaterialCenterTab.STYLE;
        extra.mFromTabId = fromTabId;
        extra.mStartWithFutureResult = startWithFutureResult;
        // isOnlySupportReal() still reads the activity's extra, not the local one.
        extra.mOnlySupportReal = isOnlySupportReal();
        MaterialDetailActivity.start(MaterialCenterActivity.this, extra, 1);
        MakeupAnalytics.MakeupDetailsEvent.logMakeupDetails(fromTabId, categoryId);
    }

    protected boolean isOnlySupportReal() {
        return extra.mOnlySupportReal;
    }

    /**
     * Static, with only a weak reference, so a pending request does not keep the activity in
     * memory.
     */
    private static class CategoryCallback extends ApiDataCallback<ThemeMakeupCategoryWrapperBean> {
        private WeakReference<MaterialCenterActivity> activityRef;

        CategoryCallback(final MaterialCenterActivity activity) {
            this.activityRef = new WeakReference<MaterialCenterActivity>(activity);
        }

        /**
         * Stops the spinner only when the activity still exists and is not finishing; it is called
         * from the complete, failure and error paths.
         */
        private void finishIfAlive() {
            MaterialCenterActivity activity = activityRef.get();
            if (null != activity && !activity.isFinishing()) {
                activity.onRequestFinished();
            }
        }

        @Override
        public void onSuccess(int tabId, ThemeMakeupCategoryWrapperBean wrapper) {
            super.onSuccess(tabId, wrapper);
            // The sync rewrites the normal categories' rows, so it is skipped while normal looks
            // are downloading. The check and the sync run together under the shared lock.
            synchronized (ThemeMakeupCategorySync.normalLock) {
                if (!MakeupTaskRegistry.getInstance().hasTasks(ThemeMakeupCategory.Type.NORMAL)) {
                    ThemeMakeupCategorySync.syncNormalCategories(wrapper);
                    ThemeMakeupPreloader.preloadNormalCategory();
                }
            }
        }

        @Override
        public void onComplete(int tabId, ThemeMakeupCategoryWrapperBean wrapper) {
            super.onComplete(tabId, wrapper);
            finishIfAlive();
        }

        @Override
        public void onFailure(int code, String msg) {
            // A failure leaves the stored categories as they were and only stops the spinner.
            finishIfAlive();
        }

        @Override
        public void onError(APIException errorException) {
            finishIfAlive();
        }
    }

    private class EventReceiver {
        private final MaterialCenterActivity activity = MaterialCenterActivity.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final ClassMatcher classMatcher) {
            activity.finish();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNetWorkChanged(ConnectionEvent event) {
            Debug.info(TAG, "onNetWorkChanged()..." + event.state);
            if (event.state == ConnectionEvent.CONNECTED) {
                // Back online: the "no network" bar goes and the categories are requested again.
                activity.hideNetToast();
                activity.swipeRefresh.setRefreshing(true);
                requestCategories();
            } else if (event.state == ConnectionEvent.DISCONNECTED) {
                // 弹出提示栏
                activity.checkNetToast();
            }
        }
    }

    /**
     * Its pages are the prebuilt fragments list, so pages and tabs share one order.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as moved, so the pager
            // asks for its items again.
            return POSITION_NONE;
        }
    }
}
