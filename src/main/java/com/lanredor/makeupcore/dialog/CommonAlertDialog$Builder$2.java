/*
 * Click handler for the negative button. It runs the builder's negative listener, if set, with
 * BUTTON_NEGATIVE. When the auto-cancel flag is on it then calls cancel rather than dismiss, so
 * cancel listeners fire as well.
 */
package com.lanredor.makeupcore.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 次级按钮
 */
class CommonAlertDialog$Builder$2 implements View.OnClickListener {
    final CommonAlertDialog.Builder builder;
    final CommonAlertDialog dialog;

    CommonAlertDialog$Builder$2(CommonAlertDialog.Builder builder, CommonAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.mNegativeButtonOnClickListener != null) {
            builder.mNegativeButtonOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        if (builder.mNegativeButtonAutoCancel) dialog.cancel();
    }
}
