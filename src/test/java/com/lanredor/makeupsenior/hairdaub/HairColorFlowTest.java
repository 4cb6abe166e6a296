/*
 * Drives the hair colour path end to end: the editor's hair part is picked, a colour is applied,
 * and the adjust button starts the hair screen with an extra carrying the effect id. Robolectric
 * only records started activities, so the test reads the recorded intent and builds the hair
 * screen from it by hand. A brush stroke across the hair must enable undo, and undo then redo must
 * move the enabled state between the two buttons. A subscriber registered around the confirm click
 * captures the LabeledFlag the hair screen posts, which must be selected and must label a mask
 * other than the first hair mask.
 */
package com.lanredor.makeupsenior.hairdaub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupsenior.BeautyMakeupActivity;
import com.lanredor.makeupsenior.PhotoEditorFlowTest;
import com.lanredor.makeupsenior.bean.HairColorExtra;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.model2.LabeledFlag;
import com.lanredor.makeupsenior.processing.HairMaskPaths;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MakeupApplication.class)
public class HairColorFlowTest {

    @After
    public void tearDown() {
        PhotoEditorFlowTest.closeEditor();
    }

    @Test
    public void hairColourIsAppliedAndTouchedUpByBrush() throws Exception {
        PhotoEditorFlowTest.loadAppData();
        BeautyMakeupActivity editor = PhotoEditorFlowTest.openEditor().get();
        // The hair part is the last of the part strip.
        RecyclerView parts = editor.findViewById(R.id.v3_beauty_senior_part_switch_v);
        // Scrolling first gets position 12 laid out; findViewHolderForAdapterPosition returns null
        // for a position with no bound view.
        parts.scrollToPosition(12);
        PhotoEditorFlowTest.settle(5);
        parts.findViewHolderForAdapterPosition(12).itemView.performClick();
        PhotoEditorFlowTest.settle(20);
        RecyclerView colours = editor.findViewById(R.id.v3_beauty_senior_part_makeup_v);
        colours.getChildAt(1).performClick();
        PhotoEditorFlowTest.settle(30);
        // Part 12 holds the applied hair colour's id.
        assertEquals(1200001, MakeupSeniorState.getInstance().getValue(12));

        // Touch-up opens on the coloured hair.
        editor.getSupportFragmentManager().findFragmentByTag("BeautySeniorFragment").getView()
                .findViewById(R.id.v3_beauty_adjust_btn).performClick();
        PhotoEditorFlowTest.settle(30);
        // getNextStartedActivity removes and returns the recorded intent; nothing is launched,
        // hence buildActivity below.
        Intent toHair = shadowOf(editor).getNextStartedActivity();
        assertEquals(MakeupHairColorActivity.class.getName(), toHair.getComponent().getClassName());
        HairColorExtra extra = toHair.getParcelableExtra("HairColorExtra");
        assertEquals(1200001, extra.mEffectId);
        MakeupHairColorActivity hairScreen = Robolectric.buildActivity(MakeupHairColorActivity.class, toHair).setup().get();
        PhotoEditorFlowTest.settle(20);

        // A brush stroke across the hair can be taken back and put again.
        View surface = hairScreen.findViewById(R.id.beauty_hair_color_gl_view);
        long down = SystemClock.uptimeMillis();
        // The stroke runs along one third of the height, from 30% to 55% of the width in five
        // moves of 5% every 20 ms, lifting at 200 ms.
        float y = surface.getHeight() / 3f;
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, surface.getWidth() * 0.3f, y, 0));
        for (int i = 1; i <= 5; i++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, surface.getWidth() * (0.3f + i * 0.05f), y, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, surface.getWidth() * 0.55f, y, 0));
        PhotoEditorFlowTest.settle(20);
        View undo = hairScreen.findViewById(R.id.v3_beauty_adjust_operate_back);
        View redo = hairScreen.findViewById(R.id.v3_beauty_adjust_operate_next);
        assertTrue(undo.isEnabled());
        undo.performClick();
        // With a single stroke, one undo empties the history, so undo turns off and redo turns on.
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        // Redo puts the stroke back, so the mask confirmed below is the stroked one.
        redo.performClick();
        PhotoEditorFlowTest.settle(10);

        // Confirming hands the touched-up hair mask (the stroke's, not the first mask) back to
        // the editor.
        MaskReceiver editorSide = new MaskReceiver();
        // The receiver is registered before the confirm click so the posted flag is caught, and
        // unregistered after settling so it does not outlive the test.
        EventBus.getDefault().register(editorSide);
        hairScreen.findViewById(R.id.v3_beauty_adjust_sure_ibtn).performClick();
        PhotoEditorFlowTest.settle(30);
        EventBus.getDefault().unregister(editorSide);
        assertTrue(hairScreen.isFinishing());
        assertTrue(editorSide.mask.getSelected());
        // The flag's label is a mask file path, and it must differ from the first mask's path.
        assertNotEquals(HairMaskPaths.getMaskFilePath(), editorSide.mask.getLabel());
    }

    public static class MaskReceiver {
        LabeledFlag mask;

        @Subscribe
        public void onEvent(LabeledFlag flag) {
            mask = flag;
        }
    }
}
