/*
 * Writes a finished photo to the picture directory as a JPEG, registers it with the system gallery
 * and uploads a separate thumbnail, all from doInBackground of a WeakAsyncTask; subclasses supply
 * the target-side callbacks and receive the saved path, or null, as the result.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Bitmap;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupeditor.util.CloudPictureCollectionUtil;

/**
 * 保存生成的图片
 */
public abstract class BitmapSaveTask<Target> extends WeakAsyncTask<Target, Void, Void, String> {
    private Bitmap photo, thumbnail;

    public BitmapSaveTask(Target targetReference, Bitmap photo, Bitmap thumbnail) {
        super(targetReference);
        this.photo = photo;
        this.thumbnail = thumbnail;
    }

    public Bitmap getPhoto() {
        return this.photo;
    }

    @Override
    protected String doInBackground(Void... params) {
        return saveAndUpload(params);
    }

    protected String saveAndUpload(Void... params) {
        try {
            boolean result = false;
            String filePath = null;
            // Upload level sent with the thumbnail: 2 when the session is VIP, 1 otherwise.
            int vip = ShareSession.getInstance().isVip() ? 2 : 1;
            CloudPictureCollectionUtil.Scene scene = CloudPictureCollectionUtil.Scene.SELFIE;
            if (BitmapUtil.isBitmapValid(this.photo)) {
                String mediaTempPath = AppPrefs.getPicSaveDir();
                // The directory is created before the write so the JPEG has a parent folder; the
                // file name from StoragePaths is appended directly to it.
                FileUtils.getOrCreateDir(mediaTempPath);
                filePath = mediaTempPath + StoragePaths.getSavePicturePath();
                result = BitmapUtil.saveBitmap(photo,
                        filePath, Bitmap.CompressFormat.JPEG);
                // Gallery insertion and the media scan run even when saveBitmap returned false.
                MediaUtils.insertImageToGallery(filePath, BaseApplication.getInstance());
                //更新通知系统图库
                MediaUtils.broadcastMediaScan(filePath, BaseApplication.getInstance());
            }
            // The thumbnail upload does not depend on the photo save and runs whether or not the
            // photo was valid or written.
            if (BitmapUtil.isBitmapValid(this.thumbnail)) {
                CloudPictureCollectionUtil.upload(scene, this.thumbnail, vip, 3);
            }
            // Only a successful write yields a path; an invalid photo, a failed write or any
            // exception ends in null.
            if(result) {
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
