package com.lanredor.makeupcamera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanredor.app.R;
import com.lanredor.makeupcamera.anotduplicate.CameraFeatureCheck;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.bratavel.app.BlinkHub;

/**
 * Top bar of the camera screen. The buttons are bound in onViewCreated, and their clicks go to a
 * Callback after a 300 ms fast-click filter. updateRatio swaps the icon set for the current
 * preview ratio and theme and stores that ratio. The ratio button uses the stored ratio to request
 * the next one in a 1:1, 4:3, full-screen cycle through RatioChangeListener. Setters that touch
 * views rely on onViewCreated having run.
 */
public class CameraTopFragment extends BaseDialogFragment {

    private ImageButton camera_home_ibtn;
    private ImageView camera_album_civ;
    private ImageButton camera_more_ibtn;
    private ImageButton camera_switch_camera_ibtn;
    private ImageButton ivRatio;

    private CamProperty.PreviewRatio previewRatio;

    private Callback callback;

    private boolean pinkTheme;

    /**
     * Drawable id of the album placeholder, chosen in updateRatio; it stays 0 until updateRatio
     * runs.
     */
    private int camera_top_album_img;

    public View getCameraMoreIbtn() {
        return camera_more_ibtn;
    }

    /**
     * A null bitmap restores the ratio-specific placeholder with no padding; a real bitmap is
     * inset on all sides by the camera_top_album_width_padding dimension.
     */
    public void setAlbumImage(Bitmap bm) {

        if (bm == null) {
            camera_album_civ.setPadding(0, 0, 0, 0);
            camera_album_civ.setImageResource(camera_top_album_img);
            return;
        }

        int padding = getResources().getDimensionPixelSize(BlinkHub.dimen.camera_top_album_width_padding);

        camera_album_civ.setPadding(padding, padding, padding, padding);
        camera_album_civ.setImageBitmap(bm);
    }

    public interface Callback {
        /**
         * 点击首页按钮
         */
        void onHomeClick();

        /**
         * 点击相册按钮
         */
        void onAlbumClick();

        /**
         * 切换前后摄
         */
        void onSwitchCameraClick();

        /**
         * 点击更多
         */
        void onMoreClick();

        boolean shouldIntercept();
    }

