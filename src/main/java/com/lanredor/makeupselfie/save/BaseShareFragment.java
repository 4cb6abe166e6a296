/*
 * Base class for the share screen's content fragments. A subclass names its layout through
 * bindView(), which onCreateView inflates into the data-binding field, and it implements save()
 * and setEnableSound(). After a successful save, the subclass calls onSaveFileSuccess, which
 * passes the saved path or Uri string to the listener set through setOnSharePictureListener. The
 * loading overlay is shown and closed through AppLoadingHelper, and onDestroy closes it so it does
 * not outlast the fragment.
 */
package com.lanredor.makeupselfie.save;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.renrofen.AppLoadingHelper;

public abstract class BaseShareFragment<BD extends ViewDataBinding> extends Fragment {
    protected BD binding;
    protected ProgressDialog dialog;
    private OnSaveFileListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onSaveInstanceState(savedInstanceState);
        // Inflated with attachToRoot false, so the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, bindView(), container, false);
        return binding.getRoot();
    }

    public void showDialog(boolean cancelable, boolean outtouche) {
        AppLoadingHelper.INSTANCE.displayLoading(requireContext());
    }

    public void showDialogLoading(){
        showDialog(false,true);
    }

    public void dismissDialogLoading(){
        AppLoadingHelper.INSTANCE.closeLoading();
    }

    @LayoutRes
    protected abstract int bindView();


    /**
     * Returns this so the call can be chained, and a later call replaces the earlier listener.
     */
    public BaseShareFragment setOnSharePictureListener(OnSaveFileListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Does nothing when no listener has been set, so a save can finish before the host registers
     * one.
     */
    protected void onSaveFileSuccess(String file) {
        if (listener != null) {
            listener.onFileSaved(file);
        }
    }

    public abstract void save();

    public abstract void setEnableSound(boolean enableSound);

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogLoading();
    }

    interface OnSaveFileListener {
        void onFileSaved(String file);
    }
}
