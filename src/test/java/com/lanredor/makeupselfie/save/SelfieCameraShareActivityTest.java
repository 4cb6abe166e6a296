/*
 * Two Robolectric tests of the selfie share screen. Each seeds the ShareSession singleton with a
 * video or a photo before building the activity. MediaStore calls are routed to TestGallery, so a
 * save shows up as a file in its static list. Time moves only when the main looper is idled, and
 * clock advances push past the save button's start-up tap window. The @After hook resets the
 * stored purchase flag and the ItemLocker and ShareSession singletons, since each outlives a
 * single test.
 */
package com.lanredor.makeupselfie.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.provider.MediaStore;

import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupselfie.save.locker.ItemLocker;
import com.renrofen.ads.reward.RewardAdDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelfieCameraShareActivityTest {

    @After
    public void unbuy() {
        // The second test sets this flag to true through AppLocalDatasource, so it is put back to
        // false here.
        AppLocalDatasource.get(RuntimeEnvironment.getApplication()).setIsPurchase(false);
        ItemLocker.getInstance().reset();
        ShareSession.getInstance().reset();
    }

    /** A recorded video's share screen offers its sound switch and saves the video to the gallery. */
    @Test
    public void aVideoSavesToTheGallery() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "selfie.mp4");
        // The file is twelve bytes long, and the gallery copy is later required to match that
        // length exactly.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShareSession.VideoInfo info = new ShareSession.VideoInfo();
        info.setVideoPath(video.getPath());
        ShareSession.getInstance().setVideoInfo(info);
        // The list is static and shared across tests, so it is emptied to make the size checks
        // start from zero.
        TestGallery.files.clear();
        // Registers TestGallery under the MediaStore authority, so the screen's resolver inserts
        // and writes reach it.
        Robolectric.setupContentProvider(TestGallery.class, MediaStore.AUTHORITY);

        SelfieCameraShareActivity activity = Robolectric.buildActivity(SelfieCameraShareActivity.class).setup().get();
        // Runs work that setup posted before the sound switch's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selfie_camera_share_voice_iv).getVisibility());
        // The save button drops taps in the first half second after boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        // Passes only after exactly one insert whose file has grown to the video's full twelve
        // bytes, which means a complete copy.
        DeviceCamera.await(() -> TestGallery.files.size() == 1 && TestGallery.files.get(0).length() == video.length());
        // and, once saved, shares it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.selfie_camera_share_share_iv).performClick();
        // Only checks that some activity was started; the share intent's contents are not
        // inspected.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A photo of a time-limited look is kept from the gallery until the look is paid for. */
    @Test
    public void aTimeLimitedLookSavesOnlyOnceBought() throws Exception {
        ShareSession.ShareBitmaps bitmaps = new ShareSession.ShareBitmaps();
        // A blank 90 x 160 ARGB bitmap is enough for the save to encode.
        bitmaps.setPhoto(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        ShareSession.getInstance().setShareBitmaps(bitmaps);
        ThemeMakeupConcrete look = new ThemeMakeupConcrete();
        look.setIsTimeLimit(true);
        // Registering a time-limited look with ItemLocker makes saving depend on the purchase
        // flag.
        ItemLocker.getInstance().addItem(look);
        TestGallery.files.clear();
        Robolectric.setupContentProvider(TestGallery.class, MediaStore.AUTHORITY);

        SelfieCameraShareActivity activity = Robolectric.buildActivity(SelfieCameraShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag still false, the tap must open a RewardAdDialog, write nothing to the
        // gallery and show the premium badge.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        assertEquals(0, TestGallery.files.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_active_premium).getVisibility());

        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is dismissed before the flag is set to true, and the one-second idle clears
        // the tap window so the second click counts.
        AppLocalDatasource.get(activity).setIsPurchase(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        // Only a non-zero length is required, because the size of the encoded image is not fixed.
        DeviceCamera.await(() -> TestGallery.files.size() == 1 && TestGallery.files.get(0).length() > 0);
    }
}
