/*
 * Runs one blank 400x600 ARGB bitmap through the engine in image mode, with only the face module
 * registered and enabled, and checks the face result. The result's size must match the bitmap, it
 * must hold exactly one face, that face must carry at least 106 points, and its bounds must lie
 * inside the unit square. The same option object is registered with the engine and also set on the
 * enable option passed to run.
 */
package com.lanredor.mtlab.MTAiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeituAiEngineTest {

    @Test
    public void photoRunThroughTheEngineComesBackWithAFace() {
        Bitmap photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(photo);
        MeituAiEngine engine = new MeituAiEngine(RuntimeEnvironment.getApplication(), MTAiEngineMode.IMAGE);
        MTFaceOption faceOption = new MTFaceOption();
        faceOption.option = 0xc00001L;
        faceOption.mode = 2;
        faceOption.maxFaceNum = 5;
        // The module is registered under the type its own option reports, so the key and the
        // option come from one object.
        engine.registerModule(faceOption.detectorType(), faceOption);
        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;
        MTAiEngineEnableOption enableOption = new MTAiEngineEnableOption();
        enableOption.faceOption = faceOption;

        MTAiEngineResult result = engine.run(frame, enableOption);

        assertNotNull(result);
        assertEquals(400, result.faceResult.size.width);
        assertEquals(600, result.faceResult.size.height);
        assertEquals(1, result.faceResult.faces.length);
        MTFace face = result.faceResult.faces[0];
        assertTrue(face.facePoints.length >= 106);
        // The bounds are checked against RectF(0,0,1,1), so they are expected as fractions of the
        // image, not pixels. RectF.contains passes only when every side lies inside or on the unit
        // square.
        assertTrue(new RectF(0, 0, 1, 1).contains(face.faceBounds));
    }
}
