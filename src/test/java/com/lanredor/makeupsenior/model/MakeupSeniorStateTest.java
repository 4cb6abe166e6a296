/*
 * Checks the shared makeup state singleton on two paths. Per face, values, strengths and the theme
 * look set on face 0 must vanish when face 1 is loaded and come back when face 0 is reloaded, and
 * getFaceMakeups must report each face's look id. For recents, RecentMakeupCreator must turn
 * pending and applied part picks into a stored look with one config per part, and the store must
 * stay at ten looks, the eleventh replacing the oldest. Setup and teardown clear the state, the
 * recent cache and the recent table, since all three are process-wide.
 */
package com.lanredor.makeupsenior.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.material.thememakeup.cache.RecentMakeupCache;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MakeupSeniorStateTest {

    /**
     * The state is a singleton shared by every test, hence the clearing in both setUp and
     * tearDown.
     */
    private final MakeupSeniorState state = MakeupSeniorState.getInstance();

    @Before
    public void setUp() {
        state.clearAll();
        RecentMakeupCache.getInstance().clear();
        // The database session is process-wide, so rows of an earlier test are still there.
        MakeupDaoHelper.getRecentMakeupConcreteDao().deleteAll();
    }

    @After
    public void tearDown() {
        // The session is cleared because the first test moves its face index.
        EditorSession.getInstance().clearSession();
        state.clearAll();
        RecentMakeupCache.getInstance().clear();
        MakeupDaoHelper.getRecentMakeupConcreteDao().deleteAll();
    }

    @Test
    public void eachFaceKeepsItsOwnMakeupAndLook() {
        ThemeMakeupConcrete look = new ThemeMakeupConcrete();
        look.setMakeupId("10001");
        // These values go to face 0, the current face before any switch.
        state.setValue(2, 200001);
        state.setIntValue(200001, 70);
        state.setThemeMakeup(look);

        // As the editor switches faces: the state first, then the session.
        state.loadFace(1);
        EditorSession.getInstance().setIndex(1);
        // A face that was never set reports -1 for part values and strengths and null for its
        // look.
        assertEquals(-1, state.getValue(2));
        assertEquals(-1, state.getIntValue(200001));
        assertNull(state.getThemeMakeup());
        // A different lip on face 1 shows it does not leak into face 0 once that face is reloaded.
        state.setValue(2, 200002);

        state.loadFace(0);
        EditorSession.getInstance().setIndex(0);
        assertEquals(200001, state.getValue(2));
        assertEquals(70, state.getIntValue(200001));
        assertSame(look, state.getThemeMakeup());

        Map<Integer, String> looks = new HashMap<>();
        for (MaterialManageExtra.FaceMakeup makeup : state.getFaceMakeups()) {
            looks.put(makeup.mFace, makeup.mMakeupId);
        }
        assertEquals("10001", looks.get(0));
        // A face with no look is reported with id "-1".
        assertEquals("-1", looks.get(1));
    }

    @Test
    public void savedMakeupBecomesARecentLookAndTheEleventhTakesTheOldestPlace() {
        // A lip picked in the part panel (pending) with its strength, and a blusher colour
        // with its style.
        state.setOverrideValue(2, 200001);
        state.setIntValue(200001, 70);
        state.setOverrideValue(601, 600001);
        state.setValue(3, 3000003);
        RecentMakeupCreator creator = new RecentMakeupCreator();

        RecentMakeupConcrete first = creator.createRecentMakeup("thumb_1");
        // The first recent look is named "01".
        assertEquals("01", first.getName());
        List<ThemeMakeupConcreteConfig> configs = RecentMakeupRepo.listNewestFirst().get(0).getConfigList();
        // Three configs, one per part in the order set: the pending lip with strength 70 as its
        // filter, the pending blusher colour, then the blusher style.
        assertEquals(3, configs.size());
        assertEquals(200001, configs.get(0).getPartMaterialId());
        assertEquals(70, configs.get(0).getFilter());
        assertEquals(600001, configs.get(1).getPartMaterialId());
        assertEquals(3000003, configs.get(2).getPartMaterialId());

        // Nine more saves bring the store to ten looks.
        for (int i = 2; i <= 10; i++) {
            creator.createRecentMakeup("thumb_" + i);
        }
        RecentMakeupConcrete eleventh = creator.createRecentMakeup("thumb_11");
        // The eleventh look takes the oldest one's place and is named "01" again, while the store
        // stays at ten.
        assertEquals("01", eleventh.getName());
        List<RecentMakeupConcrete> recents = RecentMakeupRepo.listNewestFirst();
        assertEquals(10, recents.size());
        for (RecentMakeupConcrete recent : recents) {
            if (recent.getConcreteId().equals(first.getConcreteId())) {
                throw new AssertionError("the oldest recent look is still stored");
            }
        }
    }
}
