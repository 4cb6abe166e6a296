package com.lanredor.makeupassistant.analysis2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupassistant.ShadowEngineWithFindings;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.SkinAnalysisNativeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the skin photo's analysis turns into: the values uploaded for the report and the marks
 * kept for the overlays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowEngineWithFindings.class)
public class FaceSkinAnalyzerTest {

    @Before
    public void setUp() {
        AnalysisManager.getInstance().reset();
        ShadowEngineWithFindings.faces = 1;
    }

    @Test
    public void skinFindingsBecomeTheUploadedValues() {
        assertEquals(1, FaceSkinAnalyzer.detectSkinAnalysis(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)));

        JsonObject sent = JsonParser.parseString(AnalysisManager.getInstance().buildJson()).getAsJsonObject();
        // flaw types 4, 6 and 7 are acne, type 2 a spot, others neither
        assertEquals(2, sent.getAsJsonObject("acne").get("count").getAsInt());
        assertEquals(1, sent.getAsJsonObject("spot").get("count").getAsInt());
        assertEquals(12, sent.getAsJsonObject("blackhead").get("count").getAsInt());
        assertEquals("[\"ha02\"]", sent.get("skin_quality").toString());
        // left cheek, right cheek, forehead, between the brows
        assertEquals("[1,0,1,0]", sent.get("pore").toString());
        assertEquals("{\"xiwen\":[0,1],\"yuweiwen\":[1,0]}", sent.get("wrinkle").toString());
        // not sensitive: the score is not sent
        assertEquals(0f, sent.getAsJsonObject("sensitive_muscle").get("number").getAsFloat(), 0f);

        // pigmented on both sides, the right one worse, and a shadow on the right only
        JsonObject pigmented = null;
        JsonObject shadow = null;
        for (JsonElement circle : sent.getAsJsonArray("dark_circles")) {
            String type = circle.getAsJsonObject().get("type").getAsString();
            if ("ja01".equals(type)) {
                pigmented = circle.getAsJsonObject();
            } else if ("ja02".equals(type)) {
                shadow = circle.getAsJsonObject();
            }
        }
        assertEquals(3, pigmented.get("level").getAsInt());
        assertEquals("[1,1]", pigmented.get("position").toString());
        assertEquals(1, shadow.get("level").getAsInt());
        assertEquals("[0,1]", shadow.get("position").toString());

        SkinAnalysisNativeResult marks = AnalysisManager.getInstance().getSavedSkinResult();
        assertEquals(2, marks.getAcneAcneMarkRects().size());
        assertEquals(1, marks.getFleckMarkRects().size());
    }
}
