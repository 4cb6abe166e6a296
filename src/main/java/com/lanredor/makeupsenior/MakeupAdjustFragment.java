/*
 * Hosts a fine-tuning screen with two tabs: dragging face feature points in one and erasing parts
 * of the applied makeup with a brush in the other. Point edits are merged into a shared map,
 * written back to EditorSession for the face type and re-rendered through the host activity, while
 * eraser strokes arrive as MaskBean objects from MaskPaintLayer. Each tab keeps its own undo and
 * redo stacks, capped at maxHistorySize entries, and adjustMode decides which pair the shared undo
 * and redo buttons act on. Back restores the points and masks captured on entry. Confirm hands the
 * current masks and mask bitmap to the host.
 */
package com.lanredor.makeupsenior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.MaskBean;
import com.lanredor.makeupcore.bean.PointBean;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.NoOpLogger;
import com.lanredor.makeupcore.util.ViewAnimHelper;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupBaseView;
import com.lanredor.makeupsenior.guide.BeautyHelpGuideDialog;
import com.lanredor.makeupsenior.widget.ball.BrushController;
import com.lanredor.makeupsenior.widget.ball.MakeupPointLayer;
import com.lanredor.makeupsenior.widget.ball.MaskPaintLayer;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens for its own buttons and both radio groups, for the makeup view, for point drag start and
 * release, and for new eraser masks, so every user action on the screen is routed through this one
 * object.
 */
