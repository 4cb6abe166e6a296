/*
 * Shows a static layout with one way out: the title bar's back icon closes the screen.
 */
package com.lanredor.makeupassistant.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;

/**
 * Information page of the reports: what the analysis is based on and what its terms mean.
 */
public class AssistantAuthorityActivity extends MTBaseActivity {

    /**
     * Started with no extras, so nothing is passed in.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AssistantAuthorityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assistant_authority_activity);
        findViewById(R.id.report_titlebar_back_ifv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so a caller waiting for one receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }
}
