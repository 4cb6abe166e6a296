/*
 * Hosts the album grid fragment and turns a picked gallery image or model item into a bitmap for
 * the makeup editor. A click arrives through onImageClick or onModelItemClick. In pick-and-return
 * mode it ends the activity with the file path; otherwise it runs BitmapLoadTask on the shared
 * executor. The task decodes, converts and EXIF-rotates the picture in the background, then on the
 * main thread stores it in BitmapHolder and starts the editor. The busy flag is set when the
 * editor starts and cleared in onResume. An EventBus subscriber registered for the activity's
 * lifetime finishes it on close events that do not match this class.
 */
package com.lanredor.makeupalbum.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.storage.StreamUtils;
import com.lanredor.makeupalbum.loader.ImageLoader;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupalbum.util.EditorEventLogger;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.bean.ModelAlbumBean;
import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;
import com.lanredor.makeupcore.modular.router.SeniorMakeupModuleRouter;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.QualityUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

import java.io.InputStream;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TeemoPage(value = "albumlist")
public class AlbumActivity extends MTBaseActivity implements ImageLoader {

    /**
     * Intent key under which buildIntent stores the parcelable AlbumExtra and readExtra reads it
     * back.
     */
    protected static final String EXTRA = "AlbumExtra";
    /**
     * Request code used for the editor only when the calling app needs a result; onActivityResult
     * forwards a result only for this code.
     */
    private static final int END_ACTIVITY_REQ_CODE = 8;
    /**
     * Non-null once readExtra has run, and replaced whenever a new intent arrives through
     * onNewIntent.
     */
    protected AlbumExtra extra;
    private AlbumBucketImageFragment albumFragment;
    /**
     * Set when the editor is launched and cleared in onResume. Both click handlers ignore input
     * while it is true.
     */
    private boolean busy;
    private ProgressDialog progressDialog;
    private ImageRequestOptions imageRequest;
    /**
     * Keeps the entry event to at most one per instance, because onStart runs again each time the
     * activity returns to view.
     */
    private boolean analyticsReported = false;

