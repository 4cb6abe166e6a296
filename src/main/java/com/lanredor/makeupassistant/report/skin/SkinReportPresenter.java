/*
 * Shows a skin analysis report as a RecyclerView list, one row per SkinReportResult, with the row
 * layout chosen by the result's key. The caller builds the presenter around a
 * HeaderFooterRecyclerView, which gets a ReportAdapter at once, and then passes results in through
 * setReportList. setBottomHidden and setCategoryIndex change how later rows bind, and scrollToItem
 * moves to a row past the header views. On bind, the adapter first fills the title, advice and
 * divider area that rows share, then calls the section binder that matches the holder's class.
 * Holders keep no view references, so every binder looks up its views by id.
 */
package com.lanredor.makeupassistant.report.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupassistant.adapter.BaseListAdapter;
import com.lanredor.makeupassistant.bean.result.skin.SkinCommonDataBean;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupassistant.bean.result.skin.SkinTitleColorBean;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView;
import com.bratavel.app.BlinkHub;
import com.lanredor.makeupcore.glide.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SkinReportPresenter {

    /**
     * Created in the constructor and attached to the recycler view there, so the list shows this
     * adapter from construction on.
     */
    private ReportAdapter adapter;

    /**
     * Holds the rows being shown. The adapter reads this field directly in getItemViewType and
     * onBindViewHolder to pick a row's layout and its data. It is replaced in place by
     * setReportList and is never reassigned, so the adapter's reference stays valid.
     */
    private List<SkinReportResult> reportList = new ArrayList<>();

    private HeaderFooterRecyclerView recyclerView;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Pixel distance kept between the top of the list and a row that scrollToItem brings into
     * view. It is set once from 50dp, so it scales with screen density.
     */
    private int scrollOffset;

    /**
     * When true, each bound row hides its bottom view, and the category icon follows categoryIndex
     * instead of the row's position. It only affects rows bound after it is set.
     */
    private boolean bottomHidden;

    /**
     * Read only by applyCategoryIcon, and only while bottomHidden is true. Setting it has no
     * visible effect in any other case.
     */
    private int categoryIndex;

    /**
     * Placeholder settings shared by every image load in the report, so all rows show the same
     * placeholder while pictures load.
     */
    private ImageRequestOptions imageOptions;


    /**
     * Stores the category whose icon every row title shows while bottomHidden is true. It does not
     * rebind rows, so only rows bound after the call pick it up.
     */
    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    /**
     * Takes its context and inflater from the recycler view, so the adapter can inflate row
     * layouts before setReportList is ever called.
     */
    public SkinReportPresenter(HeaderFooterRecyclerView recyclerView) {
        this.context = recyclerView.getContext();
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        // Converts 50dp to pixels once and keeps the result for every later scrollToItem call.
        scrollOffset = DensityUtil.dip2px(50.0F);

        adapter = new ReportAdapter(context);
        this.recyclerView.setAdapter(adapter);

        imageOptions = PlaceholderOptions.defaultPlaceholder();
    }

    /**
     * Replaces the shown rows with a copy of the given results. If ListUtil reports the list as
     * empty, the method returns before clearing anything, so the rows already shown stay in place.
     */
    public void setReportList(List<SkinReportResult> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // Clears and refills the same list object, so the adapter's direct reads through
        // reportList see the new rows.
        reportList.clear();
        reportList.addAll(list);

        // Hands the refreshed list to the base adapter so that it updates its own item state.
        adapter.setItems(reportList);
    }

    /**
     * Only stores the flag. Rows already on screen keep their bottom view until they are bound
     * again.
     */
    void setBottomHidden(boolean boo) {
        bottomHidden = boo;
    }

    /**
     * Moves a report row near the top of the list. The given position counts report rows only, so
     * the header count is added to it. For example, with 2 headers, report row 3 is list position
     * 5, shown scrollOffset pixels below the top.
     */
    void scrollToItem(int position) {
        int headerViews = recyclerView.getHeaderViewsCount();
        recyclerView.scrollToPositionWithOffset(position + headerViews, scrollOffset);
    }

    /**
     * The holder classes below carry no view fields. onBindViewHolder tells them apart with
     * instanceof to choose a section binder, and each binder looks its views up on holder.itemView
     * by id.
     */
    private class QualityViewHolder extends RecyclerView.ViewHolder {

        private QualityViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class BlackheadViewHolder extends RecyclerView.ViewHolder {

        private BlackheadViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class DarkCircleViewHolder extends RecyclerView.ViewHolder {

        private DarkCircleViewHolder(View itemView) {
            super(itemView);
        }

    }


    private class PoreViewHolder extends RecyclerView.ViewHolder{

        private PoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrinkleViewHolder extends RecyclerView.ViewHolder {

        private WrinkleViewHolder(View itemView) {
            super(itemView);
        }

    }


    private class SpotViewHolder extends RecyclerView.ViewHolder {

        private SpotViewHolder(View itemView) {
            super(itemView);
        }
    }


    private class AcneViewHolder extends RecyclerView.ViewHolder {

        private AcneViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Created for view type 0, which covers any result whose key is unknown or null. No section
     * binder matches this class, so only the shared title and advice binding runs for it.
     */
    private class NoResultViewHolder extends RecyclerView.ViewHolder {

        private NoResultViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Fills one wrinkle group: a title and up to two name and picture pairs. A null or empty list
     * hides all five views. One entry shows only the first pair. Two or more entries show the
     * first two pairs and ignore the rest. Every branch sets visibility on each view it touches,
     * because recycled rows keep the state of their last bind.
     */
    private void bindWrinkleViews(List<SkinReportResult.Wrinkle> list,
                                  TextView title, TextView type1, ImageView iv1, TextView type2, ImageView iv2) {
        if (list == null || list.size() == 0) {
            title.setVisibility(View.GONE);
            type1.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            type2.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            return;
        }
        int size = list.size();
        title.setVisibility(View.VISIBLE);
        type1.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.VISIBLE);

        // For example, a group with one entry hides the second pair. A group with three entries
        // shows entries 0 and 1 only.
        if (size == 1) {
            type2.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            type1.setText(list.get(0).getName());
            ImageLoader.of(iv1).load(list.get(0).getPic(), imageOptions);
        } else {
            type2.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            type1.setText(list.get(0).getName());
            ImageLoader.of(iv1).load(list.get(0).getPic(), imageOptions);
            type2.setText(list.get(1).getName());
            ImageLoader.of(iv2).load(list.get(1).getPic(), imageOptions);
        }
    }

    /**
     * Maps each result key to one of eight view types, inflates a separate layout for each type,
     * and binds rows from the presenter's reportList rather than from the base adapter's items.
     */
    class ReportAdapter extends BaseListAdapter<SkinReportResult, RecyclerView.ViewHolder> {


        ReportAdapter(Context context) {
            super(context);
        }


        /**
         * Puts a category icon to the left of the title. Adapter positions 0 to 5 take icons 01 to
         * 06, and any other position takes icon 07. While bottomHidden is true, categoryIndex
         * replaces the position. For example, with bottomHidden set and categoryIndex 2, every row
         * shows icon 03 whatever its position.
         */
        private void applyCategoryIcon(TextView titleTv,int position){
            if (bottomHidden) {
                position=categoryIndex;
            }
            Drawable drawable=null;
            if (null!=titleTv) {
                if (position == 0) {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_01);
                } else if (position == 1) {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_02);
                } else if (position == 2) {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_03);
                } else if (position == 3) {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_04);
                } else if (position == 4) {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_05);
                } else if (position == 5) {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_06);
                } else {
                    drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_07);
                }
            }
            if (null!=drawable){
                // setCompoundDrawables draws a drawable inside its own bounds, so the bounds are
                // set to the drawable's minimum size. Without them the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            titleTv.setCompoundDrawables(drawable, null, null, null);
            // Adds a 6dp gap, converted to pixels, between the icon and the title text.
            titleTv.setCompoundDrawablePadding(DensityUtil.dip2px(6.0F));
        }



        /**
         * Writes one dark circle entry's level text into one of three level slots, picked by
         * getLevel_position. A value of 1 uses the first slot and 2 uses the second. Any other
         * value, including 0 or 3, uses the third slot. The level value then picks the text color
         * through applyLevelColor.
         */
        private void bindDarkCircleLevel(TextView level1,
                                         TextView level2, TextView level3, SkinReportResult.DarkCircle darkCircle) {
            if (darkCircle == null) {
                return;
            }
            int levelPosition = darkCircle.getLevel_position();
            int level = darkCircle.getLevel();
            if (levelPosition == 1) {
                level1.setText(darkCircle.getLevel_txt());
                applyLevelColor(level1, level);
            } else if (levelPosition == 2) {
                level2.setText(darkCircle.getLevel_txt());
                applyLevelColor(level2, level);
            } else {
                level3.setText(darkCircle.getLevel_txt());
                applyLevelColor(level3, level);
            }
        }

        /**
         * Shows one dark circle swatch and its name. If the entry has no color string, its picture
         * is loaded into the image. Otherwise the color string is parsed and painted as the image
         * background. If parsing fails, the error is logged and the background is left as it was.
         */
        private void bindDarkCircleCell(ImageView iv, TextView tv,
                                        SkinReportResult.DarkCircle darkCircle) {
            if (darkCircle == null) {
                return;
            }
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(darkCircle.getName());

            String color = darkCircle.getColor();
            if (TextUtils.isEmpty(color)) {
                ImageLoader.of(iv).load(darkCircle.getPic(), imageOptions);
            } else {
                try {
                    iv.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    Debug.error("onBindDarkCircleViewHolder-2-颜色有误");
                }
            }
        }

        /**
         * Maps a level value to a color resource id: 1, 2 and 3 each take their own color, and any
         * other value, including 0, takes black. The id is resolved through the application's
         * resources, and the text view is made visible, since level slots can start hidden.
         */
        private void applyLevelColor(TextView tv, int level) {

            int color = 0;
            if (level == 1) {
                color = BlinkHub.color.color_b5e1b8;
            } else if (level == 2) {
                color = BlinkHub.color.color_ffbd6e;
            } else if (level == 3) {
                color = BlinkHub.color.color_ff2a2a;
            } else {
                color = BlinkHub.color.black;
            }
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(BaseApplication.getInstance().getResources().getColor(color));
        }



        /**
         * Binds the skin quality row: a picture plus up to two color swatches, each with its own
         * title. The first swatch is shown whenever the color list is not empty, and the second
         * only when it has at least two entries. If the quality data is null or its color list is
         * empty, all four swatch views are hidden.
         */
        private void bindQualitySection(RecyclerView.ViewHolder holder, SkinReportResult bean) {
            ImageView img = holder.itemView.findViewById(BlinkHub.id.skin_report_item_quality_img_iv);
            View qualityView1 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_quality_color1_view);
            TextView qualityTv1 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_quality_color1_tv);
            View qualityView2 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_quality_color2_view);
            TextView qualityTv2 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_quality_color2_tv);

            SkinReportResult.SkinQuality skinQuality = bean.getSkinQualityExtData();

            if (skinQuality != null) {
                String url = skinQuality.getPic();
                List<SkinTitleColorBean> colorList = skinQuality.getText();
                // The picture is loaded whenever quality data exists, even if its color list turns
                // out to be empty.
                ImageLoader.of(img).load(url, imageOptions);
                if (!ListUtil.isEmpty(colorList)) {
                    if (colorList.size() > 1) {
                        qualityView2.setVisibility(View.VISIBLE);
                        qualityTv2.setVisibility(View.VISIBLE);
                        qualityTv2.setText(colorList.get(1).getTitle());
                        try {
                            // If a color string cannot be parsed, the swatch falls back to white,
                            // so it never shows a color left over from a recycled row.
                            qualityView2.setBackgroundColor(Color.parseColor(colorList.get(1).getColor()));
                        } catch (Exception e) {
                            qualityView2.setBackgroundColor(Color.WHITE);
                        }
                    } else {
                        qualityView2.setVisibility(View.GONE);
                        qualityTv2.setVisibility(View.GONE);
                    }
                    qualityView1.setVisibility(View.VISIBLE);
                    qualityTv1.setVisibility(View.VISIBLE);
                    qualityTv1.setText(colorList.get(0).getTitle());
                    try {
                        qualityView1.setBackgroundColor(Color.parseColor(colorList.get(0).getColor()));
                    } catch (Exception e) {
                        qualityView1.setBackgroundColor(Color.WHITE);
                    }
                    // Returning here skips the hide-all steps below, which run only when there is
                    // no quality data or no colors.
                    return;
                }
            }
            qualityView1.setVisibility(View.GONE);
            qualityTv1.setVisibility(View.GONE);
            qualityView2.setVisibility(View.GONE);
            qualityTv2.setVisibility(View.GONE);
        }

        /**
         * Binds the dark circle row. The picture comes from the shared data, if present. The
         * swatch and level area is shown only when the row's level is above 0 and the dark circle
         * list is not empty, and hidden otherwise. Lists of one, two or three entries fill that
         * many swatches. A longer list leaves the container visible without binding any swatch.
         */
        private void bindDarkCircleSection(RecyclerView.ViewHolder holder, SkinReportResult bean) {
            ImageView img = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_img_iv);
            SkinCommonDataBean skinCommonDataBean = bean.getData();
            if (skinCommonDataBean != null) {
                String url = skinCommonDataBean.getPic();
                ImageLoader.of(img).load(url, imageOptions);
            }

            List<SkinReportResult.DarkCircle> darkCircleList = bean.getDarkCircleExtData();
            if (bean.getLevel() > 0 && !ListUtil.isEmpty(darkCircleList)) {
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_img_container).setVisibility(View.VISIBLE);
                TextView level1 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_level1_tv);
                TextView level2 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_level2_tv);
                TextView level3 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_level3_tv);
                ImageView iv1 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_color1_view);
                ImageView iv2 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_color2_view);
                ImageView iv3 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_color3_view);
                TextView tv1 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_color1_tv);
                TextView tv2 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_color2_tv);
                TextView tv3 = holder.itemView.findViewById(BlinkHub.id.skin_report_item_dark_circle_color3_tv);

                // Items are bound from last to first, so the first item wins a shared level slot
                int size = darkCircleList.size();
                // With one entry, only the first swatch is bound. Its level slot still depends on
                // the entry's own level position, not on its index in the list.
                if (size == 1) {
                    bindDarkCircleCell(iv1, tv1, darkCircleList.get(0));
                    bindDarkCircleLevel(level1, level2, level3, darkCircleList.get(0));
                    return;
                }
                // For example, if entry 1 has level position 2 and entry 0 has level position 2,
                // entry 1 writes slot two first and entry 0 then overwrites it.
                if (size == 2) {
                    bindDarkCircleCell(iv2, tv2, darkCircleList.get(1));
                    bindDarkCircleLevel(level1, level2, level3, darkCircleList.get(1));

                    bindDarkCircleCell(iv1, tv1, darkCircleList.get(0));
                    bindDarkCircleLevel(level1, level2, level3, darkCircleList.get(0));
                    return;
                }

                if (size == 3) {
                    bindDarkCircleCell(iv3, tv3, darkCircleList.get(2));
                    bindDarkCircleLevel(level1, level2, level3, darkCircleList.get(2));

                    bindDarkCircleCell(iv2, tv2, darkCircleList.get(1));
                    bindDarkCircleLevel(level1, level2, level3, darkCircleList.get(1));

                    bindDarkCircleCell(iv1, tv1, darkCircleList.get(0));
                    bindDarkCircleLevel(level1, level2, level3, darkCircleList.get(0));
                }

            } else {
                View layout = holder.itemView.findViewById(BlinkHub.id.skin_report_item_img_container);
                layout.setVisibility(View.GONE);
            }
        }

        /**
         * Copies up to four blackhead tags into the four tag views, in list order. Math.min caps
         * the count at four, so extra tags are dropped. When the data is null or empty, nothing is
         * changed here, and the tag views keep whatever they held.
         */
        private void bindBlackheadSection(RecyclerView.ViewHolder holder, SkinReportResult bean) {
            SkinReportResult.BlackHead blackHead = bean.getBlackHeadExtData();
            if (blackHead != null && !ListUtil.isEmpty(blackHead.getData())) {
                TextView tag1Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_blackhead_tag1_tv);
                TextView tag2Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_blackhead_tag2_tv);
                TextView tag3Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_blackhead_tag3_tv);
                TextView tag4Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_blackhead_tag4_tv);

                List<String> tagList = blackHead.getData();
                int size = Math.min(blackHead.getData().size(), 4);
                if (size == 1) {
                    tag1Tv.setText(tagList.get(0));
                    return;
                }
                if (size == 2) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    return;
                }

                if (size == 3) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    tag3Tv.setText(tagList.get(2));
                    return;
                }

                if (size == 4) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    tag3Tv.setText(tagList.get(2));
                    tag4Tv.setText(tagList.get(3));
                    return;
                }
            }
        }

        /**
         * Binds the acne row. When the level is above 0 and acne data exists, the image container
         * is shown and tags are copied in list order into as many views as there are tags, for
         * counts from one to four. Otherwise the container is hidden. A null tag list counts as
         * zero tags, so the container is shown with no tag text set.
         */
        private void bindAcneSection(RecyclerView.ViewHolder holder, SkinReportResult bean) {
            TextView tag1Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_tag_1_tv);
            TextView tag2Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_tag_2_tv);
            TextView tag3Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_tag_3_tv);
            TextView tag4Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_tag_4_tv);

            SkinReportResult.Acne acne = bean.getAcneExtData();
            if (bean.getLevel() > 0 && acne != null) {
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_img_container).setVisibility(View.VISIBLE);
                List<String> tagList = acne.getData();
                // Treating a null tag list as size 0 makes every size branch below fail, so no get
                // call runs on a null list.
                int size = tagList == null ? 0 : tagList.size();
                if (size == 1) {
                    tag1Tv.setText(tagList.get(0));
                    return;
                }
                if (size == 2) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    return;
                }

                if (size == 3) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    tag3Tv.setText(tagList.get(2));
                    return;
                }

                if (size == 4) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    tag3Tv.setText(tagList.get(2));
                    tag4Tv.setText(tagList.get(3));
                    return;
                }
            } else {
                View layout = holder.itemView.findViewById(BlinkHub.id.skin_report_item_img_container);
                layout.setVisibility(View.GONE);
            }

        }

        /**
         * Binds the spot row with the same rules as the acne row: the container is shown only when
         * the level is above 0 and spot data exists. One to four tags are copied in list order,
         * and a null tag list counts as zero tags.
         */
        private void bindSpotSection(RecyclerView.ViewHolder holder, SkinReportResult bean) {
            TextView tag1Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_spot_tag_1_tv);
            TextView tag2Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_spot_tag_2_tv);
            TextView tag3Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_spot_tag_3_tv);
            TextView tag4Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_spot_tag_4_tv);
            SkinReportResult.Spot spot = bean.getSpotExtData();

            if (bean.getLevel() > 0 && spot != null) {
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_img_container).setVisibility(View.VISIBLE);
                List<String> tagList = spot.getData();
                int size = tagList == null ? 0 : tagList.size();
                if (size == 1) {
                    tag1Tv.setText(tagList.get(0));
                    return;
                }
                if (size == 2) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    return;
                }

                if (size == 3) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    tag3Tv.setText(tagList.get(2));
                    return;
                }

                if (size == 4) {
                    tag1Tv.setText(tagList.get(0));
                    tag2Tv.setText(tagList.get(1));
                    tag3Tv.setText(tagList.get(2));
                    tag4Tv.setText(tagList.get(3));
                    return;
                }
            } else {
                View layout = holder.itemView.findViewById(BlinkHub.id.skin_report_item_img_container);
                layout.setVisibility(View.GONE);
            }
        }

        private void bindPoreSection(RecyclerView.ViewHolder holder, SkinReportResult bean) {

        }

        /**
         * Binds the wrinkle row. Entries whose position is exactly "eye" form the eye group, and
         * all others form the face group, including entries with a null position. Each group is
         * passed to bindWrinkleViews, so at most two entries per group are shown. With no wrinkle
         * data, both groups, the three type labels and the guideline view are all hidden.
         */
        private void bindWrinkleSection(RecyclerView.ViewHolder holder, SkinReportResult skinReportResult) {


            TextView eyeTitle = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_eye_title_tv);
            TextView eye1Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_eye_1_tv);
            ImageView eye1Iv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_eye_1_iv);
            TextView eye2Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_eye_2_tv);
            ImageView eye2Iv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_eye_2_iv);
            TextView faceTitle = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_face_title_tv);
            TextView face1Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_face_1_tv);
            ImageView face1Iv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_face_1_iv);
            TextView face2Tv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_face_2_tv);
            ImageView face2Iv = holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_face_2_iv);

            List<SkinReportResult.Wrinkle> wrinkleList = skinReportResult.getWrinkleExtData();
            if (ListUtil.isEmpty(wrinkleList)) {
                // Passing null makes bindWrinkleViews take its hide-everything branch for both
                // groups.
                bindWrinkleViews(null, eyeTitle, eye1Tv, eye1Iv, eye2Tv, eye2Iv);
                bindWrinkleViews(null, faceTitle, face1Tv, face1Iv, face2Tv, face2Iv);

                holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_type1_tv).setVisibility(View.GONE);
                holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_type2_tv).setVisibility(View.GONE);
                holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_type3_tv).setVisibility(View.GONE);

                holder.itemView.findViewById(BlinkHub.id.report_guideline_view).setVisibility(View.GONE);
                return;
            } else {
                List<SkinReportResult.Wrinkle> eyeList = new ArrayList<>();
                List<SkinReportResult.Wrinkle> faceList = new ArrayList<>();
                for (SkinReportResult.Wrinkle wrinkle : wrinkleList) {
                    // Calling equals on the literal keeps the test free of a NullPointerException
                    // when an entry has no position. Such entries land in the face group.
                    if ("eye".equals(wrinkle.getPosition())) {
                        eyeList.add(wrinkle);
                    } else {
                        faceList.add(wrinkle);
                    }
                }
                bindWrinkleViews(eyeList, eyeTitle, eye1Tv, eye1Iv, eye2Tv, eye2Iv);
                bindWrinkleViews(faceList, faceTitle, face1Tv, face1Iv, face2Tv, face2Iv);


                TextView tipTv=holder.itemView.findViewById(BlinkHub.id.skin_report_wrinkle_type3_tv);
                // Switches this label to software rendering before the shape drawable is attached
                // as its left mark.
                tipTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Drawable leftDrawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.skin_report_wrinkle_type_yww_shape);
                // The shape has no size of its own here, so bounds of 10dp by 1dp (in pixels) give
                // it a short horizontal mark. setCompoundDrawables then draws it at exactly that
                // size.
                leftDrawable.setBounds(0, 0, DensityUtil.dip2px(10.0F), DensityUtil.dip2px(1.0F));
                tipTv.setCompoundDrawables(leftDrawable, null, null, null);
            }

        }



        /**
         * Runs for every row type before its section binder. It sets the title text and icon,
         * shows or hides the bottom view by bottomHidden, and fills the question, nursing and food
         * advice from the shared data. Each advice block, with its title, content and scroll
         * container, is shown only when its main text is not empty. The common divider is shown if
         * either block is shown, and hidden otherwise.
         */
        private void bindTitleAndCommon( RecyclerView.ViewHolder holder, int position, SkinReportResult skinReportResult) {

            TextView titleTv = holder.itemView.findViewById(BlinkHub.id.report_result_title_tv);
            if (titleTv != null) {
                titleTv.setText(skinReportResult.getName());
                applyCategoryIcon(titleTv,position);
            }

            boolean bottomHide = bottomHidden;
            View bottomView = holder.itemView.findViewById(BlinkHub.id.skin_report_bottom_view);
            // Copied into a local so the whole bind uses one flag value. Visibility is set on both
            // branches, since a recycled row may have been bound with the other value.
            bottomView.setVisibility(bottomHide ? View.GONE : View.VISIBLE);
            SkinCommonDataBean bean = skinReportResult.getData();
            // Without shared data, both advice blocks are hidden. The method then falls through to
            // hide the divider below.
            if (bean == null) {
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_tv).setVisibility(View.GONE);
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_hsv).setVisibility(View.GONE);
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_title_tv).setVisibility(View.GONE);

                holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_tv).setVisibility(View.GONE);
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_hsv).setVisibility(View.GONE);
                holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_title_tv).setVisibility(View.GONE);
            } else {
                // Stays true until a nursing or food block is shown. It decides whether the
                // divider is shown or hidden at the end.
                boolean nullCommon = true;

                TextView question = holder.itemView.findViewById(BlinkHub.id.report_result_question_tv);
                String questionStr = bean.getQuestion();
                // The question text is set even when it is null or empty. Its view is never hidden
                // here.
                question.setText(questionStr);

                TextView nursingTv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_tv);
                String nursing = bean.getNursing();
                if (TextUtils.isEmpty(nursing)) {
                    nursingTv.setVisibility(View.GONE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_hsv).setVisibility(View.GONE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_title_tv).setVisibility(View.GONE);
                } else {
                    nursingTv.setText(nursing);
                    nursingTv.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_hsv).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_title_tv).setVisibility(View.VISIBLE);
                    nullCommon=false;

                    // The recommended and not-recommended hints are only written when the main
                    // nursing text exists, so a hidden block keeps its earlier hint text.
                    TextView recomTv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_recommend_tv);
                    String recoHint = bean.getNursing_1();
                    recomTv.setText(recoHint);

                    TextView unRecomTv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_nursing_content_unrecommend_tv);
                    String unReco = bean.getNursing_2();
                    unRecomTv.setText(unReco);
                }

                TextView foodContentTv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_tv);
                String food = bean.getConditioning();
                if (TextUtils.isEmpty(food)) {
                    foodContentTv.setVisibility(View.GONE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_hsv).setVisibility(View.GONE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_title_tv).setVisibility(View.GONE);
                } else {
                    foodContentTv.setText(food);
                    foodContentTv.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_hsv).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_title_tv).setVisibility(View.VISIBLE);
                    nullCommon=false;

                    // Mirrors the nursing block: the food hints are set only when the main food
                    // text is present.
                    TextView recomTv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_recommend_tv);
                    String recoHint = bean.getConditioning_1();
                    recomTv.setText(recoHint);

                    TextView unRecomTv = holder.itemView.findViewById(BlinkHub.id.skin_report_item_food_content_unrecommend_tv);
                    String unReco = bean.getConditioning_2();
                    unRecomTv.setText(unReco);
                }
                // Keep the divider while any nursing or food advice is shown
                if (!nullCommon) {
                    holder.itemView.findViewById(BlinkHub.id.report_item_common_line).setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Reached when there is no shared data, or when neither advice block had text.
            holder.itemView.findViewById(BlinkHub.id.report_item_common_line).setVisibility(View.GONE);
        }







        /**
         * Turns a row's key into a view type: skin_quality 1, blackhead 2, dark_circle 3, pore 4,
         * spot 5, wrinkle 6, acne 7. Unknown keys and out-of-range positions give 0. These numbers
         * must match the branches in onCreateViewHolder, or a row would get the wrong layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (reportList==null || position<0 || position >= reportList.size()){
                return 0;
            }
            String key = reportList.get(position).getKey();
            // A switch on a null String throws a NullPointerException, so a null key is mapped to
            // the empty string and reaches the default type 0.
            switch (key == null ? "" : key) {
                case "skin_quality":
                    return 1;
                case "dark_circle":
                    return 3;
                case "blackhead":
                    return 2;
                case "pore":
                    return 4;
                case "acne":
                    return 7;
                case "wrinkle":
                    return 6;
                case "spot":
                    return 5;
                default:
                    return 0;
            }
        }

        /**
         * Ignores positions outside reportList and null entries. It then binds the shared area,
         * and then the one section binder whose holder class matches. NoResultViewHolder matches
         * no branch, so it gets only the shared binding.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (reportList==null || position<0 || position >= reportList.size()){
                return;
            }
            SkinReportResult skinReportResult = reportList.get(position);
            if (skinReportResult == null) {
                return;
            }
            // Passes the adapter position on so that, when bottomHidden is false, the title icon
            // follows the row's place in the list.
            bindTitleAndCommon(holder, position, skinReportResult);

            if (holder instanceof QualityViewHolder) {
                bindQualitySection(holder, skinReportResult);
            } else if (holder instanceof DarkCircleViewHolder) {
                bindDarkCircleSection(holder, skinReportResult);
            } else if (holder instanceof BlackheadViewHolder) {
                bindBlackheadSection(holder, skinReportResult);
            } else if (holder instanceof AcneViewHolder) {
                bindAcneSection(holder, skinReportResult);
            } else if (holder instanceof SpotViewHolder) {
                bindSpotSection(holder, skinReportResult);
            } else if (holder instanceof PoreViewHolder) {
                bindPoreSection(holder, skinReportResult);
            } else if (holder instanceof WrinkleViewHolder) {
                bindWrinkleSection(holder, skinReportResult);
            }
        }


        /**
         * Inflates the layout for each view type from getItemViewType into its marker holder. Any
         * type outside 1 to 7 gets the no-result layout. Inflating with the parent but without
         * attaching lets RecyclerView add the view itself while layout params still come from the
         * parent.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new QualityViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_quality_layout, parent, false));
            } else if (viewType == 2) {
                return new BlackheadViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_blackhead_layout, parent, false));
            } else if (viewType == 3) {
                return new DarkCircleViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_dark_circle_layout, parent, false));
            } else if (viewType == 4) {
                return new PoreViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_pore_layout, parent, false));
            } else if (viewType == 5) {
                return new SpotViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_spot_layout, parent, false));
            } else if (viewType == 6) {
                return new WrinkleViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_wrinkle_layout, parent, false));
            } else if (viewType == 7) {
                return new AcneViewHolder(inflater.inflate(BlinkHub.layout.skin_report_item_acne_layout, parent, false));
            }else{
                return new NoResultViewHolder(inflater.inflate(BlinkHub.layout.assistant_report_none_result_layout, parent, false));
            }
        }
    }
}
