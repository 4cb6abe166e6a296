/*
 * Full-screen page that plays an original-versus-result comparison of two image paths passed in
 * the launching intent, and offers close, share and two follow-up app entry points. onCreate reads
 * the paths and dimensions, leaves when either path is missing, then sizes one comparison view to
 * the image ratio inside the content frame. Closing by button and by back both wait for the
 * interstitial manager's callback before finishing. onDestroy stops the view's animation.
 */
package com.lanredor.makeupsenior.saveshare.compare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.welmenia.aieditor.AiEditorEffectView;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.bratavel.app.util.AppUtils;

public class ShareCompareActivity extends MTBaseActivity {
    private FrameLayout flContent;
    private AiEditorEffectView content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissed only after both paths pass the check below.
        showLoadingDialog(false, true);

        setContentView(R.layout.compare_puzzle_activity);
        flContent = findViewById(R.id.flContent);

        Intent data = getIntent();
        if (data == null) {
            finish();
            return;
        }

        String original = data.getStringExtra("EXTRA_ORG_PATH");
        String result = data.getStringExtra("EXTRA_RESULT_PATH");
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(result)) {
            finish();
            return;
        }

        dismissLoadingDialog();

        int w = data.getIntExtra("EXTRA_W", 0);
        int h = data.getIntExtra("EXTRA_H", 0);
        showFitContentRatio(w, h, original, result);

        // Finishing runs inside the ad callback, so the page stays open until the interstitial
        // flow reports completion.
        findViewById(R.id.btn_close).setOnClickListener(v -> InterstitialAdsManager.getInstance().show(ShareCompareActivity.this, "Result_Interstitial", () -> {
            finish();
            ActivityTransitions.finishSlideDown(ShareCompareActivity.this);
        }));
        findViewById(R.id.ivShare).setOnClickListener(v -> AppUtils.share(ShareCompareActivity.this,
                AppUtils.createUri(ShareCompareActivity.this, result)));

        findViewById(R.id.func_app_next).setOnClickListener(view -> {
            AppUtils.openTouchUp(ShareCompareActivity.this);
            finish();
        });

        findViewById(R.id.func_app_more).setOnClickListener(view -> {
            AppUtils.openSelfie(ShareCompareActivity.this);
            finish();
        });
    }

    private void showFitContentRatio(int w, int h, String orgPath, String resultPath) {
        // A zero or missing dimension falls back to a 3:4 ratio, which also keeps the divisions
        // below from dividing by zero.
        if (w == 0 || h == 0) {
            w = 3;
            h = 4;
        }

        content = new AiEditorEffectView(this, null);
        int maxW = AppUtils.calWidthMetric(this, 0.8555555555f);
        int calW = maxW;
        // Width is fitted first and height clamped after. For example, 3:4 with maxW 900 gives
        // calH 1200, and if maxH is 1000 the height becomes 1000 and calW = 1000*3/4 = 750.
        // Integer math truncates.
        int calH = calW * h / w;
        int maxH = AppUtils.calHeightMetric(this, 0.6944444444f);
        if (calH > maxH) {
            calH = maxH;
            calW = calH * w / h;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(calW, calH);
        lp.gravity = Gravity.TOP | Gravity.CENTER;
        flContent.addView(content, lp);
        content.setAutoPlay(true);
        content.setRadius(12);
        content.setImagePaths(orgPath, resultPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (content != null) {
            content.stopAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialAdsManager.getInstance().show(this, "Result_Interstitial", () -> ShareCompareActivity.super.onBackPressed());
    }
}
