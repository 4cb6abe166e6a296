/*
 * Bottom rate prompt built on BaseContentDialog that replaces the default inflation with a view
 * binding. Rate opens the store listing for this package, records the rating locally, logs an
 * analytics event and dismisses; cancel only dismisses.
 */
package com.bratavel.app.rate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanredor.app.R;
import com.lanredor.app.databinding.DialogRateBottomBinding;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;

public class RateBottomDialog extends BaseContentDialog {
    public RateBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        // getView is called from the base constructor, so the binding and its listeners are set up
        // before this class's constructor body runs.
        DialogRateBottomBinding binding = DialogRateBottomBinding.inflate(LayoutInflater.from(getContext()));
        binding.btnRate.setOnClickListener(v -> {
            AppUtils.openMarket(getContext(), getContext().getPackageName());
            AppLocalDatasource.get(getContext()).rateApp();
            FirebaseEvent.get().log("USER_CLICK_RATE");
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        binding.animStar.setVisibility(View.VISIBLE);
        binding.animStar.setAnimation(R.raw.rating);
        binding.animStar.playAnimation();
        // The speed is set after playback starts, running the star animation at half its normal
        // rate.
        binding.animStar.setSpeed(0.5F);
        return binding.getRoot();
    }

    @Override
    protected int getLayout() {
        // Only the base getView reads the layout id, and this class replaces that method.
        return 0;
    }

    @Override
    protected void inflated(@NonNull View view) {

    }

    @Override
    public void onDialogCancel() {
        super.onDialogCancel();
    }
}
