/*
 * Checks the language screen in both ways it is reached: on first run, opened with
 * EXTRA_OPEN_LANGUAGE, and from the home screen's language button. Both tests pick list row 1 and
 * apply. On first run the screen must then store "de", clear the open-language flag, switch both
 * the default and the resources locale, and go on to RequirementActivity. From home it goes back
 * to MainActivity, whose retouch label must read in German. A third test checks that the default
 * language code falls back to "en" for an unsupported locale and maps Indonesian to "in".
 */
package com.renrofen.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.MainActivity;
import com.renrofen.welcome.RequirementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * Captured when JUnit creates the instance, before the test body changes anything. JUnit
     * creates a new instance for each test, so the After method restores this value each time.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void choosingALanguageStoresItAndAppliesTheLocale() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LanguageActivity.class).putExtra(LanguageActivity.EXTRA_OPEN_LANGUAGE, true);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();

        chooseDeutschAndApply(activity);

        assertEquals("de", AppBlinkLocalDatasource.getInstance().getString(LanguageActivity.KEY_LANG_CODE_SETUP, ""));
        // The flag is read with a default of true, so a false result shows that false was actually
        // written, not that the key is missing.
        assertFalse(AppBlinkLocalDatasource.getInstance().getBoolean(LanguageActivity.KEY_OPEN_LANGUAGE, true));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(RequirementActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeScreenReadsInTheChosenLanguage() {
        // This is the same key the first test expects the language screen to turn false.
        AppBlinkLocalDatasource.getInstance().putBoolean(LanguageActivity.KEY_OPEN_LANGUAGE, false); // past the first run
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.ivLanguage).performClick();
        // The language screen is built from the exact intent the home button started, so it keeps
        // any extras that intent carried.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        chooseDeutschAndApply(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The label is taken as the second child of llRetouchParent; this lookup depends on that
        // child order.
        TextView edit = (TextView) ((ViewGroup) again.findViewById(R.id.llRetouchParent)).getChildAt(1);
        assertEquals("Bearbeiten", edit.getText().toString());
    }

    private static void chooseDeutschAndApply(LanguageActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 500 ms apart are dropped
        RecyclerView list = activity.findViewById(R.id.rvList);
        // Position 1 must be laid out by now, or findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemBackround).performClick(); // Deutsch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnApply).performClick();
        // Five seconds of looper time let any delayed move to the next screen happen before the
        // caller reads getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void defaultCodeIsASupportedLanguage() {
        // "zz" is not a supported language, so the code must fall back to "en".
        Locale.setDefault(new Locale("zz"));
        assertEquals("en", LanguageHandle.INSTANCE.getDefaultLangCode());
        Locale.setDefault(new Locale("vi"));
        assertEquals("vi", LanguageHandle.INSTANCE.getDefaultLangCode());
        Locale.setDefault(new Locale("id")); // Indonesian, listed under "in"
        assertEquals("in", LanguageHandle.INSTANCE.getDefaultLangCode());
    }
}
