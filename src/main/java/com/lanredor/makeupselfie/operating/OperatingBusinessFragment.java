/*
 * Overlay for the operating camera screen. onViewCreated restores the H5Param from the arguments,
 * or makes an empty one, before initViews reads it to set the title and feed the child theme list.
 * Back finishes the host activity. Theme picks from the list and the switch-camera and take-photo
 * buttons go only to the BusinessListener the host registers, and are dropped when none is set.
 * applyTheme pushes a selection back into the list and needs initViews to have run first.
 */
package com.lanredor.makeupselfie.operating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupselfie.operating.theme.OperatingThemeListFragment;
import com.bratavel.app.BlinkHub;

public class OperatingBusinessFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private H5Param H5Param;
    private OperatingThemeListFragment themeListFragment;
    /**
     * Set by the hosting camera fragment. It may be null, so every callback checks it before use.
     */
    private BusinessListener listener;


    public interface BusinessListener {
        void onThemeSelected(ThemeMakeupConcrete concrete);
        void onSwitchCamera();
        void onTakePhoto();
    }

    /**
     * Stores the parameter under "H5Param", the key onViewCreated reads back. A null parameter
     * later becomes an empty H5Param.
     */
    public static OperatingBusinessFragment newInstance(H5Param H5Param) {
        OperatingBusinessFragment fragment = new OperatingBusinessFragment();
        Bundle args = new Bundle();
        args.putSerializable("H5Param", H5Param);
        fragment.setArguments(args);
        return fragment;
    }




    private void initViews(View view) {
        titleView = view.findViewById(BlinkHub.id.operating_camera_title_tv);
        titleView.setText(H5Param.getTypeName());
        view.findViewById(BlinkHub.id.operating_camera_back_ibtn).setOnClickListener(this);
        view.findViewById(BlinkHub.id.operating_camera_switch_camera_ibtn).setOnClickListener(this);
        view.findViewById(BlinkHub.id.operating_camera_take_photo_ibtn).setOnClickListener(this);

        // Pushes the top bar below a display notch.
        NotchScreenCompat.applyNotchTopMargin(view.findViewById(BlinkHub.id.operating_camera_top_rl));

        // The list is a child fragment declared in this fragment's layout, so it is found by id
        // rather than added here.
        themeListFragment = (OperatingThemeListFragment) getChildFragmentManager().findFragmentById(BlinkHub.id.operating_camera_material_list_frag);
        themeListFragment.showTheme(H5Param);
        themeListFragment.setSelectListener(new OperatingThemeListFragment.ThemeSelectListener() {
            @Override
            public void onConcreteSelected(ThemeMakeupConcrete concrete) {
                if (listener != null) {
                    listener.onThemeSelected(concrete);
                }
            }
        });
    }


    /**
     * Marks the given theme as selected in the list. themeListFragment stays null until
     * onViewCreated has run initViews.
     */
    public void applyTheme(ThemeMakeupConcrete concrete) {
        themeListFragment.onConcreteSelected(concrete);
    }


    public void setListener(BusinessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == BlinkHub.id.operating_camera_back_ibtn) {
            // Back closes the whole hosting activity, not just this dialog fragment.
            getActivity().finish();
        } else if (id == BlinkHub.id.operating_camera_switch_camera_ibtn) {
            if (listener != null) {
                listener.onSwitchCamera();
            }
        } else if (id == BlinkHub.id.operating_camera_take_photo_ibtn) {
            if (listener != null) {
                listener.onTakePhoto();
            }
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(BlinkHub.layout.operating_camera_business_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            H5Param = (com.lanredor.makeupcore.bean.H5Param) getArguments().getSerializable("H5Param");
        }
        if (H5Param == null) {
            H5Param = new com.lanredor.makeupcore.bean.H5Param();
        }
        initViews(view);

    }
}
