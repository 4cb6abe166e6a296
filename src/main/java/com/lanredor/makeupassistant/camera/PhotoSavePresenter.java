/*
 * Stores a captured bitmap and a newly generated file path in the ImageCache singleton, then
 * writes the bitmap as a JPEG to that path on the shared executor. Face photos fill the source
 * bitmap and front path, and skin photos fill the target bitmap and back path. When the write
 * finishes, the task passes its success flag to the view's onSkinDetectRequested, but only if a
 * view is still attached.
 */
package com.lanredor.makeupassistant.camera;

import android.graphics.Bitmap;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.analysis2.AnalysisFilePaths;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;

public class PhotoSavePresenter extends BasePresenter<CameraContract.ResultListener> {
    PhotoSavePresenter(CameraContract.ResultListener resultListener) {
        super(resultListener);
    }

    /**
     * The cache gets the bitmap and path before the write starts, so code reading ImageCache can
     * see the path before the file exists on disk.
     */
    public void saveFacePhoto(Bitmap bitmap) {
        ImageCache.getInstance().setSourceBitmap(bitmap);
        String filePath = AnalysisFilePaths.newPictureFilePath();
        ImageCache.getInstance().setFrontPath(filePath);
        new SaveBitmapTask(this, filePath, bitmap).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    public void saveSkinPhoto(Bitmap bitmap) {
        ImageCache.getInstance().setTargetBitmap(bitmap);
        String filePath = AnalysisFilePaths.newPictureFilePath();
        ImageCache.getInstance().setBackPath(filePath);
        new SaveBitmapTask(this, filePath, bitmap).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * The presenter is given to the WeakAsyncTask base, which hands it back as a parameter to
     * onTargetPostExecute.
     */
    private static class SaveBitmapTask extends WeakAsyncTask<PhotoSavePresenter, Void, Void, Boolean> {
        private Bitmap bitmap;
        private String path;

        private SaveBitmapTask(PhotoSavePresenter presenter, String filePath, Bitmap bitmap) {
            super(presenter);
            this.bitmap = bitmap;
            this.path = filePath;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The result stays false for an invalid bitmap, and then no file is created. An
            // exception while creating the file or saving also returns false.
            Boolean rst = false;
            if (BitmapUtil.isBitmapValid(bitmap)) {
                try {
                    FileUtils.createFile(path);
                    rst = BitmapUtil.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }
            return rst;
        }

        @Override
        protected void onTargetPostExecute(PhotoSavePresenter presenter, Boolean aBoolean) {
            // A null result counts as false. Face saves and skin saves both end in
            // onSkinDetectRequested.
            CameraContract.ResultListener listener = presenter.getView();
            if(null != listener)
                listener.onSkinDetectRequested(NullSafeUtil.booleanOrFalse(aBoolean));
        }
    }
}
