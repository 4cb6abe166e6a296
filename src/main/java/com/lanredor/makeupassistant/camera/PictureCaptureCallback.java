/*
 * Turns a captured picture into a bitmap for the camera fragment. If decoding fails, it resets the
 * fragment's capture state and shows a toast. On success it plays the completion prompt and, 1500
 * ms later on the fragment's handler, mutes audio and hands the bitmap to the photo saver.
 */
package com.lanredor.makeupassistant.camera;

import android.graphics.Bitmap;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeup.library.camerakit.callback.CameraStateListener;
import com.lanredor.makeupassistant.camera.audio.AudioMessage;
import com.lanredor.makeupassistant.camera.AnalyticsEvents.SkinAnalysisEvent;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.bratavel.app.BlinkHub;

class PictureCaptureCallback extends CameraStateListener {

    final AssistantCameraFragment fragment;

    PictureCaptureCallback(AssistantCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleStateChanged(MTCamera camera, MTCamera.PictureInfo ratio) {
        Bitmap decoded;
        try {
            // Uses the picture's rotation, mirror flag and crop rectangle, with 1280 as the second
            // argument. Any exception is handled the same way as an invalid bitmap.
            decoded = CameraUtils.decodeThumbnail(ratio.data, 1280, ratio.rotation, ratio.mirror,
                    ratio.cropRect);
        }
        catch (Exception e) {
            e.printStackTrace();
            decoded = null;
        }

        if (!BitmapUtil.isValid(decoded)) {

            fragment.setCapturing(false);
            fragment.getCameraStatsHelper().setEnabled(false);

            ToastUtils.show(BlinkHub.string.take_picture_fail);
            return;
        }

        fragment.getAudioPlayer().playMessage(AudioMessage.MSG_SKIN_COMPLETE, true);

        final Bitmap bitmap = decoded;
        // Because onDestroy clears this handler, a fragment destroyed within the 1500 ms never
        // saves the photo.
        fragment.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                fragment.getAudioPlayer().setEnabled(false);
                fragment.getPhotoSaver().saveSkinPhoto(bitmap);
                SkinAnalysisEvent.logSkinAnalysis();
            }
        }, 1500);
    }
}