    /**
     * CLEAR_TOP with SINGLE_TOP makes Android reuse an existing instance in the task, which then
     * gets onNewIntent instead of a second copy being stacked.
     */
    public static Intent createIntent(Activity activity, AlbumExtra extra) {
        return buildIntent(activity, extra,
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * With a negative request code, Android delivers no result back to the caller.
     */
    public static void launch(Activity activity) {
        startForResult(activity, new AlbumExtra(), -1);
    }

    public static void startForResult(Activity activity, AlbumExtra extra, int reqCode) {
        activity.startActivityForResult(createIntent(activity, extra), reqCode);
    }

    public static void startWithFlags(Activity activity, AlbumExtra extra, int reqCode, int flags) {
        activity.startActivityForResult(buildIntent(activity, extra, flags), reqCode);
    }

    /**
     * Resets the holder singleton before storing the bitmap, so the editor sees only this picture.
     * The cached flag is copied from mIsCameraFrontOpen.
     */
    private void applyBitmap(@NonNull Bitmap bitmap, boolean isModel) {
        BitmapHolder.resetInstance();
        BitmapHolder holder = BitmapHolder.getInstance();
        holder.setBitmap(bitmap);
        holder.setCached(extra.mIsCameraFrontOpen);

        openBeautyMakeup(isModel);
    }

    /**
     * The request code stays -1 unless the caller app needs a result; in that case it is
     * END_ACTIVITY_REQ_CODE, whose result onActivityResult passes back. busy is raised before the
     * launch so further clicks are ignored until onResume.
     */
    private void openBeautyMakeup(boolean isModel) {
        busy = true;
        int code = -1;
        if (extra.mFromOtherAppExtra.mFromOtherAppNeedResult) {
            code = END_ACTIVITY_REQ_CODE;
        }
        extra.mBeautyMakeupExtra.mIsModel = isModel;
        extra.mBeautyMakeupExtra.mFromAlbum = true;
        SeniorMakeupModuleRouter.startSeniorMakeup(this, extra.mBeautyMakeupExtra, code);
    }

    public static Intent buildIntent(Activity activity, AlbumExtra extra, int flags) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.setFlags(flags);
        intent.putExtra(EXTRA, extra);
        return intent;
    }

    /**
     * Falls back to a default AlbumExtra when the intent carries none, so later reads of extra's
     * fields do not dereference null.
     */
    private void readExtra() {
        extra = getIntent().getParcelableExtra(EXTRA);
        if (extra == null) {
            extra = new AlbumExtra();
        }
    }

    /**
     * These static helpers let the static nested BitmapLoadTask reach the private instance methods
     * on the activity it holds weakly.
     */
    private static void showLoadingDialog(AlbumActivity self) {
        self.displayLoading();
    }

    private static void dismissLoadingDialog(AlbumActivity self) {
        self.dismissLoading();
    }

    private static void deliverBitmap(AlbumActivity self, Bitmap bitmap, boolean isModel) {
        self.applyBitmap(bitmap, isModel);
    }

    /**
     * A null image is ignored. Otherwise the activity finishes with RESULT_OK and the image path
     * under "FILE_PATH".
     */
    private void returnResult(Image image) {
        if (image == null) return;

        Intent data = new Intent();
        data.putExtra("FILE_PATH", image.getPath());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void postCloseEvent() {
        EventBus.getDefault().post(new ClassMatcher());
    }

    /**
     * Built lazily on first use as a non-cancelable dialog and reused for every later load.
     */
    private void displayLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog.Builder(this)
                    .setCancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Logs the editor-entry event only when mFrom is 1 or 2.
     */
    private void reportPageEntry() {
        if (extra != null && (extra.mFrom == 1
                || extra.mFrom == 2)) {
            if (!analyticsReported) {
                analyticsReported = true;
                EditorEventLogger.logEditorEnter();
            }
        }
    }

    @Override
    public void loadThumbnail(Uri uri, ImageView iv) {
        AppUtils.loadPhotoUri(uri, iv);
    }

    /**
     * In bottom-menu mode the path is returned without decoding. Otherwise the image is decoded no
     * larger than the save width and passed to the editor as a non-model picture.
     */
    public void onImageClick(Image image) {
        if (busy) return;

        if (showBottomMenu()) {
            returnResult(image);
            return;
        }

        int maxWidth = QualityUtil.getPictureSaveMaxWidth();
        new BitmapLoadTask(this, image.getUri(), maxWidth, false)
                .executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * Holds the activity through WeakAsyncTask. The pre- and post-execute callbacks receive it as
     * their target and show or hide the loading dialog around the background decode.
     */
    private static class BitmapLoadTask extends WeakAsyncTask<AlbumActivity, Void, Void, Bitmap> {
        private Uri uri;
        private int size;
        private boolean isModel;

        BitmapLoadTask(AlbumActivity self, Uri uri, int size, boolean isModel) {
            super(self);
            this.uri = uri;
            this.size = size;
            this.isModel = isModel;
        }

        @Nullable
        protected Bitmap decodeBitmap(Void... params) {
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                Bitmap decoded = BitmapUtil.loadBitmap(BaseApplication.getInstance(), uri, size, size);
                if (decoded != null && decoded.getConfig() != Bitmap.Config.ARGB_8888) {
                    Bitmap argb8888 = decoded.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap = argb8888;
                    decoded.recycle();
                } else {
                    bitmap = decoded;
                }

                in = BaseApplication.getInstance().getContentResolver().openInputStream(uri);
                if (in != null) {
                    ExifInterface exifInterface = new ExifInterface(in);
                    int orientation = exifInterface.getRotationDegrees();
                    // Rotation is applied only when EXIF gives a non-zero angle such as 90; 0
                    // leaves the bitmap unchanged.
                    if (orientation != 0) {
                        float orientX = orientation;
                        bitmap = BitmapUtil.rotateBitmap(bitmap, orientX, true);
                    }
                }
            } catch (Throwable thr) {
                thr.printStackTrace();
            } finally {
                // Runs on both the success and failure paths, so the EXIF stream is closed even
                // when decoding throws.
                StreamUtils.closeQuietly(in);
            }

            return bitmap;
        }

        @Override
        protected void onTargetPreExecute(AlbumActivity self) {
            AlbumActivity.showLoadingDialog(self);
        }

        @Override
        protected void onTargetPostExecute(AlbumActivity self, Bitmap bitmap) {
            // The dialog is dismissed first so it does not stay up on failure. An unusable bitmap
            // shows a read-failure toast and the editor is not opened.
            AlbumActivity.dismissLoadingDialog(self);
            if (!BitmapUtil.isAvailable(bitmap)) {
                ToastUtils.showToast(BlinkHub.string.picture_read_fail);
                return;
            }
            AlbumActivity.deliverBitmap(self, bitmap, isModel);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return decodeBitmap(params);
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It finishes this activity for a null
     * event or one whose matcher rejects this class.
     */
    private class EventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher event) {
            if (event == null || !event.matches(AlbumActivity.this.getClass())) {
                finish();
            }
        }
    }

    /**
     * Follows the same decode path with the model's uri and isModel true. There is no bottom-menu
     * check here, so a model item always goes to the editor.
     */
    public void onModelItemClick(ModelAlbumBean modelAlbumBean) {
        if (busy) return;

        int maxWidth = QualityUtil.getPictureSaveMaxWidth();
        new BitmapLoadTask(this, modelAlbumBean.getUriFromPath(), maxWidth, true)
                .executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * True only when mFrom is 5, the pick-and-return mode used by onImageClick.
     */
    public boolean showBottomMenu() {
        return extra != null &&
                (extra.mFrom == 5);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor that carries data is forwarded. A cancel or missing
        // data leaves the album open.
        if (requestCode == END_ACTIVITY_REQ_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so extra is already set while the base class's
        // onCreate runs.
        readExtra();
        super.onCreate(savedInstanceState);

        setContentView(BlinkHub.layout.album_activity);
        NotchScreenCompat.applyFullscreenFlags(getWindow());
        EventBus.getDefault().register(eventSubscriber);
        // Thumbnail requests are sized to a square of one third of the screen width; for example,
        // 1080 px gives 360 by 360.
        imageRequest = PlaceholderOptions.placeholderSquare(BlinkHub.drawable.album_default_drawable)
                .override(DensityUtil.getScreenWidth() / 3,
                        DensityUtil.getScreenWidth() / 3);

        // After recreation the fragment is found again by its tag, which prevents a second copy
        // from being added.
        albumFragment = (AlbumBucketImageFragment) getSupportFragmentManager()
                .findFragmentByTag(AlbumBucketImageFragment.TAG);
        if (albumFragment == null) {
            albumFragment = new AlbumBucketImageFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(BlinkHub.id.album_content,
                    albumFragment, AlbumBucketImageFragment.TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventSubscriber);
        dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible album fragment gets the first chance at Back and can consume it.
        if (keyCode == KeyEvent.KEYCODE_BACK && albumFragment != null
                && albumFragment.isVisible()) {
            if (albumFragment.onBackPressed()) return true;
        }

        boolean result = super.onKeyDown(keyCode, event);
        // Back with an empty fragment back stack finishes the activity. If it was opened by
        // another app that wants no result, a close event is posted first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (extra.mFromOtherAppExtra.mFromOtherApp
                        && !extra.mFromOtherAppExtra.mFromOtherAppNeedResult) {
                    postCloseEvent();
                }
                finish();
            }
        }

        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, which readExtra then reads.
        setIntent(intent);
        readExtra();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables clicks once the activity is back in front, for example after the editor
        // closes.
        busy = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        reportPageEntry();
    }

    /**
     * Field initializers run at construction, so the subscriber exists before onCreate registers
     * it.
     */
    private EventSubscriber eventSubscriber = new EventSubscriber();
}
