/*
 * Shows a chat-style list in which each ProgressLabelBean's kind picks one of five row layouts:
 * time stamp, answer, report image, horizontal product recommendation strip, or a default normal
 * message. Taps on report rows, and on products inside recommend rows, go to a single
 * OnChatItemClickListener along with the outer row position, which is read when the tap happens.
 * Each recommend row owns a nested ProductRecommendAdapter. After binding, and whenever its strip
 * stops scrolling, that row sends its completely visible products to AssistantStatisticsUtils.
 * updateState changes the shared items list under the same lock that BaseListAdapter takes for
 * inserts and replacements.
 */
package com.lanredor.makeupassistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupassistant.analysis2.AssistantStatisticsUtils;
import com.lanredor.makeupassistant.bean.AnalysisMaterialProduct;
import com.lanredor.makeupassistant.bean.ProgressLabelBean;
import com.lanredor.makeupcore.util.NumberParser;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

/**
 * The row data type is fixed to ProgressLabelBean. The holder type stays the plain
 * RecyclerView.ViewHolder because five unrelated holder classes are produced.
 */
public class AssistantChatAdapter extends BaseListAdapter<ProgressLabelBean,RecyclerView.ViewHolder> {

    /**
     * Stays null until setListener is called. Every click path checks it when the tap happens, so
     * it can be set after rows already exist.
     */
    private OnChatItemClickListener listener;

    public AssistantChatAdapter(Context context) {
        super(context);
    }

