/*
 * Binds a StorePack to a store card. The card shows a title, a banner cover, up to four concrete
 * thumbnails and a count. Clicks on the banner and on the download button go to the callback with
 * the clicked view's id. The download icon is not set at bind time. It follows pack.data through a
 * LiveData observer scoped to pack.lifecycleOwner. Before registering a new observer, each bind
 * removes the observer it left on the previous pack, so a recycled holder stops reacting to the
 * old one.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemStoreMakeupBinding;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.bumptech.glide.Glide;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;

import java.util.List;

public class StoreMakeupVH extends BaseContentVH<StorePack> {
    private final ItemStoreMakeupBinding binding;
    /**
     * Tracked together with dataObserver so the next bind can unregister the earlier observer.
     */
    private StorePack observedPack;
    private Observer<ThemeMakeupCategory> dataObserver;

    public StoreMakeupVH(Context aContext, ViewGroup aParent) {
        super(aContext, aParent, R.layout.item_store_makeup);
        this.binding = DataBindingUtil.bind(this.itemView);
    }

    @Override
    public void bindView(final int position, final AdapterItemWrapper<StorePack> item) {
        // These early returns come before the observer swap, so the observer on the previous pack
        // stays registered.
        if (item == null) {
            return;
        }
        final StorePack pack = item.getData();
        if (pack == null) {
            return;
        }
        final ThemeMakeupCategory category = pack.data.getValue();
        if (category == null) {
            return;
        }

        binding.tvTitle.setText(category.getName());

        Glide.with(context.getApplicationContext()).load(category.getCover()).into(binding.ivBanner);
        final List<ThemeMakeupConcrete> concreteList = category.getConcreteList();
        if (concreteList != null) {
            // Only four slots exist, so extra concretes are not shown. Empty slots are cleared so
            // a recycled view does not show old images.
            final ImageView[] ivs = new ImageView[]{binding.iv1, binding.iv2, binding.iv3, binding.iv4};
            for (int i = 0; i < 4; i++) {
                final ThemeMakeupConcrete concrete = i < concreteList.size() ? concreteList.get(i) : null;
                if (concrete != null) {
                    Glide.with(context.getApplicationContext()).load(concrete.getCover()).into(ivs[i]);
                } else {
                    Glide.with(context.getApplicationContext()).clear(ivs[i]);
                    ivs[i].setImageDrawable(null);
                }
            }
            // The count is the full list size. For example, 6 concretes show four thumbnails and
            // "6 filters".
            binding.tvCount.setText(concreteList.size() + " filters");
        }
        // The clicked view's id lets the callback tell the banner from the download button.
        binding.bannerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position, item, binding.bannerClick.getId());
                }
            }
        });
        binding.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position, item, binding.ivDownload.getId());
                }
            }
        });
        if (observedPack != null && dataObserver != null) {
            observedPack.data.removeObserver(dataObserver);
        }
        observedPack = pack;
        dataObserver = new Observer<ThemeMakeupCategory>() {
            @Override
            public void onChanged(ThemeMakeupCategory newCategory) {
                if (newCategory == null) {
                    return;
                }
                // FINISH shows the use icon, and INIT shows the download icon. DOWNLOADING hides
                // the icon and pushes the progress value.
                if (newCategory.getDownloadState() == DownloadState.FINISH) {
                    binding.ivDownload.setImageResource(R.drawable.material_center_use_makeup_ic);
                    binding.ivDownload.setVisibility(View.VISIBLE);
                } else {
                    if (newCategory.getDownloadState() == DownloadState.INIT) {
                        binding.ivDownload.setImageResource(R.drawable.material_center_download_ic);
                        binding.ivDownload.setVisibility(View.VISIBLE);
                    }
                    if (newCategory.getDownloadState() == DownloadState.DOWNLOADING) {
                        binding.ivDownload.setVisibility(View.INVISIBLE);
                        binding.progeress.setProgress(newCategory.getProgress());
                    }
                }
            }
        };
        // LiveData gives the new observer the current value once the owner is active, so the icon
        // updates without a separate bind step.
        pack.data.observe(pack.lifecycleOwner, dataObserver);
    }
}
