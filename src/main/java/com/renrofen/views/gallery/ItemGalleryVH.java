/*
 * Binds one gallery grid cell from an AdapterItemWrapper of ImageModel. An item with null data is
 * a camera placeholder: it shows the default panel, whose button launches the camera. Any other
 * item loads its content URI with Glide and forwards image clicks, along with the image view, to
 * the base class callback.
 */
package com.renrofen.views.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemSelectGalleryBinding;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.bumptech.glide.Glide;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;

public class ItemGalleryVH extends BaseContentVH<ImageModel> {
    private final ItemSelectGalleryBinding binding;

    public ItemGalleryVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_select_gallery);
        // The base class inflates R.layout.item_select_gallery, so this cast matches that layout's
        // binding type.
        binding = (ItemSelectGalleryBinding) getItemBinding();
    }

    @Override
    public void bindView(int position, AdapterItemWrapper<ImageModel> item) {
        ImageModel data = item.getData();
        if (data == null) {
            // Placeholder item: opens the camera
            binding.flDefault.setVisibility(View.VISIBLE);
            binding.ivPhoto.setVisibility(View.INVISIBLE);
            // The holder's context is cast to Activity on click, so it must be created with an
            // Activity context.
            binding.tvCta.setOnClickListener(view -> {
                CameraExtra cameraExtra = new CameraExtra();
                cameraExtra.mWhat = 1;
                AppModuleRouter.startNormalCamera((Activity) context, cameraExtra, false, -1);
            });
        } else {
            // Both branches set the visibility of both views, so a recycled cell never shows stale
            // state from its previous use.
            binding.flDefault.setVisibility(View.INVISIBLE);
            binding.ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.uri).into(binding.ivPhoto);
            binding.ivPhoto.setOnClickListener(view -> {
                // A null callback makes photo clicks do nothing.
                if (callback != null) {
                    callback.onItemClick(position, item, binding.ivPhoto);
                }
            });
        }
    }
}