public class MakeupAdjustFragment extends BaseDialogFragment implements View.OnClickListener
        , RadioGroup.OnCheckedChangeListener, BeautyMakeupBaseView.Listener, MakeupPointLayer.PointSelectListener
        , MaskPaintLayer.MaskListener {
    /**
     * Host view, set only when the attaching context is a BeautyMakeupActivity; every call on it
     * is null-guarded because onDestroy clears it.
     */
    private MakeupView callback;
    private BeautyMakeupView beautyView;
    private MakeupPointLayer pointController;
    private MaskPaintLayer rubberController;
    private BrushController brushController;

    private RefreshTask refreshTask;

    /**
     * True while the point-adjust tab is active; selects which undo and redo stacks the shared
     * buttons use.
     */
    private boolean adjustMode = true;
    private int faceType = 0;
    private boolean eyePupil = false;

    /**
     * Working points for this face type, filled from EditorSession and updated with every non-null
     * point the point layer reports.
     */
    private HashMap<String, PointBean> points = new HashMap<>(8);
    /**
     * Copy taken on entry and written back to EditorSession when the user leaves with Back after
     * moving a point.
     */
    private HashMap<String, PointBean> originalPoints = new HashMap<>(8);
    private View menuLayout;

    // 判断是否数据有做修改，有则为true，默认为false
    private boolean dirty = false;
    /**
     * Set while a point is being dragged so onClick ignores buttons until the point is released.
     */
    private boolean locked = false;

    private TextView tipsView;
    private Button undoButton;
    private Button redoButton;
    private Button compareButton;

    public MakeupAdjustFragment() {}

    /**
     * Packs the face type and the pupil flag into arguments under the keys that onCreate reads
     * back, so they survive fragment recreation.
     */
    public static MakeupAdjustFragment newInstance(int faceType, boolean eyePupil) {
        MakeupAdjustFragment fragment = new MakeupAdjustFragment();
        Bundle args = new Bundle();
        args.putInt("face", faceType);
        args.putBoolean("isEyePupil", eyePupil);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the buttons and creates all three layers over one BeautyMakeupView, but only the point
     * layer is added to the view here; the eraser and brush layers are added when the eraser tab
     * is chosen.
     */
    private void initViews(View view) {
        ImageButton mBackBut = (ImageButton) view.findViewById(BlinkHub.id.v3_beauty_adjust_back_ibtn);
        mBackBut.setOnClickListener(this);
        ImageButton mSureBut = (ImageButton) view.findViewById(BlinkHub.id.v3_beauty_adjust_sure_ibtn);
        mSureBut.setOnClickListener(this);
        TextView helpTxt = (TextView) view.findViewById(BlinkHub.id.v3_beauty_adjust_help_tv);
        helpTxt.setOnClickListener(this);
        tipsView = (TextView) view.findViewById(BlinkHub.id.v3_beauty_adjust_tips_tv);
        undoButton = (Button) view.findViewById(BlinkHub.id.v3_beauty_adjust_operate_back);
        undoButton.setOnClickListener(this);
        redoButton = (Button) view.findViewById(BlinkHub.id.v3_beauty_adjust_operate_next);
        redoButton.setOnClickListener(this);
        compareButton = (Button) view.findViewById(BlinkHub.id.v3_beauty_adjust_operate_compare);
        final MakeupAdjustFragment fragment = this;
        // Holding the compare button shows the alternative masks and lifting or cancelling the
        // touch restores them, giving a press-and-hold before/after view.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (fragment.rubberController != null) {
                        fragment.rubberController.setUseAltMasks(true);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (fragment.rubberController != null) {
                        fragment.rubberController.setUseAltMasks(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's normal touch
                // handling still runs.
                return false;
            }
        });
        beautyView = (BeautyMakeupView) view.findViewById(BlinkHub.id.v3_beauty_adjust_v);
        beautyView.setIsSupportGlass(true);
        beautyView.setBeautyMakeupViewListener(this);
        pointController = new MakeupPointLayer(this.beautyView);
        pointController.addListener(this);
        rubberController = new MaskPaintLayer(this.beautyView);
        rubberController.setListener(this);
        brushController = new BrushController(this.beautyView);
        // Both the mode tabs and the brush-size group report to the same onCheckedChanged, which
        // tells them apart by the checked button id.
        RadioGroup radios = (RadioGroup) view.findViewById(BlinkHub.id.v3_beauty_adjust_switch_rl);
        radios.setOnCheckedChangeListener(this);
        radios = (RadioGroup) view.findViewById(BlinkHub.id.v3_beauty_adjust_paint_size_gp);
        radios.setOnCheckedChangeListener(this);
        beautyView.addLayer(MakeupPointLayer.TAG, pointController);
        // Asks the host to call its takePhoto before the rest of the menu is bound.
        if (callback != null) {
            callback.takePhoto();
        }
        menuLayout = view.findViewById(BlinkHub.id.v3_beauty_adjust_menu_ll);

        ViewGroup containerView = (ViewGroup) view.findViewById(BlinkHub.id.beauty_adjust_rubber_animator_fl);
        int height = getResources().getDimensionPixelSize(BlinkHub.dimen.beauty_adjust_rubber_height);
        // Animates the eraser menu sliding in and out by the configured height over 100 ms when
        // its visibility changes.
        ViewAnimHelper.setSlideLayoutTransition(containerView, height, 100L);
    }

    /**
     * Sets the buttons from the stacks of the active mode. In eraser mode a true clear first
     * empties both eraser stacks, so both buttons end disabled.
     */
    private void updateButtons(boolean clear) {
        if (adjustMode) {
            if (undoStack != null && undoStack.size() > 0) {
                undoButton.setEnabled(true);
            } else {
                undoButton.setEnabled(false);
            }
            if (redoStack != null && redoStack.size() > 0) {
                redoButton.setEnabled(true);
            } else {
                redoButton.setEnabled(false);
            }
        } else {
            if (clear) {
                rubberUndoStack.clear();
                rubberRedoStack.clear();
                undoButton.setEnabled(false);
                redoButton.setEnabled(false);
            } else {
                if (rubberUndoStack != null && rubberUndoStack.size() > 0) {
                    undoButton.setEnabled(true);
                } else {
                    undoButton.setEnabled(false);
                }
                if (rubberRedoStack != null && rubberRedoStack.size() > 0) {
                    redoButton.setEnabled(true);
                } else {
                    redoButton.setEnabled(false);
                }
            }
        }
    }

    private int maxHistorySize = 10; // 最大保存的历史记录
    /**
     * Snapshot of the points before the latest edit; savePoints pushes a copy of it onto the undo
     * stack and then replaces it with the layer's new points.
     */
    HashMap<String, PointBean> currentPoints = new HashMap<>(8);
    /**
     * Each entry is a whole points map, not a single change, so undo restores the full set in one
     * step.
     */
    private ArrayList<HashMap<String, PointBean>> undoStack = new ArrayList<>();
    private ArrayList<HashMap<String, PointBean>> redoStack = new ArrayList<>();
    private boolean firstAdjust = true; // 切换到橡皮擦时是否需要清空历史并重新加载

    // 保存对点的选择
    private void savePoints(boolean undo) {
        // With undo true the current snapshot is pushed before merging. HashMap.clone copies the
        // map but not the PointBean objects it holds.
        if (undo == true) {
            if (undoStack != null && undoStack.size() < maxHistorySize) {
                undoStack.add((HashMap<String, PointBean>) currentPoints.clone());
            } else {
                // Full stack: with 10 entries stored, the oldest at index 0 is dropped before the
                // new one is added, so the stack stays at 10.
                if (undoStack != null && undoStack.size() >= maxHistorySize) {
                    undoStack.remove(0);
                    undoStack.add((HashMap<String, PointBean>) currentPoints.clone());
                }
            }
        }
        // Merges rather than replaces, so keys missing from the layer, or mapped to null, keep
        // their previous values in points.
        HashMap<String, PointBean> newPoints = pointController.getPoints();
        if (newPoints != null && !newPoints.isEmpty()) {
            Iterator<Map.Entry<String, PointBean>> it = newPoints.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, PointBean> entry = it.next();
                String key = entry.getKey();
                PointBean value = entry.getValue();
                if (value != null) {
                    points.put(key, value);
                }
            }

            // Publishes the merged map for this face type and remembers the layer's map as the new
            // baseline for the next snapshot.
            EditorSession.getInstance().setPoints(points, faceType);
            currentPoints = newPoints;
        }

    }

    /**
     * Clones points twice so later merges into points change neither the Back-restore copy nor the
     * first undo snapshot.
     */
    private void loadPoints() {
        this.points = EditorSession.getInstance().getPoints(faceType);
        originalPoints = (HashMap<String, PointBean>) points.clone();
        currentPoints = (HashMap<String, PointBean>) points.clone();

        // The pupil flag is passed to the layer before the points are set.
        pointController.setAlternate(eyePupil);
        pointController.setPoints(points);
        beautyView.invalidate();
    }

    private void showTips() {
        final MakeupAdjustFragment fragment = this;
        // Fades the tips in over 300 ms, making the view visible as soon as the fade starts so the
        // alpha change can be seen.
        tipsView.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fragment.tipsView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideTips() {
        final MakeupAdjustFragment fragment = this;
        // Fades the tips out over 300 ms and removes the view from layout only once the fade has
        // finished.
        tipsView.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fragment.tipsView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Also true when either bitmap is missing, so callers pass it to setBitmap as the reset flag
     * whenever no matching size can be confirmed.
     */
    private boolean isBitmapSizeDifferent() {
        return currentBitmap == null || baseBitmap == null || currentBitmap.getWidth() != baseBitmap.getWidth() || currentBitmap.getHeight() != baseBitmap.getHeight();
    }

    private BeautyHelpGuideDialog guideFragment;

    /**
     * Reuses one dialog instance and commits with state loss allowed, so the guide can still be
     * shown after the activity has saved its state.
     */
    private void startGuide() {
        if (guideFragment == null) {
            guideFragment = new BeautyHelpGuideDialog();
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(guideFragment, "");
        transaction.commitAllowingStateLoss();
    }

    private void showGuide() {
        // The preference is cleared before the guide opens, so the guide shows automatically only
        // on the first visit.
        if (AppPrefs.isFirstRunWeitiao()) {
            AppPrefs.setFirstRunWeitiao(false);
            startGuide();
        }
    }

    /**
     * Puts the top snapshot into the point layer and moves the displayed points onto the redo
     * stack. HistoryTask(false) then merges the layer's points without pushing a new undo entry.
     */
    private void undo() {
        Debug.debug(">>>clickUndo=");

        if (redoStack == null) {
            redoStack = new ArrayList<>();
        }
        if (undoStack != null && undoStack.size() > 0) {
            HashMap<String, PointBean> last = undoStack.get(undoStack.size() - 1);
            pointController.setPoints(last);
            redoStack.add(currentPoints);
            startUndoTask();
            undoStack.remove(undoStack.size() - 1);
            if (undoStack.size() <= 0) {
                undoButton.setEnabled(false);
            }
            if (redoStack.size() > 0) {
                redoButton.setEnabled(true);
            } else {
                redoButton.setEnabled(false);
            }
        }
    }

    /**
     * Puts the top redo snapshot into the point layer. HistoryTask(true) then pushes the displayed
     * points onto the undo stack before merging, so the step can be undone again.
     */
    private void redo() {
        Debug.debug(">>>clickUndoBack=");
        if (redoStack != null && redoStack.size() > 0) {
            HashMap<String, PointBean> last = redoStack.get(redoStack.size() - 1);
            pointController.setPoints(last);
            startRedoTask();
            redoStack.remove(redoStack.size() - 1);
            if (redoStack.size() <= 0) {
                redoButton.setEnabled(false);
            }
        }
    }

    /**
     * Eraser history holds one MaskBean per stroke, separate from the point history.
     */
    private List<MaskBean> rubberUndoStack = new ArrayList<>();
    private List<MaskBean> rubberRedoStack = new ArrayList<>();
    /**
     * Set by any eraser edit; when the point tab is chosen again it is cleared and the host is
     * sent the new mask bitmap.
     */
    private boolean rubberChanged = false;
    /**
     * Decides whether Back restores the masks captured on entry and whether Confirm sends the
     * masks to the host.
     */
    private boolean hasUnsavedChange = false;

    private void undoRubber() {
        Debug.debug(">>>clickRubberUndo=");
        if (rubberUndoStack == null || rubberUndoStack.size() == 0) {
            undoButton.setEnabled(false);
            return;
        }
        // Moves the newest stroke to the redo stack and asks the layer to drop its last mask, so
        // both histories stay in step.
        rubberRedoStack.add(rubberUndoStack.get(rubberUndoStack.size() - 1));
        redoButton.setEnabled(true);
        rubberUndoStack.remove(rubberUndoStack.size() - 1);
        if (rubberUndoStack.size() <= 0) {
            undoButton.setEnabled(false);
        }
        rubberChanged = true;
        hasUnsavedChange = true;
        rubberController.undoLastMask();
    }

    /**
     * Moves the newest redone stroke back onto both the layer and the undo stack.
     */
    private void redoRubber() {
        Debug.debug(">>>clickRubberUndoBack=");

        if (rubberRedoStack != null && rubberRedoStack.size() > 0) {
            MaskBean last = rubberRedoStack.get(rubberRedoStack.size() - 1);
            rubberController.addMask(last);
            rubberUndoStack.add(last);
            undoButton.setEnabled(true);
            rubberRedoStack.remove(rubberRedoStack.size() - 1);
            if (rubberRedoStack.size() <= 0) {
                redoButton.setEnabled(false);
            }
            hasUnsavedChange = true;
            rubberChanged = true;
        }
    }

    @Override
    public void onRotateFinished() {

    }

    public void startUndoTask() {
        historyTask = new HistoryTask(false);
        historyTask.executeOnExecutor(ExecutorUtil.getExecutor());
    }

    public void startRedoTask() {
        historyTask = new HistoryTask(true);
        historyTask.executeOnExecutor(ExecutorUtil.getExecutor());
    }

    private HistoryTask historyTask;
    private SaveMakeupTask saveTask;

    /**
     * Locks the makeup view and zooms to the face 400 ms later; onDestroy removes the pending
     * runnable if the fragment goes first.
     */
    @Override
    public void showBottomMenu() {
        beautyView.setLock(true);
        refreshTask = new RefreshTask();
        beautyView.postDelayed(refreshTask, 400);
    }

    /**
     * Masks received on the first applyBitmaps call, replayed into the eraser layer when the user
     * leaves with Back.
     */
    private List<MaskBean> maskList;
    private Bitmap currentBitmap;
    /**
     * Base image for the eraser tab and the bitmap handed to the eraser layer as its base; the
     * fragment recycles both.
     */
    private Bitmap baseBitmap, resultBitmap;

    /**
     * Calls made before the view exists are ignored, and currentBitmap is left unchanged.
     */
    public void setCurrentBitmap(Bitmap bitmap, boolean reset) {
        if (beautyView != null) {
            currentBitmap = bitmap;
            beautyView.setBitmap(bitmap, reset);
        }
    }

    /**
     * Lets only the first applyBitmaps call load masks, so later calls refresh bitmaps without
     * discarding strokes drawn meanwhile.
     */
    private boolean shouldReset = true;

    /**
     * 接收修改过后的maskBean
     *
     * @param bean
     */
    @Override
    public void onMaskChanged(MaskBean bean) {
        if (bean == null) {
            return;
        }
        hasUnsavedChange = true;
        rubberChanged = true;
        if (rubberUndoStack == null) {
            rubberUndoStack = new ArrayList<>();
        }
        // Drops the oldest stroke first when 10 are stored, so the undo list never grows past
        // maxHistorySize.
        if (rubberUndoStack.size() >= maxHistorySize) {
            rubberUndoStack.remove(0);
        }
        rubberUndoStack.add(bean);
        undoButton.setEnabled(true);
        // A new stroke starts a new branch of history, so strokes that were undone can no longer
        // be redone.
        rubberRedoStack.clear();
        redoButton.setEnabled(false);
    }

    /**
     * 接收遮罩集合与两张位图，并在界面线程上刷新橡皮擦图层
     */
    public void applyBitmaps(final List<MaskBean> masks, final Bitmap bitmap, Bitmap altBitmap) {
        // Without an eraser layer the bitmaps are not kept, but the host still gets stopCamera.
        if (rubberController == null) {
            if (callback != null) {
                callback.stopCamera();
            }
            return;
        }
        // The fragment owns baseBitmap and resultBitmap. The previous pair is recycled once the
        // new one is shown, and onDestroy recycles the last pair.
        final Bitmap oldResultBitmap = resultBitmap;
        final Bitmap oldBaseBitmap = baseBitmap;
        resultBitmap = altBitmap;
        baseBitmap = bitmap;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because the view and layer may only be touched there;
                    // the old pair is recycled only after the new one is set.
                    beautyView.setBitmap(baseBitmap, isBitmapSizeDifferent());
                    if (shouldReset) {
                        maskList = masks;
                        rubberController.setMasks(maskList);
                        shouldReset = false;
                    }
                    // The layer first releases the bitmap it holds, then takes the new result
                    // bitmap and redraws.
                    rubberController.recycleBitmap();
                    rubberController.setBaseBitmap(resultBitmap);
                    rubberController.refresh();
                    BitmapUtil.recycle(oldResultBitmap);
                    BitmapUtil.recycle(oldBaseBitmap);
                    if (callback != null) {
                        callback.stopCamera();
                    }
                }
            });
        } else {
            // With no activity nothing is shown, so the old pair is released at once.
            rubberController.recycleBitmap();
            BitmapUtil.recycle(oldResultBitmap);
            BitmapUtil.recycle(oldBaseBitmap);
        }
    }

    /**
     * 当前页面返回上一级界面或确定时的操作
     */
    public void finishEditing(boolean isBack) {
        NoOpLogger.log("微调橡皮擦页面-" + (isBack ? "返回" : "确定"));
        // Back runs the restore in the background; Confirm keeps the current state and only passes
        // eraser results to the host when they changed.
        if (isBack) {
            saveTask = new SaveMakeupTask();
            saveTask.executeOnExecutor(ExecutorUtil.getExecutor());
        } else {
            if (callback != null) {
                if (hasUnsavedChange) {
                    callback.showMasks(rubberController.getMasks());
                    callback.showBitmap(rubberController.getMaskBitmap());
                    // Passes id 0 to the host's setSelectedId after the masks and bitmap, as the
                    // other refresh paths here do.
                    callback.setSelectedId(0l);
                }
                callback.setSaveEnabled(dirty);
            }
        }
    }

    @Override
    public void onPointSelected() {
        // Hides the tips at once and marks the data modified as soon as a point is touched, even
        // if it ends where it began.
        tipsView.setVisibility(View.GONE);
        dirty = true;
        locked = true;
    }

    @Override
    public void onPointReleased() {
        // Releasing a point records a history entry and clears redo. firstAdjust set to true makes
        // the next switch to the eraser tab clear its history and call resetAll.
        firstAdjust = true;
        locked = false;
        historyTask = new HistoryTask(true);
        historyTask.executeOnExecutor(ExecutorUtil.getExecutor());
        if (redoStack != null) {
            redoStack.clear();
            redoButton.setEnabled(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any other context leaves callback null, and every use of it is guarded.
            if (context instanceof BeautyMakeupActivity) {
                callback = (BeautyMakeupActivity) context;
            }
        } catch (Exception e) {
            Debug.error(e);
            callback = null;
        }
    }

    /**
     * Runs savePoints off the UI thread; redo true means push the current snapshot onto the undo
     * stack before merging, false means merge only.
     */
    private class HistoryTask extends AsyncTask<Void, Void, Void> {
        private boolean redo;

        HistoryTask(boolean redo) {
            this.redo = redo;
        }

        @Override
        protected void onPreExecute() {
            // The host's startCamera runs before the background work; onPostExecute then
            // re-renders the face type.
            if (callback != null) {
                callback.startCamera();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            savePoints(redo);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Only the undo button is updated here; the callers set the redo button.
            if (undoStack != null && undoStack.size() > 0) {
                undoButton.setEnabled(true);
            } else {
                undoButton.setEnabled(false);
            }
            firstAdjust = true;
            if (callback != null) {
                callback.selectMakeupType(faceType);
                callback.setSelectedId(0l);
            }
        }
    }

    /**
     * Restores the state captured on entry and returns true if anything was restored.
     */
    public class SaveMakeupTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            if (callback != null) {
                callback.startCamera();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isResultForStartedTargetsActivity = false;
            if (callback == null) {
                return isResultForStartedTargetsActivity;
            }
            // Writes the entry points back to EditorSession and re-renders that face type.
            if (dirty) {
                EditorSession.getInstance().setPoints(originalPoints, faceType);
                callback.selectMakeupType(faceType);
                isResultForStartedTargetsActivity = true;
            }
            // Replays the masks received on entry and sends the resulting bitmap to the host.
            if (hasUnsavedChange && rubberController != null) {
                rubberController.replaceMasks(maskList);
                callback.showBitmap(rubberController.getMaskBitmap());
                isResultForStartedTargetsActivity = true;
            }
            return isResultForStartedTargetsActivity;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // When something was restored the id is reset; otherwise the host gets stopCamera.
            // Both paths end with saving disabled when callback is set.
            if (result) {
                if (callback == null) {
                    return;
                }
                callback.setSelectedId(0l);
            } else {
                if (callback != null) {
                    callback.stopCamera();
                }
                if (callback == null) {
                    return;
                }
            }
            callback.setSaveEnabled(false);
        }
    }

    /**
     * Posted from showBottomMenu so the zoom happens after the delay; it reads the face rect from
     * EditorSession at run time.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            // Zooms in on the face being fine-tuned; the zoom unlocks the view.
            beautyView.zoomToRect(EditorSession.getInstance().getFaceRect(faceType));
            beautyView.invalidate();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Reads the group's checked id instead of checkId, so either radio group can land here and
        // only the first match acts.
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        boolean isBitmapSizeDifferent = isBitmapSizeDifferent();
        if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_adjust) {//点击微调
            NoOpLogger.log("选中微调tab");
            menuLayout.setVisibility(View.GONE);
            adjustMode = true;
            // Showing the point tab refreshes the buttons from the point stacks; rubberChanged is
            // only passed on.
            updateButtons(rubberChanged);
            compareButton.setVisibility(View.GONE);
            if (!dirty) { // 判断没有进行标点调整时，才展示。
                showTips();
            }
            // Rebuilds the point layer if it is missing and gives it the current points.
            if (pointController == null) {
                pointController = new MakeupPointLayer(beautyView);
                pointController.addListener(this);
                pointController.setPoints(points);
            }
            beautyView.updateBounds();
            beautyView.addLayer(MakeupPointLayer.TAG, pointController);
            beautyView.setIsNeedDrawBase(true);
            beautyView.setBitmap(currentBitmap, isBitmapSizeDifferent);
            // Eraser strokes change the rendered result, so the host gets the new mask bitmap
            // once, when leaving the eraser tab.
            if (rubberChanged && callback != null && rubberController != null) {
                rubberChanged = false;
                callback.showBitmap(rubberController.getMaskBitmap());
                callback.setSelectedId(0);
            }
        } else if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_rubber) { //点击橡皮擦
            NoOpLogger.log("选中橡皮擦tab");
            menuLayout.setVisibility(View.VISIBLE);
            adjustMode = false;
            // When firstAdjust is true the eraser history is cleared and resetAll is requested;
            // otherwise the kept base bitmap is shown again.
            updateButtons(firstAdjust);
            compareButton.setVisibility(View.VISIBLE);
            hideTips(); // 选中橡皮擦页面，不用再展示
            beautyView.updateBounds();
            if (rubberController == null) {
                rubberController = new MaskPaintLayer(beautyView);
                rubberController.setListener(this);
            }
            if (brushController == null) {
                brushController = new BrushController(beautyView);
            }
            beautyView.addLayer(MaskPaintLayer.className, rubberController);
            beautyView.addLayer(BrushController.TAG, brushController);
            beautyView.setIsNeedDrawBase(false);
            if (callback != null && firstAdjust) {
                firstAdjust = false;
                callback.resetAll();
            } else {
                beautyView.setBitmap(baseBitmap, isBitmapSizeDifferent);
            }
        } else if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_paint_size1) { //最细
            if (rubberController != null) {
                // Brush sizes scale with screen density: at density 3 the finest size is 15 * 3 /
                // 2 = 22.5 px and the largest is 60 * 3 / 2 = 90 px. The same value sizes the
                // preview ball.
                rubberController.setStrokeSize(15f * DensityUtil.getDensity() / 2);
                brushController.showBall(15f * DensityUtil.getDensity() / 2);
            }
        } else if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_paint_size2) {
            if (rubberController != null) {
                rubberController.setStrokeSize(26.25f * DensityUtil.getDensity() / 2);
                brushController.showBall(26.25f * DensityUtil.getDensity() / 2);
            }
        } else if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_paint_size3) {
            if (rubberController != null) {
                rubberController.setStrokeSize(37.5f * DensityUtil.getDensity() / 2);
                brushController.showBall(37.5f * DensityUtil.getDensity() / 2);
            }
        } else if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_paint_size4) {
            if (rubberController != null) {
                rubberController.setStrokeSize(48.75f * DensityUtil.getDensity() / 2);
                brushController.showBall(48.75f * DensityUtil.getDensity() / 2);
            }
        } else if (checkedRadioButtonId == BlinkHub.id.v3_beauty_adjust_paint_size5) {
            if (rubberController != null) {
                rubberController.setStrokeSize(60f * DensityUtil.getDensity() / 2);
                brushController.showBall(60f * DensityUtil.getDensity() / 2);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // All buttons are ignored while a point is being dragged.
        if (!locked) {
            int id = view.getId();
            if (id == BlinkHub.id.v3_beauty_adjust_back_ibtn) { // 点击返回按钮
                this.finishEditing(true);
            } else if (id == BlinkHub.id.v3_beauty_adjust_sure_ibtn) { // 点击确定按钮
                this.finishEditing(false);
            } else if (id == BlinkHub.id.v3_beauty_adjust_help_tv) { // 点击帮助
                // Skips the request when isRapidRepeat(500) reports a repeat, so fast double taps
                // do not stack guide dialogs.
                if (isRapidRepeat(500)) {
                    return;
                }
                this.startGuide();
            } else if (id == BlinkHub.id.v3_beauty_adjust_operate_back) { // 点击撤回
                // The shared undo and redo buttons act on the point history or the eraser history
                // according to the active tab.
                if (adjustMode) {
                    this.undo();
                } else {
                    this.undoRubber();
                }
            } else if (id == BlinkHub.id.v3_beauty_adjust_operate_next) { // 点击前进
                if (adjustMode) {
                    this.redo();
                } else {
                    this.redoRubber();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave face type 0 and pupil mode off.
        if (getArguments() != null) {
            faceType = getArguments().getInt("face");
            eyePupil = getArguments().getBoolean("isEyePupil");
        }
        MakeupEvents.logFinetuneClick();
        NoOpLogger.log("进入微调橡皮擦页面");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(BlinkHub.layout.v3_beauty_makeup_adjust_fragment, container, false);
        initViews(view);
        // Points must be loaded after initViews, because loading fills the point layer created
        // there.
        this.loadPoints();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Running tasks are cancelled so they do not post results to a destroyed fragment.
        if (historyTask != null) {
            historyTask.cancel(true);
            historyTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        // Releases the last bitmap pair kept from applyBitmaps.
        BitmapUtil.recycle(resultBitmap);
        BitmapUtil.recycle(baseBitmap);
        if (callback != null) {
            callback = null;
        }
        // Removes the delayed zoom in case it has not run yet.
        if (refreshTask != null && beautyView != null) {
            beautyView.removeCallbacks(refreshTask);
        }
        if (guideFragment != null) {
            guideFragment.dismissAllowingStateLoss();
            guideFragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guide is checked on each resume but opens only on the first run.
        showGuide();
    }
}
