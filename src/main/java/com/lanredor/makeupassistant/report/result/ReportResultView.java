/*
 * Shows a makeup analysis report as a scrolling list of part results. ReportResultView wraps a
 * HeaderFooterRecyclerView and installs its inner ResultAdapter when constructed. setParts then
 * hands that adapter a list of part results. The adapter maps each result's class to a view type
 * and layout (eye, lip, eyebrow, face, skin, or a none-result layout). On bind it fills the shared
 * title, tags and suggestion first, then calls the part-specific binder, which sets up horizontal
 * nested lists with their own adapters. setForcedType and setExpanded only store values read by
 * setCategoryIcon, so they show up the next time rows are bound. scrollToPosition turns a data
 * position into a list position past the header views.
 */
package com.lanredor.makeupassistant.report.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupassistant.adapter.BaseListAdapter;
import com.lanredor.makeupassistant.bean.result.makeup.BaseMakeupResult;
import com.lanredor.makeupassistant.bean.result.makeup.BasePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.EyePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.EyebrowPartResult;
import com.lanredor.makeupassistant.bean.result.makeup.FacePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.LipPartResult;
import com.lanredor.makeupassistant.bean.result.makeup.SkinPartBean;
import com.lanredor.makeupassistant.bean.result.makeup.SkinPartResult;
import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;
import com.lanredor.makeupassistant.bean.result.makeup.plan.EyeShadowPlanResult;
import com.lanredor.makeupassistant.bean.result.makeup.plan.EyelinerPlanResult;
import com.lanredor.makeupassistant.report.analysis.AbcHighlightShadowAdapter;
import com.lanredor.makeupassistant.report.analysis.AbcColorPlanAdapter;
import com.lanredor.makeupassistant.report.analysis.EyeShadowPlanAdapter;
import com.lanredor.makeupassistant.report.analysis.EyelinerPlanAdapter;
import com.lanredor.makeupassistant.report.analysis.NoAbcNoTitlePlanAdapter;
import com.lanredor.makeupassistant.report.analysis.NoAbcTitlePlanAdapter;
import com.lanredor.makeupassistant.report.analysis.RecommendColorAdapter;
import com.lanredor.makeupassistant.report.analysis.ReportScrollAdapter;
import com.lanredor.makeupassistant.report.analysis.TextOnlyPlanAdapter;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.bratavel.app.BlinkHub;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list view, its adapter and the display state the adapter reads while binding rows; the
 * adapter is created and attached once in the constructor and reused for every setParts call.
 */
public class ReportResultView {
	private ResultAdapter adapter;
	private Context context;
	private HeaderFooterRecyclerView recyclerView;
	/**
	 * When true, setCategoryIcon uses forcedType for every row instead of the row position; read
	 * only at bind time.
	 */
	private boolean expanded;
	/**
	 * Icon index (0 to 5) used for all titles while expanded; any other value leaves titles
	 * without an icon.
	 */
	private int forcedType;
	/**
	 * The view's own list of parts, cleared and refilled by setParts so the caller's list object
	 * is never kept here.
	 */
	private List<BasePartResult> parts = new ArrayList<>();
	/**
	 * Top offset in pixels used by scrollToPosition, fixed at 50dp when the view is built.
	 */
	private int paddingPx;

	/**
	 * The recycler view must already be inflated, since its context is taken here and the adapter
	 * is set on it immediately.
	 */
	public ReportResultView(HeaderFooterRecyclerView v) {
		this.context = v.getContext();
		this.recyclerView = v;
		paddingPx = DensityUtil.dp2px(50.0F);
		adapter = new ResultAdapter(context);
		recyclerView.setAdapter(adapter);
	}

	public void setForcedType(int type) {
		this.forcedType = type;
	}

	/**
	 * Clearing before adding means each call replaces the shown parts rather than appending; a
	 * null or empty argument leaves the list empty and the adapter gets an empty list.
	 */
	public void setParts(List<BasePartResult> parts) {
		this.parts.clear();
		if (!ListUtil.isEmpty(parts)) {
			this.parts.addAll(parts);
		}
		adapter.setItems(this.parts);
	}

	void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Binds one row per part result, choosing the layout from the result's class; the inner class
	 * reads expanded and forcedType from the enclosing view.
	 */
	class ResultAdapter extends BaseListAdapter<BasePartResult, RecyclerView.ViewHolder> {
		ResultAdapter(Context context) {
			super(context);
		}

