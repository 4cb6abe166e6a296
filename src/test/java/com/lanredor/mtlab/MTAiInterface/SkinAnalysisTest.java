/*
 * Exercises the skin pipeline in two ways. The first test registers face and skin modules on one
 * engine and runs a blank 720x960 bitmap with both enabled. It then maps the first skin entry
 * through SkinAnalysisMapper and checks that each field the analyzer reads is non-null. The second
 * test builds a result by hand and checks that clone gives the copy its own skin-tone and
 * lip-color sampler objects, so writing to the copy leaves the original's values in place.
 */
package com.lanredor.mtlab.MTAiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.lanredor.makeupassistant.skin.SkinAnalysis;
import com.lanredor.makeupassistant.skin.SkinAnalysisMapper;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The run makeupassistant's FaceSkinAnalyzer makes, mapped as it maps it, and the fields it reads.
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
        // Face and skin are registered separately, each under the type its option reports. Both
        // options are then set on the same enable option, so one run covers both.
        engine.registerModule(faceOption.detectorType(), faceOption);
        engine.registerModule(skinOption.detectorType(), skinOption);
        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;
        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.faceOption = faceOption;
        option.skinOption = skinOption;

        MTAiEngineResult result = engine.run(frame, option);

        // One face is expected here, although maxFaceNum would allow two.
        assertEquals(1, result.faceResult.faces.length);
        MTFace face = result.faceResult.faces[0];
        assertNotNull(face.faceBounds);
        assertNotNull(face.gender);
        assertNotNull(face.age);
        // Only skins[0] is mapped, so the test relies on the skin result holding at least one
        // entry; an empty array throws on this index.
        SkinAnalysis analysis = SkinAnalysisMapper.toSkinAnalysis(result.skinResult.skins[0]);
        assertNotNull(analysis.getEyeWrinkle().leftPathPoints);
        assertNotNull(analysis.getCrowFeet().rightPathPoints);
        assertNotNull(analysis.getNasolabialFold().leftPathPoints);
        assertNotNull(analysis.getForeheadWrinkle().pathPoints);
        assertNotNull(analysis.getBlackHead().pathPoints);
        // Flaw rects may outnumber flaw types but not the reverse. Equal lengths, including both
        // zero, also pass.
        assertTrue(analysis.getFlaw().rects.length >= analysis.getFlaw().types.length);
        assertNotNull(analysis.getPandaEye().leftPathPoints);
        assertNotNull(analysis.getSkinTone());
        assertNotNull(analysis.getSkinType());
        assertNotNull(analysis.getSkinSensitivity());
        assertNotNull(analysis.getPore());
    }

    @Test
    public void aClonedResultKeepsItsOwnSamplers() throws Exception {
        // No engine is involved here. A default MTSkin must already come with its samplers
        // created, because their fields are written straight away.
        MTAiEngineResult result = new MTAiEngineResult();
        result.skinResult = new MTSkinResult();
        result.skinResult.skins = new MTSkin[]{new MTSkin()};
        result.skinResult.skins[0].skinToneSampler.skinTone24 = 3;
        result.skinResult.skins[0].lipColorSampler.skinBrightLvl = 7;

        // clone returns Object, hence the cast. The method declares throws Exception for the clone
        // call.
        MTAiEngineResult copy = (MTAiEngineResult) result.clone();
        copy.skinResult.skins[0].skinToneSampler.skinTone24 = 17;
        copy.skinResult.skins[0].lipColorSampler.skinBrightLvl = 2;

        // The original still reads 3 and 7 after 17 and 2 are written to the copy, which shows the
        // samplers were not shared. If the copy shared them, these reads would give 17 and 2.
        assertEquals(3, result.skinResult.skins[0].skinToneSampler.skinTone24);
        assertEquals(7, result.skinResult.skins[0].lipColorSampler.skinBrightLvl);
    }
}
