/*
 * Checks the custom makeup manager's delete flow. Two makeups are saved in CustomMakeupStore, the
 * first is picked in the manager's grid, the delete bar is tapped, and the dialog's confirm
 * button, found by its text, is clicked. Both the store and the grid must end with only the second
 * makeup.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelfieCustomConcreteManagerActivityTest {

    /** The saved makeup picked in the manager's grid is deleted from the store once confirmed. */
    @Test
    public void thePickedMakeupIsDeleted() throws Exception {
        // The distinct ids c1 and c2 let the final checks tell which makeup survived.
        CustomMakeupStore.save(new CustomMakeupConcrete("c1", "Mine 1", 1, 0, true));
        CustomMakeupStore.save(new CustomMakeupConcrete("c2", "Mine 2", 2, 0, true));

        SelfieCustomConcreteManagerActivity activity = Robolectric.buildActivity(SelfieCustomConcreteManagerActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.manager_rv);
        DeviceCamera.await(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Rows exist only after the manual measure and layout, so
        // findViewHolderForAdapterPosition(0) would return null without them.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen drops a second tap within 300 ms of the first.
        Thread.sleep(400);
        activity.findViewById(R.id.manager_delete_ll).performClick();
        // The confirm button is found by the app's sure string, searched through the dialog's
        // whole view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sure));

        assertEquals(1, CustomMakeupStore.loadAll().size());
        assertEquals("c2", CustomMakeupStore.loadAll().get(0).getConcreteId());
        // The grid's adapter must also drop to one item, so the screen refreshes after the store
        // changes.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /**
     * Searches depth first and clicks the first TextView whose text equals the given string. The
     * search stops at the first click that returns true, and false means no matching view handled
     * a click.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
