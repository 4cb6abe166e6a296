/*
 * Album browsing screen: shows grouped image thumbnails in an expandable list, plus a drop-down
 * panel for switching albums, and forwards picked images or model items to the hosting
 * AlbumActivity. Loading starts once storage permission is granted: the callback asks
 * AlbumPresenter for the default album, and the presenter answers through showAlbumResult or
 * appendAlbumResult, which rebuild both lists. An album switch is deferred until the panel's exit
 * animation ends, with mPendingSwitch and mPendingBucket carrying the choice across. A MediaStore
 * observer only flags changes, and the reload runs in onReturnToForeground.
 */
package com.lanredor.makeupalbum.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.storage.StreamUtils;
import com.lanredor.makeupalbum.adapter.AlbumExpandAdapter;
import com.lanredor.makeupalbum.adapter.BucketListAdapter;
import com.lanredor.makeupalbum.loader.AlbumManager;
import com.lanredor.makeupalbum.loader.ImageLoader;
import com.lanredor.makeupalbum.loader.result.AlbumResult;
import com.lanredor.makeupalbum.media.Album;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupbusiness.NoOpAdHelper;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.bean.ModelAlbumBean;
import com.lanredor.makeupcore.listener.AnimationListenerAdapter;
import com.lanredor.makeupcore.dialog.AnchoredPopup;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.PermissionHelper;
import com.lanredor.makeupcore.widget.bar.MDTopBarView;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.bratavel.app.BlinkHub;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

    /**
     * The hosting activity must be both an AlbumActivity and an ImageLoader, which onAttach
     * enforces. onAttach therefore has to run before onCreate and onViewCreated, because both read
     * mActivity.
     */
    public class AlbumBucketImageFragment extends BaseAlbumFragment implements View.OnClickListener, AlbumContract.AlbumSelectionCallback {
    
        public static final String TAG = "c";
    
        /**
         * True when the activity shows no bottom menu. It is passed unchanged to every presenter
         * selectAlbum and refreshAlbum call.
         */
        private boolean mIsFirstLoad;
        /**
         * True when the activity extra's mFrom is 1. It enables the right-button scroll logic and
         * the aspect-ratio check on picked images.
         */
        private boolean mIsPickMode;
        private AlbumActivity mActivity;
        private MDTopBarView mTopBar;
        private ExpandableListView mBucketListView;
        private AlbumExpandAdapter mBucketAdapter;
        /**
         * Backing list for the expandable adapter, holding at most two groups: the startup result
         * first, then the current album's result.
         */
        private List<AlbumResult> mBuckets;
        private AlbumContract.AlbumDataSource mPresenter;
        private PermissionHelper mPermissionHelper;
        private boolean mIsPermissionGranted;
        private Album mCurrentBucket;
        private Drawable mArrowDownDrawable;
        private Drawable mArrowUpDrawable;
        private View mBucketRootView;
        private View mBucketPanel;
        private View mMaskView;
        private Animation mPopupEnterAnim;
        private Animation mPopupExitAnim;
        private Animation mMaskShowAnim;
        private Animation mMaskHideAnim;
        private RecyclerView mBucketRecyclerView;
        private List<Album> mBucketItems;
        private BucketListAdapter mBucketItemAdapter;
        /**
         * Set for the duration of the panel exit animation, so hideBucketPanel cannot restart it
         * while it is running.
         */
        private boolean mIsAnimating;
        /**
         * An album chosen in the panel is held here until the exit animation ends; only then is
         * the presenter asked to load it.
         */
        private boolean mPendingSwitch;
        private Album mPendingBucket;
        private ImageObserver mImageObserver;
        /**
         * Set by ImageObserver on any MediaStore image change and cleared after one refresh in
         * onReturnToForeground.
         */
        private boolean mNeedRefresh;
        /**
         * Read once per fragment instance in onCreate and consumed in appendAlbumResult.
         */
        private boolean mShouldGuide;
        private ScrollToTopTask mScrollTask;
        /**
         * The hosting activity cast to ImageLoader in onAttach, shared by both adapters for
         * thumbnail loading.
         */
        private ImageLoader mBucketListener;
    
        private void setTitleDrawable(Drawable drawable) {
            mTopBar.setTitleDrawables(null, null, drawable, null);
        }
    
        /**
         * mTopBar must already be assigned, because the right button's visibility is set here.
         * Thumbnail width splits the screen minus two spacings into four columns with integer
         * division: a 1080 px screen and 6 px spacing give (1080 - 12) / 4 = 267 px.
         */
        private void initAlbumList(View view) {
            mBucketListView = (ExpandableListView) view.findViewById(BlinkHub.id.album_elv);
            mBucketListView.setChildDivider(new ColorDrawable(Color.TRANSPARENT));
            mBuckets = new ArrayList<>();
            mBucketAdapter = new AlbumExpandAdapter(mBuckets, 4);
            mBucketAdapter.setImageLoader(mBucketListener);
            mBucketAdapter.setClickListener(mItemClickListener);
            mBucketListView.setAdapter(mBucketAdapter);
            int spacing = getResources().getDimensionPixelSize(BlinkHub.dimen.album_image_thumbnail_spacing);
            int width = (DensityUtil.getScreenWidth() - spacing * 2) / 4;
            mBucketAdapter.setImageSize(width);
            mBucketAdapter.setItemSpacing(spacing);
            final AlbumBucketImageFragment fragment = this;
            mBucketListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // consume the click so groups are never expanded or collapsed by the user
                    return true;
                }
            });
            // Outside pick mode the right button is hidden once and never shown again. In pick
            // mode its visibility follows the scroll position.
            if (!mIsPickMode) {
                mTopBar.setRightButtonVisibility(false);
            } else {
                mBucketListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }
    
                    private int groupItemHeight = fragment.getResources().getDimensionPixelSize(BlinkHub.dimen.album_group_item_height);
    
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The right button is shown only once the list has scrolled past the index
                        // returned by getFlatItemCount. For example, if that index is 10, a first
                        // visible item of 12 shows it and 8 hides it. At exactly 10, it shows once
                        // the first child's bottom, less its padding, is within one group header
                        // height of the top. A result of -1, or a list at the top, hides it.
                        if (firstVisibleItem != 0 && visibleItemCount != 0) {
                            int position = fragment.mBucketAdapter.getFlatItemCount();
                            if (position == -1) {
                                fragment.mTopBar.setRightButtonVisibility(false);
                            } else if (firstVisibleItem > position) {
                                fragment.mTopBar.setRightButtonVisibility(true);
                            } else if (firstVisibleItem == position) {
                                View firstVisibleChild = view.getChildAt(0);
                                if (firstVisibleChild.getBottom() - firstVisibleChild.getPaddingBottom() <= groupItemHeight) {
                                    fragment.mTopBar.setRightButtonVisibility(true);
                                } else {
                                    fragment.mTopBar.setRightButtonVisibility(false);
                                }
                            } else {
                                fragment.mTopBar.setRightButtonVisibility(false);
                            }
                        } else {
                            fragment.mTopBar.setRightButtonVisibility(false);
                        }
                    }
                });
            }
        }
    
        private void setTitleText(String text) {
            mTopBar.setTitle(text);
        }
    
        /**
         * The positive button dismisses the dialog and then hands the image to the activity as a
         * normal pick. Cancel only dismisses.
         */
        private void showConfirmDialog(String message, final Image image) {
            final AlbumBucketImageFragment instance = this;
            new CommonAlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(getString(BlinkHub.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            instance.mActivity.onImageClick(image);
                        }
                    })
                    .setNegativeButton(getString(BlinkHub.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    
        /**
         * Rebuilds both lists from a presenter result. A null bucketResult clears mCurrentBucket,
         * closes the panel, shows the generic album title and disables title clicks. Otherwise the
         * title shows the album name with a down arrow and opens the panel when tapped.
         */
        private void updateAlbumView(AlbumResult startupResult, AlbumResult bucketResult) {
            mCurrentBucket = bucketResult != null ? bucketResult.getAlbum() : null;
            if (mCurrentBucket != null) {
                setTitleText(mCurrentBucket.getName());
                setTitleDrawable(mArrowDownDrawable);
                mTopBar.setOnTitleClickListener(this);
                showSelectBucketGuide();
            } else {
                hideBucketPanel();
                setTitleText(getString(BlinkHub.string.album_name));
                setTitleDrawable(null);
                mTopBar.setOnTitleClickListener(null);
            }
            mBuckets.clear();
            if (startupResult != null) {
                mBuckets.add(startupResult);
            }
            if (bucketResult != null) {
                mBuckets.add(bucketResult);
            }
            mBucketAdapter.notifyDataSetChanged();
            // Group clicks are consumed in initAlbumList, so every group is expanded here.
            // Otherwise users could never open them.
            for (int i = 0; i < mBuckets.size(); i++) {
                mBucketListView.expandGroup(i);
            }
            // If getAlbums returns null, the panel list stays empty after the clear and its height
            // is left unchanged.
            List<Album> albums = mPresenter.getAlbums();
            mBucketItems.clear();
            if (albums != null) {
                mBucketItems.addAll(albums);
                ViewGroup.LayoutParams params = mBucketRecyclerView.getLayoutParams();
                // With 4 albums the panel wraps its content. With 5 or more it is capped at
                // album_select_bucket_height, so the list scrolls inside the panel.
                params.height = albums.size() >= 5 ?
                        getResources().getDimensionPixelOffset(BlinkHub.dimen.album_select_bucket_height) :
                        ViewGroup.LayoutParams.WRAP_CONTENT;
                mBucketRecyclerView.setLayoutParams(params);
            }
            mBucketItemAdapter.notifyDataSetChanged();
        }
    
        private void showAlertDialog(String message) {
            new CommonAlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(getString(BlinkHub.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    
        private void configureAdView(View view) {
            if (NoOpAdHelper.isAdShowing()) {
                showAdView(view);
            } else {
                hideAdView(view);
            }
        }
    
        private void showAdView(View view) {
        }
    
        private void hideAdView(View view) {
        }
    
        /**
         * Wires the album-switch panel: the mask and list animations, the mask click that closes
         * the panel, and the album list whose clicks queue a switch.
         */
        private void initBucketPanel(View view) {
            mPopupEnterAnim = AnimationUtils.loadAnimation(getContext(), BlinkHub.anim.album_select_bucket_popup_enter);
            mPopupExitAnim = AnimationUtils.loadAnimation(getContext(), BlinkHub.anim.album_select_bucket_popup_exit);
            mMaskShowAnim = AnimationUtils.loadAnimation(getContext(), BlinkHub.anim.album_select_bucket_mask_show);
            mMaskHideAnim = AnimationUtils.loadAnimation(getContext(), BlinkHub.anim.album_select_bucket_mask_hide);
            final AlbumBucketImageFragment fragment = this;
            mPopupExitAnim.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIsAnimating = true;
                }
    
                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAnimating = false;
                    setTitleDrawable(mArrowDownDrawable);
                    mBucketRootView.setVisibility(View.GONE);
                    if (mPendingSwitch) {
                        fragment.mPresenter.selectAlbum(fragment.mPendingBucket, mIsFirstLoad, mIsPickMode);
                        mPendingSwitch = false;
                    }
                }
            });
            mBucketRootView = view.findViewById(BlinkHub.id.album_select_bucket_root_rl);
            mBucketPanel = view.findViewById(BlinkHub.id.album_select_bucket_ll);
            mMaskView = view.findViewById(BlinkHub.id.album_select_bucket_mask_view);
            mMaskView.setOnClickListener(this);
            mBucketRecyclerView = (RecyclerView) view.findViewById(BlinkHub.id.album_select_bucket_rv);
            mBucketItems = new ArrayList<>();
            mBucketItemAdapter = new BucketListAdapter(mBucketItems);
            mBucketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
            decoration.setDivider(getResources().getDrawable(BlinkHub.drawable.common_bucket_item_divider));
            mBucketRecyclerView.addItemDecoration(decoration);
            mBucketRecyclerView.setAdapter(mBucketItemAdapter);
            mBucketItemAdapter.setImageLoader(mBucketListener);
            mBucketItemAdapter.setOnItemClickListener(new BindingRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The exit animation is started before the pending flags are set. This still
                    // works because its end callback runs later. If an exit animation is already
                    // running, the flags set here are picked up by that animation's end. Choosing
                    // the album already shown is detected by reference equality and queues
                    // nothing.
                    hideBucketPanel();
                    Album bucket = mBucketItems.get(position);
                    if (fragment.mCurrentBucket == bucket) {
                        return;
                    }
                    fragment.mPendingSwitch = true;
                    fragment.mPendingBucket = bucket;
                }
            });
        }
    
        /**
         * Shows the title guide popup at most once. The preference flag is cleared right after the
         * popup is shown. Posting to the anchor delays the popup until the title view has been
         * laid out, so the drop-down has a position to attach to.
         */
        private void showSelectBucketGuide() {
            if (!AppPrefs.isNeedShowAlbumSelectBucketGuide() || isDestroyed()) {
                return;
            }
            final AlbumBucketImageFragment fragment = this;
            final View anchor = mTopBar.findViewById(MDTopBarView.titleId);
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    new AnchoredPopup.Builder(fragment.getActivity())
                            .setLayoutRes(BlinkHub.layout.album_select_bucket_guide_popup)
                            .setAutoDismiss(true)
                            .setDirection(0)
                            .setRepeatCount(3)
                            .build()
                            .showAsDropDown(anchor);
                    AppPrefs.clearNeedShowAlbumSelectBucketGuide();
                }
            });
        }
    
        /**
         * Invoked by the right top-bar button and by the placeholder thumbnail. When mFrom is 1 it
         * opens the camera; otherwise it finishes the activity, if one is still attached.
         */
        private void handleBackAction() {
            if (mActivity.extra.mFrom == 1) {
                openCamera();
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    
        /**
         * Only when mFrom is 1 does the camera extra carry mWhat = 1 and the activity's beauty
         * makeup extra. Otherwise an empty CameraExtra is sent.
         */
        private void openCamera() {
            CameraExtra extra = new CameraExtra();
            if (mActivity.extra.mFrom == 1) {
                extra.mWhat = 1;
                extra.mBeautyMakeupExtra = mActivity.extra.mBeautyMakeupExtra;
            }
            AppModuleRouter.startNormalCamera(getActivity(), extra, false, -1);
        }
    
        private void initPresenterAndPermission() {
            mPresenter = new AlbumPresenter(this);
            final AlbumBucketImageFragment fragment = this;
            // The grant callback sets mIsPermissionGranted, so onStart stops requesting. It then
            // loads with a null album, which leaves the choice of the first album to the
            // presenter.
            mPermissionHelper = new PermissionHelper(this, new PermissionHelper.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    fragment.mIsPermissionGranted = true;
                    fragment.mPresenter.selectAlbum(null, mIsFirstLoad, mIsPickMode);
                }
            });
        }
    
        /**
         * Shows the panel root before starting the enter animations and flips the title arrow up.
         * The arrow is set back to down only when the exit animation ends.
         */
        private void showBucketPanel() {
            setTitleDrawable(mArrowUpDrawable);
            mBucketRootView.setVisibility(View.VISIBLE);
            mMaskView.startAnimation(mMaskShowAnim);
            mBucketPanel.startAnimation(mPopupEnterAnim);
        }
    
        private void hideBucketPanel() {
            // Does nothing while the exit animation is running or when the panel is already
            // hidden, so repeated taps cannot restart it.
            if (!mIsAnimating && mBucketRootView.getVisibility() == View.VISIBLE) {
                mMaskView.startAnimation(mMaskHideAnim);
                mBucketPanel.startAnimation(mPopupExitAnim);
            }
        }
    
        @Override
        public void finishUpdate() {
            dismissLoading();
        }
    
        @Override
        public void showAlbumResult(AlbumResult startupResult, AlbumResult bucketResult) {
            updateAlbumView(startupResult, bucketResult);
        }
    
        @Override
        public void appendAlbumResult(AlbumResult startupResult, AlbumResult bucketResult, boolean singleBucket) {
            updateAlbumView(startupResult, bucketResult);
            if (mBuckets.size() == 2) {
                mBucketListView.setSelectedGroup(1);
                if (mShouldGuide) {
                    mShouldGuide = false;
                    AppPrefs.clearNeedAutoShowAlbumModel();
                    if (mScrollTask == null) {
                        mScrollTask = new ScrollToTopTask();
                    }
                    mBucketListView.postDelayed(mScrollTask, 600);
                }
            } else {
                mBucketListView.setSelectedGroup(0);
            }
        }
    
        @Override
        protected void onReturnToForeground() {
            if (mNeedRefresh) {
                mPresenter.refreshAlbum(mCurrentBucket, mIsFirstLoad, mIsPickMode);
                mNeedRefresh = false;
            }
        }
    
        @Override
        public boolean isDestroyed() {
            // A detached fragment counts as destroyed, and this stops the guide popup from being
            // shown.
            return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
        }
    
        /**
         * Handles thumbnail taps. A placeholder runs the back action, a null Uri prompts a
         * re-pick, and a file that cannot be opened or decoded raises an alert. Only a readable
         * image reaches mActivity.onImageClick.
         */
        private AlbumExpandAdapter.OnItemClickListener mItemClickListener = new AlbumExpandAdapter.OnItemClickListener() {
            @Override
            public void onAlbumImageClick(Image image, int position) {
                if (isUnavailable()) {
                    return;
                }
                if (AlbumManager.isPlaceholder(image)) {
                    handleBackAction();
                    return;
                }
                Uri uri = image.getUri();
                if (uri == null) {
                    showAlertDialog(getString(BlinkHub.string.pic_not_exist_and_repick));
                    return;
                }
                InputStream inputStream = null;
                try {
                    inputStream = BaseApplication.getInstance().getContentResolver().openInputStream(uri);
                    // With inJustDecodeBounds set, only the image dimensions are read and no pixel
                    // memory is allocated. A width or height of zero or less means the data could
                    // not be decoded.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    if (options.mCancel || options.outWidth <= 0 || options.outHeight <= 0) {
                        showAlertDialog(getString(BlinkHub.string.pic_damage_and_repick));
                    } else {
                        if (mActivity.extra.mFrom == 1) {
                            // Only in pick mode, the width-to-height ratio must lie between 1/3.5
                            // and 3.5, or a confirmation is required. A 4000 x 1000 image gives
                            // 4.0 and asks for confirmation. A 3000 x 1000 image gives 3.0 and
                            // passes directly.
                            double ratio = (double) options.outWidth * 1.0 / (double) options.outHeight;
                            if (ratio > 3.5 || ratio < 0.2857142857142857) {
                                showConfirmDialog(getString(BlinkHub.string.pic_ratio_dont_fit_and_sure_2_edit), image);
                            } else {
                                mActivity.onImageClick(image);
                            }
                        } else {
                            mActivity.onImageClick(image);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showAlertDialog(getString(BlinkHub.string.pic_not_exist_and_repick));
                } finally {
                    // Runs on every path, including the early alert paths inside the try block.
                    StreamUtils.closeQuietly(inputStream);
                }
            }
    
            @Override
            public void onAlbumBeanClick(ModelAlbumBean model, int pos) {
                if (isUnavailable()) {
                    return;
                }
                Debug.info(TAG, "onModelItemClick()...");
                mActivity.onModelItemClick(model);
            }
        };
    
        /**
         * Returns true when the back press is consumed by closing the open panel. Otherwise the
         * activity handles it.
         */
        public boolean onBackPressed() {
            if (mBucketRootView.getVisibility() == View.VISIBLE) {
                hideBucketPanel();
                return true;
            }
            return false;
        }
    
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            try {
                mBucketListener = (ImageLoader) activity;
                mActivity = (AlbumActivity) activity;
            } catch (ClassCastException e) {
                // Rethrowing with a message makes a host that is missing either type fail in
                // onAttach, instead of failing later on a null field.
                throw new ClassCastException("onAttach Activity must implement BucketImageImageLoader");
            }
        }
    
        @Override
        public void onClick(View v) {
            if (isUnavailable()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            // While the panel is open, every click, including the mask and the top-bar buttons,
            // only closes it.
            if (mBucketRootView.getVisibility() == View.VISIBLE) {
                hideBucketPanel();
                return;
            }
            if (v.getId() == MDTopBarView.leftViewId) {
                getActivity().finish();
            } else if (v.getId() == MDTopBarView.rightViewId) {
                handleBackAction();
            } else if (v.getId() == MDTopBarView.titleId) {
                showBucketPanel();
            }
        }
    
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The Handler is created on the thread running onCreate, and onChange is delivered on
            // that thread. The observer watches external images and all descendant URIs.
            mImageObserver = new ImageObserver(new Handler());
            if (getActivity() != null) {
                getActivity().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mImageObserver);
            }
            // mActivity was assigned in onAttach, which the fragment lifecycle runs before
            // onCreate.
            mIsPickMode = mActivity.extra.mFrom == 1;
            if (!mActivity.showBottomMenu()) {
                mIsFirstLoad = true;
            }
            // Read once per fragment instance and consumed in appendAlbumResult.
            mShouldGuide = AppPrefs.isNeedAutoShowAlbumModel();
        }
    
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(BlinkHub.layout.album_bucket_image_fragment, container, false);
        }
    
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (getActivity() != null) {
                getActivity().getContentResolver().unregisterContentObserver(mImageObserver);
            }
            // Cancels a scroll-to-top still queued from appendAlbumResult, so it cannot run
            // against a destroyed list.
            if (mScrollTask != null) {
                mBucketListView.removeCallbacks(mScrollTask);
            }
        }
    
        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
        }
    
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    
        @Override
        public void onResume() {
            super.onResume();
        }
    
        @Override
        public void onStart() {
            super.onStart();
            // request permission
            if (!mIsPermissionGranted) {
                mPermissionHelper.requestStoragePermission();
            }
        }
    
        @Override
        public void onStop() {
            super.onStop();
            mPermissionHelper.dismissDialog();
        }
    
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Order matters here: mTopBar and the arrow drawables must exist before initAlbumList
            // and any later updateAlbumView. The presenter is created last, after every view it
            // will update.
            mTopBar = (MDTopBarView) view.findViewById(BlinkHub.id.top_bar);
            mTopBar.setOnLeftClickListener(this);
            mTopBar.setOnRightClickListener(this);
            NotchScreenCompat.applyNotchTopPadding(mTopBar);
            if (mActivity.showBottomMenu()) {
                mTopBar.hideRightButton();
            }
            TextView titleTxt = (TextView) view.findViewById(BlinkHub.id.top_bar_title);
            // Caps long album names at 160 dp, so the arrow drawable beside the title stays
            // visible.
            titleTxt.setMaxWidth(DensityUtil.dp2px(160.0F));
            // initialize
            mArrowDownDrawable = getResources().getDrawable(BlinkHub.drawable.album_arrow_down_sel);
            mArrowUpDrawable = getResources().getDrawable(BlinkHub.drawable.album_arrow_up_sel);
            initAlbumList(view);
            initBucketPanel(view);
            configureAdView(view);
            initPresenterAndPermission();
        }
    
        /**
         * Records only that images changed, so bursts of MediaStore notifications cost nothing
         * until the next onReturnToForeground.
         */
        private class ImageObserver extends ContentObserver {
    
            ImageObserver(Handler handler) {
                super(handler);
            }
    
            @Override
            public void onChange(boolean selfChange) {
                Debug.info(TAG, "onChange() called with: selfChange = [" + selfChange + "]");
                mNeedRefresh = true;
            }
        }
    
        /**
         * Posted with a 600 ms delay from appendAlbumResult and removed in onDestroy if it is
         * still pending.
         */
        private class ScrollToTopTask implements Runnable {
    
            @Override
            public void run() {
                mBucketListView.smoothScrollToPosition(0);
            }
        }
    }
