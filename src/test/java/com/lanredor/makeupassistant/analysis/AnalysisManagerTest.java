/*
 * Calls AnalysisManager directly with a callback that records 0 for success and the code for each
 * failure. The first test runs four analyses one after another and checks the codes straight away,
 * so each analysis has already called back before analyze returns. The other two tests save a
 * result parsed from a minimal JSON and read the reports built from it.
 */
package com.lanredor.makeupassistant.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupassistant.ShadowEngineWithFindings;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupassistant.bean.result.SkinReportBean;
import com.lanredor.makeupcore.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The failure codes of the analysis: 1 for a photo that is not a usable bitmap, 3 when the face
 * photo shows more than one face, 2 when it shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowEngineWithFindings.class)
public class AnalysisManagerTest {

    /**
     * Failure codes and the 0 for success go in the order the callback is called, so the list as a
     * string shows the whole sequence.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final AnalysisManager.AnalysisCallback callback = new AnalysisManager.AnalysisCallback() {
        @Override
        public void onSuccess() {
            codes.add(0);
        }

        @Override
        public void onFailure(int code) {
            codes.add(code);
        }
    };

    @Before
    public void setUp() {
        AnalysisManager.getInstance().reset();
        ShadowEngineWithFindings.faces = 1;
    }

    @Test
    public void unusablePhotosSeveralFacesAndNoFaceFailWithTheirCodes() {
        Bitmap photo = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        Bitmap recycled = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        recycled.recycle();

        // A null photo and a recycled photo both fail with code 1.
        AnalysisManager.analyze(null, photo, callback);
        AnalysisManager.analyze(photo, recycled, callback);
        // faces = 2 gives code 3 and faces = 0 gives code 2; the shadow's static count is set
        // before each of these two runs.
        ShadowEngineWithFindings.faces = 2;
        AnalysisManager.analyze(photo, photo, callback);
        ShadowEngineWithFindings.faces = 0;
        AnalysisManager.analyze(photo, photo, callback);

        assertEquals("[1, 1, 3, 2]", codes.toString());
    }

    @Test
    public void facialReportOfAReportWithOnlyEyebrowAndEyeListsBoth() {
        // The makeup section has only eyebrow and eye tags, so the facial parts come from those
        // two alone, eyebrow first.
        AnalysisManager.getInstance().saveAnalysisResult(GsonUtil.fromJson("{\"report_id\":\"r1\","
                + "\"makeup_report\":{\"eyebrow\":{\"tags\":[\"arched\"]},\"eye\":{\"tags\":[\"almond\"]}}}",
                AssistantAnalysisResult.class));

        assertEquals("[arched, almond]",
                AnalysisManager.getInstance().getFacialReport().getFacialPart().toString());
    }

    @Test
    public void skinReportOfAReportWithoutMakeupSectionHasNoSkinPart() {
        // With no makeup section at all, the skin report still carries the time, 5, while its skin
        // part stays null.
        AnalysisManager.getInstance().saveAnalysisResult(GsonUtil.fromJson("{\"report_id\":\"r2\",\"time\":5}",
                AssistantAnalysisResult.class));

        SkinReportBean report = AnalysisManager.getInstance().getSkinReport();
        assertEquals(5L, report.getTime());
        assertNull(report.getSkinPartResult());
    }
}
