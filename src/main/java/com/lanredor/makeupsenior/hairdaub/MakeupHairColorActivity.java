/*
 * Lets the user paint a hair-color mask onto a cached photo through an OpenGL surface, with undo,
 * redo, a before/after compare and a final confirm. onCreate loads the bitmaps and the starting
 * mask path. When the surface is first created, ReadyRenderer posts a setup Runnable to the main
 * thread that configures HairDaubController. Its render-done callback fades out the placeholder
 * layer and sets readyToDraw, which gates onDrawFrame. Touches are queued in pendingEvents under a
 * lock and replayed on the render thread. Each finished stroke records the current mask path on
 * the undo list and hands a new rotating path to the controller, while handler messages 0, 1 and 2
 * show the loading dialog, hide it and hide the brush-size ball.
 */
package com.lanredor.makeupsenior.hairdaub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeup.library.arcorekit.GLOffscreenRenderEngine;
import com.lanredor.makeup.library.arcorekit.TaskScheduler;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.listener.AnimationListenerAdapter;
import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.widget.BitmapRecycledImageView;
import com.lanredor.makeupsenior.bean.HairColorExtra;
import com.lanredor.makeupsenior.guide.BeautyHairGuideDialog;
import com.lanredor.makeupsenior.hairdaub.widget.CommonGlSurView;
import com.lanredor.makeupsenior.hairdaub.widget.MakeupHairSurfaceView;
import com.lanredor.makeupsenior.model.BitmapCache;
import com.lanredor.makeupsenior.model.EditorBitmapCache;
import com.lanredor.makeupsenior.model2.LabeledFlag;
import com.lanredor.makeupsenior.processing.HairMaskPaths;
import com.lanredor.makeupsenior.widget.PathBallView;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the paint screen and also serves as the listener for the paint-size radio group, mapping
 * the chosen button to a brush size.
 */
