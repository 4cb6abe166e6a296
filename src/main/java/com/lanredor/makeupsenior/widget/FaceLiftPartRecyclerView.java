/*
 * Shows a horizontal strip of face-lift parts, with a reset item added as a header, and highlights
 * the part that the BeautyFaceLiftManager singleton treats as current. A tap goes through
 * adapterItemListener: it subtracts the header count to get a list index, updates the manager's
 * current part, redraws the old and new rows, informs the ItemClickListener and scrolls to the
 * row. setPartProgressMap supplies values keyed by face-lift id. The adapter marks parts whose
 * value differs from their default, and matchesValues decides whether the reset header is
 * clickable. Confirming the reset dialog calls ResetListener and disables the header again.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter.OnItemClickListener;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupsenior.MakeupAnalytics;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager.FaceLiftPart;
import com.bratavel.app.BlinkHub;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

public class FaceLiftPartRecyclerView extends HeaderFooterRecyclerView {
    private List<FaceLiftPart> partList = new ArrayList<>();
    private MTLinearLayoutManager layoutManager;

    private FaceLiftPartAdapter adapter;
    private PartItemDecoration itemDecoration;
    private ItemClickListener itemClickListener;
    private ResetListener resetListener;
    /**
     * These are partList indices without the header offset, and -1 means nothing has been selected
     * yet. After the first selection, previousIndex is therefore -1 when it is passed to
     * notifyItemChanged.
     */
    private int selectedIndex = -1, previousIndex = -1;

    /**
     * The key is the face-lift id and the value is that part's adjustment. The map stays null
     * until setPartProgressMap is called, and until then bindPart shows no changed marker.
     */
    private ConcurrentHashMap<Integer, Integer> partProgressMap;
    /**
     * resetForeheadView sits inside the inflated reset header. It is visible while no reset is
     * needed and invisible while one is.
     */
    private View resetItemView,resetForeheadView;
    private boolean resetNeeded;

    /**
     * The dialog is built on the first tap of the reset header and reused for later taps.
     */
    private CommonAlertDialog resetDialog;

    public FaceLiftPartRecyclerView(Context context) {
        this(context,null);
    }

    public FaceLiftPartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initResetView(context);
    }

    private void initResetView(Context context){
        resetItemView = LayoutInflater.from(context).inflate(BlinkHub.layout.beauty_face_lift_reset_item_layout,this,false);
        resetForeheadView = resetItemView.findViewById(BlinkHub.id.beauty_face_lift_part_reset_forehead);
        resetItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
        // At construction partProgressMap is still null, so this first state comes from
        // matchesValues(null). setPartProgressMap recomputes it once real values arrive.
        resetNeeded = !BeautyFaceLiftManager.getInstance().matchesValues(partProgressMap);
        if (resetNeeded){
            setRestViewClickable(true);
        }else{
            setRestViewClickable(false);
        }
        addHeaderView(resetItemView);
    }

    private void initViews() {
        layoutManager = new MTLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200);
        setLayoutManager(layoutManager);

        // The adapter is given this same list object, which is why setPartData clears and refills
        // it in place instead of replacing the reference.
        adapter = new FaceLiftPartAdapter(partList);
        adapter.setOnItemClickListener(adapterItemListener);
        setAdapter(adapter);

        itemDecoration = new PartItemDecoration(
                getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_face_lift_item_padding)
                ,getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_face_lift_item_padding_left));
        addItemDecoration(itemDecoration);

        // item更新时，不使用闪动动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    public ConcurrentHashMap<Integer, Integer> getPartProgressMap() {
        return partProgressMap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (resetDialog != null) {
            resetDialog.dismiss();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private BindingRecyclerAdapter.OnItemClickListener adapterItemListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            final FaceLiftPartRecyclerView recyclerView = FaceLiftPartRecyclerView.this;
            // Adapter positions count header rows. With one reset header, position 3 maps to
            // partList index 2, and position 0 (the header) gives -1, which returns early.
            final int index = position - recyclerView.getHeaderViewsCount();
            if (partList == null || index >= partList.size() || index < 0) {
                return;
            }
            FaceLiftPart part = partList.get(index);
            if (part == null) {
                return;
            }
            // Tapping the part that is already current skips the selection and the callback, but
            // the strip still scrolls to it.
            if (getCurrentFaceLiftId() != part.getFaceLiftId()) {
                previousIndex = selectedIndex;
                selectedIndex = index;
                // The manager must be updated before notifyItemChanged, because bindPart compares
                // each row against getCurrentFaceLiftId when it rebinds.
                BeautyFaceLiftManager.getInstance().setCurrentPart(part);

                adapter.notifyItemChanged(previousIndex);
                adapter.notifyItemChanged(selectedIndex);
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(part, index);
                }
            }

            // Adds the header count back to get the adapter position, then scrolls there through
            // ScrollHelper.
            getHeaderView(index + getHeaderViewsCount());
        }
    };

    public void setOnResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    /**
     * Reads the singleton on every call, so the manager's current part must be non-null whenever
     * rows bind or taps arrive.
     */
    public int getCurrentFaceLiftId() {
        return BeautyFaceLiftManager.getInstance().getCurrentPart().getFaceLiftId();
    }

    /**
     * Returns the partList index of the first part with a matching id, or -1, found by a linear
     * scan.
     */
    private int isHeaderPosition(int faceLiftId) {
        if (partList != null) {
            for (int i = 0; i < partList.size(); i++) {
                if (faceLiftId == partList.get(i).getFaceLiftId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * A null list is ignored and the old items stay. A non-null list replaces all items in order,
     * duplicates included.
     */
    public void setPartData(List<FaceLiftPart> partList) {
        if (partList == null)
            return;

        this.partList.clear();
        this.partList.addAll(partList);

        adapter.notifyDataSetChanged();
    }

    /**
     * The caller's map object is stored, not copied. Every row is rebound so the markers reflect
     * the new values, and the reset header state is recomputed.
     */
    public void setPartProgressMap(ConcurrentHashMap<Integer, Integer> partProgressMap) {
        if (partProgressMap == null) {
            return;
        }
        this.partProgressMap = partProgressMap;
        adapter.notifyDataSetChanged();
        resetNeeded = !BeautyFaceLiftManager.getInstance().matchesValues(partProgressMap);
        setRestViewClickable(resetNeeded);
    }

    /**
     * Unlike a tap, this does not change the manager's current part or call itemClickListener. The
     * part must be non-null. The scroll is posted, so it runs after this call returns.
     */
    public void setCurrentFaceLift(FaceLiftPart part) {

        final int index = isHeaderPosition(part.getFaceLiftId());
        if (index != -1) {
            previousIndex = selectedIndex;
            selectedIndex = index;
            adapter.notifyItemChanged(previousIndex);
            adapter.notifyItemChanged(selectedIndex);
            FaceLiftPartRecyclerView recyclerView = FaceLiftPartRecyclerView.this;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getHeaderView(index + FaceLiftPartRecyclerView.this.getHeaderViewsCount());
                }
            });
        }
    }

    /**
     * Scrolls the strip to the given adapter position, and does nothing until the layout manager
     * exists.
     */
    public void getHeaderView(int currentPosition) {
        if (layoutManager == null) {
            return;
        }
        ScrollHelper.scrollToPosition(layoutManager, this,currentPosition);
    }

    /**
     * Only a part found in partList triggers a rebind, and that rebind uses the list index. The
     * header receives the inverse of the argument: passing false makes it clickable.
     */
    public void updatePartState(FaceLiftPart part, boolean resetNeeded) {
        final int index = isHeaderPosition(part.getFaceLiftId());
        if (index != -1) {
            adapter.notifyItemChanged(index);
            setRestViewClickable(!resetNeeded);
        }
    }

    /**
     * Passing true makes the header clickable and hides the forehead view. Passing false disables
     * the header and shows the forehead view.
     */
    private void setRestViewClickable(boolean resetNeeded) {
        this.resetNeeded = resetNeeded;
        resetItemView.setClickable(resetNeeded);
        resetForeheadView.setVisibility(resetNeeded?INVISIBLE:VISIBLE);
    }
    private void showResetDialog(){
        if (resetDialog == null) {
            // The positive button calls the reset listener, disables the header and reports a
            // confirmed reset. A cancel event reports false through the listener set below.
            resetDialog = new CommonAlertDialog.Builder(getContext()).setCancelable(false).setMessage(BlinkHub.string.face_lift_reset_tip).setMessageTextSize(17.0F).setPositiveButton(BlinkHub.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (resetListener != null) {
                        resetListener.onReset();
                    }
                    setRestViewClickable(false);
                    MakeupAnalytics.reportResetConfirm(true);
                }
            }).setNegativeButton(BlinkHub.string.cancel, null).create();
            resetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MakeupAnalytics.reportResetConfirm(false);
                }
            });
        }
        resetDialog.show();
    }


    public interface ResetListener {
        void onReset();
    }

    public interface ItemClickListener {
        void onItemClick(FaceLiftPart filterPart, int position);
    }

    /**
     * This is an inner class so that binding can read the outer view's resources, current id and
     * partProgressMap.
     */
    private class FaceLiftPartAdapter extends BindingRecyclerAdapter<FaceLiftPart> {
        public FaceLiftPartAdapter(List<FaceLiftPart> dataList) {
            super(dataList);
        }

        @Override
        @LayoutRes
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.beauty_face_lift_item_layout;
        }

        @Override
        public void bindView(ItemViewCache itemViewCache, int position, FaceLiftPart t) {
            bindPart(itemViewCache, position, t);
        }

        public void bindPart(ItemViewCache cache, final int position, final FaceLiftPart part) {
            if (part == null)
                return;
            final IconFontView partIcon = (IconFontView) cache.findView(BlinkHub.id.beauty_face_lift_part_iv);
            final TextView textView = cache.getTextView(BlinkHub.id.beauty_face_lift_part_tv);
            final ImageView selectedIv = cache.getImageView(BlinkHub.id.beauty_face_lift_tip_iv);
            textView.setText(getResources().getString(part.getStrId()));
            partIcon.setText(getResources().getString(part.getIconStringId()));
            // The current part is drawn in the highlight color and every other part in the base
            // color.
            if (getCurrentFaceLiftId() == part.getFaceLiftId()) {
                partIcon.setTextColor(getResources().getColor(BlinkHub.color.color9782ff));
                textView.setTextColor(getResources().getColor(BlinkHub.color.color9782ff));
            } else {
                partIcon.setTextColor(getResources().getColor(BlinkHub.color.color262626));
                textView.setTextColor(getResources().getColor(BlinkHub.color.color262626));
            }
            if (partProgressMap != null) {
                // Two-way parts rest at 50 and one-way parts at 0, and a missing entry counts as
                // the default. For example, a two-way part at 50 or with no entry hides the
                // marker, while a value of 60 shows it.
                int defaultId = part.isTwoWayAdjust()?50:0;
                selectedIv.setVisibility(NullSafeUtil.intOrDefault(
                        partProgressMap.get(part.getFaceLiftId()),
                        defaultId) != defaultId ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public class PartItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int firstSpacing;
        public PartItemDecoration(int spacing,int firstSpacing) {
            this.spacing = spacing;
            this.firstSpacing = firstSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 第一个item使用单独的左边距
            outRect.left = (parent.getChildAdapterPosition(view) == 0) ? firstSpacing : spacing;
            outRect.right = spacing;
        }
    }
}
