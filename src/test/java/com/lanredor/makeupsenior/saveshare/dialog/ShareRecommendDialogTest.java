/*
 * Checks that a share dialog which is never shown leaves its shake animation stopped. The
 * recommend layout is replaced, through a wrapping inflater the test activity returns as its
 * inflater service, by a bare frame holding a button and a close bar with the ids the dialog looks
 * up; every other layout is inflated as usual. With the target package installed and the
 * preference set, showShareDialog is called, and the dialog and its animator are then read from
 * private fields by reflection: the dialog must not be showing and its animator must not be
 * running.
 */
package com.lanredor.makeupsenior.saveshare.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bratavel.app.BlinkHub;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.widget.CommonCloseLinerLayout;
import com.lanredor.makeupsenior.processing.MtxxDialogPreferences;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareRecommendDialogTest {

    /** The dialog's layout here is a bare frame, so its button and close bar are supplied. */
    private static final class RecommendInflater extends LayoutInflater {
        private final LayoutInflater real;

        /**
         * This constructor copies the real inflater's factories into the wrapper.
         */
        RecommendInflater(LayoutInflater real, Context context) {
            super(real, context);
            this.real = real;
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            // Inflaters cloned for other contexts, such as a dialog's themed context, are wrapped
            // again so they still swap the recommend layout.
            return new RecommendInflater(real.cloneInContext(newContext), newContext);
        }

        @Override
        public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
            if (resource != BlinkHub.layout.dialog_meiyan_recommend) {
                return real.inflate(resource, root, attachToRoot);
            }
            // The views are made with the inflater's own context, so a clone uses the context it
            // was cloned for.
            FrameLayout layout = new FrameLayout(getContext());
            Button button = new Button(getContext());
            button.setId(BlinkHub.id.recommend_xiuxiu_btn);
            layout.addView(button);
            CommonCloseLinerLayout close = new CommonCloseLinerLayout(getContext());
            close.setId(BlinkHub.id.common_dialog_close_ll);
            layout.addView(close);
            return layout;
        }
    }

    /** A screen whose inflater supplies the recommend layout's button and close bar. */
    public static class RecommendScreen extends FragmentActivity {
        private LayoutInflater inflater;

        @Override
        public Object getSystemService(String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return super.getSystemService(name);
            }
            // Built once and cached, so every lookup of the inflater service returns the same
            // wrapper.
            if (inflater == null) {
                inflater = new RecommendInflater((LayoutInflater) super.getSystemService(name), this);
            }
            return inflater;
        }
    }

    @Test
    public void aDialogLeftUnshownOnceSeenStopsItsShake() throws Exception {
        // The target app is installed and the dialog was seen before, so the share runs directly.
        PackageInfo target = new PackageInfo();
        target.packageName = "com.mt.mtxx.mtxx";
        // Installing the target package makes the share path see its app as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(target);
        MtxxDialogPreferences.setShowGoMtxxDialog(true);
        RecommendScreen screen = Robolectric.buildActivity(RecommendScreen.class).setup().get();

        ShareDialogManager manager = ShareDialogManager.getInstance();
        manager.showShareDialog(screen, "/sdcard/look.jpg");

        // Reads a private field; getDeclaredField searches only the runtime class, so a field
        // declared in a superclass would throw NoSuchFieldException.
        ShareRecommendDialog dialog = (ShareRecommendDialog) get(manager, "dialog");
        assertFalse(dialog.isShowing());
        assertFalse(((ObjectAnimator) get(dialog, "shakeAnimator")).isRunning());
    }

    /**
     * Makes the private field readable before reading it from the given object.
     */
    private static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
