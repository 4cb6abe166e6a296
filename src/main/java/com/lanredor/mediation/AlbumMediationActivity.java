/*
 * Starts itself with an AlbumExtra and flags, then on create rebuilds the intent for
 * AlbumActivity, forwards the result and finishes at once.
 */
package com.lanredor.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanredor.makeupalbum.activity.AlbumActivity;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;

/**
 * The app's hand-over to the album: it passes the "AlbumExtra" and the caller's flags on to
 * AlbumActivity and steps aside, so the album's result goes straight back to the caller.
 */
public class AlbumMediationActivity extends Activity {

    /**
     * A negative requestCode makes startActivityForResult act like startActivity, so this overload
     * gets no result.
     */
    public static void start(Activity activity) {
        start(activity, new AlbumExtra(), -1);
    }

    public static void start(Activity activity, AlbumExtra extra, int requestCode) {
        start(activity, extra, requestCode, 0);
    }

    public static void start(Activity activity, AlbumExtra extra, int requestCode, int flags) {
        activity.startActivityForResult(getStartIntent(activity, extra, flags), requestCode);
    }

    /**
     * Used by the start overloads and by getSingleTopStartIntent; the flags set here are read
     * again in onCreate.
     */
    public static Intent getStartIntent(Activity activity, AlbumExtra extra, int flags) {
        Intent intent = new Intent(activity, AlbumMediationActivity.class);
        intent.putExtra("AlbumExtra", extra);
        intent.addFlags(flags);
        return intent;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running instance and clears the activities above it
     * instead of stacking a new one.
     */
    public static Intent getSingleTopStartIntent(Activity activity, AlbumExtra extra) {
        return getStartIntent(activity, extra, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumExtra extra = getIntent().getParcelableExtra("AlbumExtra");
        // The flags this activity was started with are passed on to AlbumActivity.buildIntent.
        Intent intent = AlbumActivity.buildIntent(this, extra, getIntent().getFlags());
        // FORWARD_RESULT only works with a plain startActivity, which is why no request code is
        // used here.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
