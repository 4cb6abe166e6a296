/*
 * Turns the gallery photos named in the intent into an editable collage and saves it. loadPhotos
 * decodes them on an io thread and hands them to a CollageView built in onCreate, after which
 * LayoutAdapter lists layout thumbnails for that photo count. Footer and context buttons reach
 * myClickHandler, which changes ratio, panel, swap mode or the selected cell, while three seekbars
 * feed setSpacing. A FragmentCrop overlay, present while fragmentCrop is non-null, replaces the
 * selected photo with its cropped part. saveCollage renders the view at a larger size, stores it
 * off the main thread and opens CollageResultActivity with the saved path or uri.
 */
package com.lanredor.collage;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavel.app.AppBlinkStorageManager;
import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityLibCollageBinding;
import com.lanredor.app.databinding.ClSubFooterRatioBinding;
import com.lanredor.app.databinding.ClSubFooterSeekbarBinding;
import com.lanredor.app.databinding.ItemImageCollageLayoutBinding;
import com.lanredor.collage.constant.CollageConstantKt;
import com.lanredor.collage.constant.ImageRatio;
import com.lanredor.collage.cropimages.FragmentCrop;
import com.lanredor.collage.pointlist.Collage;
import com.lanredor.library.util.FileStoreHelper;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.views.PressImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lays out the photos picked in the gallery ("photo_id_list", MediaStore ids, with their
 * "photo_orientation_list") in a collage: layouts, ratio, spacing, per-photo edits and crop, then
 * saves it and opens CollageResultActivity.
 */
