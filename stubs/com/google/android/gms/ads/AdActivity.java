// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): the SDK's own screen type, which the
// app keeps the app-open ad away from. This stand-in shows its full-screen ads in FullScreenPlaceholder instead.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
