/*
 * Opens the photo editor with the two-face engine shadow, so the session holds two faces and the
 * face picker is shown. A tap at the centre of the second face's rectangle, mapped through the
 * display view, hides the picker and makes face 1 the current one. Picking the first real lip
 * entry then has to land in face_1's makeup, keyed by the lip part.
 */
package com.lanredor.makeupsenior;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupsenior.bean.MakeupSnapshot;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MakeupApplication.class, shadows = TwoFacesShadow.class)
public class TwoFacesFlowTest {

    @After
    public void tearDown() {
        // Runs after each test, also when it fails, so the next test does not find this editor
        // still open.
        PhotoEditorFlowTest.closeEditor();
    }

    @Test
    public void withTwoFacesThePickedOneIsMadeUp() throws Exception {
        PhotoEditorFlowTest.loadAppData();
        BeautyMakeupActivity editor = PhotoEditorFlowTest.openEditor().get();
        assertEquals(2, EditorSession.getInstance().getFaceCount());
        View picker = editor.findViewById(R.id.v3_beauty_senior_mask_rl);
        assertEquals(View.VISIBLE, picker.getVisibility());

        // The right-hand face is tapped on the picker.
        BeautyMakeupView picture = editor.findViewById(R.id.v3_beauty_display_v);
        // The rectangle of face index 1 goes through the display view's mapping, and its centre is
        // used as the tap point below.
        RectF right = picture.mapRectToImage(EditorSession.getInstance().getFaceRect(1));
        View faces = editor.findViewById(R.id.v3_beauty_makeup_face_mask_view);
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        faces.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, right.centerX(), right.centerY(), 0));
        faces.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, right.centerX(), right.centerY(), 0));
        PhotoEditorFlowTest.settle(20);
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals(1, EditorSession.getInstance().getFirstIndex());

        RecyclerView lips = editor.findViewById(R.id.v3_beauty_senior_part_makeup_v);
        // Child 0 is the "none" entry of the lip list, so child 1 is lip 200001.
        lips.getChildAt(1).performClick();
        PhotoEditorFlowTest.settle(20);
        // The lip goes on the picked face.
        MakeupSnapshot rightFace = MakeupSeniorState.getInstance().getFaceMakeupMap().get("face_1");
        // Key 2 is the lip part, the same number the part panel uses for lips.
        assertEquals(200001L, (long) rightFace.getPrimaryIds().get(2));
    }
}
