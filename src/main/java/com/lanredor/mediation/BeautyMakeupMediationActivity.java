package com.lanredor.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupsenior.BeautyMakeupActivity;

/**
 * The app's hand-over to the photo editor: it passes the "BeautyMakeupExtra" on to
 * BeautyMakeupActivity and steps aside, so the editor's result goes straight back to the caller.
 */
public class BeautyMakeupMediationActivity extends Activity {

    public static void start(Activity activity, BeautyMakeupExtra extra, int requestCode) {
        Intent intent = new Intent(activity, BeautyMakeupMediationActivity.class);
        intent.putExtra("BeautyMakeupExtra", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = BeautyMakeupActivity.createIntent(this);
        intent.putExtra("BeautyMakeupExtra", (BeautyMakeupExtra) getIntent().getParcelableExtra("BeautyMakeupExtra"));
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
