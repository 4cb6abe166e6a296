/*
 * Expandable list adapter in which each group is an AlbumResult holding either model beans or
 * images, and each child is one row of columnCount square thumbnails. A group's child count is its
 * row count, ceil(items / columnCount). ChildViewHolder builds columnCount SquareImageViews in a
 * horizontal LinearLayout once and rebinds them for each row. Rows load thumbnails through the
 * ImageLoader, or show a camera drawable for placeholder images, and report clicks to
 * OnItemClickListener with the item's index in its group. imageSize and itemSpacing are read only
 * when views are created, so only rows built after the setters run use the new values.
 */
package com.lanredor.makeupalbum.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanredor.makeupalbum.loader.AlbumManager;
import com.lanredor.makeupalbum.loader.ImageLoader;
import com.lanredor.makeupalbum.loader.result.AlbumResult;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupcore.bean.ModelAlbumBean;
import com.lanredor.makeupcore.widget.SquareImageView;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class AlbumExpandAdapter extends BaseExpandableListAdapter {

    private ImageLoader imageLoader;

    private List<AlbumResult> groups;
    private OnItemClickListener clickListener;
    private int columnCount;
    private int imageSize;
    /**
     * -1 means no cached count; both notify overrides reset it to -1.
     */
    private int cachedCount = -1;
    private int itemSpacing;

    public AlbumExpandAdapter(List<AlbumResult> groups, int columnCount) {
        this.groups = groups;
        this.columnCount = columnCount;
    }

    /**
     * Rows needed for a number of items; for example, 7 items in 3 columns gives ceil(2.33) = 3.
     */
    private int calcGroupCount(int groupCount) {
        return (int) Math.ceil(groupCount * 1.0 / columnCount);
    }

    /**
     * Returns -1 with no groups and 1 with one group. With two or more groups it returns 2 plus
     * group 0's row count; for example, 7 items in 3 columns gives 5.
     */
    public int getFlatItemCount(){
        if(cachedCount!=-1){
            return cachedCount;
        }
        int groupCount = getGroupCount();

        switch (groupCount) {
            case 0:
                return -1;
            case 1:
                return 1;
            default:
                return 2+getChildrenCount(0);
        }
    }

    public void setImageSize(int size) {
        this.imageSize = size;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItemSpacing(int itemSpacing){
        this.itemSpacing = itemSpacing;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AlbumResult group = groups.get(groupPosition);
        List items;
        if (group.isFromModel()) {
            if (group.getModels() == null) {
                return null;
            }
            items = group.getModels();
        } else {
            if (group.getImages() == null) {
                return null;
            }
            items = group.getImages();
        }
        return items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * A new row is padded at the bottom by itemSpacing and keeps its holder in the view tag, so
     * recycled rows skip building their cells again.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             @Nullable View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = new LinearLayout(parent.getContext());
            convertView.setPadding(0, 0, 0, itemSpacing);
            holder = new ChildViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.bind(groupPosition, childPosition);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        AlbumResult group = groups.get(groupPosition);
        List items;
        if (group.isFromModel()) {
            if (group.getModels() == null) {
                return 0;
            }
            items = group.getModels();
        } else {
            if (group.getImages() == null) {
                return 0;
            }
            items = group.getImages();
        }
        return calcGroupCount(items.size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, @Nullable View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(BlinkHub.layout.album_elv_group_item, parent, false);
            holder = new GroupViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.bind(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        cachedCount=-1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        cachedCount=-1;
        super.notifyDataSetInvalidated();
    }

    private class GroupViewHolder {

        TextView nameView;

        void bind(int groupPosition) {
            AlbumResult group = groups.get(groupPosition);
            if (group.isFromModel()) {
                nameView.setText(BlinkHub.string.album_select_model);
            } else {
                nameView.setText(BlinkHub.string.album_select_image);
            }
        }

        void initViews(View convertView) {
            nameView = convertView.findViewById(BlinkHub.id.album_elv_group_item_name_tv);
        }
    }

    private class ChildViewHolder {

        SquareImageView[] thumbnails;

        ChildViewHolder() {
            thumbnails = new SquareImageView[columnCount];
        }

        /**
         * Fills the cells from item rowPosition * columnCount onward; for example, row 2 with 3
         * columns shows items 6, 7 and 8. Cells that get an item are made visible again, because a
         * recycled row may have hidden them.
         */
        void bind(int groupPosition, int rowPosition) {
            AlbumResult group = groups.get(groupPosition);
            List items;
            if (group.isFromModel()) {
                items = group.getModels();
            } else {
                items = group.getImages();
            }
            int itemCount = items.size();
            int startPosition = rowPosition * columnCount;
            int len = columnCount;
            for (int pos = 0; pos < len && pos + startPosition < itemCount
                    && pos + startPosition < startPosition + columnCount; ++pos) {
                Uri uri;
                Object object;
                int itemPosition = pos + startPosition;
                int viewIndex = pos;
                if (group.isFromModel()) {
                    ModelAlbumBean bean = (ModelAlbumBean) group.getModels().get(itemPosition);
                    uri = bean.getUriFromPath();
                    object = bean;
                } else {
                    Image image = (Image) group.getImages().get(itemPosition);
                    uri = image.getUri();
                    object = image;
                }

                SquareImageView thumb = thumbnails[viewIndex];
                thumb.setVisibility(View.VISIBLE);
                final Object finalObj = object;
                final int position = itemPosition;
                // The listener captures this item and its group index, then dispatches by runtime
                // type to the bean or image callback.
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            if (finalObj instanceof ModelAlbumBean) {
                                clickListener.onAlbumBeanClick((ModelAlbumBean) finalObj, position);
                            } else {
                                clickListener.onAlbumImageClick((Image) finalObj, position);
                            }
                        }
                    }
                });

                // Placeholder images get the camera drawable instead of a loaded thumbnail.
                if (object instanceof Image && AlbumManager.isPlaceholder((Image) object)) {
                    thumb.setImageResource(BlinkHub.drawable.album_camera_layer);
                } else {
                    if(imageLoader!=null) {
                        imageLoader.loadThumbnail(uri, thumb);
                    }
                }
            }

            // On the last row, hide the cells past the end of the list.
            if (rowPosition == getChildrenCount(groupPosition) - 1) {
                // For example, 7 items in 3 columns leaves 1, so cells 1 and 2 become invisible; 6
                // items leaves 0, which becomes 3, so all cells show. INVISIBLE keeps their width,
                // so the row stays aligned.
                int count = itemCount % columnCount;
                if (itemCount > 0 && count == 0) {
                    count = columnCount;
                }
                for (int pos = 0; pos < columnCount; ++pos) {
                    if (pos < count) {
                        thumbnails[pos].setVisibility(View.VISIBLE);
                    } else {
                        thumbnails[pos].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        /**
         * Each cell is imageSize square. Every cell after the first gets a left margin of
         * itemSpacing, and all cells share one view id.
         */
        void initViews(View convertView) {
            LinearLayout container = (LinearLayout) convertView;

            for (int pos = 0, len = columnCount; pos < len; ++pos) {
                SquareImageView thumb = new SquareImageView(convertView.getContext());
                thumb.setId(BlinkHub.id.album_elv_child_item_img_siv);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(imageSize, imageSize);
                if (pos > 0) {
                    params.leftMargin = itemSpacing;
                }
                container.addView(thumb, params);

                thumbnails[pos] = thumb;
            }
        }
    }

    /**
     * position is the item's index within its group's list, not the row index.
     */
    public interface OnItemClickListener {
        void onAlbumImageClick(Image image, int position);
        void onAlbumBeanClick(ModelAlbumBean bean, int position);
    }
}
