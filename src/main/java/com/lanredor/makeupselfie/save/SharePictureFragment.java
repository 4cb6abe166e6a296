/*
 * Picture content of the share screen. It shows the photo from ShareSession, sizes the image view
 * for photos no taller than 4:3, and overlays a watermark unless the user has purchased. save()
 * writes the photo off the main thread, either as a file added to the gallery or through the media
 * store. Then, on the main thread, it reports the path or Uri string to the host through
 * onSaveFileSuccess and hides the watermark. Both bitmaps are recycled when the view is destroyed,
 * and after that save() ends in an error toast.
 */
package com.lanredor.makeupselfie.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;
import com.lanredor.app.databinding.SelfieCameraSavePictureFragmentBinding;
import com.lanredor.library.util.FileStoreHelper;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupcore.util.MediaUtils;
import com.bratavel.app.AppBlinkStorageManager;
import com.bratavel.app.util.AppLocalDatasource;
import com.renrofen.ads.LogUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public  class SharePictureFragment extends BaseShareFragment<SelfieCameraSavePictureFragmentBinding>{
    private Bitmap editorImage;
    private Bitmap originalImage;
    /**
     * Empty until a save succeeds, and reset at the start of every save.
     */
    private String savedFile = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int bindView() {
        return R.layout.selfie_camera_save_picture_fragment;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editorImage = ShareSession.getInstance().getPhotoBitmap();
        originalImage = ShareSession.getInstance().getThumbnailBitmap();
        if (editorImage != null && !editorImage.isRecycled()) {
            float heightWidthRatio = (editorImage.getHeight() * 1.0f) / editorImage.getWidth();
            // Only images at most 4:3 tall get a fixed view height; taller ones keep the layout's
            // own size.
            if (heightWidthRatio <= (4.0f / 3.0f)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cameraSavePicIv.getLayoutParams();
                // The height is 4/3 of the shorter screen side, rounded: a 1080-pixel side gives
                // 1440.5, stored as 1440.
                layoutParams.height = (int) ((getImageHeight(requireActivity()) * 4.0) / 3.0 + 0.5);
                binding.cameraSavePicIv.setLayoutParams(layoutParams);

                // Posted so the measured height is known. The watermark is made to end where the
                // bottom of a drawable centred in the view would lie. Example: a measured height
                // of 1440 and a drawable height of 1000 give (1440-1000)/2+1000 = 1220.
                binding.cameraSavePicIv.post(() -> {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int height = binding.cameraSavePicIv.getDrawable().getMinimumHeight();
                    int padding = (binding.cameraSavePicIv.getMeasuredHeight() - height) / 2 + height;
                    params.height = padding;
                    binding.viewWatermark.setLayoutParams(params);
                });
            }
            binding.cameraSavePicIv.setImageBitmap(editorImage);
        }
        // Runs for every photo, including when no usable bitmap was found.
        binding.viewWatermark.setVisibility(AppLocalDatasource.get(requireActivity()).isPurchased() ? View.GONE : View.VISIBLE);
    }

    private int getImageHeight(Context context) {
        Context appContext = context.getApplicationContext();
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        // Taking the shorter side gives the same result in portrait and landscape.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bitmaps came from ShareSession. Once recycled here, a later save() finds
        // editorImage recycled and reports an error.
        if (editorImage != null && !editorImage.isRecycled()) {
            editorImage.recycle();
        }
        if(originalImage != null && !originalImage.isRecycled()){
            originalImage.recycle();
        }
    }

    @Override
    public void save() {
        showDialogLoading();
        // Cleared so a failed save cannot report the previous file.
        savedFile = "";
        Completable completable = Completable.create(emitter -> {
            boolean isSaveSuccess = false;
            try {
                if (editorImage != null && !editorImage.isRecycled()) {
                    if (FileStoreHelper.isBellowAndroidR()){
                        File file = FileStoreHelper.saveImageToGallery(AppBlinkStorageManager.getOutputImageFileSave(), editorImage, true);
                        // A file that does not exist after writing counts as a failure and ends
                        // the emitter with an error.
                        isSaveSuccess = file.exists();
                        if (!isSaveSuccess) {
                            emitter.onError(new IOException("Save file fail"));
                            return;
                        }
                        savedFile = file.getPath();
                        LogUtils.logI("Save file: " + savedFile);
                        // Adds the file to the media store and triggers a media scan so it shows
                        // in the gallery.
                        MediaUtils.insertImageToGallery(savedFile, MakeupApplication.application);
                        MediaUtils.broadcastMediaScan(savedFile, MakeupApplication.application);
                    }else {
                        // Media-store save; the Pair's first element is taken as the new Uri.
                        Pair pair = FileStoreHelper.saveBitmapToStore(requireContext(), editorImage, AppBlinkStorageManager.getFileSaveName(), Bitmap.CompressFormat.JPEG, true);
                        if(pair != null){
                            Uri first = (Uri) pair.first;
                            if (first != null) {
                                savedFile = first.toString();
                            }
                            // Counts as success even when the Uri is null, in which case savedFile
                            // stays empty.
                            isSaveSuccess = true;
                            LogUtils.logI("Save file: " + savedFile);
                        }
                    }
                }
                // A missing or recycled bitmap leaves isSaveSuccess false and ends in onError.
                if (isSaveSuccess) emitter.onComplete();
                else emitter.onError(new IOException("Save file fail!"));
            }catch (Exception ex){
                ex.printStackTrace();
                emitter.onError(ex);
            }
        });
        // The save runs on the io scheduler, and both callbacks run on the main thread, where the
        // Toast and view updates need to be.
        completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        try {
                            dismissDialogLoading();
                            LogUtils.logI("Save onComplete: "+savedFile);
                            // Only the file branch requires a non-empty path; the media-store
                            // branch reports success even with an empty string.
                            if (FileStoreHelper.isBellowAndroidR()){
                                if (TextUtils.isEmpty(savedFile)) {
                                    Toast.makeText(getActivity(), "Save error, Try again!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                onSaveSuccess();
                            }else {
                                onSaveSuccess();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            LogUtils.logE(String.valueOf(e));
                            // Loading is closed on both outcomes, so the overlay does not stay up
                            // after a failure.
                            dismissDialogLoading();
                            Toast.makeText(getActivity(), "Save error, Try again!", Toast.LENGTH_SHORT).show();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void onSaveSuccess(){
        try {
            // Notifies the host, then hides the watermark; any exception, for example from a view
            // that is already gone, is only logged.
            onSaveFileSuccess(savedFile);
            binding.viewWatermark.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pictures have no sound, so this does nothing.
     */
    @Override
    public void setEnableSound(boolean isEnalbe) {

    }
}
