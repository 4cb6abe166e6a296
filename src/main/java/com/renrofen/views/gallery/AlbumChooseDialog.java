/*
 * Bottom sheet that lists photo albums, where each album is a Triple of display name, preview path
 * and image list. showEx stores a copy of the albums and shows the dialog; the first show runs
 * onCreate, which builds the list views. It then refreshes the adapter so a reused dialog displays
 * the new data. onCreate gives the list a fixed height of 4/9 of the screen and makes the window
 * transparent, full width and bottom aligned. Tapping a row reports its position and album to the
 * Callback, then dismisses the dialog.
 */
package com.renrofen.views.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.app.databinding.BottomAlbumsDialogBinding;
import com.lanredor.app.databinding.ItemAlbumDialogBinding;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratavel.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public class AlbumChooseDialog extends BottomSheetDialog {
    /**
     * Shared by the adapter and the holders; it is null until showEx runs, which makes the adapter
     * report zero rows.
     */
    private List<Triple<String, String, List<ImageModel>>> listItem;
    private Callback callback;

    public AlbumChooseDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    BottomAlbumsDialogBinding binding;
    private ContentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        binding = BottomAlbumsDialogBinding.inflate(window.getLayoutInflater());
        // On a 1800 px tall screen this gives an 800 px list, which is used as the list's exact
        // height.
        int maxHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 4f / 9f);
        ViewGroup.LayoutParams layoutParams = binding.rvAlbums.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = maxHeight;
        binding.rvAlbums.setLayoutParams(layoutParams);
        setContentView(binding.getRoot());
        // A color of 0 is fully transparent, so the layout's own background shapes are what show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        adapter = new ContentAdapter();
        binding.rvAlbums.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing is in multiples of AppUtils.DP_ROUND: 18 above the first row, 12 above
                // every other row, and 18 below the last. With three rows, row 2 gets 12 above and
                // 18 below.
                int position = parent.getChildAdapterPosition(view);
                outRect.top = (position == 0) ? AppUtils.DP_ROUND * 18 : AppUtils.DP_ROUND * 12;
                outRect.bottom = position == state.getItemCount() - 1 ? AppUtils.DP_ROUND * 18 : 0;
            }
        });
        binding.rvAlbums.setAdapter(adapter);
        binding.rvAlbums.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The list is copied before show() so that onCreate and the adapter read it. A null argument
     * or a failure while showing is printed, and the dialog stays hidden.
     */
    public void showEx(List<Triple<String, String, List<ImageModel>>> listItem) {
        try {
            this.listItem = new ArrayList<>(listItem);
            super.show();
            // The adapter is null only before the first onCreate; after show() it exists, and this
            // refresh matters when the dialog is shown again.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ItemAlbumDialogBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).bindItem(position);
            }
        }

        @Override
        public int getItemCount() {
            return listItem == null ? 0 : listItem.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        final ItemAlbumDialogBinding itemBinding;

        public ItemHolder(@NonNull ItemAlbumDialogBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public void bindItem(int position) {
            // A null entry leaves the row unbound.
            Triple<String, String, List<ImageModel>> item = listItem.get(position);
            if (item == null) {
                return;
            }
            // The preview path is loaded by Glide, and the default album drawable covers both
            // loading and failure, including a null preview.
            Glide.with(getContext()).load(item.getSecond())
                    .placeholder(R.drawable.album_default_drawable)
                    .error(R.drawable.album_default_drawable)
                    .into(itemBinding.ivThumb);
            // Renders as name and count, e.g. "Camera(12)".
            itemBinding.tvInfo.setText(item.getFirst() + "(" + item.getThird().size() + ")");
            itemView.setOnClickListener(v -> {
                // The callback is invoked before dismiss(), with the position and album captured
                // at bind time.
                if (callback != null) callback.onClickItem(position, item);
                dismiss();
            });
        }
    }

    public interface Callback {
        void onClickItem(int pos, Triple<String, String, List<ImageModel>> item);
    }

}
