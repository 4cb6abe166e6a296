package com.lanredor.makeupassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.camera.AssistantCameraActivity;
import com.lanredor.makeupassistant.camera.audio.AudioMessage;
import com.lanredor.makeupassistant.report.AssistantFacialReportActivity;
import com.lanredor.makeupassistant.report.ReportActivity;
import com.lanredor.makeupassistant.report.facedefect.DefectPartPosition;
import com.lanredor.makeupassistant.report.facedefect.FaceDefectActivity;
import com.lanredor.makeupassistant.report.facedefect.overlay.RectDefectLayer;
import com.lanredor.makeupassistant.report.skin.widget.SkinResultView;
import com.lanredor.makeupassistant.share.AssistantAnalysisShareActivity;
import com.lanredor.makeupcore.modular.router.AssistantModuleRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The assistant as a user meets it: from the save screen's assistant entry to the home chat, the
 * sign-in it asks for, the guided camera's face and skin photos, the analysis through the app's
 * analyzer and the server stand-in, and the reports, defect overlay and share image of what was
 * found. The device's part is played by the camera stand-in and Robolectric's media player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowEngineWithFindings.class, ShadowCameraTakingPhotos.class})
public class AssistantFlowTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    // Only cameras opened through openCamera go in here; tearDown pauses, stops and destroys each
    // one so a camera left running can't keep delivering frames into the next test.
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // faces is static on the shadow, so a test that set it to 0 would otherwise carry that
        // into the next one.
        ShadowEngineWithFindings.faces = 1;
        AnalysisManager.getInstance().reset();
        ImageCache.getInstance().release();
        // Every media source is given a 500 ms duration, so the spoken guide messages finish and
        // the screens move on instead of waiting on audio that never ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Saving the photos to files needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @Test
    public void fromTheSaveScreenToTheReportsOfTheTwoPhotos() throws Exception {
        // The save screen's assistant entry, as its tool bar calls it.
        FragmentActivity saveScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The label string and -1 are passed as the save screen passes them; home is then built
        // from the intent this call started.
        AssistantModuleRouter.startAssistantHome(saveScreen, "美妆自拍", -1);
        AssistantHomeActivity home = Robolectric.buildActivity(AssistantHomeActivity.class,
                shadowOf(saveScreen).getNextStartedActivity()).setup().get();
        // Six seconds of looper time let the welcome messages post one after another, so the chat
        // holds its four items and the answer options are shown.
        idle(6);
        RecyclerView chat = home.findViewById(R.id.assistant_home_chat_rv);
        assertEquals(4, chat.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.assistant_home_answer_layout).getVisibility());

        // Nobody is signed in: the analysis asks for a login first, then opens the camera.
        tap(home.findViewById(R.id.assistant_home_answer_option_tv));
        idle(1);
        Intent cameraIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AssistantCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // startLogin had not been called by the test, so logging in here means the tap itself went
        // through sign-in before the camera intent was started.
        assertTrue(com.lanredor.makeupaccount.account.AccountManager.isLoggedIn());

        // The guided camera: the face photo once a face is framed, then the skin photo.
        AssistantCameraActivity camera = openCamera(home, cameraIntent);
        // The camera finishes itself once both photos are stored, so finishing is the sign that
        // the face stage and the skin stage both ended.
        framesUntil(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(ImageCache.getInstance().getFrontPath()).length() > 0);
        assertTrue(new File(ImageCache.getInstance().getBackPath()).length() > 0);

        // Back home, the photos are analysed and the report card comes.
        shadowOf(home).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        // Up to 200 rounds of 100 ms of looper time, about 20 simulated seconds, waiting until the
        // last chat item has view type 2, the report card.
        for (int i = 0; i < 200 && chat.getAdapter().getItemViewType(chat.getAdapter().getItemCount() - 1) != 2; i++) {
            idle(0.1);
            Thread.sleep(10);
        }
        int card = chat.getAdapter().getItemCount() - 1;
        assertEquals(2, chat.getAdapter().getItemViewType(card));
        // The card's view holder only exists once the list has laid it out at that position, so
        // the list scrolls and idles before the holder is looked up.
        chat.scrollToPosition(card);
        idle(1);
        // The wait keeps this click outside the 500 ms in which the screens drop a second tap.
        Thread.sleep(500);
        chat.findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent facialIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AssistantFacialReportActivity.class.getName(), facialIntent.getComponent().getClassName());

        // The facial report: the skin type and the face shape found.
        AssistantFacialReportActivity facial = Robolectric.buildActivity(AssistantFacialReportActivity.class, facialIntent).setup().get();
        assertEquals("油性", text(facial, R.id.assistant_facial_report_skin_type_tv));
        List<String> parts = new ArrayList<>();
        collectTexts(facial.findViewById(R.id.assistant_facial_report_part_tfl), parts);
        assertTrue(parts.toString(), parts.contains("Pointed jaw"));

        // The skin report: what was found, by its level.
        tap(facial.findViewById(R.id.assistant_facial_report_skin_tv));
        ReportActivity skin = Robolectric.buildActivity(ReportActivity.class, shadowOf(facial).getNextStartedActivity()).setup().get();
        idle(1);
        assertEquals("Mild Acne", text(skin, R.id.skin_report_acne_tag_tv));
        assertEquals("Severe Dark circles", text(skin, R.id.skin_report_dark_circle_tag_tv));
        // The acne is marked on the report's face model, within the view.
        RectF acneMark = (RectF) ((List<?>) get(SkinResultView.class, skin.findViewById(R.id.skin_report_face_v), "acneRects")).get(0);
        // acneRects holds fractions of the view, so a right edge below 1 means the mark falls
        // inside it.
        assertTrue(acneMark.toString(), acneMark.right < 1f);

        // The defect overlay marks the two acne spots on the skin photo.
        tap(skin.findViewById(R.id.skin_report_ori_tv));
        FaceDefectActivity defects = Robolectric.buildActivity(FaceDefectActivity.class, shadowOf(skin).getNextStartedActivity()).setup().get();
        List<?> tabs = (List<?>) get(FaceDefectActivity.class, defects, "positions");
        // The tab list is filled after the overlay has loaded the skin photo, so it is empty right
        // after setup and has to be waited for.
        await(() -> !tabs.isEmpty());
        assertEquals(DefectPartPosition.ACE, tabs.get(0));
        assertEquals(DefectPartPosition.FLECK, tabs.get(1));
        assertEquals(2, ((RectDefectLayer) get(FaceDefectActivity.class, defects, "acneLayer")).sourceRects.size());
        // With acne the only defect found, the overlay still marks it.
        AnalysisManager.getInstance().getSkinResult().setFleckMarkRects(new ArrayList<>());
        FaceDefectActivity acneOnly = Robolectric.buildActivity(FaceDefectActivity.class, new Intent(skin, FaceDefectActivity.class)).setup().get();
        List<?> acneTabs = (List<?>) get(FaceDefectActivity.class, acneOnly, "positions");
        await(() -> !acneTabs.isEmpty());
        assertEquals(acneTabs.toString(), 2, acneTabs.size());
        assertNotNull(((RectDefectLayer) get(FaceDefectActivity.class, acneOnly, "acneLayer")).sourceRects);

        // Back from the report, the home screen's menu offers the products for what was found.
        shadowOf(home).receiveResult(facialIntent, Activity.RESULT_CANCELED, null);
        idle(1);
        tap(home.findViewById(R.id.assistant_home_recommend_product_tv));
        idle(1);
        int row = chat.getAdapter().getItemCount() - 1;
        // View type 3 is the row of recommended products that the menu tap appends.
        assertEquals(3, chat.getAdapter().getItemViewType(row));
        chat.scrollToPosition(row);
        idle(1);
        RecyclerView products = chat.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.assistant_home_chat_recommend_rv);
        List<String> names = new ArrayList<>();
        collectTexts(products, names);
        assertTrue(names.toString(), names.contains("Cover concealer"));

        // The share image of the facial report.
        tap(facial.findViewById(R.id.report_titlebar_share_ifv));
        AssistantAnalysisShareActivity share = Robolectric.buildActivity(AssistantAnalysisShareActivity.class,
                shadowOf(facial).getNextStartedActivity()).setup().get();
        idle(1);
        assertEquals("油性", text(share, R.id.assistant_facial_report_skin_type_tv));
        // Waits out the 500 ms tap window and gives the share list time to bind its first platform
        // before it is clicked.
        Thread.sleep(500);
        RecyclerView platforms = share.findViewById(R.id.beauty_selfie_share_list);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent sent = shadowOf(share).getNextStartedActivity();
        // A platform may start the send intent directly or wrap it in a chooser, so the send
        // intent is taken from EXTRA_INTENT when a chooser comes.
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image must open through the activity's resolver, so the Uri points at a file
        // that was really written.
        assertNotNull(share.getContentResolver().openInputStream(image));
    }

    @Test
    public void skinPhotoTheCameraCannotDecodeIsRefused() throws Exception {
        // A picture with no bytes (as Robolectric's own camera takes): the camera's check refuses
        // it with its message and waits for another photo.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.lanredor.makeupaccount.account.AccountManager.startLogin(null, "");
        // blank is static on the camera shadow; the finally block clears it so later tests get
        // real photo bytes again.
        ShadowCameraTakingPhotos.blank = true;
        try {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssistantCameraActivity.class);
            AssistantCameraActivity camera = openCamera(null, intent);
            framesUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(camera.getString(R.string.take_picture_fail), ShadowToast.getTextOfLatestToast().toString());
            assertFalse(camera.isFinishing());
            // The face photo is still stored; only the skin photo, with no bytes, is refused, so
            // the back path stays null.
            assertNotNull(ImageCache.getInstance().getFrontPath());
            assertEquals(null, ImageCache.getInstance().getBackPath());
        } finally {
            ShadowCameraTakingPhotos.blank = false;
        }
    }

    @Test
    public void faceStageWithNoFaceInViewAsksForTheFaceAndTakesNoPhoto() throws Exception {
        // With no face framed, the face stage should speak its no-face message and never take a
        // picture.
        ShadowEngineWithFindings.faces = 0;
        com.lanredor.makeupaccount.account.AccountManager.startLogin(null, "");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssistantCameraActivity.class);
        AssistantCameraActivity camera = openCamera(null, intent);
        TextView guide = camera.findViewById(R.id.assistant_camera_guide_skin_tv);
        framesUntil(() -> AudioMessage.MSG_FACIAL_NO_FACE.mAudioText.equals(String.valueOf(guide.getText())));
        int[] frames = {0};
        // Another 100 rounds, each 10 ms of sleep and 50 ms of looper time, give the camera enough
        // frames to take a photo if it wrongly would.
        framesUntil(() -> ++frames[0] > 100);
        assertEquals(null, ImageCache.getInstance().getFrontPath());
        assertFalse(camera.isFinishing());
    }

    private static AssistantCameraActivity openCamera(Activity from, Intent intent) throws Exception {
        // The camera activity checks its permission during setup, so the grant has to come before
        // buildActivity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<AssistantCameraActivity> controller = Robolectric.buildActivity(AssistantCameraActivity.class, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Runs the main looper while the device's camera delivers its frames, until the condition holds. */
    private static void framesUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle(0.05);
        }
        // Checked again after the loop so that running out of time fails the test with the
        // condition still false.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(double seconds) {
        // Seconds become milliseconds by truncation, e.g. 0.05 gives 50 ms and 0.1 gives 100 ms of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep and a full idle, roughly ten seconds of wall time,
        // for work finishing off the main thread.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The screens drop a tap that comes within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        // Sleeping before the click, not after, keeps two taps in a row at least 500 ms apart
        // whatever the caller did in between.
        Thread.sleep(500);
        view.performClick();
        // Running the looper right after the click lets the tap's posted work, such as starting
        // the next activity, happen before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    // Walks the view tree depth first, adding the text of every TextView it finds, in child order;
    // views that are neither TextView nor ViewGroup add nothing.
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // getDeclaredField finds only fields declared on that exact class, so the class that declares
    // the private field has to be named, not a subclass of it.
    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
