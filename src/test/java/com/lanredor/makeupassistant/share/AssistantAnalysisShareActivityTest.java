package com.lanredor.makeupassistant.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeupassistant.AnalysisRun;
import com.lanredor.makeupassistant.ShadowEngineWithFindings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;

/**
 * Sharing the facial report: the first platform tapped renders the report card into an image,
 * which goes out through the share intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowEngineWithFindings.class)
public class AssistantAnalysisShareActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void reportCardGoesOutAsAnImage() throws Exception {
        ShadowEngineWithFindings.faces = 1;
        // a phone's shared storage, where the share image is saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AnalysisRun.analyseTwoPhotos();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AssistantAnalysisShareActivity.class)
                .putExtra("entrance", AssistantAnalysisShareActivity.EntranceEnum.FACIAL)
                .putExtra("selectIndex", 0);
        AssistantAnalysisShareActivity activity = Robolectric.buildActivity(AssistantAnalysisShareActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("油性", String.valueOf(((TextView) activity.findViewById(R.id.assistant_facial_report_skin_type_tv)).getText()));

        Thread.sleep(500);
        RecyclerView platforms = activity.findViewById(R.id.beauty_selfie_share_list);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = null;
        long end = System.currentTimeMillis() + 10000;
        while (share == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertNotNull(share);
        Intent send = Intent.ACTION_CHOOSER.equals(share.getAction()) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(image)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertTrue(shared.getWidth() > 0 && shared.getHeight() > 0);
        }
    }
}