		// When expanded, every title shows the icon of the forced type instead of its position.
		private void setCategoryIcon(int position, TextView tvTitle) {
			// For example, row 2 with expanded false gets icon_03, while with expanded true and
			// forcedType 4 every row gets icon_05; a type outside 0 to 5 leaves drawable null,
			// which removes any icon a recycled title had.
			int type = expanded ? forcedType : position;
			Drawable drawable = null;
			switch (type) {
				case 0:
					drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_01);
					break;
				case 1:
					drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_02);
					break;
				case 2:
					drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_03);
					break;
				case 3:
					drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_04);
					break;
				case 4:
					drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_05);
					break;
				case 5:
					drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.facial_report_category_icon_06);
					break;
			}
			// setCompoundDrawables draws a drawable at its own bounds, so they must be set to its
			// intrinsic minimum size or the icon would have zero size and not show.
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			}
			tvTitle.setCompoundDrawables(drawable, null, null, null);
			tvTitle.setCompoundDrawablePadding(DensityUtil.dp2px(6.0F));
		}

		/**
		 * Fills the title, tags and suggestion text that all typed layouts share; called before
		 * the part-specific binder for each row.
		 */
		private void bindTitle(RecyclerView.ViewHolder holder, int position, BasePartResult item) {
			final TextView tvTitle = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_title_tv);
			final TagFlowLayout tagFlowLayout = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_tags_tfl);
			final TextView tvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_suggestion_tv);
			tvTitle.setText(item.getPartTitleName());
			setCategoryIcon(position, tvTitle);
			final String suggestion;
			// Skin rows build their suggestion from several sources; every other type uses its own
			// tags and suggest text directly.
			if (item instanceof SkinPartBean) {
				SkinPartBean bean = (SkinPartBean) item;
				SkinPartResult skinPart = bean.getSkinPart();
				bindTags(tagFlowLayout, skinPart != null ? skinPart.getTags() : null);
				StringBuilder sb = new StringBuilder(ResourceUtils.getString(BlinkHub.string.makeup_report_skin_problem));
				List<String> questions = skinPart != null ? skinPart.getQuestion() : new ArrayList<String>();
				// Each question is followed by a full-width comma, so the text reads as the
				// skin-problem prefix, then questions A and B as "A，B，", then the base makeup
				// suggestion if present; with no skin part the loop runs over an empty list and
				// only the prefix and suggestion remain.
				for (String q : questions) {
					sb.append(q).append("，");
				}
				BaseMakeupResult baseMakeupPart = bean.getBaseMakeupPart();
				if (baseMakeupPart != null) {
					sb.append(baseMakeupPart.getSuggest());
				}
				suggestion = sb.toString();
			} else {
				bindTags(tagFlowLayout, item.getTags());
				suggestion = item.getSuggest();
			}
			tvSuggestion.setText(suggestion);
		}

		private void bindEyePart(RecyclerView.ViewHolder holder, EyePartResult part) {
			{//眼影色阶
				final RecyclerView rvRecommend = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eye_analysis_recommend_rv);
				// The layout manager is set only on the first bind of this view; later binds of
				// the same recycled row reuse it.
				if (rvRecommend.getLayoutManager() == null) {
					rvRecommend.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				// The spacing decoration is added only when none exists, so rebinding a recycled
				// row does not stack 3dp gaps on top of each other.
				if (rvRecommend.getItemDecorationCount() == 0) {
					SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
					spacingItemDecoration.setSpacing(DensityUtil.dp2px(3.0F));
					rvRecommend.addItemDecoration(spacingItemDecoration);
				}
				// Unlike most other binders, the eye binder replaces the color and plan adapters
				// on every bind, so a recycled row always shows the current part's data.
				rvRecommend.setAdapter(new RecommendColorAdapter(part.getRecommend_color()));
				final RecyclerView rvCaution = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eye_analysis_not_recommend_rv);
				if (rvCaution.getLayoutManager() == null) {
					rvCaution.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				if (rvCaution.getItemDecorationCount() == 0) {
					SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
					spacingItemDecoration.setSpacing(DensityUtil.dp2px(3.0F));
					rvCaution.addItemDecoration(spacingItemDecoration);
				}
				rvCaution.setAdapter(new RecommendColorAdapter(part.getCaution_color()));
				final TextView tvContent = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eye_analysis_content_tv);
				final EyeShadowPlanResult plan_eye_shadow = part.getPlan_eye_shadow();
				if (plan_eye_shadow != null) {
					tvContent.setText(plan_eye_shadow.getSummary());
				}
				final RecyclerView rvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eye_analysis_suggestion_rv);
				if (rvSuggestion.getLayoutManager() == null) {
					rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				// With no eye shadow plan the list's adapter is set to null, which empties it,
				// while the summary text keeps whatever it showed before.
				rvSuggestion.setAdapter(plan_eye_shadow != null ? new EyeShadowPlanAdapter(plan_eye_shadow.getPlan()) : null);
			}
			{//提眼线
				final TextView tvContent = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eye_summary_content_tv);
				final EyelinerPlanResult eyeliner = part.getPlan_eyeliner();
				// With no eyeliner plan, the summary is left as it is and its list gets no
				// adapter, as with the eye shadow plan above.
				if (eyeliner != null) {
					tvContent.setText(eyeliner.getSummary());
				}
				final RecyclerView rvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eye_summary_suggestion_rv);
				if (rvSuggestion.getLayoutManager() == null) {
					rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				rvSuggestion.setAdapter(eyeliner != null ? new EyelinerPlanAdapter(eyeliner.getPlan()) : null);
			}
		}

		/**
		 * Sets the caution and summary texts on every bind, but creates the plan list's adapter
		 * only when the view has none yet, so a rebound view keeps the adapter from its first
		 * bind.
		 */
		private void bindEyebrowPart(RecyclerView.ViewHolder holder, EyebrowPartResult part) {
			{
				final TextView tvCautionTxt = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eyebrow_analysis_not_recommend_tv);
				tvCautionTxt.setText(part.getCaution_txt());
				final TextView tvConacute = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eyebrow_analysis_content_tv);
				tvConacute.setText(part.getSummary());
				final RecyclerView rvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_eyebrow_analysis_suggestion_rv);
				if (rvSuggestion.getLayoutManager() == null) {
					rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				if (rvSuggestion.getAdapter() == null) {
					rvSuggestion.setAdapter(new NoAbcTitlePlanAdapter(part.getPlan()));
				}
			}
		}

		/**
		 * Fills the trimming (highlight and shadow) section and the blusher section; each nested
		 * list gets its adapter only on the first bind of the view, while both summaries are
		 * rewritten every time.
		 */
		private void bindFacePart(RecyclerView.ViewHolder holder, FacePartResult part) {
			{
				final TextView tvContentTrimming = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_face_summary_content_tv);
				tvContentTrimming.setText(part.getTrimming_summary());
				final RecyclerView rvSuggestionTrimming = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_face_summary_suggestion_rv);
				if (rvSuggestionTrimming.getLayoutManager() == null) {
					rvSuggestionTrimming.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				if (rvSuggestionTrimming.getAdapter() == null) {
					rvSuggestionTrimming.setAdapter(new AbcHighlightShadowAdapter(part.getTrimming_plan()));
				}
			}
			{
				final TextView tvContentBlusher = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_blusher_summary_content_tv);
				tvContentBlusher.setText(part.getBlush_summary());
				final RecyclerView rvSuggestionBlusher = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_blusher_summary_suggestion_rv);
				if (rvSuggestionBlusher.getLayoutManager() == null) {
					rvSuggestionBlusher.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				if (rvSuggestionBlusher.getAdapter() == null) {
					rvSuggestionBlusher.setAdapter(new AbcColorPlanAdapter(part.getBlush_plan()));
				}
			}
		}

		/**
		 * The caution colors and plan lists get their adapters only when the views have none; the
		 * summary text is rewritten on every bind.
		 */
		private void bindLipPart(RecyclerView.ViewHolder holder, LipPartResult part) {
			{
				final RecyclerView rvCaution = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_mouth_analysis_not_recommend_rv);
				if (rvCaution.getLayoutManager() == null) {
					rvCaution.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				// Guarded by the decoration count for the same reason as in the eye binder:
				// repeated binds would otherwise add more spacing each time.
				if (rvCaution.getItemDecorationCount() == 0) {
					SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
					spacingItemDecoration.setSpacing(DensityUtil.dp2px(3.0F));
					rvCaution.addItemDecoration(spacingItemDecoration);
				}
				if (rvCaution.getAdapter() == null) {
					rvCaution.setAdapter(new RecommendColorAdapter(part.getCaution_color()));
				}
				final TextView tvContent = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_mouth_analysis_content_tv);
				tvContent.setText(part.getSummary());
				final RecyclerView rvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_mouth_analysis_suggestion_rv);
				if (rvSuggestion.getLayoutManager() == null) {
					rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				if (rvSuggestion.getAdapter() == null) {
					rvSuggestion.setAdapter(new ReportScrollAdapter(part.getPlan()));
				}
			}
		}

		/**
		 * Fills the foundation section from the base makeup part and the concealer section from
		 * the skin part, each with a one-row or multi-row horizontal plan list.
		 */
		private void bindSkinPart(RecyclerView.ViewHolder holder, SkinPartBean part) {
			{//底妆
				TextView foundationSummary = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_foundation_summary_content_tv);
				BaseMakeupResult baseMakeupPart = part.getBaseMakeupPart();
				if (baseMakeupPart != null) {
					foundationSummary.setText(baseMakeupPart.getSummary());
				}
				RecyclerView rvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_foundation_summary_suggestion_rv);
				if (rvSuggestion.getLayoutManager() == null) {
					rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
				}
				// If the base makeup part is null no adapter is set here, so a later bind with a
				// base makeup part can still install one.
				if (rvSuggestion.getAdapter() == null) {
					if (baseMakeupPart != null) {
						rvSuggestion.setAdapter(new TextOnlyPlanAdapter(baseMakeupPart.getPlan()));
					}
				}
			}
			{//遮瑕膏
				final TextView concealerSummary = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_concealer_summary_content_tv);
				final RecyclerView rvSuggestion = holder.itemView.findViewById(BlinkHub.id.makeup_report_result_concealer_summary_suggestion_rv);
				// Start empty so that a missing skin part still yields a single text-only plan
				// with an empty summary.
				String pic = "";
				String summary = "";
				SkinPartResult skinPart = part.getSkinPart();
				if (skinPart != null) {
					concealerSummary.setText(skinPart.getSuggest());
					pic = skinPart.getPic();
					summary = skinPart.getSummary();
				}
				// A picture decides the adapter: with one, a single plan holding picture and
				// summary goes to NoAbcNoTitlePlanAdapter; without one, a single plan holding only
				// the summary goes to TextOnlyPlanAdapter.
				if (!TextUtils.isEmpty(pic)) {
					List<CommonPlanBean> planBeans = new ArrayList<>();
					CommonPlanBean bean = new CommonPlanBean();
					bean.setPic(pic);
					bean.setSummary(summary);
					planBeans.add(bean);

					if (rvSuggestion.getLayoutManager() == null) {
						rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
					}

					if (rvSuggestion.getAdapter() == null) {
						rvSuggestion.setAdapter(new NoAbcNoTitlePlanAdapter(planBeans));
					}
				} else {
					List<CommonPlanBean> planBeans = new ArrayList<>();
					CommonPlanBean bean = new CommonPlanBean();
					bean.setSummary(summary);
					planBeans.add(bean);

					if (rvSuggestion.getLayoutManager() == null) {
						rvSuggestion.setLayoutManager(new MTLinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false));
					}

					if (rvSuggestion.getAdapter() == null) {
						rvSuggestion.setAdapter(new TextOnlyPlanAdapter(planBeans));
					}
				}
			}
		}


		/**
		 * A null layout is skipped because the row's layout may not contain the tag view; null
		 * tags become an empty list so the flow layout shows no tags rather than old ones.
		 */
		private void bindTags(TagFlowLayout tagFlowLayout, List<String> tags) {
			if (tagFlowLayout != null) {
				if (tags == null) {
					tags = new ArrayList<>();
				}

				final ResultAdapter adapter = ResultAdapter.this;
				final TagFlowLayout finalTagFlowLayout = tagFlowLayout;
				tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
					@Override
					public View getView(FlowLayout parent, int position, String s) {
						// Each tag is inflated with the flow layout as parent for its layout
						// params but not attached, since the flow layout adds the returned view
						// itself.
						TextView tvTag = (TextView) adapter.inflater.inflate(BlinkHub.layout.assistant_report_tag_item, finalTagFlowLayout, false);
						tvTag.setText(s);
						return tvTag;
					}

				});
			}
		}

		/**
		 * The numbers returned here must match the cases in onCreateViewHolder. Classes are tested
		 * in this order and the first match wins. A null item, an unknown class or a position
		 * outside the list all give 0, the none-result layout.
		 */
		@Override
		public int getItemViewType(int position) {
			if (items != null && position >= 0 && position < items.size()) {
				BasePartResult result = items.get(position);
				if (result instanceof EyePartResult) {
					return 1;
				} else if (result instanceof LipPartResult) {
					return 2;
				} else if (result instanceof EyebrowPartResult) {
					return 3;
				} else if (result instanceof FacePartResult) {
					return 4;
				} else if (result instanceof SkinPartBean) {
					return 5;
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		}

		/**
		 * Positions outside the list and null items are ignored. Every other row gets its title
		 * bound before the type-specific binder, which then fills the layout chosen by
		 * getItemViewType.
		 */
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (items != null && position >= 0 && position < items.size()) {
				BasePartResult item = items.get(position);
				if (item != null) {
					bindTitle(holder, position, item);
					if (item instanceof EyePartResult) {
						bindEyePart(holder, (EyePartResult) item);
					} else if (item instanceof LipPartResult) {
						bindLipPart(holder, (LipPartResult) item);
					} else if (item instanceof EyebrowPartResult) {
						bindEyebrowPart(holder, (EyebrowPartResult) item);
					} else if (item instanceof FacePartResult) {
						bindFacePart(holder, (FacePartResult) item);
					} else if (item instanceof SkinPartBean) {
						bindSkinPart(holder, (SkinPartBean) item);
					}
				}
			}
		}

		/**
		 * Each view type gets its own layout and holder class. Type 0, and any type not listed,
		 * inflates the none-result layout.
		 */
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			switch (viewType) {
				case 1: {
					return new EyeViewHolder(this, inflater.inflate(BlinkHub.layout.makeup_report_item_eye_layout, parent, false));
				}
				case 2: {
					return new LipViewHolder(this, inflater.inflate(BlinkHub.layout.makeup_report_item_mouth_layout, parent, false));
				}
				case 3: {
					return new EyebrowViewHolder(this, inflater.inflate(BlinkHub.layout.makeup_report_item_eyebrow_layout, parent, false));
				}
				case 4: {
					return new FaceViewHolder(this, inflater.inflate(BlinkHub.layout.makeup_report_item_face_layout, parent, false));
				}
				case 5: {
					return new SkinViewHolder(this, inflater.inflate(BlinkHub.layout.makeup_report_item_skin_layout, parent, false));
				}
				default: {
					return new EmptyViewHolder(this, inflater.inflate(BlinkHub.layout.assistant_report_none_result_layout, parent, false));
				}
			}
		}
	}

	// Scrolls to a data position, skipping header views and leaving a top offset.
	void scrollToPosition(int position) {
		// For example, with 2 header views a data position of 3 scrolls to list position 5, placed
		// paddingPx (50dp) below the top.
		int offset = recyclerView.getHeaderViewsCount();
		recyclerView.scrollToPositionWithOffset(position + offset, paddingPx);
	}

	/**
	 * The holder classes below only carry their row views; the binders find every child with
	 * findViewById at bind time, so the holder's class is what tells the view types apart.
	 */
	private class EmptyViewHolder extends RecyclerView.ViewHolder {
		private EmptyViewHolder(ResultAdapter adapter, View itemView) {
			super(itemView);
		}
	}

	private class EyeViewHolder extends RecyclerView.ViewHolder {
		private EyeViewHolder(ResultAdapter adapter, View itemView) {
			super(itemView);
		}
	}

	private class EyebrowViewHolder extends RecyclerView.ViewHolder {
		private EyebrowViewHolder(ResultAdapter adapter, View itemView) {
			super(itemView);
		}
	}

	private class FaceViewHolder extends RecyclerView.ViewHolder {
		private FaceViewHolder(ResultAdapter adapter, View itemView) {
			super(itemView);
		}
	}

	private class LipViewHolder extends RecyclerView.ViewHolder {
		private LipViewHolder(ResultAdapter adapter, View itemView) {
			super(itemView);
		}
	}

	private class SkinViewHolder extends RecyclerView.ViewHolder {
		private SkinViewHolder(ResultAdapter adapter, View itemView) {
			super(itemView);
		}
	}
}