public class MakeupHairColorActivity extends MTBaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "Debug_MakeupHairColorActivity";
    private BitmapRecycledImageView layerView;
    private PathBallView pathBall;
    private MakeupHairSurfaceView surfaceView;
    private HairDaubController hairRenderer = new HairDaubController();
    private Button backButton;
    private Button nextButton;
    private float paintSize;
    private Thread renderThread;

    /**
     * Puts the extra under the key "HairColorExtra", the same key onCreate reads back.
     */
    public static void launch(Activity context, HairColorExtra extra) {
        Intent intent = new Intent(context, MakeupHairColorActivity.class);
        intent.putExtra("HairColorExtra", extra);
        context.startActivity(intent);
    }

    /**
     * Wall-clock time of the previous drawn frame, used only to log the gap between frames in
     * onDrawFrame.
     */
    private long lastFrameTime;

    private ProgressDialog loadingDialog3;

    /**
     * The dialog is built in initViews, so a show or hide message that arrives before then is
     * silently ignored.
     */
    public void showLoading() {
        if (loadingDialog3 != null) {
            loadingDialog3.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
    }

    private BeautyHairGuideDialog guideFragment;

    /**
     * Reuses one dialog instance and commits with state loss allowed, so it can be called from the
     * fade callback even after the activity state has been saved.
     */
    private void showGuide() {
        if (guideFragment == null) {
            guideFragment = new BeautyHairGuideDialog();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(guideFragment, "");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Earlier mask paths, newest last; the stroke handler keeps this at no more than 10 entries by
     * dropping the oldest first.
     */
    private List<String> undoStack = new ArrayList<String>();
    /**
     * Paths moved off the undo list by the back button, newest last; each new stroke clears it.
     */
    private List<String> redoStack = new ArrayList<String>();
    /**
     * Generated mask paths by rotation slot, so slot i holds the path named "_i" and is reused
     * rather than regenerated when the slot comes round again.
     */
    private List<String> pathCache = new ArrayList<String>();
    /**
     * Stroke counter that starts at -1, goes up on each stroke and each redo and down on each
     * undo; taken modulo 11 it picks the path slot for the next stroke.
     */
    private int historyIndex = -1;
    protected MainHandler handler = new MainHandler(this);

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished screen alive, and
     * a message arriving after collection is dropped.
     */
    protected static class MainHandler extends Handler {
        private final WeakReference<MakeupHairColorActivity> activityRef;

        private MainHandler(MakeupHairColorActivity activity) {
            activityRef = new WeakReference<MakeupHairColorActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MakeupHairColorActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.showLoading();
                    break;
                case 1:
                    activity.hideLoading();
                    break;
                case 2:
                    activity.hidePathBall();
                    break;
            }
        }
    }

    /**
     * Photo from BitmapCache fed to the controller as input; its width and height also size the
     * surface in refreshPreview.
     */
    private Bitmap originalBitmap;
    /**
     * Processed image from BitmapCache, passed to the controller as its mask bitmap.
     */
    private Bitmap initialBitmap;
    /**
     * Mask path at entry; the compare button shows it while pressed, and confirm passes it to the
     * controller.
     */
    private String originalPath;
    /**
     * Baseline path that currentPath falls back to when the undo list empties; it moves forward
     * when the oldest undo entry is dropped.
     */
    private String lastPath;
    private String currentPath;
    /**
     * Set by the render-done callback; until then onDrawFrame draws nothing and queued touches
     * stay pending.
     */
    private boolean readyToDraw = false;
    /**
     * Becomes true after the first stroke; until then confirm just closes the screen.
     */
    private boolean surfaceReady = false;
    /**
     * Set only by confirm, so the saveListener results from ordinary strokes do not close the
     * screen.
     */
    private boolean finishOnSave = false;

    private EventReceiver eventReceiver = new EventReceiver();

    /**
     * Any ClassMatcher event posted on the default bus closes this screen; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private class EventReceiver {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher event) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.beauty_hair_color_activity);
        // recovery from process death
        if (savedInstanceState != null) {
            // On recreation from saved state, the user is told data was lost, the main screen
            // is started and this screen closes.
            ToastUtils.show(BlinkHub.string.data_lost);
            AppModuleRouter.startMainActivity(this);
            finish();
            return;
        }
        // A missing extra falls back to a default HairColorExtra, so later reads such as
        // extra.mEffectId in the render setup never hit a null object.
        Intent intent = getIntent();
        if (intent != null) {
            extra = (HairColorExtra) intent.getParcelableExtra("HairColorExtra");
        }
        if (extra == null) {
            extra = new HairColorExtra();
        }
        this.readyToDraw = false;
        loadBitmaps();
        initViews();
        EventBus.getDefault().register(eventReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must be told about pause and resume so its render thread stops and
        // restarts with the activity.
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        surfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hairRenderer.setActive();
        // Shared bitmap caches and the original photo are released here; initialBitmap is only
        // dereferenced, not recycled.
        EditorBitmapCache.getInstance().recycle();
        BitmapCache.getInstance().clear();
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        BitmapUtil.recycle(originalBitmap);
        originalBitmap = null;
        initialBitmap = null;
        EventBus.getDefault().unregister(eventReceiver);
        // avoid memory leaks
        handler.removeCallbacksAndMessages(null);
        if (guideFragment != null) {
            guideFragment.dismissAllowingStateLoss();
            guideFragment = null;
        }
    }

    private void initViews() {
        NotchScreenCompat.applyFullscreenFlags(getWindow());
        NotchScreenCompat.applyNotchTopPadding(findViewById(BlinkHub.id.beauty_adjust_top_layout_container));
        NotchScreenCompat.applyNotchTopMargin(findViewById(BlinkHub.id.beauty_hair_color_gl_view));
        NotchScreenCompat.applyNotchTopMargin(findViewById(BlinkHub.id.beauty_hair_paint_size_iv));
        NotchScreenCompat.applyNotchTopMargin(findViewById(BlinkHub.id.beauty_hair_layer_v));
        findViewById(BlinkHub.id.v3_beauty_adjust_back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(BlinkHub.id.v3_beauty_adjust_sure_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any stroke there is nothing to keep, so confirm finishes directly;
                // otherwise it shows loading and waits for saveListener to finish the screen.
                if (surfaceReady) {
                    finishOnSave = true;
                    handler.obtainMessage(0).sendToTarget();
                    hairRenderer.loadMaterial(originalPath, saveListener);
                    surfaceView.requestRender();
                } else {
                    finish();
                }
            }
        });
        findViewById(BlinkHub.id.v3_beauty_adjust_help_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MTBaseActivity.isFastClick(500L)) {
                    return;
                }
                showGuide();
            }
        });
        this.surfaceView = (MakeupHairSurfaceView) findViewById(BlinkHub.id.beauty_hair_color_gl_view);
        this.initRenderer();
        // The default of 20 dp equals size level 2 in applyPaintSize, since 2 / 4 * 20 + 10 = 20.
        this.paintSize = DensityUtil.getDensity() * 20.0F;
        // The back key can cancel the loading dialog, but a touch outside it cannot.
        loadingDialog3 = new ProgressDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build();
        ((RadioGroup) findViewById(BlinkHub.id.v3_beauty_adjust_paint_size_gp)).setOnCheckedChangeListener(this);
        backButton = (Button) findViewById(BlinkHub.id.v3_beauty_adjust_operate_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo moves currentPath onto the redo list and makes the newest undo entry
                // current. The hide message is queued on the render thread, so the dialog closes
                // only once that thread reaches it.
                handler.obtainMessage(0).sendToTarget();
                historyIndex--;
                if (undoStack.size() > 0 && surfaceView != null) {
                    int size = undoStack.size();
                    // last path -> redo
                    redoStack.add(currentPath);
                    // current path = recent path
                    currentPath = undoStack.remove(size - 1);
                    nextButton.setEnabled(true);
                    hairRenderer.setMaterialPath(currentPath);
                    surfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    });
                    surfaceView.requestRender();
                    // When the undo list runs empty, currentPath returns to the baseline path and
                    // undo is disabled.
                    if (undoStack.size() <= 0) {
                        currentPath = lastPath;
                        backButton.setEnabled(false);
                    }
                }
            }
        });
        nextButton = (Button) findViewById(BlinkHub.id.v3_beauty_adjust_operate_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redo is the mirror of undo: it pushes currentPath onto the undo list and pops
                // the newest redo entry, and it disables itself when the redo list empties.
                handler.obtainMessage(0).sendToTarget();
                historyIndex++;
                if (redoStack.size() > 0 && surfaceView != null) {
                    // push last path
                    undoStack.add(currentPath);
                    // next path
                    int size = redoStack.size();
                    currentPath = redoStack.remove(size - 1);
                    backButton.setEnabled(true);
                    if (redoStack.size() <= 0) {
                        nextButton.setEnabled(false);
                    }
                    hairRenderer.setMaterialPath(currentPath);
                    surfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    });
                    surfaceView.requestRender();
                }
            }
        });
        ((RadioGroup) findViewById(BlinkHub.id.beauty_hair_mode_gp))
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The color button selects brush mode 1; any other button in the group
                        // selects mode 2.
                        if (checkedId == BlinkHub.id.beauty_hair_color_btn) {
                            hairRenderer.setBrushMode(1);
                        } else {
                            hairRenderer.setBrushMode(2);
                        }
                    }
                });
        Button compareButton = (Button) findViewById(BlinkHub.id.v3_beauty_adjust_operate_compare);
        compareButton.setVisibility(View.VISIBLE);
        // While the button is held the original mask path is shown, and release or cancel restores
        // currentPath. Returning false leaves the button's own touch handling intact.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hairRenderer.setMaterialPath(currentPath);
                        surfaceView.requestRender();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        hairRenderer.setMaterialPath(originalPath);
                        surfaceView.requestRender();
                        break;
                }
                return false;
            }
        });
        this.pathBall = (PathBallView) findViewById(BlinkHub.id.beauty_hair_paint_size_iv);
        pathBall.setPaintSize(paintSize);
        // A negative center puts the ball outside the view until a gesture or a size change
        // positions it.
        pathBall.setCenter(-paintSize / 2, -paintSize / 2);
        this.layerView = (BitmapRecycledImageView) findViewById(BlinkHub.id.beauty_hair_layer_v);
        // The layer shows the second cached bitmap as a placeholder until the fade in
        // refreshPreview, or a flat light gray fill if that bitmap is not valid.
        Bitmap bitmap = EditorBitmapCache.getInstance().getSecondBitmap();
        if (BitmapUtil.isValid(bitmap)) {
            layerView.setImageBitmap(bitmap);
        } else {
            layerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    /**
     * The setup Runnable runs on the main thread after onSurfaceCreated posts it. Its scheduler
     * runs a task inline when already on the recorded render thread; otherwise both of its methods
     * queue the task on the surface's render thread.
     */
    private void initRenderer() {
        ReadyRenderer renderer = new ReadyRenderer(this, new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(0).sendToTarget();
                hairRenderer.initialize(new TaskScheduler() {
                    @Override
                    public void postToRenderThread(Runnable runnable) {
                        if (renderThread == Thread.currentThread()) {
                            runnable.run();
                        } else {
                            postToMainThread(runnable);
                        }
                    }

                    @Override
                    public void postToMainThread(Runnable runnable) {
                        MakeupHairColorActivity.this.surfaceView.queueEvent(runnable);
                    }
                });
                hairRenderer.setInputBitmap(originalBitmap);
                hairRenderer.setFaceDetectionResult(EditorSession.getInstance().getDetector());
                hairRenderer.setMaterialPath(currentPath);
                hairRenderer.setMaskBitmap(initialBitmap);
                // The effect id, alpha and point mask come from the launch extra, with 0 passed as
                // the third argument.
                hairRenderer.applyHairMaterial(extra.mEffectId, extra.mAlpha,
                        0, extra.mPointMask);
                hairRenderer.setCallback(new GLOffscreenRenderEngine.RenderDoneCallback() {
                    @Override
                    public void onDone() {
                        refreshPreview();
                        readyToDraw = true;
                    }
                });
            }
        });
        // Uses GLES 2 with RENDERMODE_WHEN_DIRTY, so a frame is drawn only on requestRender, which
        // is why every state change above calls it.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setPreserveEGLContextOnPause(true);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.setGestureListener(gestureListener);
        surfaceView.setScaleTranslatePainter(scaleListener);
    }

    /**
     * Drops any pending show-loading message first, so a late show cannot reopen the dialog after
     * this hide. The brush size is converted from screen pixels to bitmap pixels: 20 dp at density
     * 3 is 60 px, and at bitmap scale 2 that becomes 30.
     */
    private void refreshPreview() {
        handler.removeMessages(0);
        handler.obtainMessage(1).sendToTarget();
        hairRenderer.setBrushSize(this.paintSize / surfaceView.getBitmapScale());
        surfaceView.setBitmapSize(originalBitmap.getWidth(), originalBitmap.getHeight());
        handler.post(new FadeInRunnable(this));
    }

    private void hidePathBall() {
        pathBall.setVisibility(View.GONE);
    }

    /**
     * Shared between the UI thread, where the gesture listener adds events, and the render thread,
     * where onDrawFrame drains them; both sides lock on the list itself.
     */
    private final LinkedList<Runnable> pendingEvents = new LinkedList<Runnable>();

    /**
     * Every result hides the loading dialog, but only confirm makes it post the result and close.
     * The posted flag is false only when the undo list is empty and lastPath still equals
     * originalPath; for example, after one stroke then one undo it is false, and after one kept
     * stroke it is true.
     */
    private HairDaubController.StringCallback saveListener = new HairDaubController.StringCallback() {
        @Override
        public void onResult(String result) {
            handler.obtainMessage(1).sendToTarget();
            if (finishOnSave) {
                boolean used = !((undoStack == null || undoStack.size() <= 0)
                        && lastPath.equals(originalPath));
                EventBus.getDefault().post(new LabeledFlag(currentPath, used));
                finish();
            }
        }
    };

    /**
     * Each touch callback wraps its call in a Runnable that runs later on the render thread, then
     * requests a frame so onDrawFrame drains it.
     */
    private MakeupHairSurfaceView.GestureListener gestureListener = new MakeupHairSurfaceView.GestureListener() {
        @Override
        public void onTouchDown(final MotionEvent event, final PointF point) {
            synchronized (pendingEvents) {
                pendingEvents.add(new Runnable() {
                    @Override
                    public void run() {
                        hairRenderer.touchDown(point.x, point.y, event.getPointerId(0));
                    }
                });
                surfaceView.requestRender();
            }
        }

        @Override
        public void onTouchMove(final MotionEvent event, final PointF point) {
            synchronized (pendingEvents) {
                pendingEvents.add(new Runnable() {
                    @Override
                    public void run() {
                        hairRenderer.touchMove(point.x, point.y, event.getPointerId(0));
                    }
                });
                surfaceView.requestRender();
            }
        }

        @Override
        public void onTouchUp(final MotionEvent event, final PointF point) {
            synchronized (pendingEvents) {
                pendingEvents.add(new Runnable() {
                    @Override
                    public void run() {
                        hairRenderer.touchUp(point.x, point.y, event.getPointerId(0));
                    }
                });
                surfaceView.requestRender();
            }
            // Runs on the main thread after a stroke ends. It records currentPath for undo and
            // picks the next path slot as historyIndex mod 11. For example, the first stroke takes
            // historyIndex from -1 to 0 and creates and caches "_0"; the 11th uses "_10"; the 12th
            // gives 11 mod 11 = 0 and reuses the cached "_0".
            final Runnable postAction = new Runnable() {
                @Override
                public void run() {
                    // start action
                    surfaceReady = true;
                    handler.obtainMessage(0).sendToTarget();
                    historyIndex++;
                    // At 10 entries the oldest is dropped and the next oldest becomes the
                    // baseline, so undoing everything stops there rather than at the entry mask.
                    if (undoStack.size() >= 10) {
                        // remove first path
                        undoStack.remove(0);
                        lastPath = undoStack.get(0);
                    }
                    undoStack.add(currentPath);
                    // find next path
                    int currentIndex = historyIndex % (10 + 1);
                    if (pathCache.size() > currentIndex && currentIndex >= 0) {
                        currentPath = pathCache.get(currentIndex);
                    } else {
                        currentPath = HairMaskPaths.getNamedMaskPath("_" + currentIndex);
                        pathCache.add(currentPath);
                    }
                    // update buttons
                    backButton.setEnabled(true);
                    redoStack.clear();
                    nextButton.setEnabled(false);
                    // render
                    hairRenderer.loadMaterial(currentPath, saveListener);
                    surfaceView.requestRender();
                }
            };
            // from the render thread, hand the action back to the main thread
            surfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    handler.post(postAction);
                }
            });
        }

        @Override
        public void onShowPathBall(float x, float y) {
            pathBall.setVisibility(View.VISIBLE);
            pathBall.setCenter(x, y);
        }

        @Override
        public void onHidePathBall() {
            pathBall.setVisibility(View.GONE);
        }
    };

    /**
     * Zoom sets the brush hardness from the scale and divides the brush size by it, keeping the
     * on-screen size fixed; 60 px at scale 2 becomes 30 bitmap px.
     */
    private CommonGlSurView.ScaleTranslateListener scaleListener = new CommonGlSurView.ScaleTranslateListener() {
        @Override
        public void onScale(float scale) {
            hairRenderer.setHardness(scale);
            hairRenderer.setBrushSize(paintSize / scale);
        }

        @Override
        public void onTranslate(float dx, float dy) {
            hairRenderer.setDrawPoint(dx, dy);
        }
    };

    /**
     * Reads the id from the group rather than the argument; any id outside the five size buttons
     * leaves the size unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int checkedButton = group.getCheckedRadioButtonId();
        int level;
        if (checkedButton == BlinkHub.id.v3_beauty_adjust_paint_size1) {
            level = 0;
        } else if (checkedButton == BlinkHub.id.v3_beauty_adjust_paint_size2) {
            level = 1;
        } else if (checkedButton == BlinkHub.id.v3_beauty_adjust_paint_size3) {
            level = 2;
        } else if (checkedButton == BlinkHub.id.v3_beauty_adjust_paint_size4) {
            level = 3;
        } else if (checkedButton == BlinkHub.id.v3_beauty_adjust_paint_size5) {
            level = 4;
        } else {
            return;
        }
        applyPaintSize(level);
    }

    private void applyPaintSize(int level) {
        // Maps levels 0 to 4 onto 10 to 30 dp in 5 dp steps; level 4 gives (4 / 4 * 20 + 10) = 30
        // dp. The ball is shown at once, and message 2 hides it after 200 ms.
        float paintSize = (level / 4.0F * 20.0F + 10.0F) * DensityUtil.getDensity();
        pathBall.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(2, 200L);
        pathBall.setPaintSize(paintSize);
        pathBall.centerInView();
        hairRenderer.setBrushSize(paintSize / surfaceView.getBitmapScale());
        this.paintSize = paintSize;
    }

    private HairColorExtra extra;

    /**
     * All three paths start at the same mask file, so the compare view, the undo baseline and the
     * shown mask coincide until the first stroke.
     */
    private void loadBitmaps() {
        originalBitmap = BitmapCache.getInstance().getImage();
        initialBitmap = BitmapCache.getInstance().getProcessedImage();
        // path of mask
        String mask = HairMaskPaths.getMaskFilePath();
        originalPath = mask;
        lastPath = mask;
        currentPath = mask;
    }

    /**
     * Fades the placeholder layer from opaque to transparent over 250 ms with a decelerating
     * curve.
     */
    private class FadeInRunnable implements Runnable {
        final MakeupHairColorActivity activity;

        FadeInRunnable(MakeupHairColorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setAnimationListener(new FadeInListener(this));
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(250);
            layerView.startAnimation(animation);
        }
    }

    /**
     * Once the fade ends the layer is removed. The guide is shown only while its preference flag
     * is set, and the flag is cleared first so it appears once.
     */
    private class FadeInListener extends AnimationListenerAdapter {
        final FadeInRunnable runnable;

        FadeInListener(FadeInRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            layerView.setVisibility(View.GONE);
            // show the guide once the layer is gone
            if (AppPrefs.isHairColorGuide()) {
                AppPrefs.setHairColorGuide(false);
                showGuide();
            }
        }
    }

    /**
     * onSurfaceCreated records the render thread for the scheduler's inline check and posts the
     * setup to the main thread, and onSurfaceChanged forwards the view size.
     */
    private class ReadyRenderer implements GLSurfaceView.Renderer {
        final MakeupHairColorActivity activity;
        final Runnable runnable;

        ReadyRenderer(MakeupHairColorActivity activity, Runnable runnable) {
            this.activity = activity;
            this.runnable = runnable;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            renderThread = Thread.currentThread();
            activity.handler.post(runnable);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            hairRenderer.setViewSize(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Frames are skipped until the render-done callback sets readyToDraw, so touches
            // queued before then stay pending.
            if (!activity.readyToDraw)
                return;
            // Queued touch events run in arrival order under the list's lock, and the controller
            // callback set during setup is cleared once drawing starts.
            synchronized (activity.pendingEvents) {
                while (!activity.pendingEvents.isEmpty()) {
                    activity.pendingEvents.pollFirst().run();
                }
                activity.hairRenderer.setCallback(null);
            }
            long currentTime = System.currentTimeMillis();
            Debug.debug(TAG, "onDrawFrame()...since last frame elapsed time:"
                    + (currentTime - activity.lastFrameTime)
                    + "ms");
            activity.lastFrameTime = currentTime;
            activity.surfaceView.drawFrame();
        }
    }

}
