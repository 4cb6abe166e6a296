package com.lanredor.mtlab.MTAiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The run makeupassistant's FaceSkinAnalyzer makes, and the fields it and SkinAnalysisMapper read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinAnalysisTest {

    @Test
    public void skinAnalysisOfAPhotoFillsTheFieldsTheAnalyzerReads() {
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888));
        MeituAiEngine engine = new MeituAiEngine(RuntimeEnvironment.getApplication(), 0);
        MTFaceOption faceOption = new MTFaceOption();
        faceOption.option = 12582937L;
        faceOption.mode = 2;
        faceOption.maxFaceNum = 2;
        MTSkinOption skinOption = new MTSkinOption();
        skinOption.option = 10660597L;
        engine.registerModule(faceOption.detectorType(), faceOption);
        engine.registerModule(skinOption.detectorType(), skinOption);
        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;
        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.faceOption = faceOption;
        option.skinOption = skinOption;

        MTAiEngineResult result = engine.run(frame, option);

        assertEquals(1, result.faceResult.faces.length);
        MTFace face = result.faceResult.faces[0];
        assertNotNull(face.faceBounds);
        assertNotNull(face.gender);
        assertNotNull(face.age);
        MTSkin skin = result.skinResult.skins[0];
        assertNotNull(skin.eyeWrinkle.left_path_points);
        assertNotNull(skin.crowFeet.right_path_points);
        assertNotNull(skin.nasolabialFold.left_path_points);
        assertNotNull(skin.foreheadWrinkle.path_points);
        assertNotNull(skin.blackHead.path_points);
        assertEquals(skin.flaw.skinFlawType.length, skin.flaw.skinFlawRect.length);
        assertNotNull(skin.shiny.shiny_rects);
        assertEquals(skin.pandaEye.left_type.length, skin.pandaEye.left_level.length);
        assertEquals(skin.pandaEye.right_type.length, skin.pandaEye.right_level.length);
        assertNotNull(skin.pandaEye.left_path_points);
        assertNotNull(skin.skinTone);
        assertNotNull(skin.skinSensitivity);
        assertNotNull(skin.pore);
    }
}
