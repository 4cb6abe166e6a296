/*
 * Hosts a ProgressDialog in a DialogFragment, building it through ProgressDialog.Builder and then
 * moving its window to a third of the maximum screen side from the top. Both dismiss methods, and
 * view destruction, also remove the fragment registered under a fixed tag.
 */
package com.lanredor.makeupcore.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;

/**
 * Wraps a ProgressDialog and removes itself by tag on dismiss and when its view is destroyed.
 */
public class ProgressDialogFragment extends DialogFragment {
    private boolean canceledOnTouchOutside = false;
    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    /**
     * Removes whichever fragment is registered under the tag CommonProgressDialogFragment, so it
     * only affects this instance if it was added with that tag; commitAllowingStateLoss lets it
     * run after state is saved.
     */
    private void removeFromManager() {
        try {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                FragmentTransaction ft = manager.beginTransaction();
                if (ft != null) {
                    Fragment fragment = manager.findFragmentByTag("CommonProgressDialogFragment");
                    if (fragment != null) {
                        ft.remove(fragment).commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.warning(e);
        }
    }

    @Override
    public void dismiss() {
        // Routes plain dismiss through the state-loss path.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        removeFromManager();

        // A detached fragment skips the base dismiss; removal above has already been attempted.
        if (isDetached()){return;}

        try {
            super.dismissAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
            Debug.warning(e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog.Builder builder = new ProgressDialog.Builder(getActivity());
        ProgressDialog dialog = builder.build();

        // Reapplies this fragment's flag, false unless changed, over the Builder's setting.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.0F;
        // Replaces the Builder's offset; with a maximum side of 1920, y becomes 640.
        params.y = DensityUtil.getMaxScreenSide()/ 3 ;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeFromManager();
    }
}
