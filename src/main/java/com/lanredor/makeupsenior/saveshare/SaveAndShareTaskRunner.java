/*
 * Saves the edited picture and records the recent makeup look on a background thread, then reports
 * a Boolean to a listener. The runner's save method starts a SaveTask on the shared executor,
 * passing the listener from getView. When asked to save, the task writes the result bitmap to the
 * picture folder and adds it to the gallery. It also writes a share copy no larger than 1280 px on
 * either side. For a single-face session it then updates the recent-makeup cache and repository,
 * making a face thumbnail when no recent look exists. It works through shared singletons:
 * EditorBitmapCache, EditorSession, MakeupSeniorState, RecentMakeupCache, and the static
 * ShareConfig.sharePath.
 */
package com.lanredor.makeupsenior.saveshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.testconfig.PathConstants;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.material.thememakeup.cache.RecentMakeupCache;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;
import com.lanredor.makeupsenior.model.EditorBitmapCache;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.model.RecentMakeupCreator;
import com.lanredor.makeupsenior.saveshare.dialog.ShareConfig;

import java.io.File;
import java.io.IOException;

/**
 * 保存result
 *
 */
public class SaveAndShareTaskRunner extends
        BasePresenter<SaveCallbacks.SaveResultListener> {

    /**
     * The listener passed here is the one getView returns, and save needs it.
     */
    SaveAndShareTaskRunner(
            SaveCallbacks.SaveResultListener resultListener) {
        super(resultListener);
    }

    /**
     * With no listener nothing runs and no result is delivered. Each call starts a new task.
     */
    public void save(boolean isSaveImage) {
        if (getView() == null) {
            return;
        }
        new SaveAndShareTaskRunner.SaveTask(
                getView(), isSaveImage)
                .executeOnExecutor(ExecutorUtil.getExecutor());
    }

    private static class SaveTask
            extends WeakAsyncTask<SaveCallbacks.SaveResultListener, Void, Void, Boolean> {

        /**
         * True means the result bitmap must be written here; false means only the recent look is
         * updated.
         */
        private boolean saveToAlbum;

        private SaveTask(
                SaveCallbacks.SaveResultListener resultListener,
                boolean isSaveImage) {
            super(resultListener);
            this.saveToAlbum = isSaveImage;
        }

        /**
         * Draws a 180x180 crop centred on the first face, scaled so the face is about 80 px wide,
         * and returns the saved file path. It returns null for an unusable bitmap, a missing face
         * rect, a zero face width or height, or a failed write. The face rect is treated as
         * fractions of the bitmap size.
         */
        private String createThumbnail(Bitmap bitmap) {
            if (!BitmapUtil.isAvailable(bitmap)) {
                return null;
            }
            RectF rectF = EditorSession.getInstance().getFaceRect(0);
            if (rectF == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Example: a bitmap 1000 px wide with a face rect width of 0.2 gives baseSide 200, so
            // the scale becomes 80 / 200 = 0.4.
            float baseSide = rectF.width() * width;
            // Rejecting a zero width here prevents the division by baseSide below.
            if (baseSide <= 0f || height <= 0) {
                return null;
            }
            float centerX = rectF.centerX();
            float centerY = rectF.centerY();
            float centerOffset = centerX * width;
            float centerOffsetY = centerY * height;
            Bitmap thumbnail = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_4444);
            Canvas thumbnailCanvas = new Canvas(thumbnail);
            float halfThumbnail = 90;
            Matrix matrix = new Matrix();
            // The face centre is moved to (90, 90), and the scale is applied about that same
            // point, so the face stays centred.
            matrix.postTranslate(halfThumbnail - centerOffset, halfThumbnail - centerOffsetY);
            float scale = 80 / baseSide;
            // The scale is raised so the image covers the whole thumbnail. For example, a 200x300
            // bitmap with baseSide 150 gives 0.533, so 107x160. That is too small, so the scale
            // becomes max(0.9, 0.6) = 0.9, giving 180x270.
            if (scale * width < 180 || scale * height < 180) {
                scale = Math.max(1.0f * 180 / width, 1.0f * 180 / height);
            }
            matrix.postScale(scale, scale, halfThumbnail, halfThumbnail);
            RectF targetRect = new RectF(0, 0, width, height);
            // The mapped rect shows where the image lands. The branches below shift it so no edge
            // leaves a blank strip; for example, a left edge at 20 is moved by -20. Because of the
            // scale, the image is at least 180 on each side, so both edges on one axis cannot gap
            // at once.
            matrix.mapRect(targetRect);
            if (targetRect.left > 0) {
                if (targetRect.top > 0) {
                    matrix.postTranslate(-targetRect.left, -targetRect.top);
                } else if (targetRect.bottom < 180) {
                    matrix.postTranslate(-targetRect.left, 180 - targetRect.bottom);
                } else {
                    matrix.postTranslate(-targetRect.left, 0);
                }
            } else if (targetRect.right < 180) {
                if (targetRect.top > 0) {
                    matrix.postTranslate(180 - targetRect.right, -targetRect.top);
                } else if (targetRect.bottom < 180) {
                    matrix.postTranslate(180 - targetRect.right, 180 - targetRect.bottom);
                } else {
                    matrix.postTranslate(180 - targetRect.right, 0);
                }
            } else if (targetRect.top > 0) {
                matrix.postTranslate(0, -targetRect.top);
            } else if (targetRect.bottom < 180) {
                matrix.postTranslate(0, 180 - targetRect.bottom);
            }

            // Filtering, dithering and anti-aliasing smooth the downscaled face.
            Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            bitmapPaint.setAntiAlias(true);
            thumbnailCanvas.drawBitmap(bitmap, matrix, bitmapPaint);
            // The millisecond timestamp in the name keeps each save in its own file.
            String mRecentThumbnailPath = PathConstants.recentMakeupThumbDir
                    + "/Recent_thumb_" + System.currentTimeMillis() + ".jpg";
            FileUtils.createFile(mRecentThumbnailPath);
            // Write errors are printed; the path is returned only when the file was written.
            boolean thumbnailSaved = false;
            try {
                thumbnailSaved = BitmapUtil.saveBitmap(thumbnail,
                        mRecentThumbnailPath,
                        Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The thumbnail is recycled whether or not the write worked; only the path is kept.
            BitmapUtil.recycle(thumbnail);
            return thumbnailSaved ? mRecentThumbnailPath : null;
        }

        /**
         * With no current recent look, this builds one from a thumbnail of the second bitmap. An
         * existing look already in the cache is moved to the newest insert order. A look not in
         * the cache takes the name of an entry polled from the cache, and that entry is deleted
         * from the repository. If the cache yields nothing to poll, the method returns without
         * storing the look.
         */
        private void updateRecentMakeup() {
            RecentMakeupConcrete concrete = MakeupSeniorState.getInstance().getRecentConcrete();

            if (concrete == null) { // 无最近妆容
                String thumb = createThumbnail(EditorBitmapCache.getInstance().getSecondBitmap());
                if (!TextUtils.isEmpty(thumb)) {
                    RecentMakeupCreator creator = new RecentMakeupCreator();
                    RecentMakeupConcrete newMakeup = creator.createRecentMakeup(thumb);
                    MakeupSeniorState.getInstance().setRecentConcrete(newMakeup);
                }
            } else {
                if (RecentMakeupCache.getInstance().contains(concrete)) { // 是否已经在缓存中
                    RecentMakeupCache.getInstance().remove(concrete);
                    concrete.setInsertOrder(System.currentTimeMillis());
                } else {
                    RecentMakeupConcrete mRecentConcrete = RecentMakeupCache.getInstance().poll();
                    if (mRecentConcrete == null) {
                        return;
                    }
                    concrete.setName(mRecentConcrete.getName());
                    concrete.setInsertOrder(System.currentTimeMillis());
                    try {
                        RecentMakeupRepo.deleteRecent(mRecentConcrete);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The cache is updated first, then the repository, so both hold the same look.
                RecentMakeupCache.getInstance().add(concrete);
                RecentMakeupRepo.insertOrReplace(concrete);
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // When the save screen has already written the picture, only the recent look is
            // recorded and the result is true.
            if (saveToAlbum) {
                // Without a usable result bitmap the task reports failure and skips the
                // recent-look update.
                Bitmap saveBitmap = EditorBitmapCache.getInstance().getResultBitmap();
                if (!BitmapUtil.isAvailable(saveBitmap)) {
                    return false;
                }

                // The save directory is created if needed, and the picture file name comes from
                // StoragePaths.
                String imagePath = AppPrefs.getPicSaveDir();
                FileUtils.getOrCreateDir(imagePath);
                imagePath = imagePath + StoragePaths.getSavePicturePath();

                boolean isSaveSuccess = false;

                try {
                    isSaveSuccess = BitmapUtil.saveBitmap(saveBitmap, imagePath, Bitmap.CompressFormat.JPEG);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isSaveSuccess) {
                    ShareConfig.sharePath = imagePath;  // more高清分享路径
                    MediaUtils.insertImageToGallery(imagePath, BaseApplication.getApplication());
                    MediaUtils.broadcastMediaScan(imagePath, BaseApplication.getApplication());
                    // The old share file is deleted before the new share copy is written.
                    FileUtils.deleteFile(new File(StoragePaths.sharePath), false);

                    String normalSharePath = StoragePaths.getSharePicturePath();
                    ShareConfig.sharePath = normalSharePath; // 普通分享路径

                    int width = saveBitmap.getWidth();
                    int height = saveBitmap.getHeight();
                    // If either side is over 1280, a scaled copy is saved using
                    // BitmapUtil.computeScale with 1280 bounds; otherwise the saved file is copied
                    // as is. The task's return value reflects only the full-size save.
                    if (width > 1280 || height > 1280) {
                        float ratio = BitmapUtil.computeScale(1280f, 1280f,
                                width, height, false);
                        Bitmap resultBitmap = BitmapUtil.scaleBitmap(saveBitmap, ratio, false);
                        if (BitmapUtil.isAvailable(resultBitmap)) {
                            BitmapUtil.saveBitmap(resultBitmap,
                                    normalSharePath, Bitmap.CompressFormat.JPEG);
                        }
                    } else {
                        try {
                            FileUtils.copyFile(new File(imagePath), new File(normalSharePath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The recent look is updated only when exactly one face was detected; zero or
                    // several faces skip it.
                    if (EditorSession.getInstance().getFaceCount() == 1) {
                        updateRecentMakeup();
                    }

                }
                return isSaveSuccess;
            }
            if (EditorSession.getInstance().getFaceCount() == 1) {
                updateRecentMakeup();
            }
            return true;
        }

        /**
         * Runs only with a listener handed back by WeakAsyncTask and passes the Boolean on
         * unchanged.
         */
        @Override
        protected void onTargetPostExecute(SaveCallbacks.SaveResultListener listener, Boolean result) {
            listener.onSaveResult(result);
        }
    }
}
