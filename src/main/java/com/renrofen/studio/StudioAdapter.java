/*
 * Binds the studio list, whose elements are File or Uri objects, into grid cells. Each cell gets a
 * height chosen by its position, a thumbnail, a play badge for videos, a tap that opens the
 * preview screen, and a more button that forwards the item to the StudioListener. setData replaces
 * the whole list and redraws every cell.
 */
package com.renrofen.studio;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.databinding.ItemStudioBinding;
import com.lanredor.preview.PreviewImageActivity;
import com.bratavel.app.util.AppUtils;

import java.io.File;
import java.util.List;

public class StudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<Object> listItem;
    private StudioListener listener;

    public StudioAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference rather than copying it. Changes made to it later show
     * only after another notify.
     */
    public void setData(List<Object> listPath) {
        listItem = listPath;
        notifyDataSetChanged();
    }

    public StudioAdapter setStudioListener(StudioListener studioListener) {
        this.listener = studioListener;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemStudioBinding binding = ItemStudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindView(position);
        }
    }


    @Override
    public int getItemCount() {
        // Before the first setData the list is null, so the grid shows no cells.
        if (listItem == null) {
            return 0;
        }
        return listItem.size();
    }

    /**
     * Declared as an inner class, so bindView reads the adapter's current listItem and listener at
     * bind time.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemStudioBinding binding;

        public ItemViewHolder(ItemStudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            Object item = listItem.get(position);
            if (item != null) {
                // Odd positions get 270 dp. Even positions get 190 dp when position mod 3 is 2,
                // and 230 dp otherwise. So positions 0 to 5 get 230, 270, 190, 270, 230 and 270.
                int mod2 = position % 2;
                int mod3 = position % 3;
                int h = 230;
                if (mod2 == 1) {
                    h = 270;
                } else if (mod2 == 0 && mod3 == 2) {
                    h = 190;
                }
                AppUtils.viewSetHeightDp(binding.clContent, h);
                if (item instanceof File) {
                    File file = (File) item;
                    String url = file.getAbsolutePath();
                    // A File counts as video when .mp4 appears anywhere in its absolute path.
                    boolean isVideo = url.contains(".mp4");
                    binding.ivFileSave.setClipToOutline(true);
                    AppUtils.loadImage(file.getPath(), binding.ivFileSave);
                    binding.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                    binding.getRoot().setOnClickListener(view -> {
                        PreviewImageActivity.openImage(context, url);
                    });

                    binding.ivMore.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onClickMore(item, binding.ivMore);
                        }
                    });
                }

                if (item instanceof Uri) {
                    Uri url = (Uri) item;

                    // A Uri counts as video when its string contains video, as a Uri from the
                    // media video collection does.
                    boolean isVideo = url.toString().contains("video");
                    AppUtils.loadImage(url, binding.ivFileSave);

                    binding.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);

                    itemView.setOnClickListener(view -> {
                        PreviewImageActivity.openImage(context, url.toString());
                    });
                    binding.ivMore.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onClickMore(url, binding.ivMore);
                        }
                    });
                }
            }
        }
    }

}
