/*
 * Lets the user mark a face by hand on the shared bitmap and then runs face detection inside the
 * area those marks span. The screen takes the bitmap from BitmapHolder and shows three draggable
 * points for the left eye, right eye and mouth on a PointAdjustLayer. The image can be turned in
 * quarter steps, and each step gets its own default point layout in pointsByRotation. Confirming
 * starts FaceDetectTask, which copies the current rotation, orientation and size, maps the points
 * into the turned frame, rotates the bitmap to match and detects within the derived rectangle. The
 * outcome is stored in EditorSession and posted as an ImageItem on EventBus before the screen
 * closes; a ClassMatcher event also closes it.
 */
package com.lanredor.makeupsenior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.bean.PointBean;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupBaseView;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupfacedetector.FaceDetector;
import com.lanredor.makeupsenior.guide.BeautyHelpLocateDialog;
import com.lanredor.makeupsenior.model2.ImageItem;
import com.lanredor.makeupsenior.widget.ball.PointAdjustLayer;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对图片进行定位人脸
 */

public class MakeupAdjustActivity extends MTBaseActivity implements BeautyMakeupBaseView.Listener, PointAdjustLayer.PointAdjustListener {
    /**
     * Source image from BitmapHolder; FaceDetectTask reads this reference at construction and
     * later replaces its own copy with the rotated bitmap.
     */
    private Bitmap bitmap;
    private BeautyHelpLocateDialog guideDialog;
    private PointAdjustLayer facePositionLayer;
    private BeautyMakeupView makeupView;
    /**
     * Number of quarter turns applied in the view, kept in 0..3 by doRotate; it is also the key
     * into pointsByRotation and, times -90, the angle reported in ImageItem.
     */
    private int rotation = 0;
    /**
     * 当前旋转对应的图片方向（EXIF 方向值）
     */
    private int orientation = ExifInterface.ORIENTATION_NORMAL;
    /**
     * Set once confirm starts detection; the confirm button ignores further taps while it is set,
     * and onDestroy cancels it.
     */
    private FaceDetectTask detectTask;
    /**
     * Set by rotate taps and cleared by the confirm and help buttons; while it is true a fast
     * rotate tap is not dropped, so only the first fast rotate tap at start or after another
     * button is swallowed.
     */
    private boolean rotationPending;

    /**
     * 当前图片的宽度
     */
    private int imageWidth = 0;
    /**
     * 当前图片的高度
     */
    private int imageHeight = 0;

    /**
     * 每个旋转角度对应的三个定位点
     */
    private SparseArray<HashMap<String, PointBean>> pointsByRotation = new SparseArray<>();

    /**
     * Registered on EventBus in onCreate and unregistered in onDestroy.
     */
    private FinishEventHandler finishListener = new FinishEventHandler();

    private TextView locateTipsView;

