/*
 * Binds a list of PermissionBean items to rows of the permission_list_item layout, one row per
 * item in list order. Each row shows the item's icon, title and message in three views looked up
 * by id.
 */
package com.lanredor.makeup.startup.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.makeup.startup.bean.PermissionBean;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;

import java.util.List;

public class PermissionListAdapter extends BindingRecyclerAdapter<PermissionBean> {

    public PermissionListAdapter(List<PermissionBean> items) {
        super(items);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.permission_list_item;
    }

    /**
     * All three views are set on every bind, so a reused row never keeps another item's icon or
     * text.
     */
    @Override
    public void bindView(ItemViewCache holder, int position, PermissionBean itemData) {
        ImageView imageView = holder.getImageView(R.id.selfie_camera_beauty_eyes_rbtn_checked);
        TextView infoTextView = holder.getTextView(R.id.selfie_camera_beauty_eyes_rbtn_normal);
        TextView tipsTextView = holder.getTextView(R.id.selfie_camera_beauty_chin_rbtn_sel);

        imageView.setImageResource(itemData.getIconResId());
        infoTextView.setText(itemData.getTitle());
        tipsTextView.setText(itemData.getMsg());
    }
}