    /**
     * Scans from the end and updates only the last row whose isShowPercent is true. For example,
     * with rows [A(shows percent), B, C(shows percent)], only C at index 2 gets the new percent
     * and is rebound.
     */
    public void updateState(int percent) {
        // Locks on the adapter, the same monitor insertItem and setItems use, so the index cannot
        // go stale from a concurrent insert or replace during the scan.
        synchronized (this) {
            int index = items.size() - 1;
            for (; index >= 0; index--) {
                ProgressLabelBean item = items.get(index);
                if (item.isShowPercent()) {
                    item.setPercent(percent);
                    notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    public void setListener(OnChatItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind value doubles as the view type that onCreateViewHolder switches on.
        return items.get(position).getKind();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgressLabelBean item = items.get(position);
        // Dispatches on the holder's class rather than the kind. Because onCreateViewHolder only
        // returns these five classes, one branch always matches.
        if (holder instanceof TimeViewHolder) {
            bindTime((TimeViewHolder) holder, item, position);
        } else if (holder instanceof RecommendViewHolder) {
            bindRecommend((RecommendViewHolder) holder, item, position);
        } else if (holder instanceof ReportViewHolder) {
            bindReport((ReportViewHolder) holder, item, position);
        } else if (holder instanceof AnswerViewHolder) {
            bindAnswer((AnswerViewHolder) holder, item, position);
        } else if (holder instanceof NormalViewHolder) {
            bindNormal((NormalViewHolder) holder, item, position);
        }
    }

    private void bindTime(TimeViewHolder holder, ProgressLabelBean item, int position) {
        // For time rows, getText must hold a String, otherwise this cast throws.
        String txt = (String) item.getText();
        holder.text.setText(txt);
    }

    private void bindNormal(NormalViewHolder holder, ProgressLabelBean item, int position) {
        holder.text.setText(item.getText());
    }

    private void bindAnswer(AnswerViewHolder holder, ProgressLabelBean item, int position) {
        holder.text.setText(item.getText());
    }

    private void bindReport(ReportViewHolder holder, ProgressLabelBean item, int position) {
        // The row's text is a numeric string, parsed into the int that is used as a drawable
        // resource id.
        holder.image.setImageResource(NumberParser.parseIntOrZero((String) item.getText()));
    }

    private void bindRecommend(RecommendViewHolder holder, ProgressLabelBean item, int position) {
        List<AnalysisMaterialProduct> products = item.getProducts();
        // A null or empty product list is replaced with an empty list, so a recycled holder never
        // keeps showing the previous row's products.
        if (products != null && !products.isEmpty()) {
            holder.productAdapter.setItems(products);
        } else {
            holder.productAdapter.setItems(new ArrayList<AnalysisMaterialProduct>());
        }

        // Deferred until the nested RecyclerView has laid out the new items, so the layout manager
        // reports visible positions for this row's products, not stale ones.
        holder.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                holder.reportVisibleProducts();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView;
        // Kinds 5, 2, 3 and 1 get dedicated layouts. Any other kind, such as 0 or 4, falls through
        // to the normal message layout below.
        switch (type) {
            case 5:
                itemView = inflater.inflate(BlinkHub.layout.assistant_home_chat_time_item, viewGroup, false);
                return new TimeViewHolder(itemView);
            case 2:
                itemView = inflater.inflate(BlinkHub.layout.assistant_home_chat_report_item, viewGroup, false);
                return new ReportViewHolder(itemView);
            case 3:
                itemView = inflater.inflate(BlinkHub.layout.assistant_home_chat_recommend_item, viewGroup, false);
                return new RecommendViewHolder(itemView);
            case 1:
                itemView = inflater.inflate(BlinkHub.layout.assistant_home_chat_answer_item, viewGroup, false);
                return new AnswerViewHolder(itemView);
        }
        itemView = inflater.inflate(BlinkHub.layout.assistant_home_chat_normal_item, viewGroup, false);
        return new NormalViewHolder(itemView);
    }

    public class TimeViewHolder
            extends RecyclerView.ViewHolder {

        private TextView text;

        public TimeViewHolder(View view) {
            super(view);
            text = view.findViewById(BlinkHub.id.assistant_home_chat_time_tv);
        }
    }

    public class NormalViewHolder
            extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView avatar;

        public NormalViewHolder(View view) {
            super(view);
            text = view.findViewById(BlinkHub.id.assistant_home_chat_normal_msg_tv);
            avatar = view.findViewById(BlinkHub.id.assistant_home_avatar_iv);
        }
    }

    public class AnswerViewHolder
            extends RecyclerView.ViewHolder {

        public TextView text;

        public AnswerViewHolder(View view) {
            super(view);
            text = view.findViewById(BlinkHub.id.assistant_home_chat_answer_msg_tv);
        }
    }

    public class ReportViewHolder
            extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView avatar;

        public ReportViewHolder(View view) {
            super(view);
            image = view.findViewById(BlinkHub.id.assistant_home_chat_report_iv);
            avatar = view.findViewById(BlinkHub.id.assistant_home_avatar_iv);

            // Registered once per holder. The position is read at click time so it stays correct
            // after rows shift, and -1 (no position, e.g. while the row is being removed) is
            // skipped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        final int position = getAdapterPosition();
                        if (position != -1) {
                            listener.onItemClick(items.get(position), position);
                        }
                    }
                }
            });
        }
    }

    public class RecommendViewHolder
            extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public ProductRecommendAdapter productAdapter;

        public RecommendViewHolder(View view) {
            super(view);

            recyclerView = view.findViewById(BlinkHub.id.assistant_home_chat_recommend_rv);
            // Each recommend holder gets its own nested adapter, so rows never share a product
            // list. It uses the outer adapter's context.
            productAdapter = new ProductRecommendAdapter(context);
            recyclerView.setLayoutManager(new MTLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(productAdapter);
            // Joins the outer row position to the product's index within the strip before calling
            // the chat listener.
            productAdapter.setListener(new ProductRecommendAdapter.OnProductClickListener() {
                @Override
                public void onProductClick(AnalysisMaterialProduct item, int index) {
                    if (listener != null) {
                        final int position = getAdapterPosition();
                        if (position != -1) {
                            listener.onProductClick(items.get(position), item, position, index);
                        }
                    }
                }
            });

            // Reports only on SCROLL_STATE_IDLE, so a drag or fling logs once, after it settles,
            // rather than on every frame.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            reportVisibleProducts();
                            break;
                    }
                }
            });
        }

        /**
         * Logs each product between the first and last completely visible positions, inclusive.
         * For example, with first 1 and last 3, products 1, 2 and 3 are logged, and a partially
         * visible product 4 is not.
         */
        private void reportVisibleProducts() {
            try {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                int endPos = layoutManager.findLastCompletelyVisibleItemPosition();

                List<AnalysisMaterialProduct> list = productAdapter.getItems();

                // Called once before the current visible range is logged, on every report pass.
                AssistantStatisticsUtils.commitPendingProducts();

                while (firstPos <= endPos) {
                    AssistantStatisticsUtils.logSkuShow(list.get(firstPos));
                    ++firstPos;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In both callbacks index is the row's position in this chat adapter. productIndex is the
     * product's position within that row's strip.
     */
    public interface OnChatItemClickListener {
        void onItemClick(ProgressLabelBean label, int index);
        void onProductClick(ProgressLabelBean label, AnalysisMaterialProduct item, int index, int productIndex);
    }
}
