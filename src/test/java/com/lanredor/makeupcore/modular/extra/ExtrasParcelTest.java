/*
 * Sends two nested extras objects through a real Parcel, as an Intent does between activities, and
 * checks that every field set beforehand reads back equal. Only the fields assigned in the test
 * are compared.
 */
package com.lanredor.makeupcore.modular.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExtrasParcelTest {

    /**
     * Writes the whole Intent to a Parcel and rebuilds it from the start, which forces every extra
     * to be marshalled and unmarshalled instead of being passed by reference.
     */
    private static Intent throughParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start from the beginning, because writing leaves the position at the end
        // of the data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without this class loader, unparcelling the extras' own Parcelable classes may fail to
        // find those classes.
        copy.setExtrasClassLoader(ExtrasParcelTest.class.getClassLoader());
        return copy;
    }

    @Test
    public void extrasAndTheirNestedObjectsSurviveAnIntent() {
        // The nested extras are used without being assigned, so a new CameraExtra already holds
        // them, and each must survive parcelling inside its parent.
        CameraExtra camera = new CameraExtra();
        camera.mWhat = 7;
        camera.mSelectMaxPictureSize = 3000;
        camera.mThemeMakeupExtra.mMakeupId = "look-1";
        camera.mThemeMakeupExtra.mCategoryId = 42L;
        camera.mBeautyMakeupExtra.mIsModel = true;
        camera.mBeautyMakeupExtra.mPartMakeupExtra.mAffiliatedId = 5L;
        camera.mBeautyMakeupExtra.mFromOtherAppExtra.mPicSavePath = "/sdcard/out.jpg";
        camera.mTryMakeupProductExtra.colorId = 9L;
        MaterialCenterExtra center = new MaterialCenterExtra();
        // A list element checks that collections of nested Parcelables come through with their
        // size and contents.
        MaterialManageExtra.FaceMakeup face = new MaterialManageExtra.FaceMakeup();
        face.mMakeupId = "look-2";
        face.mFace = 1;
        center.mMaterialManageExtra.mFaceMakeupList.add(face);

        // Both extras travel in one Intent, so each is read back by its key.
        Intent copy = throughParcel(new Intent().putExtra("CameraExtra", camera).putExtra("MaterialCenterExtra", center));

        CameraExtra cameraBack = copy.getParcelableExtra("CameraExtra");
        assertEquals(7, cameraBack.mWhat);
        assertEquals(3000, cameraBack.mSelectMaxPictureSize);
        assertEquals("look-1", cameraBack.mThemeMakeupExtra.mMakeupId);
        assertEquals(42L, cameraBack.mThemeMakeupExtra.mCategoryId);
        assertTrue(cameraBack.mBeautyMakeupExtra.mIsModel);
        assertEquals(5L, cameraBack.mBeautyMakeupExtra.mPartMakeupExtra.mAffiliatedId);
        assertEquals("/sdcard/out.jpg", cameraBack.mBeautyMakeupExtra.mFromOtherAppExtra.mPicSavePath);
        assertEquals(9L, cameraBack.mTryMakeupProductExtra.colorId);
        MaterialCenterExtra centerBack = copy.getParcelableExtra("MaterialCenterExtra");
        assertEquals(1, centerBack.mMaterialManageExtra.mFaceMakeupList.size());
        assertEquals("look-2", centerBack.mMaterialManageExtra.mFaceMakeupList.get(0).mMakeupId);
        assertEquals(1, centerBack.mMaterialManageExtra.mFaceMakeupList.get(0).mFace);
    }
}
