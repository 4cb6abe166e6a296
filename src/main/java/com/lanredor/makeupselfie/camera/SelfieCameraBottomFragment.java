/*
 * Builds the camera's bottom bar from its layout and turns touches into Callback calls. The mode
 * tab control sets mode and reports it. Two buttons report beauty and makeup clicks. The shutter
 * view reports tap, long press and release as photo, record start and record stop. The host sets
 * the callback and reads getMode, and it pushes recording state and progress back through
 * setRecording and setRecordProgress, which do nothing until onViewCreated has found the shutter.
 */
package com.lanredor.makeupselfie.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.makeupcamera.widget.CameraAnimationView;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.CenterTabLayout;
import com.lanredor.app.R;

/**
 * The selfie camera's bottom bar: the mode tabs (looks or custom makeup), the beauty and makeup
 * buttons and the shutter, which takes a photo on a tap and records a video while held.
 */
public class SelfieCameraBottomFragment extends BaseDialogFragment {

    /**
     * The tab order of the bar: THEME is the first tab, CUSTOM_MAKEUP the second.
     */
    public enum Mode {
        THEME,
        CUSTOM_MAKEUP
    }

    /**
     * Every call is made only when a callback has been set, so touches that come before
     * setCallback are dropped.
     */
    public interface Callback {
        void onModeChanged(Mode mode);

        void onBeautyClick();

        void onMakeupClick();

        void onTakePhoto();

        void onRecordStart();

        void onRecordStop();
    }

    private Callback callback;
    /**
     * Starts at THEME, and onViewCreated selects its ordinal as the default tab, so the bar and
     * getMode agree before any touch.
     */
    private Mode mode = Mode.THEME;
    private CenterTabLayout modeTabs;
    private CameraAnimationView shutter;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * The shutter shows the recording arc while true; does nothing before the view exists.
     */
    public void setRecording(boolean recording) {
        if (shutter != null) {
            shutter.setRecording(recording);
        }
    }

    /**
     * The host passes elapsed recording time as a percent of its video limit.
     */
    public void setRecordProgress(int progress) {
        if (shutter != null) {
            shutter.setProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selfie_camera_bottom_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modeTabs = view.findViewById(R.id.selfie_camera_mode_ctl);
        modeTabs.setDefaultItem(mode.ordinal());
        modeTabs.setOnItemSelectedListener(new CenterTabLayout.OnItemSelectedListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onItemSelected(View item, boolean fromUser) {
                // The selected tab index maps to the constant with that ordinal, so tab 0 gives
                // THEME and tab 1 gives CUSTOM_MAKEUP; an index past the last constant makes this
                // array access throw, so the tab control may not have more items than Mode has
                // constants.
                mode = Mode.values()[modeTabs.getCurrentItem()];
                if (callback != null) {
                    callback.onModeChanged(mode);
                }
            }

            @Override
            public void onScrollEnd() {
            }
        });

        view.findViewById(R.id.selfie_camera_beauty_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBeautyClick();
                }
            }
        });
        view.findViewById(R.id.selfie_camera_makeup_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMakeupClick();
                }
            }
        });

        shutter = view.findViewById(R.id.selfie_camera_cav);
        // Risen at once, as the camera's shutter without its enter animation; it takes touches.
        shutter.setAnimSection(CameraAnimationView.AnimSection.SUNRISE);
        shutter.setOnCameraActionListener(new CameraAnimationView.CameraActionListener() {
            @Override
            public void onTap() {
                if (callback != null) {
                    callback.onTakePhoto();
                }
            }

            @Override
            public void onLongPress() {
                if (callback != null) {
                    callback.onRecordStart();
                }
            }

            @Override
            public void onRelease() {
                if (callback != null) {
                    callback.onRecordStop();
                }
            }
        });
    }
}
