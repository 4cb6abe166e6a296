/*
 * Update prompt that uses the base dialog's default inflation of dialog_update; its button opens
 * the store page for this package.
 */
package com.bratavel.app.rate;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanredor.app.R;
import com.bratavel.app.util.AppUtils;

public class UpdateDialog extends BaseContentDialog {
    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void inflated(@NonNull View view) {
        view.findViewById(R.id.btn_update).setOnClickListener(v -> {
            AppUtils.openMarket(getContext(), getContext().getPackageName());
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_update;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
