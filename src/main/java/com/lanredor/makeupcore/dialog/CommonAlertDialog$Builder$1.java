/*
 * Click handler for the positive button. It calls the builder's positive listener, if one is set,
 * with BUTTON_POSITIVE, then dismisses the dialog when the builder's auto-dismiss flag is on. The
 * listener runs first, so it still sees the dialog open.
 */
package com.lanredor.makeupcore.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 主按钮
 */
class CommonAlertDialog$Builder$1 implements View.OnClickListener {
    final CommonAlertDialog.Builder builder;
    final CommonAlertDialog dialog;

    CommonAlertDialog$Builder$1(CommonAlertDialog.Builder builder, CommonAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.mPositiveButtonOnClickListener != null) {
            builder.mPositiveButtonOnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        if (builder.mPositiveButtonAutoDismiss) dialog.dismiss();
    }
}
