/*
 * Shows product cards in a recommendation strip, each with a category label looked up through
 * PartPosition, brand, name and a picture. A tap reports the product and its position in this
 * adapter to an OnProductClickListener. The adapter extends raw BaseListAdapter, so items holds
 * plain Objects and each one is cast to AnalysisMaterialProduct when it is read.
 */
package com.lanredor.makeupassistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupassistant.bean.AnalysisMaterialProduct;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.util.NumberParser;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.bratavel.app.BlinkHub;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class ProductRecommendAdapter extends BaseListAdapter {

    private OnProductClickListener listener;
    /**
     * Built once in the constructor and reused for every image load.
     */
    private ImageRequestOptions imageOptions = null;

    public ProductRecommendAdapter(Context context) {
        super(context);
        imageOptions = PlaceholderOptions.defaultPlaceholder();
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores type, since this adapter has only one card layout.
     */
    public ProductViewHolder createProductViewHolder(ViewGroup parent, int type) {
        return new ProductViewHolder(inflater.inflate(BlinkHub.layout.assistant_home_chat_recommend_product_item, parent, false));
    }

    public void bindProduct(ProductViewHolder holder, int position) {
        AnalysisMaterialProduct item = (AnalysisMaterialProduct) items.get(position);

        // The category_id string is parsed to an int, which selects the PartPosition entry whose
        // statistic name becomes the kind label.
        holder.kindText.setText(PartPosition.get(NumberParser.parseIntOrZero(item.getCategory_id())).getStatisticName());
        holder.brandText.setText(item.getBrand_name());
        holder.nameText.setText(item.getName());
        // Loads into this holder's ImageView with the shared placeholder options.
        ImageLoader.of(holder.image).load((Object) item.getPic(), imageOptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createProductViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView kindText;
        public TextView brandText;
        public TextView nameText;

        public ImageView image;

        public ProductViewHolder(View view) {
            super(view);

            kindText = view.findViewById(BlinkHub.id.assistant_home_chat_recommend_product_kind_tv);
            brandText = view.findViewById(BlinkHub.id.assistant_home_chat_recommend_product_brand_tv);
            nameText = view.findViewById(BlinkHub.id.assistant_home_chat_recommend_product_name_tv);

            image = view.findViewById(BlinkHub.id.assistant_home_chat_recommend_product_iv);

            // Position is read at click time, and -1 (no position) is skipped so a card being
            // removed does not fire.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        final int position = getAdapterPosition();
                        if (position != -1) {
                            // Casts because the raw items list gives back Object.
                            listener.onProductClick((AnalysisMaterialProduct) items.get(position), position);
                        }
                    }
                }
            });
        }
    }

    public interface OnProductClickListener {
        void onProductClick(AnalysisMaterialProduct item, int position);
    }
}
