// Stand-in for the vendor scheme router (com.lanredor.schemetransfer), which can't be had: it took
// the "mtec" campaign links of pages and ads. Nothing here knows those links, so none is handled.
package com.lanredor.schemetransfer;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

public class SchemeTransfer {

    private static final SchemeTransfer INSTANCE = new SchemeTransfer();

    public static SchemeTransfer getInstance() {
        return INSTANCE;
    }

    /** Returns whether the link was handled; never. */
    public boolean handleScheme(Activity activity, Uri uri) {
        Log.w("SchemeTransfer", "no handler for " + uri);
        return false;
    }

    public boolean transfer(Activity activity, Uri uri) {
        return handleScheme(activity, uri);
    }
}
