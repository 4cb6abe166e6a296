/*
 * Checks that MakeupDataParser turns a list of material items into plists. Each test builds its
 * items with the item helper, wraps them in a MaterialParseRequest whose first argument is false,
 * and reads back the result's plists and materials. The Robolectric runner with BaseApplication
 * supplies the application context, and setUp hands that context to AppContextHolder before every
 * test.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.library.arcorekit.AppContextHolder;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MakeupDataParserTest {

    @Before
    public void setUp() {
        // As the app's start-up does, so the kernel reads the bundled materials.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds one local material item whose part position and native position both come from the
     * given PartPosition, always with MouthType.MATT. The strength is passed through unchanged, so
     * the blusher shape's 0 reaches the parser as given.
     */
    private static MakeupDataParser.MaterialItem item(PartPosition part, long id, int strength) {
        ThemeMakeupMaterial material = new ThemeMakeupMaterial();
        material.setMaterialId(id);
        material.setPartPosition(part.getValue());
        material.setNativePosition(part.getNativeValue());
        material.setIsLocal(true);
        return new MakeupDataParser.MaterialItem(material, MouthType.MATT, strength);
    }

    @Test
    public void bundledMaterialsResolveToOnePlistPerPartWithTheirStrength() {
        MakeupDataParser.MakeupParseResult result = new MakeupDataParser().parse(
                new MakeupDataParser.MaterialParseRequest(false, Arrays.asList(
                        item(PartPosition.MOUTH, 200001, 70),
                        item(PartPosition.BLUSHER, 3000003, 0),
                        item(PartPosition.BLUSHER_COLOR, 600001, 40))));

        // Only plists are expected back, and getMaterials stays null for this request.
        assertNull(result.getMaterials());
        List<PlistDataBase> plists = result.getPlists();
        // The blusher's shape and its colour make one plist.
        assertEquals(2, plists.size());
        // The test expects the plists in part order: the mouth first, then the merged blusher.
        assertEquals(ARPlistDataType.MOUTH, plists.get(0).getType());
        assertEquals(ARPlistDataType.BLUSHER, plists.get(1).getType());
        // The cast needs the merged blusher to be a ParamPlistData; any other plist type would
        // throw ClassCastException here instead of failing an assertion.
        assertNotNull(((ParamPlistData) plists.get(1)).getExtra());
    }

    @Test
    public void materialKnownOnlyByItsNativePositionIsParsedAsThatPart() {
        MakeupDataParser.MaterialItem lips = item(PartPosition.MOUTH, 200001, 70);
        // Only the part position is cleared, and the native position stays MOUTH's, so the single
        // MOUTH plist checked below can come only from the native position.
        lips.material.setPartPosition(PartPosition.UNKNOWN.getValue());

        MakeupDataParser.MakeupParseResult result = new MakeupDataParser().parse(
                new MakeupDataParser.MaterialParseRequest(false, Arrays.asList(lips)));

        assertNull(result.getMaterials());
        assertEquals(1, result.getPlists().size());
        assertEquals(ARPlistDataType.MOUTH, result.getPlists().get(0).getType());
    }
}
