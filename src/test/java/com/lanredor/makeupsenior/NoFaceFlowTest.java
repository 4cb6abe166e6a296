/*
 * Installs FacelessPhotoShadows so the editor opens on a photo with zero faces. A lip pick must
 * then start MakeupAdjustActivity, and confirming its default points must leave the session with
 * one face. The same lip pick is repeated, and its value is checked in the state singleton.
 * Teardown closes the editor through PhotoEditorFlowTest's shared helper.
 */
package com.lanredor.makeupsenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Both shadow classes are listed, so they replace the engine and option only while this class
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MakeupApplication.class,
        shadows = {FacelessPhotoShadows.Engine.class, FacelessPhotoShadows.FaceOption.class})
public class NoFaceFlowTest {

    @After
    public void tearDown() {
        PhotoEditorFlowTest.closeEditor();
    }

    @Test
    public void withoutAFaceTheFaceIsPlacedByHandAndTheEditorGoesOn() throws Exception {
        // Registers the media store provider and loads the bundled materials that fill the lip
        // list.
        PhotoEditorFlowTest.loadAppData();
        ActivityController<BeautyMakeupActivity> controller = PhotoEditorFlowTest.openEditor();
        BeautyMakeupActivity editor = controller.get();
        assertEquals(0, EditorSession.getInstance().getFaceCount());

        // Picking a lip colour without a face opens the manual placement.
        RecyclerView lips = editor.findViewById(R.id.v3_beauty_senior_part_makeup_v);
        // Without a face, this click is expected to lead to the adjust screen rather than apply
        // the colour.
        lips.getChildAt(1).performClick();
        PhotoEditorFlowTest.settle(10);
        // The start is only recorded, so the adjust activity is built by hand from that intent.
        Intent toAdjust = shadowOf(editor).getNextStartedActivity();
        assertEquals(MakeupAdjustActivity.class.getName(), toAdjust.getComponent().getClassName());

        // The three default points (eyes, mouth) are confirmed where they are.
        MakeupAdjustActivity adjust = Robolectric.buildActivity(MakeupAdjustActivity.class, toAdjust).setup().get();
        // With the shadows installed, a face can only be found once face data has been set on an
        // option, and confirming is what must lead to that.
        adjust.findViewById(R.id.v3_beauty_adjust_sure_ibtn).performClick();
        PhotoEditorFlowTest.settle(30);
        assertTrue(adjust.isFinishing());

        // Back in the editor with the placed face, the lip colour goes on.
        assertEquals(1, EditorSession.getInstance().getFaceCount());
        // The same item is clicked again, this time with a face in the session.
        lips.getChildAt(1).performClick();
        PhotoEditorFlowTest.settle(20);
        // The lip pick is read back through the state singleton's value at key 2.
        assertEquals(200001, MakeupSeniorState.getInstance().getValue(2));
    }
}
