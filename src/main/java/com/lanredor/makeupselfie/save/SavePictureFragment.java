/*
 * Shows the captured selfie in a dialog fragment and saves it on demand through a SaveTask,
 * reporting the saved file path to a SaveCallback. The bitmaps are read from ShareSession when the
 * view is created. A saving flag and a pending-recycle flag coordinate onDestroyView with the
 * task's completion, so the bitmaps are not recycled while the background save may still read
 * them.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupeditor.widget.BitmapRecycledImageView;
import com.bratavel.app.BlinkHub;

/**
 * 保存图片
 */
public class SavePictureFragment extends BaseDialogFragment {
    /**
     * Both bitmaps come from ShareSession in onViewCreated and are recycled in onDestroyView, or
     * when a running save task finishes, so they are only usable while the view or save exists.
     */
    private Bitmap photo, thumbnail;
    /**
     * saving is true from startSave until the task's post-execute; recyclePending records that
     * onDestroyView ran inside that window.
     */
    private boolean saving, recyclePending;
    private SaveCallback callback;

    public interface SaveCallback {
        void onSaved(String filePath);
    }

    public SavePictureFragment() {
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    /** 开始保存 */
    public void startSave() {
        // Uses the bitmaps loaded in onViewCreated, so it has to run after the view exists; the
        // flag is set before the task starts so a teardown in between defers recycling.
        saving = true;
        new SaveTask(this, photo, thumbnail)
                .executeOnExecutor(ExecutorUtil.getExecutor());
    }

    private void notifyResult(String filePath) {
        if (this.callback != null) {
            this.callback.onSaved(filePath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.selfie_camera_save_picture_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling now would take the bitmaps away from the running save, so the task recycles
        // them when it finishes instead.
        if (saving) {
            recyclePending = true;
            return;
        }
        BitmapUtil.recycleBitmap(this.photo);
        BitmapUtil.recycleBitmap(this.thumbnail);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BitmapRecycledImageView photoView = ((BitmapRecycledImageView) view.findViewById(BlinkHub.id.camera_save_pic_iv));
        this.photo = ShareSession.getInstance().getPhotoBitmap();
        this.thumbnail = ShareSession.getInstance().getThumbnailBitmap();

        if (BitmapUtil.isBitmapValid(this.photo)) {
            int w = this.photo.getWidth();
            int h = this.photo.getHeight();
            // Photos no taller than 4:3 get a 4:3 box of screen width, e.g. a 1080-pixel-wide
            // screen gives (int)(1440 + 0.5) = 1440; taller photos keep the layout's own height.
            if (h * 1.0F / w <= 4f / 3) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                lp.height = (int) (DensityUtil.getScreenWidth() * 4.0 / 3.0 + 0.5);
                photoView.setLayoutParams(lp);
            }
            photoView.setImageBitmap(this.photo);
        }
    }

    private static class SaveTask extends BitmapSaveTask<SavePictureFragment> {

        private SaveTask(SavePictureFragment targetReference,
                 Bitmap photo, Bitmap thumbnail) {
            super(targetReference, photo, thumbnail);
        }

        @Override
        protected void onTargetPreExecute(SavePictureFragment target) {
            if (target != null) {
                target.showDefaultDialog();
            }
        }

        @Override
        protected void onTargetPostExecute(SavePictureFragment target, String filePath) {
            // Clears the saving flag and does any recycling deferred by onDestroyView, then
            // reports only non-empty paths, so a failed save produces no callback.
            target.dismissDialog();
            target.saving = false;
            if (target.recyclePending) {
                target.recyclePending = false;
                BitmapUtil.recycleBitmap(target.photo);
                BitmapUtil.recycleBitmap(target.thumbnail);
            }
            if (!TextUtils.isEmpty(filePath)) {
                target.notifyResult(filePath);
            }
        }

    }

}