    /**
     * Bound to the more and switch-camera buttons; after the fast-click filter, shouldIntercept
     * can veto the click before it is routed by view id.
     */
    private final View.OnClickListener menuClickListener = v -> {

        if (MTBaseActivity.isFastClick(300L)) {
            return;
        }

        if (callback != null && callback.shouldIntercept()) {
            return;
        }

        int id = v.getId();
        if (id == BlinkHub.id.camera_switch_camera_ibtn) {
            if (callback != null) {
                callback.onSwitchCameraClick();
            }
        } else if (id == BlinkHub.id.camera_more_ibtn) {
            if (callback != null) {
                callback.onMoreClick();
            }
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Bound to the home and album views; unlike the menu listener it does not consult
     * shouldIntercept, and it returns early when no callback is set.
     */
    private final View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MTBaseActivity.isFastClick(300L)) {
                return;
            }

            if (callback != null) {

            } else {
                return;
            }

            int id = v.getId();
            if (id == BlinkHub.id.camera_home_ibtn) {
                callback.onHomeClick();
            } else if (id == BlinkHub.id.camera_album_civ) {
                callback.onAlbumClick();
            }
        }
    };

    public RatioChangeListener getRatioChangeListener() {
        return ratioChangeListener;
    }

    public void setRatioChangeListener(RatioChangeListener ratioChangeListener) {
        this.ratioChangeListener = ratioChangeListener;
    }

    private RatioChangeListener ratioChangeListener;

    public interface RatioChangeListener {
        void onChangeRatio(CamProperty.PreviewRatio ratio);
    }

    /**
     * The ratio must be non-null, since a switch on a null enum throws NullPointerException. Full
     * screen and 4:3 share one icon set chosen by pinkTheme, while 1:1 uses its own set in either
     * theme.
     */
    public void updateRatio(CamProperty.PreviewRatio ratio) {
        previewRatio = ratio;

        switch (ratio) {
            case FULL_SCREEN:
            case _4_3:
                if (pinkTheme) {
                    camera_home_ibtn.setImageResource(BlinkHub.drawable.common_back_pink_sel);
                    camera_top_album_img = BlinkHub.drawable.camera_top_album_pink_ibtn_sel;
                    camera_more_ibtn.setImageResource(BlinkHub.drawable.camera_more_pink_ibtn_sel);
                    camera_switch_camera_ibtn.setImageResource(BlinkHub.drawable.camera_switch_camera_pink_ibtn_sel);
                } else {
                    camera_home_ibtn.setImageResource(BlinkHub.drawable.common_back_white_ibtn_sel);
                    camera_top_album_img = BlinkHub.drawable.camera_top_album_ibtn_sel;
                    camera_more_ibtn.setImageResource(BlinkHub.drawable.camera_top_more_ibtn_sel);
                    camera_switch_camera_ibtn.setImageResource(BlinkHub.drawable.camera_switch_camera_ibtn_sel);
                }
                break;
            case _1_1:
                camera_home_ibtn.setImageResource(BlinkHub.drawable.camera_1_1_back_ibtn_sel);
                camera_top_album_img = BlinkHub.drawable.camera_1_1_album_ibtn_sel;
                camera_more_ibtn.setImageResource(BlinkHub.drawable.camera_1_1_more_ibtn_sel);
                camera_switch_camera_ibtn.setImageResource(BlinkHub.drawable.camera_1_1_switch_camera_ibtn_sel);
                break;
        }
        if (ratio == CamProperty.PreviewRatio._1_1){
            ivRatio.setImageResource(R.drawable.ic_camera_ratio_11);
        }
        if (ratio == CamProperty.PreviewRatio._4_3){
            ivRatio.setImageResource(R.drawable.ic_camera_ratio_34);
        }
        if (ratio == CamProperty.PreviewRatio.FULL_SCREEN){
            ivRatio.setImageResource(R.drawable.ic_camera_ratio_full);
        }

        // Applied last so the album view shows the placeholder picked by the switch above.
        camera_album_civ.setImageResource(camera_top_album_img);
    }

    /**
     * Hiding uses GONE when the switch-camera button is visible and INVISIBLE otherwise, so the
     * album keeps its space only when the switch button is absent.
     */
    public void setAlbumVisible(boolean b) {
        if (camera_album_civ != null) {
            if (b) {
                camera_album_civ.setVisibility(View.VISIBLE);

            } else {
                int vis = View.INVISIBLE;
                if (camera_switch_camera_ibtn.getVisibility() == View.VISIBLE) {
                    vis = View.GONE;
                }

                camera_album_civ.setVisibility(vis);
            }
        }
    }

    /**
     * Does nothing until the fragment's view has been created.
     */
    public void setFragmentVisible(boolean b) {
        if (getView() != null) {
            getView().setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(BlinkHub.layout.camera_top_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle varbundle) {
        super.onViewCreated(view, varbundle);

        NotchScreenCompat.applyNotchTopPadding(view.findViewById(BlinkHub.id.camera_top_container));

        camera_home_ibtn = (ImageButton) view.findViewById(BlinkHub.id.camera_home_ibtn);
        camera_home_ibtn.setOnClickListener(homeClickListener);

        camera_album_civ = (ImageView) view.findViewById(BlinkHub.id.camera_album_civ);
        camera_album_civ.setOnClickListener(homeClickListener);

        camera_more_ibtn = (ImageButton) view.findViewById(BlinkHub.id.camera_more_ibtn);
        camera_more_ibtn.setOnClickListener(menuClickListener);

        ivRatio = (ImageButton) view.findViewById(R.id.ivRatio);

        camera_switch_camera_ibtn = (ImageButton) view.findViewById(BlinkHub.id.camera_switch_camera_ibtn);

        // Without a front camera the switch button is removed from layout and never gets a click
        // listener.
        if (CameraFeatureCheck.isFrontCameraAvailable()) {
            camera_switch_camera_ibtn.setOnClickListener(menuClickListener);
        } else {
            camera_switch_camera_ibtn.setVisibility(View.GONE);
        }

        // Requests the ratio after previewRatio in the cycle; nothing happens until updateRatio
        // has stored a ratio, or when no listener is set.
        ivRatio.setOnClickListener(v -> {
            if (ratioChangeListener != null && previewRatio != null){
                if (previewRatio == CamProperty.PreviewRatio._1_1){
                    ratioChangeListener.onChangeRatio(CamProperty.PreviewRatio._4_3);
                }
                if (previewRatio == CamProperty.PreviewRatio._4_3){
                    ratioChangeListener.onChangeRatio(CamProperty.PreviewRatio.FULL_SCREEN);
                }
                if (previewRatio == CamProperty.PreviewRatio.FULL_SCREEN){
                    ratioChangeListener.onChangeRatio(CamProperty.PreviewRatio._1_1);
                }
            }
        });
    }
}
