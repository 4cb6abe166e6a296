/*
 * Click handler for the neutral button. It runs the builder's neutral listener, if set, with
 * BUTTON_NEUTRAL, then dismisses when the neutral auto-dismiss flag is on. The flags are read at
 * click time, so builder changes made after the dialog is created still take effect.
 */
package com.lanredor.makeupcore.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 三级按钮
 */
class CommonAlertDialog$Builder$3 implements View.OnClickListener {
    final CommonAlertDialog.Builder builder;
    final CommonAlertDialog dialog;

    CommonAlertDialog$Builder$3(CommonAlertDialog.Builder builder, CommonAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.mNeutralButtonOnClickListener != null) {
            builder.mNeutralButtonOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        if (builder.mNeutralButtonAutoDismiss) {
            dialog.dismiss();
        }
    }
}
