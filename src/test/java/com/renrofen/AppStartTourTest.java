package com.renrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lanredor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does: the Application from the manifest, then the launcher intent.
 * It goes through the first-run screens as a new user would, prints each activity it reaches and
 * saves a screenshot of each under target/tour/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTourTest {
    private final List<String> reached = new ArrayList<>();
    private int shots;

    @Test
    public void firstRunGoesFromLauncherToHome() throws Exception {
        File[] old = new File("target/tour").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(launch);

        activity.findViewById(R.id.btnStart).performClick();    // splash: accept the policy text
        activity = next(activity);
        activity.findViewById(R.id.tvLanguage).performClick();  // language: first row, then Apply
        wait(1);
        activity.findViewById(R.id.btnApply).performClick();
        activity = next(activity);
        // permissions: the user allows them in the system dialog
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btnAccept).performClick();
        activity = next(activity);
        for (int page = 0; page < 3; page++) {                  // three onboarding pages
            activity.findViewById(R.id.btnNext).performClick();
            wait(5);
            if (page < 2) shot(activity);
        }
        activity = next(activity);

        assertEquals(MainActivity.class, activity.getClass());
        System.out.println("AppStartTour reached: " + reached);
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        wait(1);
        reached.add(type.getSimpleName());
        System.out.println("AppStartTour: " + type.getName());
        shot(activity);
        return activity;
    }

    /** Runs the main looper until the activity starts another one (at most 30 s of app time). */
    private Activity next(Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int second = 0; second < 30; second++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                Activity next = show(started);
                // An ad that is not ready opens the premium offer instead; the user closes it.
                if (next.getClass().getSimpleName().equals("AppBillingActivity")) {
                    next.findViewById(R.id.btnClose).performClick();
                    continue;
                }
                return next;
            }
            wait(1);
        }
        throw new AssertionError("no screen after " + from.getClass().getSimpleName());
    }

    private static void wait(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Images decode on background threads and arrive on the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void shot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        assertNotNull(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/tour");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
