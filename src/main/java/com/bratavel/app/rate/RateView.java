/*
 * Inline rate prompt: a LinearLayout that inflates the dialog_rate_bottom layout into itself. Rate
 * opens the store page for this package, records the rating in AppLocalDatasource, logs an
 * analytics event and hides the view; cancel only hides it. The star animation starts each time
 * the view is attached to a window.
 */
package com.bratavel.app.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lanredor.app.R;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;

import kt.KT;

public class RateView extends LinearLayout {

    private View btnCacncel;
    private LottieAnimationView animStar;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context,
            @Nullable
                    AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateView(Context context,
            @Nullable
                    AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setShowCancel(boolean showCancel) {
        // Returns without effect while the cancel view has not been looked up.
        if (btnCacncel == null) {
            return;
        }
        btnCacncel.setVisibility(showCancel ? VISIBLE : GONE);
    }

    private void initView() {
        // Inflating with this as root adds the layout's views as children of this LinearLayout, so
        // the lookups below search them.
        inflate(getContext(), R.layout.dialog_rate_bottom, this);
        TextView btnRate = findViewById(R.id.btn_rate);
        animStar = findViewById(R.id.anim_star);
        btnCacncel = findViewById(R.id.btn_cancel);
        // This hides the whole view, not just the button; nothing in this class makes it visible
        // again.
        btnCacncel.setOnClickListener(v -> {
            setVisibility(GONE);
        });
        btnRate.setOnClickListener(v -> {
            AppUtils.openMarket(getContext(), getContext().getPackageName());
            AppLocalDatasource.get(getContext()).rateApp();
            FirebaseEvent.get().log("USER_CLICK_RATE");
            setVisibility(GONE);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KT.runCatching(() -> {
            animStar.setVisibility(View.VISIBLE);
            animStar.setAnimation(R.raw.rating);
            animStar.playAnimation();
            animStar.setSpeed(0.5F);
        });
    }
}
