package com.lanredor.makeupsenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupcore.modular.router.SeniorMakeupModuleRouter;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupselfie.camera.SelfieCameraActivity;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.model.EditorBitmapCache;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.saveshare.SaveAndShareActivity;
import com.lanredor.makeupsenior.saveshare.compare.ShareCompareActivity;
import com.lanredor.mediation.BeautyMakeupMediationActivity;
import com.renrofen.AppLoadingHelper;
import com.renrofen.GalleryActivity;
import com.renrofen.MainActivity;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorFlowTest {

    private static ActivityController<BeautyMakeupActivity> openedEditor;

    @Before
    public void setUp() {
        loadAppData();
    }

    @After
    public void tearDown() {
        closeEditor();
    }

    /**
     * Leaves the editor as the user does, which clears the editing session for the next photo.
     */
    public static void closeEditor() {
        if (openedEditor != null) {
            openedEditor.pause().stop().destroy();
            openedEditor = null;
        }
    }

    /**
     * The device's media store, and the bundled looks and part materials as the app's start-up
     * loads them.
     */
    public static void loadAppData() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        LocalMaterialParseUtil.loadLocalMaterials();
        ThemeMakeupLoader.loadLocalData();
    }

    /**
     * Lets the editor's background work (detection, rendering, saving) finish and its results
     * reach the screen.
     */
    public static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * A photo picked in the gallery, handed to the editor as the gallery does, through the
     * mediation screen; returns the editor once it has looked for faces.
     */
    public static ActivityController<BeautyMakeupActivity> openEditor() throws InterruptedException {
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(220, 180, 160));
        BitmapHolder.resetInstance();
        BitmapHolder.getInstance().setBitmap(photo);
        BeautyMakeupExtra extra = new BeautyMakeupExtra();
        extra.mFromAlbum = true;
        SeniorMakeupModuleRouter.startSeniorMakeup(gallery, extra, -1);
        return editorFrom(gallery);
    }

    /**
     * The editor the gallery has asked for, through the mediation screen, once it has looked for
     * faces.
     */
    static ActivityController<BeautyMakeupActivity> editorFrom(Activity gallery) throws InterruptedException {
        Intent toMediation = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BeautyMakeupMediationActivity.class.getName(), toMediation.getComponent().getClassName());
        Activity mediation = Robolectric.buildActivity(BeautyMakeupMediationActivity.class, toMediation).setup().get();
        Intent toEditor = shadowOf(mediation).getNextStartedActivity();
        assertTrue((toEditor.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        ActivityController<BeautyMakeupActivity> editor = Robolectric.buildActivity(BeautyMakeupActivity.class, toEditor).setup();
        // The face scan animates until detection ends; its frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Detection starts when the window first gets focus.
        editor.windowFocusChanged(true);
        settle(30);
        openedEditor = editor;
        return editor;
    }

    @Test
    public void photoIsMadeUpSavedToTheGalleryAndOfferedToShare() throws Exception {
        BeautyMakeupActivity editor = openEditor().get();
        MakeupSeniorState state = MakeupSeniorState.getInstance();

        // A look from the theme panel (its first category holds the featured looks).
        editor.findViewById(R.id.v3_beauty_theme_tv).performClick();
        settle(20);
        RecyclerView looks = editor.findViewById(R.id.theme_makeup_concrete_rv);
        looks.getChildAt(0).performClick();
        settle(30);
        assertEquals("10001", state.getThemeMakeup().getMakeupId());
        assertEquals(200001, state.getValue(2));

        // Held down, the picture shows the photo as it came; let go, the made-up one again.
        BeautyMakeupView picture = editor.findViewById(R.id.v3_beauty_display_v);
        Bitmap madeUp = picture.getDisplayBitmap();
        assertNotSame(BitmapHolder.getInstance().getBitmap(), madeUp);
        long down = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertSame(BitmapHolder.getInstance().getBitmap(), picture.getDisplayBitmap());
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 100, 100, 0));
        assertSame(madeUp, picture.getDisplayBitmap());

        // Then the lip by hand: the lip part, its second colour, and a lower strength.
        RecyclerView parts = editor.findViewById(R.id.v3_beauty_senior_part_switch_v);
        parts.getChildAt(2).performClick();
        settle(20);
        RecyclerView lips = editor.findViewById(R.id.v3_beauty_senior_part_makeup_v);
        lips.getChildAt(2).performClick();
        settle(20);
        assertEquals(200002, state.getValue(2));
        SeekBar strength = editor.getSupportFragmentManager().findFragmentByTag("BeautySeniorFragment")
                .getView().findViewById(R.id.v3_beauty_alpha_bar);
        drag(strength, 0.4f);
        settle(20);
        assertEquals(40, state.getIntValue(200002));
        // The lip shape panel opens, closes and opens again: the same panel, found by its tag.
        for (int i = 0; i < 3; i++) {
            editor.findViewById(R.id.v3_beauty_type_mouth_btn).performClick();
            settle(5);
        }
        int shapePanels = 0;
        for (Fragment panel : editor.getSupportFragmentManager().findFragmentByTag("BeautySeniorFragment")
                .getChildFragmentManager().getFragments()) {
            shapePanels += panel instanceof MouthTypeFragment ? 1 : 0;
        }
        assertEquals(1, shapePanels);

        BeautyFaceLiftManager faceLift = BeautyFaceLiftManager.getInstance();
        int faceLiftValue = faceLift.getValue(faceLift.getCurrentPart());
        editor.findViewById(R.id.v3_beauty_sure_iv).performClick();
        settle(20);
        // Saving keeps the face-lift slider where the user left it.
        assertEquals(faceLiftValue, faceLift.getValue(faceLift.getCurrentPart()));
        Intent toSave = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), toSave.getComponent().getClassName());
        SaveAndShareActivity save = Robolectric.buildActivity(SaveAndShareActivity.class, toSave).setup().get();
        settle(30);

        // The picture is in the gallery, and the look with the hand-picked lip is a recent look.
        Cursor images = save.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        assertEquals(1, images.getCount());
        images.moveToFirst();
        String savedPath = images.getString(0);
        images.close();
        Bitmap saved = BitmapFactory.decodeFile(savedPath);
        assertEquals(600, saved.getWidth());
        List<RecentMakeupConcrete> recents = RecentMakeupRepo.listNewestFirst();
        boolean lipKept = false;
        for (ThemeMakeupConcreteConfig config : recents.get(0).getConfigList()) {
            lipKept |= config.getPartMaterialId() == 200002 && config.getFilter() == 40;
        }
        assertTrue(lipKept);

        save.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertNotNull(shared.get(0));

        // Compare opens with the saved picture.
        save.findViewById(R.id.func_app_compare).performClick();
        Intent compare = shadowOf(save).getNextStartedActivity();
        assertEquals(ShareCompareActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(savedPath, compare.getStringExtra(SaveAndShareActivity.EXTRA_RESULT_PATH));
        // Its share hands the saved picture to the app the user picks.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Send");
        shadowOf(save.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter sendsImages = new IntentFilter(Intent.ACTION_SEND);
        sendsImages.addCategory(Intent.CATEGORY_DEFAULT);
        sendsImages.addDataType("image/*");
        shadowOf(save.getPackageManager()).addIntentFilterForActivity(viewer, sendsImages);
        ShareCompareActivity compared = Robolectric.buildActivity(ShareCompareActivity.class, compare).setup().get();
        compared.findViewById(R.id.ivShare).performClick();
        Intent toViewer = shadowOf(compared).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(600, BitmapFactory.decodeStream(compared.getContentResolver()
                .openInputStream(toViewer.getParcelableExtra(Intent.EXTRA_STREAM))).getWidth());

        // Next photo goes back to the gallery; the selfie button opens the camera and leaves.
        save.findViewById(R.id.func_app_next).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        save.findViewById(R.id.func_app_more).performClick();
        assertEquals(SelfieCameraActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        assertTrue(save.isFinishing());
    }

    @Test
    public void saveScreenWithNoPictureLeftDoesNotStayBehindTheLoading() {
        // The edited picture is gone (e.g. the screen comes back after the app was closed).
        EditorBitmapCache.getInstance().recycle();
        AppLoadingHelper.INSTANCE.closeLoading();
        Robolectric.buildActivity(SaveAndShareActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void browColoursShowTheirSwatches() throws Exception {
        BeautyMakeupActivity editor = openEditor().get();
        RecyclerView parts = editor.findViewById(R.id.v3_beauty_senior_part_switch_v);
        // The brows, fifth in the strip, once scrolled into view.
        parts.scrollToPosition(4);
        settle(5);
        parts.findViewHolderForAdapterPosition(4).itemView.performClick();
        settle(20);
        RecyclerView brows = editor.findViewById(R.id.v3_beauty_senior_part_makeup_v);
        brows.getChildAt(2).performClick();
        settle(20);
        editor.findViewById(R.id.beauty_type_color_rl).performClick();
        settle(20);
        // The bundled brow colours have no icon, only a cover colour, shown as the swatch.
        RecyclerView colours = editor.findViewById(R.id.beauty_color_v);
        ImageView swatch = colours.getChildAt(1).findViewById(R.id.beauty_color_show_civ);
        assertTrue(swatch.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void editOnTheHomeScreenOpensTheGalleryAndThePickedPhotoTheEditor() throws Exception {
        insertPortrait();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps within half a second of start-up are dropped as double taps.
        settle(10);
        editFromHome(home);
        assertEquals(1, EditorSession.getInstance().getFaceCount());
        BeautyMakeupView picture = openedEditor.get().findViewById(R.id.v3_beauty_display_v);
        assertEquals(300, picture.getDisplayBitmap().getWidth());
    }

    /** Brought back by the system with its photo lost, the editor opens home and closes. */
    @Test
    public void aRecreatedEditorOpensHomeAndCloses() throws Exception {
        ActivityController<BeautyMakeupActivity> editor = openEditor();
        Bundle saved = new Bundle();
        editor.saveInstanceState(saved);
        closeEditor();
        openedEditor = Robolectric.buildActivity(BeautyMakeupActivity.class, editor.getIntent()).setup(saved);
        BeautyMakeupActivity again = openedEditor.get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** A 300 x 400 portrait in the device's media store. */
    static void insertPortrait() throws Exception {
        Uri photo = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoNamed("picked.jpg"));
        Bitmap picked = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(220, 180, 160));
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Home's Edit, the gallery's first photo, the editor once it has looked for faces. */
    static BeautyMakeupActivity editFromHome(Activity home) throws Exception {
        home.findViewById(R.id.llRetouchParent).performClick();
        // An interstitial ad, once one has loaded, shows first and closes itself after 3 s.
        Intent toGallery = null;
        for (int i = 0; toGallery == null && i < 50; i++) {
            settle(1);
            toGallery = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(GalleryActivity.class.getName(), toGallery.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        settle(10);
        RecyclerView grid = gallery.findViewById(R.id.rvContent);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // The first cell opens the camera; the photo follows.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPhoto).performClick();
        settle(10);

        openedEditor = editorFrom(gallery);
        return openedEditor.get();
    }

    private static ContentValues photoNamed(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        return values;
    }

    /**
     * A finger put down on the bar at the given fraction of its track and lifted there.
     */
    static void drag(SeekBar bar, float fraction) {
        long down = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
    }
}
