package com.lanredor.makeup.setting.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.bratavel.app.util.AppUtils;

/**
 * The feedback entry: hands over to the user's mail app with the feedback subject, the text
 * naming where the user came from, and closes.
 */
public class FeedbackActivity extends MTBaseActivity {
    private static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    public static Intent createIntent(Activity activity, String source) {
        return new Intent(activity, FeedbackActivity.class).putExtra(EXTRA_SOURCE, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.sendFeedbackMail(this, getString(R.string.app_name), new String[0], getIntent().getStringExtra(EXTRA_SOURCE));
        finish();
    }
}
