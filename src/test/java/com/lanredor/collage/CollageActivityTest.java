/*
 * Drives the collage editor end to end on Robolectric, using FakeMediaStore as the "media"
 * provider. Photos are added as orange PNGs, and their ids and orientations go into the
 * CollageActivity intent. The tests then tap cells, click toolbar buttons and read the
 * CollageView's fields: photos, cellBounds, cellPhoto, cellMatrix and layoutIndex. The io
 * scheduler is replaced by the trampoline in setUp, so background work runs in place, and it is
 * reset after each test. The tests cover the picker flow from home, layout choice, swap, crop,
 * rotate, drawing, ratio and spacing, saving and sharing, and how photos are decoded.
 */
package com.lanredor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.collage.cropimages.FragmentCrop;
import com.lanredor.collage.pointlist.Collage;
import com.renrofen.GalleryActivity;
import com.renrofen.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.time.Duration;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    @Before
    public void setUp() {
        // The trampoline runs io work on the calling thread, so photo loading has finished by the
        // time the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registers the fake under the "media" authority, the one MediaStore uris use; onCreate
        // also empties its static lists.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @After
    public void tearDown() {
        // Removes the scheduler override so it cannot leak into other test classes.
        RxJavaPlugins.reset();
    }

    /** Opens the collage screen with the photos, as the picker sends them. */
    private static CollageActivity open(long[] ids, int[] orientations) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        // The keys are the ones the picker puts on its intent; ids are media row ids and
        // orientations are in degrees.
        intent.putExtra("photo_id_list", ids);
        intent.putExtra("photo_orientation_list", orientations);
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Runs the posted layout and loading work, so the view has its photos and cell bounds on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Photo i is (400 + 10·i) x 300, so photos 0 to 3 are 400, 410, 420 and 430 wide, each with
     * orientation 0.
     */
    private static CollageActivity open(int count) throws Exception {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = FakeMediaStore.addPhoto(400 + 10 * i, 300, 0);
        }
        // A new int array is all zeros, matching the orientation of 0 stored for each photo.
        return open(ids, new int[count]);
    }

    private static CollageView collage(CollageActivity activity) {
        // The CollageView is the first child of the edit container.
        return (CollageView) ((FrameLayout) activity.findViewById(R.id.editContent)).getChildAt(0);
    }

    /**
     * A down and an up at the same point and instant, which the view takes as a tap on that point.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(CollageActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fromHomeThePhotosPickedInTheGalleryOpenTheCollage() throws Exception {
        for (int i = 0; i < 3; i++) {
            FakeMediaStore.addPhoto(400, 300, 0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the studio entry on home starts the gallery picker; its intent is then captured
        // and launched by hand.
        main.findViewById(R.id.llStudioParent).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), picker.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = gallery.findViewById(R.id.rvContent);
        // Position 0 is the grid's leading cell; the photos follow, newest first.
        for (int position = 1; position <= 3; position++) {
            photos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPhoto).performClick();
        }
        // Confirming the three picks starts the collage screen with their ids.
        gallery.findViewById(R.id.ivConfirm).performClick();
        Intent collage = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());

        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, collage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CollageView view = collage(activity);
        assertEquals(3, view.photos.size());
        assertEquals(3, view.cellBounds.length);
        // A positive width shows the last cell was laid out, not only allocated.
        assertTrue(view.cellBounds[2].width() > 0);
    }

    @Test
    public void aLayoutFromTheListIsApplied() throws Exception {
        CollageActivity activity = open(4);
        CollageView view = collage(activity);
        RecyclerView layouts = activity.findViewById(R.id.rvImageLayout);
        // The list offers every four-photo layout.
        assertEquals(Collage.createCollage(4, 1, 1).collageLayoutList.size(), layouts.getAdapter().getItemCount());
        float width = view.cellBounds[0].width();
        // Picking item 1 should apply layout index 1.
        layouts.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.layoutIndex);
        // With a 1 px tolerance, the first cell's width must really change under the new layout.
        assertNotEquals(width, view.cellBounds[0].width(), 1f);
        // The picked item shows its selection marker.
        assertEquals(View.VISIBLE, layouts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewSelected).getVisibility());
    }

    @Test
    public void aPhotoIsSwappedCroppedAndRotated() throws Exception {
        CollageActivity activity = open(4);
        CollageView view = collage(activity);
        // The context menu is the grandparent of the swap button; tapping a cell makes it visible.
        View contextMenu = (View) activity.findViewById(R.id.btSwap).getParent().getParent();
        tap(view, view.cellBounds[0].centerX(), view.cellBounds[0].centerY());
        assertEquals(View.VISIBLE, contextMenu.getVisibility());

        // Swap mode waits for a second cell; tapping cell 3 exchanges which photo cells 0 and 3
        // show.
        click(activity, R.id.btSwap);
        tap(view, view.cellBounds[3].centerX(), view.cellBounds[3].centerY());
        assertEquals(3, view.cellPhoto[0]);
        assertEquals(0, view.cellPhoto[3]);

        // Cell 1 still holds photo 1, which is 410 x 300.
        tap(view, view.cellBounds[1].centerX(), view.cellBounds[1].centerY());
        click(activity, R.id.button_collage_context_crop);
        FragmentCrop crop = (FragmentCrop) activity.getSupportFragmentManager().findFragmentByTag(FragmentCrop.MANAGER_TAG);
        assertNotNull(crop);
        // After button2 and apply, photo 1 becomes 300 x 300, the full height of the 410 x 300
        // photo cut square, and the crop container is hidden again.
        click(activity, R.id.button2);
        click(activity, R.id.button_apply_action);
        assertEquals(300, view.photos.get(1).getWidth());
        assertEquals(300, view.photos.get(1).getHeight());
        assertEquals(View.GONE, activity.findViewById(R.id.vCropContainer).getVisibility());

        // Copied because the rotation may change the cell's matrix in place.
        Matrix before = new Matrix(view.cellMatrix[1]);
        click(activity, R.id.button_collage_context_rotate_right);
        // Both arrays start as the unit x vector; mapVectors ignores translation, so only the
        // scale and rotation parts are compared.
        float[] x = {1, 0};
        float[] y = {1, 0};
        before.mapVectors(x);
        view.cellMatrix[1].mapVectors(y);
        // A quarter turn: the photo's x axis now points down the screen.
        assertEquals(x[0], y[1], 0.001f);
        assertEquals(0, y[0], 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSelectedStoneCellShowsItsPhotoWithinItsOutline() throws Exception {
        CollageActivity activity = open(4);
        CollageView view = collage(activity);
        RecyclerView layouts = activity.findViewById(R.id.rvImageLayout);
        // Layout 1 cuts the four photos as stones; cell 1 is SvgStone2, whose draw only fills.
        layouts.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RectF cell = view.cellBounds[1];
        tap(view, cell.centerX(), cell.centerY());
        // Draws the whole view into a bitmap the size of the view.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // The orange photo, not a black stone, inside the cell, and the selection outline across it.
        assertEquals(Color.rgb(255, 200, 0), shown.getPixel((int) cell.centerX(), (int) cell.centerY()));
        boolean outlined = false;
        // Scans the centre row from the cell's left edge to its centre for the outline colour.
        for (int x = (int) cell.left; x < cell.centerX(); x++) {
            outlined |= shown.getPixel(x, (int) cell.centerY()) == Color.parseColor("#8C84E7");
        }
        assertTrue(outlined);
    }

    @Test
    public void ratioAndSpacingReshapeTheCollage() throws Exception {
        CollageActivity activity = open(4);
        CollageView view = collage(activity);
        click(activity, R.id.btRatio);
        // The ratio panel is opened first so that button21 can be clicked; afterwards the view is
        // twice as wide as it is tall, within 0.02.
        activity.findViewById(R.id.button21).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, view.getWidth() / (float) view.getHeight(), 0.02f);

        float width = view.cellBounds[0].width();
        click(activity, R.id.btSpace);
        ((SeekBar) activity.findViewById(R.id.seekBarPadding)).setProgress(30);
        assertTrue(view.cellBounds[0].width() < width - 1);
    }

    @Test
    public void savingWritesThePictureAndTheResultShowsAndSharesIt() throws Exception {
        // Five photos, so the default five-photo layout is saved.
        CollageActivity activity = open(5);
        click(activity, R.id.buttonSaveCollageImage);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageResultActivity.class.getName(), next.getComponent().getClassName());
        // The result path is a uri string, opened here through the content resolver and
        // FakeMediaStore.openFile.
        String path = next.getStringExtra("CL_EXTRA_RESULT_PATH");
        BufferedImage image = ImageIO.read(activity.getContentResolver().openInputStream(Uri.parse(path)));
        // The longer side is photoCollectionMaxSize (1920 from Android O on).
        assertEquals(1920, Math.max(image.getWidth(), image.getHeight()));

        CollageResultActivity result = Robolectric.buildActivity(CollageResultActivity.class, next).setup().get();
        ImageView photo = result.findViewById(R.id.ivPhoto);
        // Polls up to 100 times, sleeping 50 ms of real time and advancing the looper 50 ms each
        // round, until the result image is set.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(photo.getDrawable());
        result.findViewById(R.id.btnShare).performClick();
        // The share opens as a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The picture goes out as its media store content uri, which other apps can open.
        assertEquals(Uri.parse(path), share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
        assertEquals("content", Uri.parse(path).getScheme());
    }

    @Test
    public void photosAreReadUprightAndAtMostMaxImageSize() throws Exception {
        long wide = FakeMediaStore.addPhoto(6400, 300, 0);
        // Orientation 90 is stored in the provider and also passed in the intent.
        long turned = FakeMediaStore.addPhoto(400, 300, 90);
        CollageView view = collage(open(new long[]{wide, turned}, new int[]{0, 90}));
        // 6400 is read at a quarter, 1600; the photo stored a quarter turn off comes upright.
        assertEquals(1600, view.photos.get(0).getWidth());
        // The 400 x 300 photo comes out 300 x 400, its sides swapped by the quarter turn.
        assertEquals(300, view.photos.get(1).getWidth());
        assertEquals(400, view.photos.get(1).getHeight());
    }

    @Test
    public void everyLayoutOfTheTablesDrawsWithItsShapes() throws Exception {
        // Both photo counts are tried, and for each one every layout in its list.
        for (int count : new int[]{4, 5}) {
            CollageView view = collage(open(count));
            for (int i = 0; i < view.collage.collageLayoutList.size(); i++) {
                view.setLayoutIndex(i);
                // Selecting cell 0 makes the selected-cell drawing run too.
                view.select(0);
                view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
                // Rendering at 60 x 90 must produce exactly the requested height for every layout.
                assertEquals(90, view.createBitmap(60, 90).getHeight());
                assertEquals(count, view.cellBounds.length);
            }
        }
    }
}
