package com.lanredor.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;

/**
 * The app's hand-over to the material centre: it passes the "MaterialCenterExtra" on to
 * MaterialCenterActivity and steps aside, so the centre's result goes straight back to the caller.
 */
public class MaterialCenterMediationActivity extends Activity {

    public static void startCenterActivityForResult(Activity activity, MaterialCenterExtra extra, int requestCode) {
        Intent intent = new Intent(activity, MaterialCenterMediationActivity.class);
        intent.putExtra("MaterialCenterExtra", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaterialCenterExtra extra = getIntent().getParcelableExtra("MaterialCenterExtra");
        Intent intent = MaterialCenterActivity.createIntent(this, extra);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