    /**
     * Closes the screen on any non-null ClassMatcher posted to EventBus, delivered on the main
     * thread.
     */
    private class FinishEventHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher match) {
            if (match == null) {
                return;
            }
            finish();
        }
    }

    /**
     * Runs detection off the main thread with values copied from the activity at construction,
     * then reports back to the activity through onTargetPostExecute.
     */
    private static class FaceDetectTask extends WeakAsyncTask {
        private PointAdjustLayer layer;
        private Bitmap bitmap;
        private int orientation;
        private int rotation;
        private int width;
        private int height;

        /**
         * The ints are copied here, so a rotation tapped after confirm does not alter this run,
         * while the layer's points are only read later in detectFaces.
         */
        private FaceDetectTask(MakeupAdjustActivity activity) {
            super(activity);
            bitmap = getBitmap(activity);
            orientation = getOrientation(activity);
            layer = getFacePositionLayer(activity);

            width = getImageWidth(activity);
            height = getImageHeight(activity);
            rotation = getRotation(activity);
        }


        /**
         * Returns false without detecting when the layer or bitmap is missing, when there are no
         * points, or when the rotated bitmap is not valid; otherwise true only if the detector
         * found at least one face.
         */
        protected Boolean detectFaces(Void... params) {
            if (layer == null || !BitmapUtil.isValid(bitmap)) {
                return false;
            }
            ArrayList<PointF> points = layer.getAdjustedPoints();
            if (points == null) {
                return false;
            }
            // Maps each point from unturned image coordinates into the turned frame; on a 1000 by
            // 1000 image at rotation 1 the left-eye default (600, 300) becomes (300, 1000 - 600) =
            // (300, 400), which is the rotation-0 left eye.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                for (PointF point : points) {
                    point.set(point.y - 0, width - point.x);
                }
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                for (PointF point : points) {
                    point.set(width - point.x, height - point.y);
                }
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                for (PointF point : points) {
                    point.set(height - point.y, point.x - 0);
                }
            }
            // At rotation 0 the source bitmap is used as is; otherwise it is rotated by -90 per
            // quarter turn, width and height take the rotated bitmap's size before the rectangle
            // is built, and the rotated copy becomes the bitmap sent on success.
            Bitmap img = bitmap;
            int currentRotation = rotation * 90;
            if (currentRotation != 0) {
                img = BitmapUtil.rotate(img, -currentRotation);
                if (BitmapUtil.isValid(img)) {
                    bitmap = img;
                    width = img.getWidth();
                    height = img.getHeight();
                } else {
                    return false;
                }
            }
            // The bounds are fractions of the image, built by getFaceRect from the mapped points.
            FaceDetectionResult result = FaceDetector.detectFaceInBounds(img, getFaceRect(points, width, height));
            // The result is stored in the session even when it is null or holds no face.
            EditorSession.getInstance().setDetector(result);
            EditorSession.getInstance().prefetch();
            boolean hasFace = result != null && result.getFaceCount() > 0;

            // Only a rotated copy made in this method is recycled; at rotation 0 the source bitmap
            // is left alone.
            if (!hasFace && currentRotation != 0) {
                BitmapUtil.recycle(img);
            }
            return hasFace;
        }

        /**
         * On success posts the rotated bitmap with the angle -90 times rotation, so rotation 3
         * gives -270; a null or false result posts a failure item. Either way the screen closes.
         */
        protected void onDetectResult(MakeupAdjustActivity activity, Boolean hasFace) {
            int currentRotation = -90 * rotation;
            if (NullSafeUtil.booleanOrFalse(hasFace)) {
                EventBus.getDefault().post(new ImageItem(true, currentRotation, bitmap));
            } else {
                EventBus.getDefault().post(new ImageItem(false));
            }
            activity.finish();
        }

        @Override
        protected void onTargetPostExecute(Object target, Object result) {
            onDetectResult((MakeupAdjustActivity) target, (Boolean) result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return detectFaces();
        }
    }

    /**
     * Opens the screen for a result with a slide-up transition, which the overridden finish pairs
     * with a slide-down.
     */
    public static void start(Activity activity, int requestCode) {
        MakeupAnalytics.reportHandPositioningEnter();
        Intent starter = new Intent(activity, MakeupAdjustActivity.class);
        activity.startActivityForResult(starter, requestCode);
        ActivityTransitions.enterSlideUp(activity);
    }

    /**
     * Looks up views in the layout, so it must run after setContentView; the point layer is added
     * to the view before the bitmap is checked.
     */
    private void initViews() {
        NotchScreenCompat.applyFullscreenFlags(getWindow());
        View rootLayout = findViewById(BlinkHub.id.makeup_adjust_root_rl);
        NotchScreenCompat.applyNotchTopPadding(rootLayout);
        makeupView = findViewById(BlinkHub.id.ppview);
        makeupView.setIsSupportGlass(true);
        makeupView.setBeautyMakeupViewListener(this);

        facePositionLayer = new PointAdjustLayer(makeupView);
        facePositionLayer.setListener(this);
        makeupView.addLayer("FacePositionLayer", facePositionLayer);

        // Without a valid bitmap the main screen opens and this one closes, so no button
        // listeners, default points or guide are set up.
        bitmap = BitmapHolder.getInstance().getBitmap();
        if (!BitmapUtil.isValid(bitmap)) {
            ToastUtils.show(BlinkHub.string.data_lost);
            AppModuleRouter.startMainActivity(MakeupAdjustActivity.this);
            finish();
            return;
        }

        // The size is taken once from the source bitmap and used for every default layout and by
        // the task, even after turns.
        makeupView.setBitmap(bitmap, true);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        findViewById(BlinkHub.id.v3_beauty_adjust_back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ImageItem(false));
                finish();
            }
        });

        final MakeupAdjustActivity self = MakeupAdjustActivity.this;
        findViewById(BlinkHub.id.v3_beauty_adjust_sure_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotationPending = false;
                if (MTBaseActivity.isFastClick(500)) {
                    // 快速点击时，防误触
                    return;
                }
                // One detection per screen: once the task is set, later confirm taps do nothing.
                if (self.detectTask != null) {
                    return;
                }
                MakeupAnalytics.reportHandPositioningConfirm();
                self.detectTask = new FaceDetectTask(self);
                self.detectTask.executeOnExecutor(ExecutorUtil.getExecutor(), new Void[0]);
            }
        });

        TextView helpIntroduceTv = findViewById(BlinkHub.id.v3_beauty_adjust_help_tv);
        helpIntroduceTv.setText((getString(BlinkHub.string.hand_locate)));
        helpIntroduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotationPending = false;
                if (MTBaseActivity.isFastClick(500)) {
                    // 快速点击时，防误触
                    return;
                }
                showGuide(self);
            }
        });

        locateTipsView = (TextView) findViewById(BlinkHub.id.tv_locate_tips);
        locateTipsView.setText(BlinkHub.string.locate_tips);
        locateTipsView.setVisibility(View.VISIBLE);
        // 显示默认的三个点
        HashMap<String, PointBean> points0 = new HashMap<>(8);
        PointBean leftEyePoints = new PointBean(imageWidth * 0.3f, imageHeight * 0.4f);
        leftEyePoints.setPointName("POINT_ADJUST_LEFT_EYE");
        points0.put("POINT_ADJUST_LEFT_EYE", leftEyePoints);
        PointBean rightEyePoints = new PointBean(imageWidth * 0.7f, imageHeight * 0.4f);
        rightEyePoints.setPointName("POINT_ADJUST_RIGHT_EYE");
        points0.put("POINT_ADJUST_RIGHT_EYE", rightEyePoints);

        PointBean mouth0Points = new PointBean(imageWidth * 0.5f, imageHeight * 0.7f);
        mouth0Points.setPointName("POINT_ADJUST_MOUTH");
        points0.put("POINT_ADJUST_MOUTH", mouth0Points);
        pointsByRotation.put(0, points0);
        facePositionLayer.setPoints(points0);
        // Shown only on the first visit, since the preference is cleared right after showing.
        showGuideIfNeeded();


        findViewById(BlinkHub.id.btn_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast tap is dropped only when the previous action was not a rotation, and it
                // still marks pending so the next tap turns the image.
                if (MTBaseActivity.isFastClick(500) && !rotationPending) {
                    // 快速点击时，防误触
                    rotationPending = true;
                    return;
                }
                rotationPending = true;
                doRotate(self);
            }
        });
    }

    /**
     * Reuses one dialog instance and commits with state loss allowed, so showing it does not throw
     * after the activity state has been saved.
     */
    private void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new BeautyHelpLocateDialog();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(guideDialog, "");
        transaction.commitAllowingStateLoss();
    }

    private void showGuideIfNeeded() {
        if (!AppPrefs.isFirstRunLocate()) {
            return;
        }
        showGuideDialog();
        AppPrefs.setFirstRunLocate(false);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finishSlideDown(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.beauty_common_makeup_adjust_activity);
        initViews();
        EventBus.getDefault().register(finishListener);
    }

    /**
     * Cancels a running detection, dismisses the guide, drops the bitmap reference and unregisters
     * the event handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detectTask != null) {
            detectTask.cancel(true);
            detectTask = null;
        }
        if (guideDialog != null) {
            guideDialog.dismissAllowingStateLoss();
            guideDialog = null;
        }
        bitmap = null;
        EventBus.getDefault().unregister(finishListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts a failure item before closing, like the back button, and the key still goes
        // on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ImageItem(false));
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onRotateFinished() {
        if (facePositionLayer == null) {
            facePositionLayer = new PointAdjustLayer(makeupView);
            facePositionLayer.setListener(this);
        }
        HashMap<String, PointBean> points = pointsByRotation.get(rotation);
        facePositionLayer.setPoints(points);
        makeupView.addLayer("FacePositionLayer", facePositionLayer);
        makeupView.invalidate();
    }

    /**
     * Advances rotation by one quarter turn, wrapping 3 to 0, writes that turn's default layout in
     * unturned image coordinates, replacing any earlier entry, and sets the orientation
     * FaceDetectTask uses to map points back; the view then turns by -90.
     */
    private void doRotate() {
        makeupView.updateBounds();
        rotation = (rotation + 1) % 4;
        if (rotation == 0) {
            //设置默认位置的三个点
            // 显示默认的三个点
            HashMap<String, PointBean> points0 = new HashMap<>(8);
            PointBean leftEyePoints = new PointBean(imageWidth * 0.3f, imageHeight * 0.4f);
            leftEyePoints.setPointName("POINT_ADJUST_LEFT_EYE");
            points0.put("POINT_ADJUST_LEFT_EYE", leftEyePoints);
            PointBean rightEyePoints = new PointBean(imageWidth * 0.7f, imageHeight * 0.4f);
            rightEyePoints.setPointName("POINT_ADJUST_RIGHT_EYE");
            points0.put("POINT_ADJUST_RIGHT_EYE", rightEyePoints);

            PointBean mouth0Points = new PointBean(imageWidth * 0.5f, imageHeight * 0.7f);
            mouth0Points.setPointName("POINT_ADJUST_MOUTH");
            points0.put("POINT_ADJUST_MOUTH", mouth0Points);
            pointsByRotation.put(rotation, points0);
            orientation = ExifInterface.ORIENTATION_NORMAL;
        } else if (rotation == 1) {
            //设置第二个位置
            HashMap<String, PointBean> points1 = new HashMap<>(8);
            PointBean leftEyePoints = new PointBean(imageWidth * 0.6f, imageHeight * 0.3f);
            leftEyePoints.setPointName("POINT_ADJUST_LEFT_EYE");
            points1.put("POINT_ADJUST_LEFT_EYE", leftEyePoints);
            PointBean rightEyePoints = new PointBean(imageWidth * 0.6f, imageHeight * 0.7f);
            rightEyePoints.setPointName("POINT_ADJUST_RIGHT_EYE");
            points1.put("POINT_ADJUST_RIGHT_EYE", rightEyePoints);

            PointBean mouth0Points = new PointBean(imageWidth * 0.3f, imageHeight * 0.5f);
            mouth0Points.setPointName("POINT_ADJUST_MOUTH");
            points1.put("POINT_ADJUST_MOUTH", mouth0Points);
            pointsByRotation.put(rotation, points1);
            orientation = ExifInterface.ORIENTATION_ROTATE_270;
        } else if (rotation == 2) {
            //设置第三个位置信息
            HashMap<String, PointBean> points2 = new HashMap<>(8);
            // Each rotation-2 point is the rotation-0 point mirrored through the center: (0.7w,
            // 0.6h) maps by (w - x, h - y) to (0.3w, 0.4h).
            PointBean leftEyePoints = new PointBean(imageWidth * 0.7f, imageHeight * 0.6f);
            leftEyePoints.setPointName("POINT_ADJUST_LEFT_EYE");
            points2.put("POINT_ADJUST_LEFT_EYE", leftEyePoints);
            PointBean rightEyePoints = new PointBean(imageWidth * 0.3f, imageHeight * 0.6f);
            rightEyePoints.setPointName("POINT_ADJUST_RIGHT_EYE");
            points2.put("POINT_ADJUST_RIGHT_EYE", rightEyePoints);

            PointBean mouth0Points = new PointBean(imageWidth * 0.5f, imageHeight * 0.3f);
            mouth0Points.setPointName("POINT_ADJUST_MOUTH");
            points2.put("POINT_ADJUST_MOUTH", mouth0Points);
            pointsByRotation.put(rotation, points2);
            orientation = ExifInterface.ORIENTATION_ROTATE_180;
        } else if (rotation == 3) {
            //设置第四个位置信息
            HashMap<String, PointBean> points3 = new HashMap<>(8);
            // Mapped by (h - y, x), the left eye (0.4w, 0.7h) on a 1000 by 1000 image becomes
            // (300, 400), again the rotation-0 left eye.
            PointBean leftEyePoints = new PointBean(imageWidth * 0.4f, imageHeight * 0.7f);
            leftEyePoints.setPointName("POINT_ADJUST_LEFT_EYE");
            points3.put("POINT_ADJUST_LEFT_EYE", leftEyePoints);
            PointBean rightEyePoints = new PointBean(imageWidth * 0.4f, imageHeight * 0.3f);
            rightEyePoints.setPointName("POINT_ADJUST_RIGHT_EYE");
            points3.put("POINT_ADJUST_RIGHT_EYE", rightEyePoints);

            PointBean mouth0Points = new PointBean(imageWidth * 0.7f, imageHeight * 0.5f);
            mouth0Points.setPointName("POINT_ADJUST_MOUTH");
            points3.put("POINT_ADJUST_MOUTH", mouth0Points);
            pointsByRotation.put(rotation, points3);
            orientation = ExifInterface.ORIENTATION_ROTATE_90;
        }
        makeupView.rotateBitmap(false, true, -90);
        makeupView.invalidate();
    }

    @Override
    public void showBottomMenu() {
    }

    @Override
    public void onPointReleased() {
        // Hides the placement tip after the first point is released; later releases change
        // nothing.
        if (locateTipsView != null && locateTipsView.getVisibility() == View.VISIBLE) {
            locateTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * These accessors are used by FaceDetectTask's constructor to copy the activity's state at
     * confirm time.
     */
    static Bitmap getBitmap(MakeupAdjustActivity activity) {
        return activity.bitmap;
    }

    static int getOrientation(MakeupAdjustActivity activity) {
        return activity.orientation;
    }

    static PointAdjustLayer getFacePositionLayer(MakeupAdjustActivity activity) {
        return activity.facePositionLayer;
    }

    static int getImageWidth(MakeupAdjustActivity activity) {
        return activity.imageWidth;
    }

    static int getImageHeight(MakeupAdjustActivity activity) {
        return activity.imageHeight;
    }

    static int getRotation(MakeupAdjustActivity activity) {
        return activity.rotation;
    }

    /**
     * Called from the help button listener; doRotate below is called from the rotate button
     * listener.
     */
    static void showGuide(MakeupAdjustActivity activity) {
        activity.showGuideDialog();
    }

    static void doRotate(MakeupAdjustActivity activity) {
        activity.doRotate();
    }

    static boolean setRotationPending(MakeupAdjustActivity activity, boolean pending) {
        activity.rotationPending = pending;
        return pending;
    }

    static boolean isRotationPending(MakeupAdjustActivity activity) {
        return activity.rotationPending;
    }

    static FaceDetectTask getDetectTask(MakeupAdjustActivity activity) {
        return activity.detectTask;
    }

    static FaceDetectTask setDetectTask(MakeupAdjustActivity activity, FaceDetectTask task) {
        activity.detectTask = task;
        return task;
    }

    /**
     * 通过三个点计算出人脸的位置范围
     * 当任意点超出图片时，需要做边界处理（防止人脸检测失败）
     *
     * @param adjustedPoints 三个定位点
     * @return 人脸范围（相对图片宽高的比例）
     */
    private static RectF computeFaceRect(ArrayList<PointF> adjustedPoints, int imageWidth, int imageHeight) {
        // Index 0 and 1 are taken as the eyes and index 2 as the mouth; fewer than three points
        // give null.
        if (adjustedPoints == null || adjustedPoints.size() < 3) {
            return null;
        }
        PointF leftEyeP = adjustedPoints.get(0);
        PointF rightEyeP = adjustedPoints.get(1);
        PointF mouthP = adjustedPoints.get(2);
        PointF eyePMiddle = new PointF((leftEyeP.x + rightEyeP.x) * 0.5f, (leftEyeP.y + rightEyeP.y) * 0.5f);
        PointF faceCenterP = new PointF((eyePMiddle.x + mouthP.x) * 0.5f, (eyePMiddle.y + mouthP.y) * 0.5f);
        // The eye distance serves as half the side of a square around the point midway between the
        // eye midpoint and the mouth; eyes (300, 400) and (700, 400) with mouth (500, 700) on 1000
        // by 1000 give center (500, 550), half 400, and bounds 100..900 by 150..950.
        float faceHalf = (float) Math.sqrt((leftEyeP.x - rightEyeP.x) * (leftEyeP.x - rightEyeP.x) + (leftEyeP.y - rightEyeP.y) * (leftEyeP.y - rightEyeP.y));
        float leftX = Math.min(imageWidth, Math.max(0, faceCenterP.x - faceHalf));
        float rightX = Math.min(imageWidth, Math.max(0, faceCenterP.x + faceHalf));
        float leftY = Math.min(imageHeight, Math.max(0, faceCenterP.y - faceHalf));
        float rightY = Math.min(imageHeight, Math.max(0, faceCenterP.y + faceHalf));
        // A span under 20 pixels after clamping, as when the square lies mostly outside the image,
        // falls back to the middle half on that axis.
        if (rightX <= leftX || rightX - leftX < 20) {
            // 默认的一个框
            leftX = imageWidth / 4f;
            rightX = imageWidth * 3f / 4f;
        }
        if (leftY >= rightY || rightY - leftY < 20) {
            leftY = imageHeight / 4f;
            rightY = imageHeight * 3f / 4f;
        }
        // The example above returns (0.1, 0.15, 0.9, 0.95); clamping keeps every value between 0
        // and 1.
        return new RectF(leftX / imageWidth, leftY / imageHeight, rightX / imageWidth, rightY / imageHeight);
    }

    static RectF getFaceRect(ArrayList<PointF> adjustedPoints, int imageWidth, int imageHeight) {
        return computeFaceRect(adjustedPoints, imageWidth, imageHeight);
    }

}
