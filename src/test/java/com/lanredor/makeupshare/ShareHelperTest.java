/*
 * Each test gets a fresh activity, with a ShareHelper fragment added under the UNDEFINE module's
 * name and a three-byte result file in the app's external files directory. Sharing to MORE must
 * open a chooser wrapping a JPEG send intent that carries the text, a content URI from the app's
 * file provider and a read grant. A platform share falls back to the chooser until an activity of
 * the platform's package accepts image sends, and then goes straight to that package. A path to a
 * missing file makes share return false and start nothing.
 */
package com.lanredor.makeupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupshare.model.ShareParams;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.statistics.SharePlatformStatistics;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareHelperTest {

    private FragmentActivity screen;
    private ShareHelper helper;
    private File saved;

    @Before
    public void savedPictureOnAScreenWithTheShareHelper() throws Exception {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The same module name is used below as the fragment's tag.
        helper = ShareHelper.newInstance(SharePlatformStatistics.Module.UNDEFINE);
        screen.getSupportFragmentManager().beginTransaction()
                .add(helper, SharePlatformStatistics.Module.UNDEFINE.name()).commitNow();
        saved = new File(screen.getExternalFilesDir(null), "result.jpg");
        // The file has to exist, since a missing file is not shared.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    @Test
    public void savedResultGoesToTheShareSheetAsAContentUri() {
        assertTrue(helper.share(SharePlatform.MORE, ShareParams.Builder.of("Look!", saved.getPath())));

        // Each call takes the next recorded intent, so the intents of one test are checked in the
        // order they were started.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("Look!", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI from the file provider, not as a file path, and the
        // read grant flag lets the receiving app open it.
        assertEquals("content", stream.getScheme());
        assertEquals("com.lanredor.makeup.ownfileprovider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void platformAppGetsTheShareDirectlyOnlyWhenInstalled() {
        helper.share(SharePlatform.WHATSAPP, ShareParams.Builder.of(saved.getPath()));
        // With no app of the platform's package installed, the share falls back to the chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(whatsApp);
        // The filter accepts image sends in the default category, which is what lets the send
        // intent resolve to the registered activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        helper.share(SharePlatform.WHATSAPP, ShareParams.Builder.of(saved.getPath()));
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Once the app can take it, the send intent goes straight to that package with no chooser.
        assertEquals("com.whatsapp", send.getPackage());
    }

    @Test
    public void missingFileIsNotShared() {
        assertFalse(helper.share(SharePlatform.MORE, ShareParams.Builder.of(new File(saved.getParent(), "gone.jpg").getPath())));
        // Null means no activity was started at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
