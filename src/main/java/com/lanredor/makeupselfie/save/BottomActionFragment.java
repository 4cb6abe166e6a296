/*
 * Bottom toolbar of the share screen, with save, cancel, share and volume buttons whose taps go to
 * an OnBottomActionListener set by the host activity. When the view is created it reads the photo
 * from ShareSession to choose between a full-height style and a 4:3 style. That style sets the
 * volume button's stroke, text colour and icon set, and the save icon's level. The host later
 * pushes the sound state through setEnableSound and hides the save controls through setSaveState
 * once the file is saved. onResume shows a premium badge while ItemLocker reports a lock.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanredor.app.R;
import com.lanredor.app.databinding.SelfieCameraSaveToolFragmentBinding;
import com.lanredor.makeupselfie.save.locker.ItemLocker;
import com.bratavel.app.BlinkHub;
import com.renrofen.helper.OnceClick;

import kt.Ext;

public class BottomActionFragment extends Fragment {
    private SelfieCameraSaveToolFragmentBinding binding;

    private OnBottomActionListener listener;
    /**
     * True unless the photo's height-to-width ratio is at most 4:3, and it stays true when there
     * is no usable photo.
     */
    private boolean isFull = true;
    private boolean isEnableSound = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SelfieCameraSaveToolFragmentBinding.inflate(inflater, container, false);
       return binding.getRoot();
    }

    public void setOnBottomActionListener(OnBottomActionListener listener){
        this.listener = listener;
    }

    interface OnBottomActionListener{
        void onSave();
        void onBack();
        void onShare();
        void onActionVolume();
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's space. This needs the view to exist, because
     * binding is null before onCreateView.
     */
    public void setSaveState(boolean isSaved) {
        binding.saveLayout.setVisibility(isSaved?View.INVISIBLE:View.VISIBLE);
    }


    private void checkImageFull(){
        Bitmap bitmap = ShareSession.getInstance().getPhotoBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            isFull = true;
        } else {
            // Example: 1080x1920 gives 1.78, so isFull is true; 1080x1440 gives exactly 1.333,
            // which counts as 4:3 and makes isFull false.
            float heightWidthRatio = (bitmap.getHeight() * 1.0f) / bitmap.getWidth();
            isFull = !(heightWidthRatio <= 4.0f / 3.0f);
        }
    }

    private boolean isCreatedView = false;
    private final View.OnClickListener saveListener = new OnceClick() {
        @Override
        public void onSingleClick(View v) {
            if (listener != null)listener.onSave();
        }
    };
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkImageFull();
        // From here on, setVolumeButtonVisible affects the button; before this point the button
        // follows isVideo() below.
        isCreatedView = true;
        Ext.setSafeClick(binding.selfieCameraShareSaveIv,() -> {
            if (listener != null)listener.onSave();
        });
        Ext.setSafeClick(binding.selfieCameraShareCancelIv,() -> {
            if (listener != null)listener.onBack();
        });
        Ext.setSafeClick(binding.selfieCameraShareShareIv,() -> {
            if (listener != null)listener.onShare();
        });
        Ext.setSafeClick(binding.selfieCameraShareVoiceIv,() -> {
            if (listener != null)listener.onActionVolume();
        });
        // The full style draws a stroked white label and uses save icon level 0; the 4:3 style
        // uses black text without stroke and level 1.
        if (isFull) {
            binding.selfieCameraShareVoiceIv.setShowStroke(true);
            binding.selfieCameraShareVoiceIv.setTextColor(getResources().getColor(R.color.white));
            binding.selfieCameraShareSaveIv.setImageLevel(0);
        } else {
            binding.selfieCameraShareVoiceIv.setShowStroke(false);
            binding.selfieCameraShareVoiceIv.setTextColor(getResources().getColor(R.color.black));
            binding.selfieCameraShareSaveIv.setImageLevel(1);
        }
        // Applies any sound state the host set through setEnableSound before the view existed.
        setVolumeButtonStyle(isEnableSound);
        // The volume button shows for a video only.
        binding.selfieCameraShareVoiceIv.setVisibility(isVideo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-read on every resume so the badge follows the lock state each time the screen
            // comes back; any exception is only logged.
            boolean isLock = ItemLocker.getInstance().isLock();
            binding.ivActivePremium.setVisibility(isLock? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnableSound(boolean isEnable) {
        isEnableSound = isEnable;
        // Before the view exists only the field is stored, and onViewCreated applies it later.
        if (binding != null) setVolumeButtonStyle(isEnableSound);
    }

    private void setVolumeButtonStyle(boolean isEnableSound){
        int drawable;
        if (isEnableSound) {
            // The icon depends on both the sound state and isFull, so checkImageFull has to run
            // first, as it does in onViewCreated.
            drawable = isFull ? R.drawable.save_video_vector_ic_on : BlinkHub.drawable.selfie_camera_save_voi_open_sel;
        } else {
            drawable = isFull ? R.drawable.save_video_vector_ic_off : BlinkHub.drawable.selfie_camera_save_voi_close_sel;
        }
        binding.selfieCameraShareVoiceIv.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }

    public void setVolumeButtonVisible(boolean visible) {
        // Calls made before onViewCreated are ignored, and the button then keeps the visibility
        // set from isVideo().
        if (isCreatedView) {
            binding.selfieCameraShareVoiceIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isVideo() {
        return ShareSession.getInstance().isVideo();
    }
}
