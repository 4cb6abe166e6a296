package com.lanredor.makeupsenior;

import static com.lanredor.makeupsenior.PhotoEditorFlowTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.renrofen.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The editor's looks as a new user finds them: from the launcher's start, with the server
 * stand-in, through the first-run screens and home's Edit to a portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherEditorLooksTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @After
    public void tearDown() {
        PhotoEditorFlowTest.closeEditor();
    }

    @Test
    public void theMorePanelListsTheServersFeaturedLooksAndAppliesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        PhotoEditorFlowTest.insertPortrait();

        // First-run screens: policy, language, permissions, three onboarding pages.
        Activity screen = next(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen.findViewById(R.id.btnStart).performClick();
        screen = next(null);
        screen.findViewById(R.id.tvLanguage).performClick();
        settle(10);
        screen.findViewById(R.id.btnApply).performClick();
        screen = next(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.btnAccept).performClick();
        screen = next(null);
        for (int page = 0; page < 3; page++) {
            screen.findViewById(R.id.btnNext).performClick();
            settle(50);
        }
        screen = next(null);
        assertEquals(MainActivity.class, screen.getClass());

        // Home's Edit, the portrait in the gallery, the editor once it has found the face.
        BeautyMakeupActivity editor = PhotoEditorFlowTest.editFromHome(screen);

        // "More": the featured looks the server lists, the first (highest hot sort) applied.
        editor.findViewById(R.id.v3_beauty_theme_tv).performClick();
        settle(20);
        RecyclerView looks = editor.findViewById(R.id.theme_makeup_concrete_rv);
        looks.getChildAt(0).performClick();
        MakeupSeniorState state = MakeupSeniorState.getInstance();
        for (int i = 0; i < 100 && state.getThemeMakeup() == null; i++) {
            settle(1);
        }
        assertEquals("10101", state.getThemeMakeup().getMakeupId());
    }

    /** The screen the app starts next (or the given one), once the main looper has run to it. */
    private static Activity next(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; intent == null && i < 300; i++) {
            settle(1);
            intent = shadowOf(app).getNextStartedActivity();
            // An ad that is not ready opens the premium offer instead; the user closes it.
            if (intent != null && intent.getComponent().getClassName().endsWith("AppBillingActivity")) {
                next(intent).findViewById(R.id.btnClose).performClick();
                intent = null;
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(10);
        return activity;
    }
}
