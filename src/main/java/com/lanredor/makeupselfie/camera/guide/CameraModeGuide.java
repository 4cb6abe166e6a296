/*
 * Describes a user-guide step that shows a static copy of the camera mode tabs, with the custom
 * makeup mode preselected. The Target base class reads the view, arrow position, insets and
 * highlight from the overrides here.
 */
package com.lanredor.makeupselfie.camera.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.userguide.base.Highlight;
import com.lanredor.makeupcore.userguide.base.Target;
import com.lanredor.makeupcore.userguide.impl.CircleHighlight;
import com.lanredor.makeupcore.widget.CenterTabLayout;
import com.lanredor.makeupselfie.camera.SelfieCameraBottomFragment;
import com.bratavel.app.BlinkHub;

public class CameraModeGuide extends Target {

    public CameraModeGuide(int arrowPosition) {
        super(arrowPosition);
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(BlinkHub.layout.selfie_camera_mode_guide, null);
        CenterTabLayout tabLayout = (CenterTabLayout) view.findViewById(BlinkHub.id.guide_model_ctl);
        // Disabled so the tabs in the guide cannot be switched. The default item is the ordinal of
        // the CUSTOM_MAKEUP mode.
        tabLayout.setEnabled(false);
        tabLayout.setDefaultItem(SelfieCameraBottomFragment.Mode.CUSTOM_MAKEUP.ordinal());
        return view;
    }

    @Override
    public int getArrowPosition() {
        // Returns 2 regardless of the arrowPosition passed to the constructor.
        return 2;
    }

    @Override
    public int getInsetLeft() {
        return 0;
    }

    @Override
    public int getInsetTop() {
        return 0;
    }

    @Override
    public int getInsetRight() {
        return 0;
    }

    @Override
    public int getInsetBottom() {
        // A negative bottom inset of 4dp, converted to pixels for the current screen density.
        return -DensityUtil.dpToPx(4.0F);
    }

    @Override
    public Highlight getHighlight() {
        return new CircleHighlight(0, 0, 0.0F);
    }
}
