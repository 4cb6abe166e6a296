/*
 * Base for bottom-anchored AlertDialogs whose content a subclass supplies. The constructor builds
 * the dialog at once and calls the overridable hooks for cancelability, outside-touch behaviour
 * and the view, so subclass overrides run before the subclass's own fields are set. show and
 * dismiss cast the context to Activity, do nothing when it is finishing, and post the dialog calls
 * to the UI thread.
 */
package com.bratavel.app.rate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public abstract class BaseContentDialog {
    private Context context;
    private AlertDialog mDialog;

    public BaseContentDialog(Context context) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A user cancel, such as a back press, reaches onDialogCancel through the cancel listener
        // set below.
        builder.setCancelable(isCancelable());
        builder.setOnCancelListener(di -> onDialogCancel());
        mDialog = builder.create();
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // The default getView inflates getLayout() and then calls inflated, so a subclass
        // overrides either the layout id or getView as a whole.
        mDialog.setView(getView());
    }

    protected boolean isCancelable() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    protected void onDialogCancel() {

    }

    public void show() {
        // The isShowing check runs on the calling thread before the post; a finishing activity or
        // an already visible dialog makes the call a no-op.
        if (!((Activity) getContext()).isFinishing() && !isShowing()) {
            ((Activity) getContext()).runOnUiThread(() -> {
                Window window = mDialog.getWindow();
                if (mDialog.getWindow() != null) {
                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                mDialog.show();
                if (window != null) {
                    // Gravity and size are set after show, placing the dialog at the bottom at
                    // full screen width with its height wrapping the content.
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
        }
    }

    public void dismiss() {
        if (((Activity) getContext()).isFinishing()) {
            return;
        }
        ((Activity) getContext()).runOnUiThread(() -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                // onDialogCancel also runs here, so subclasses get it both for a programmatic
                // dismiss and for a user cancel.
                onDialogCancel();
            }
        });
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    protected View getView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), null, false);
        inflated(view);
        return view;
    }

    protected abstract int getLayout();

    public Context getContext() {
        return context;
    }

    protected abstract void inflated(@NonNull View view);
}