public class CollageActivity extends BaseActivityViewBinding<ActivityLibCollageBinding>
        implements CollageView.OnCellSelectedListener {
    /**
     * Side in pixels of each layout thumbnail bitmap, and also the size the thumbnail Collage is
     * laid out for, so the outlines fill it.
     */
    private static final int THUMBNAIL_SIZE = 120;

    /**
     * Created in code rather than from the layout; the activity reads and writes its photos,
     * collage, layoutIndex and swapping fields directly.
     */
    private CollageView collageView;
    /**
     * Built with the activity, but update reads collageView, so it may only run after onCreate has
     * created the view.
     */
    private final LayoutAdapter layoutAdapter = new LayoutAdapter();
    /** In the order of ImageRatio. */
    private List<PressImageView> ratioButtons;
    /**
     * Non-null exactly while the crop overlay is shown, and onBackPressed sends back presses to it
     * during that time.
     */
    private FragmentCrop fragmentCrop;

    @Override
    protected int bindingLayout() {
        return R.layout.activity_lib_collage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound layouts receive the activity through these setters; this class itself never
        // registers myClickHandler as a listener.
        binding.setActivity(this);
        binding.footerImageLayout.setActivity(this);
        binding.layoutFtRatio.setActivity(this);
        binding.clContextMenu.setActivity(this);
        collageView = new CollageView(this);
        collageView.setListener(this);
        // The centered gravity keeps the collage in the middle when setRatio later shrinks these
        // same layout params.
        binding.editContent.addView(collageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        binding.rvImageLayout.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvImageLayout.setAdapter(layoutAdapter);

        ClSubFooterRatioBinding ratio = binding.layoutFtRatio;
        // The order must match ImageRatio's declaration order: myClickHandler turns a button's
        // index into ImageRatio.values()[index] and setRatio compares ordinals to indices, so a
        // button out of order selects the wrong ratio.
        ratioButtons = Arrays.asList(ratio.button11, ratio.button21, ratio.button12, ratio.button23,
                ratio.button32, ratio.button34, ratio.button43, ratio.button45, ratio.button57,
                ratio.button54, ratio.button916, ratio.button169, ratio.buttonInstaStory,
                ratio.buttonFacePost, ratio.buttonFaceCover, ratio.buttonPinterest, ratio.buttonYoutube,
                ratio.buttonTwitterHeader, ratio.buttonTwitterPost);
        // A null ratio lets the collage fill the edit area again.
        ratio.ivResetRatioDefault.setOnClickListener(v -> setRatio(null));

        ClSubFooterSeekbarBinding spacing = binding.layoutFtSeekbar;
        // One listener serves all three bars: any progress change, by the user or by setProgress,
        // re-reads all three values and reapplies them.
        SeekBar.OnSeekBarChangeListener spacingListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applySpacing();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        spacing.seekbarSize.setOnSeekBarChangeListener(spacingListener);
        spacing.seekBarPadding.setOnSeekBarChangeListener(spacingListener);
        spacing.seekBarRound.setOnSeekBarChangeListener(spacingListener);
        spacing.ivResetFooterDefault.setOnClickListener(v -> resetSpacing());
        showPanel(R.id.btLayout);
        // Runs last, after the view and adapter exist, because its result is delivered into both.
        loadPhotos();
    }

    private void loadPhotos() {
        long[] ids = getIntent().getLongArrayExtra("photo_id_list");
        int[] orientations = getIntent().getIntArrayExtra("photo_orientation_list");
        // ids and orientations are read on the main thread but indexed together in the callable,
        // so orientations needs at least ids.length entries; a null or short array throws inside
        // the callable and ends in printStackTrace with no photos shown.
        Single.fromCallable(() -> {
            List<Bitmap> photos = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                Bitmap photo = loadPhoto(ids[i], orientations[i]);
                // Unreadable photos are skipped, so the list can be shorter than ids and later
                // positions no longer line up with ids.
                if (photo != null) {
                    photos.add(photo);
                }
            }
            return photos;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    // The order matters: resetSpacing checks the photo count to choose the
                    // single-photo values, and update builds thumbnails for that count; an empty
                    // list leaves the layout list empty.
                    collageView.setPhotos(photos);
                    resetSpacing();
                    layoutAdapter.update();
                }, Throwable::printStackTrace);
    }

    /** The photo turned upright, its longer side at most MAX_IMAGE_SIZE; null if it can't be read. */
    private Bitmap loadPhoto(long id, int orientation) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap photo;
        try {
            // The first pass decodes only the bounds into outWidth and outHeight without
            // allocating pixels; it consumes the stream, so the second decode opens a new one.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side divided by it fits; if MAX_IMAGE_SIZE
            // were 2000, a 4032-pixel side would go 4032, 2016, 1008 and end at inSampleSize 4.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > CollageConstantKt.MAX_IMAGE_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                photo = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The orientation is in degrees; 0 needs no rotation, and a failed decode is returned as
        // null.
        if (photo == null || orientation == 0) {
            return photo;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // A rotation by 90 or 270 swaps width and height in the new bitmap; filtering is on for
        // the rotated pixels.
        return Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
    }

    public void myClickHandler(View view) {
        // Ratio buttons are matched first, by their position in ratioButtons; only other views
        // fall through to the id switch.
        int index = ratioButtons.indexOf(view);
        if (index >= 0) {
            setRatio(ImageRatio.values()[index]);
            return;
        }
        // One move step is 10 dp in pixels, for example 30 px on a density-3 screen.
        float step = 10 * getResources().getDisplayMetrics().density;
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.buttonSaveCollageImage:
                saveCollage();
                break;
            case R.id.ivCloseSwapMessage:
                collageView.swapping = false;
                binding.llSwapMessage.setVisibility(View.GONE);
                break;
            case R.id.btLayout:
            case R.id.btRatio:
            case R.id.btSpace:
                showPanel(view.getId());
                break;
            case R.id.btSwap:
                // Swap mode stays on until the hint's close button turns it off.
                collageView.swapping = true;
                binding.llSwapMessage.setVisibility(View.VISIBLE);
                break;
            case R.id.btDelete:
                // The last photo stays; down to one, the spacing takes the single photo's values.
                if (collageView.photos.size() > 1) {
                    // The thumbnails are rebuilt because the layouts on offer depend on the photo
                    // count.
                    collageView.deleteSelected();
                    layoutAdapter.update();
                    if (collageView.photos.size() == 1) {
                        resetSpacing();
                    }
                }
                break;
            case R.id.btCenter:
                collageView.center();
                break;
            case R.id.btFit:
                collageView.fit();
                break;
            case R.id.button_collage_context_crop:
                openCrop();
                break;
            case R.id.button_collage_context_flip_horizontal:
                // A factor of -1 on one axis mirrors the photo while the other axis keeps 1.
                collageView.scale(-1, 1);
                break;
            case R.id.button_collage_context_flip_vertical:
                collageView.scale(1, -1);
                break;
            case R.id.button_collage_context_move_left:
                collageView.move(-step, 0);
                break;
            case R.id.button_collage_context_move_right:
                collageView.move(step, 0);
                break;
            case R.id.button_collage_context_move_up:
                collageView.move(0, -step);
                break;
            case R.id.button_collage_context_move_down:
                collageView.move(0, step);
                break;
            case R.id.button_collage_context_rotate_left:
                collageView.rotate(-90);
                break;
            case R.id.button_collage_context_rotate_right:
                collageView.rotate(90);
                break;
            case R.id.button_collage_context_rotate_negative:
                collageView.rotate(-5);
                break;
            case R.id.button_collage_context_rotate_positive:
                collageView.rotate(5);
                break;
            case R.id.button_collage_context_zoom_in:
                collageView.scale(1.1f, 1.1f);
                break;
            case R.id.button_collage_context_zoom_out:
                // The inverse of 1.1, so one zoom in followed by one zoom out restores the scale
                // up to float rounding.
                collageView.scale(1 / 1.1f, 1 / 1.1f);
                break;
        }
    }

    @Override
    public void onCellSelected(int cell) {
        // A negative cell means nothing is selected, which hides the context menu; any selection
        // change also hides the swap hint.
        binding.clContextMenu.getRoot().setVisibility(cell >= 0 ? View.VISIBLE : View.GONE);
        binding.llSwapMessage.setVisibility(View.GONE);
    }

    /** Layout shows the layout list, ratio and space their panel of the flipper. */
    private void showPanel(int buttonId) {
        binding.footerImageLayout.btLayout.setSelected(buttonId == R.id.btLayout);
        binding.footerImageLayout.btRatio.setSelected(buttonId == R.id.btRatio);
        binding.footerImageLayout.btSpace.setSelected(buttonId == R.id.btSpace);
        binding.rvImageLayout.setVisibility(buttonId == R.id.btLayout ? View.VISIBLE : View.GONE);
        binding.viewFlipper.setVisibility(buttonId == R.id.btLayout ? View.GONE : View.VISIBLE);
        // Child 1 is the ratio panel; every other button, including btLayout while the flipper is
        // hidden, shows child 0, the spacing panel.
        binding.viewFlipper.setDisplayedChild(buttonId == R.id.btRatio ? 1 : 0);
    }

    /** The collage takes the largest size of the ratio that fits the edit area; null fills it. */
    private void setRatio(ImageRatio ratio) {
        for (int i = 0; i < CollageConstantKt.RATIO_BUTTON_SIZE; i++) {
            // Exactly one button is marked for a ratio and none for null; the loop runs
            // RATIO_BUTTON_SIZE times over ratioButtons.
            ratioButtons.get(i).setSelected(ratio != null && ratio.ordinal() == i);
        }
        // Uses editContent's current size, so an unmeasured 0x0 area yields a 0x0 collage.
        int width = binding.editContent.getWidth();
        int height = binding.editContent.getHeight();
        ViewGroup.LayoutParams params = collageView.getLayoutParams();
        if (ratio == null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if ((long) width * ratio.getHeightRatio() > (long) height * ratio.getWidthRatio()) {
            params.height = height;
            params.width = height * ratio.getWidthRatio() / ratio.getHeightRatio();
        } else {
            params.width = width;
            params.height = width * ratio.getHeightRatio() / ratio.getWidthRatio();
        }
        collageView.setLayoutParams(params);
    }

    private void applySpacing() {
        ClSubFooterSeekbarBinding spacing = binding.layoutFtSeekbar;
        spacing.tvSeekbarSizeValue.setText(String.valueOf(spacing.seekbarSize.getProgress()));
        spacing.tvSeekbarPaddingValue.setText(String.valueOf(spacing.seekBarPadding.getProgress()));
        spacing.tvSeekbarRoundValue.setText(String.valueOf(spacing.seekBarRound.getProgress()));
        collageView.setSpacing(spacing.seekbarSize.getProgress(), spacing.seekBarPadding.getProgress(),
                spacing.seekBarRound.getProgress());
    }

    private void resetSpacing() {
        ClSubFooterSeekbarBinding spacing = binding.layoutFtSeekbar;
        // A single photo gets its own default size, padding and corner values.
        boolean single = collageView.photos.size() == 1;
        spacing.seekbarSize.setProgress(single ? CollageConstantKt.CL_SPACE_SIZE_SINGLE_IMAGE : CollageConstantKt.CL_SPACE_SIZE);
        spacing.seekBarPadding.setProgress(single ? CollageConstantKt.CL_SPACE_SPACE_SINGLE_IMAGE : CollageConstantKt.CL_SPACE_SPACE);
        spacing.seekBarRound.setProgress(single ? CollageConstantKt.CL_SPACE_CORNER_SINGLE_IMAGE : CollageConstantKt.CL_SPACE_CORNER);
        // setProgress calls the listener only when a value changes, so this call applies the
        // spacing even when all three bars already held their defaults.
        applySpacing();
    }

    private void openCrop() {
        // A new fragment each time, given the currently selected photo.
        fragmentCrop = FragmentCrop.Companion.getInstance();
        fragmentCrop.setBitmap(collageView.getSelectedPhoto());
        fragmentCrop.setCropListener(new FragmentCrop.CropListener() {
            @Override
            public void cropCancelled() {
                closeCrop();
            }

            @Override
            public void cropApply(int leftPos, int topPos, int rightPos, int bottomPos) {
                // Crops the selected photo as it is at apply time; the rectangle is in its pixel
                // coordinates with right and bottom exclusive, so 10,20,110,220 gives a 100x200
                // bitmap.
                Bitmap photo = collageView.getSelectedPhoto();
                collageView.replaceSelectedPhoto(Bitmap.createBitmap(photo, leftPos, topPos,
                        rightPos - leftPos, bottomPos - topPos));
                closeCrop();
            }
        });
        binding.vCropContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vCropContainer, fragmentCrop, FragmentCrop.MANAGER_TAG).commit();
    }

    private void closeCrop() {
        getSupportFragmentManager().beginTransaction().remove(fragmentCrop).commit();
        fragmentCrop = null;
        binding.vCropContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (fragmentCrop != null) {
            // While cropping, back goes to the fragment and the activity stays open.
            fragmentCrop.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    /** Saves the collage with its longer side photoCollectionMaxSize, then shows the result. */
    private void saveCollage() {
        if (collageView.collage == null) {
            return;
        }
        // Scales so the longer side becomes photoCollectionMaxSize; if that were 2700, a 1080x1350
        // view would get scale 2 and a 2160x2700 bitmap.
        float scale = CollageConstantKt.getPhotoCollectionMaxSize()
                / (float) Math.max(collageView.getWidth(), collageView.getHeight());
        // Drawn on the main thread from the view's state; only the writing runs on the io thread.
        Bitmap collage = collageView.createBitmap(Math.round(collageView.getWidth() * scale),
                Math.round(collageView.getHeight() * scale));
        Single.fromCallable(() -> {
            // Below Android R the picture is written to the save folder, otherwise to the media store,
            // whose content uri the result screen shows and shares.
            if (FileStoreHelper.isBellowAndroidR()) {
                File file = FileStoreHelper.saveImageToGallery(AppBlinkStorageManager.getOutputImageFileSave(), collage, false);
                return file.getPath();
            }
            Pair<Uri, String> saved = FileStoreHelper.saveBitmapToStore(this, collage,
                    AppBlinkStorageManager.getFileSaveName(), Bitmap.CompressFormat.JPEG, false);
            // A null result becomes an IOException, so the error path shows the save-failed toast.
            if (saved == null) {
                throw new IOException("collage not saved");
            }
            return saved.first.toString();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    Intent intent = new Intent(this, CollageResultActivity.class);
                    intent.putExtra(CollageConstantKt.CL_EXTRA_RESULT_PATH, path);
                    startActivity(intent);
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.beauty_makeup_activity_save_failed, Toast.LENGTH_SHORT).show();
                });
    }

    static class LayoutHolder extends RecyclerView.ViewHolder {
        final ItemImageCollageLayoutBinding binding;

        LayoutHolder(ItemImageCollageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** Thumbnails of the layouts for the number of photos; a tap applies one. */
    private class LayoutAdapter extends RecyclerView.Adapter<LayoutHolder> {
        /**
         * Layouts for the current photo count at THUMBNAIL_SIZE; null when there are no photos,
         * which gives an empty list.
         */
        private Collage thumbnails;

        /**
         * Must be called whenever the photo count changes, since it rebuilds the layouts for that
         * count.
         */
        void update() {
            thumbnails = collageView.photos.isEmpty() ? null
                    : Collage.createCollage(collageView.photos.size(), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public LayoutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LayoutHolder(ItemImageCollageLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LayoutHolder holder, int position) {
            // A fresh bitmap for each bind, with the layout at this position outlined on it.
            Bitmap thumbnail = Bitmap.createBitmap(THUMBNAIL_SIZE, THUMBNAIL_SIZE, Bitmap.Config.ARGB_8888);
            CollageView.drawOutline(new Canvas(thumbnail), thumbnails.collageLayoutList.get(position));
            holder.binding.ivIcon.setImageBitmap(thumbnail);
            holder.binding.viewSelected.setVisibility(position == collageView.layoutIndex ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Reads the holder's position at click time rather than the bound position, which
                // may be stale; notifyDataSetChanged then moves the selection marker.
                collageView.setLayoutIndex(holder.getAdapterPosition());
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails == null ? 0 : thumbnails.collageLayoutList.size();
        }
    }
}
