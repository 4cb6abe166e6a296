/*
 * Opens the editor through PhotoEditorFlowTest's static helpers, applies a lip colour and switches
 * the adjust fragment to its eraser. It then draws a single stroke and checks that the undo and
 * redo buttons swap their enabled states as the stroke is undone and redone. Confirming must
 * remove the fragment. Teardown uses the same helper to close the editor, since that helper holds
 * the opened editor in a static field.
 */
package com.lanredor.makeupsenior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeup.app.MakeupApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MakeupApplication.class)
public class AdjustFlowTest {

    @After
    public void tearDown() {
        // The static controller set by openEditor is released here, so the next test starts
        // without this editor.
        PhotoEditorFlowTest.closeEditor();
    }

    @Test
    public void anErasedStrokeIsUndoneRedoneAndConfirmed() throws Exception {
        PhotoEditorFlowTest.loadAppData();
        BeautyMakeupActivity editor = PhotoEditorFlowTest.openEditor().get();
        RecyclerView lips = editor.findViewById(R.id.v3_beauty_senior_part_makeup_v);
        // The list's second item is clicked, not its first, before any adjusting begins.
        lips.getChildAt(1).performClick();
        PhotoEditorFlowTest.settle(20);

        editor.findViewById(R.id.v3_beauty_adjust_btn).performClick();
        PhotoEditorFlowTest.settle(20);
        // The fragment is found by its tag string, and the null check fails early if the adjust
        // button did not add it.
        Fragment adjust = editor.getSupportFragmentManager().findFragmentByTag("BeautyAdjustFragment");
        assertNotNull(adjust);
        View root = adjust.getView();
        ((RadioButton) root.findViewById(R.id.v3_beauty_adjust_rubber)).setChecked(true);
        PhotoEditorFlowTest.settle(20);
        View picture = root.findViewById(R.id.v3_beauty_adjust_v);
        // The picture's move into place ends on the frame drawn after its time is up.
        picture.draw(new Canvas(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888)));

        // A stroke across the middle of the picture.
        long down = SystemClock.uptimeMillis();
        // The stroke runs along the vertical middle of the picture.
        float y = picture.getHeight() / 2f;
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, picture.getWidth() * 0.3f, y, 0));
        for (int i = 1; i <= 5; i++) {
            // X moves in steps of 0.05 of the width, 20 ms apart: i = 1 gives 0.35 and i = 5 gives
            // 0.55. The lift then comes at 200 ms on the same 0.55 point.
            picture.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, picture.getWidth() * (0.3f + i * 0.05f), y, 0));
        }
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, picture.getWidth() * 0.55f, y, 0));
        View undo = root.findViewById(R.id.v3_beauty_adjust_operate_back);
        View redo = root.findViewById(R.id.v3_beauty_adjust_operate_next);
        // One stroke leaves one step to undo and nothing to redo.
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // Undoing the only step empties the undo side and fills the redo side, and redo brings
        // both buttons back.
        undo.performClick();
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // Confirm must close the fragment, which the null lookup checks after a settle.
        root.findViewById(R.id.v3_beauty_adjust_sure_ibtn).performClick();
        PhotoEditorFlowTest.settle(20);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("BeautyAdjustFragment"));
    }
}
