/*
 * Shows one of two web pages, picked by a type carried in the launching intent. open puts the enum
 * constant's name into an extra, and onCreate compares that extra with TERM to choose both the
 * title and the page address. Any other value, and a missing extra, shows the privacy policy.
 */
package com.renrofen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityPolicyViewBinding;

/**
 * Shows the privacy policy or the terms of service page in a WebView. The page addresses are the
 * url_privacy_policy and url_term_of_services strings.
 */
public class PolicyPresentActivity extends BaseActivityViewBinding<ActivityPolicyViewBinding> {
    private static final String EXTRA_TYPE = "policy_type";

    /**
     * The constant's name is what travels in the intent, so renaming a constant changes the
     * extra's value.
     */
    public enum Type {
        POLICY, TERM
    }

    public static void open(Context context, Type type) {
        Intent intent = new Intent(context, PolicyPresentActivity.class);
        intent.putExtra(EXTRA_TYPE, type.name());
        context.startActivity(intent);
    }

    @Override
    protected int bindingLayout() {
        return R.layout.activity_policy_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is null, so equals is false and the policy page shows.
        boolean isTerm = Type.TERM.name().equals(getIntent().getStringExtra(EXTRA_TYPE));
        binding.tvTitle.setText(isTerm ? R.string.term_of_services_title : R.string.privacy_policy_title);
        binding.ivBack.setOnClickListener(v -> finish());
        // With a plain WebViewClient set, links followed in the page load inside this WebView and
        // do not open another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getString(isTerm ? R.string.url_term_of_services : R.string.url_privacy_policy));
    }
}
