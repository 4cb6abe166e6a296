/*
 * Shows the photo left in ShareSession and lets the user save or cancel it. Save runs
 * SaveBitmapTask on the shared executor, which writes the bitmap as a JPEG to a temporary path. On
 * success, returnResult sends back RESULT_OK with the path under "FILE_PATH" and the material id,
 * which OperatingCameraActivity relays to its own caller. Cancel finishes with no result, and the
 * shared bitmap is recycled when the activity is destroyed.
 */
package com.lanredor.makeupselfie.operating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.text.MagicTextView;
import com.lanredor.makeupeditor.widget.BitmapRecycledImageView;
import com.lanredor.makeupselfie.save.ShareSession;
import com.bratavel.app.BlinkHub;

public class OperatingCameraSaveActivity extends MTBaseActivity implements View.OnClickListener {

    private Bitmap bitmap;
    private String materialId;

    /**
     * Uses request code 1, so the result goes to the given activity's onActivityResult.
     */
    public static void start(Activity activity, String materialId) {
        Intent intent = new Intent(activity, OperatingCameraSaveActivity.class);
        intent.putExtra("materialId", materialId);
        activity.startActivityForResult(intent,1);
    }

    /**
     * Skipped when the activity is already finishing, such as after cancel was pressed while the
     * save ran.
     */
    private void returnResult(String url) {
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("FILE_PATH",url);
        data.putExtra("materialId", materialId);
        setResult(RESULT_OK,data);
        finish();
    }


    /**
     * Static, and given the activity through WeakAsyncTask, which passes it to the onTarget
     * callbacks.
     */
    private static class SaveBitmapTask extends WeakAsyncTask<OperatingCameraSaveActivity, Void, Void, String> {

        private Bitmap bitmap;
        private SaveBitmapTask(OperatingCameraSaveActivity activity, Bitmap bitmap) {
            super(activity);
            this.bitmap = bitmap;
        }

        /**
         * Returns the saved path, or null when the bitmap is unusable, the save reports failure,
         * or an exception is thrown.
         */
        @Override
        protected String doInBackground(Void... params) {
            String destPath = "";
            boolean result = false;
            try {
                if (BitmapUtil.isAvailable(bitmap)) {
                    destPath = StoragePaths.getTempPicturePath();
                    result = BitmapUtil.saveBitmap(bitmap, destPath, Bitmap.CompressFormat.JPEG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return result ? destPath : null;
        }

        @Override
        protected void onTargetPreExecute(OperatingCameraSaveActivity activity) {
            if (activity != null) {
                activity.showCancelableLoading();
            }
        }

        /**
         * Only a non-empty path ends the screen. On failure the loading dialog closes and the
         * screen stays open without a message.
         */
        @Override
        protected void onTargetPostExecute(OperatingCameraSaveActivity activity, String result) {
            activity.dismissLoadingDialog();
            if (!TextUtils.isEmpty(result)) {
                activity.returnResult(result);
            }
        }
    }

    /**
     * Starts the save; each call runs a new task.
     */
    public void showBottomMenu() {
        new SaveBitmapTask(this, bitmap).executeOnExecutor(ExecutorUtil.getExecutor());
    }




    @Override
    public void onClick(View v) {
        // Taps that isFastClick(500) flags are ignored before any action.
        if (isFastClick(500)) {
            return;
        }
        if (v.getId() == BlinkHub.id.operating_camera_save_iv) {
            showBottomMenu();
        } else if (v.getId() == BlinkHub.id.operating_camera_share_cancel_iv) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.operating_camera_save_activity);
        materialId = getIntent().getStringExtra("materialId");
        bindViews();
        loadPreview();
    }

    private void bindViews() {
        findViewById(BlinkHub.id.operating_camera_save_iv).setOnClickListener(this);
        findViewById(BlinkHub.id.operating_camera_share_cancel_iv).setOnClickListener(this);
        // This is the same view as the cancel button wired above, styled here as a MagicTextView
        // with a top icon, a stroke and white text.
        MagicTextView magicTextView = findViewById(BlinkHub.id.operating_camera_share_cancel_iv);
        magicTextView.setCompoundDrawablesWithIntrinsicBounds(0, BlinkHub.drawable.selfie_camera_save_back_white_sel, 0, 0);
        magicTextView.setShowStroke(true);
        magicTextView.setTextColor(getResources().getColor(BlinkHub.color.white));
    }

    private void loadPreview() {
        BitmapRecycledImageView preview = findViewById(BlinkHub.id.operating_camera_save_pic_iv);
        bitmap = ShareSession.getInstance().getPhotoBitmap();
        if (BitmapUtil.isAvailable(bitmap)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Pictures no taller than 3:4 get a 3:4 box across the screen width
            if (height * 1.0F / width <= 4f / 3) {
                ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
                // Example: a 1080x1440 photo has ratio 1.333, which is not above 4/3. On a
                // 1080-pixel-wide screen the preview height becomes (int)(1440 + 0.5) = 1440. A
                // 1080x1920 photo keeps the layout's own height.
                layoutParams.height = (int) (4 * DensityUtil.getScreenWidth() / 3.0 + 0.5);
                preview.setLayoutParams(layoutParams);
            }
            preview.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the shared photo that loadPreview read from ShareSession.
        BitmapUtil.recycle(bitmap);
    }

}
