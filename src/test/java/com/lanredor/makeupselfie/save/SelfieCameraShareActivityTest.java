package com.lanredor.makeupselfie.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupselfie.save.locker.ItemLocker;
import com.renrofen.ads.reward.RewardAdDialog;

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
        AppLocalDatasource.get(RuntimeEnvironment.getApplication()).setIsPurchase(false);
        ItemLocker.getInstance().reset();
    }

    /** A photo of a time-limited look is kept from the gallery until the look is paid for. */
    @Test
    public void aTimeLimitedLookSavesOnlyOnceBought() throws Exception {
        ShareSession.ShareBitmaps bitmaps = new ShareSession.ShareBitmaps();
        bitmaps.setPhoto(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        ShareSession.getInstance().setShareBitmaps(bitmaps);
        ThemeMakeupConcrete look = new ThemeMakeupConcrete();
        look.setIsTimeLimit(true);
        ItemLocker.getInstance().addItem(look);
        TestGallery.files.clear();
        Robolectric.setupContentProvider(TestGallery.class, MediaStore.AUTHORITY);

        SelfieCameraShareActivity activity = Robolectric.buildActivity(SelfieCameraShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        assertEquals(0, TestGallery.files.size());

        ShadowDialog.getLatestDialog().dismiss();
        AppLocalDatasource.get(activity).setIsPurchase(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        DeviceCamera.await(() -> TestGallery.files.size() == 1 && TestGallery.files.get(0).length() > 0);
    }
}
