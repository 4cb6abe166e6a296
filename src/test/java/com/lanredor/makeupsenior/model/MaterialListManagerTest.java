/*
 * Loads the bundled materials into the database and checks the per-part lists the manager builds:
 * a part that draws a layer starts with a "none" entry of id -1, other parts list only their
 * materials, and a material marked as not shown drops out once the list cache is cleared.
 */
package com.lanredor.makeupsenior.model;

import static org.junit.Assert.assertEquals;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MaterialListManagerTest {

    @Before
    public void setUp() {
        // The database session and the list cache are process-wide.
        MakeupDaoHelper.getThemeMakeupMaterialDao().deleteAll();
        MaterialListManager.getInstance().clearCache();
    }

    @After
    public void tearDown() {
        MaterialListManager.getInstance().clearCache();
    }

    /**
     * Keeps list order, so the assertions check order as well as membership.
     */
    private static List<Long> ids(List<ThemeMakeupMaterial> materials) {
        List<Long> ids = new ArrayList<>();
        for (ThemeMakeupMaterial material : materials) {
            ids.add(material.getMaterialId());
        }
        return ids;
    }

    @Test
    public void bundledMaterialsAreListedPerPartAfterTheNoneEntryOfLayerParts() {
        LocalMaterialParseUtil.loadLocalMaterials();

        // Lip (native 2) draws a layer, so "none" comes first; the blusher colour (601) does not.
        assertEquals(List.of(-1L, 200001L, 200002L), ids(MaterialListManager.getInstance().getMaterials(2)));
        assertEquals(List.of(600001L, 600002L), ids(MaterialListManager.getInstance().getMaterials(601)));

        ThemeMakeupMaterial hidden = ThemeMaterialRepo.findById(200001);
        hidden.setNeedShow(false);
        ThemeMaterialRepo.updateMaterial(hidden);
        // The manager caches its lists, so without clearing it would return the list built before
        // the row was hidden.
        MaterialListManager.getInstance().clearCache();
        assertEquals(List.of(-1L, 200002L), ids(MaterialListManager.getInstance().getMaterials(2)));
    }
}
