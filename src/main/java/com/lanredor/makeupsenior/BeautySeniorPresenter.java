/*
 * Loads the material list and selection details for one makeup part on a background task and hands
 * them to the view as a PartItemBean. Each request cancels any task still running before starting
 * a new one on the shared executor, so only the latest result reaches the view. The task reads and
 * writes the selection kept in MakeupSeniorState, links some parts to a related part's list, and
 * picks the selected item by apply type. Back on the main thread, it clears the selection when the
 * chosen material's version range is not supported.
 */
package com.lanredor.makeupsenior;

import android.os.AsyncTask;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.material.errorupload.MaterialErrorType;
import com.lanredor.makeupeditor.material.errorupload.MaterialErrorUploader;
import com.lanredor.makeupsenior.bean.PartItemBean;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.model.MaterialListManager;
import com.lanredor.makeupsenior.model.PartSelectionManager;
import com.lanredor.makeupsenior.vipconfig.VipHelper;

import java.util.List;

public class BeautySeniorPresenter extends BasePresenter<PartItemCallbacks.PartItemListener> {

	private ApplyTask applyTask;

	public BeautySeniorPresenter(PartItemCallbacks.PartItemListener view) {
		super(view);
	}

	public void saveSelectedId(int position, long id) {
		MakeupSeniorState.getInstance().setValue(position, id);
	}

	public void applyScheme(int partId, SchemeApplyType type) {

		startApply(partId, type, true);
	}

	public void startApply(int partId, SchemeApplyType type, boolean isAutoScroll) {
		// A cancelled AsyncTask does not run onPostExecute, so an older request cannot overwrite a
		// newer one.
		if (applyTask != null) {
			applyTask.cancel(true);
		}

		applyTask = new ApplyTask(partId, type, isAutoScroll);
		applyTask.executeOnExecutor(ExecutorUtil.getExecutor(), new Void[0]);

	}

	public void selectMaterial(ThemeMakeupMaterial material, int partId) {
		VipHelper.get().setSelectItem(material);
		MakeupSeniorState.getInstance().setOverrideValue(partId, material.getMaterialId());
	}

	private class ApplyTask extends AsyncTask<Void, Void, List<ThemeMakeupMaterial>> {

		private SchemeApplyType schemeType;
		private ThemeMakeupMaterial selectedMaterial;
		private PartItemBean partItem;

		private ApplyTask(int partId, SchemeApplyType type, boolean isAutoScroll) {
			this.schemeType = type;

			// A null type is treated as NONE, so the switch below always receives a constant.
			if (schemeType == null)
				schemeType = SchemeApplyType.NONE;

			partItem = new PartItemBean();
			partItem.setPartId(partId);
			partItem.setAutoScroll(isAutoScroll);
		}

		@Override
		protected List<ThemeMakeupMaterial> doInBackground(Void... voids) {
			List<ThemeMakeupMaterial> items;
			// With any apply type but NONE, part 3 shows the list of part 601 instead of its own.
			if (schemeType != SchemeApplyType.NONE && partItem.getPartId() == 3) {
				items = MaterialListManager.getInstance().getMaterials(601);
			} else {
				items = MaterialListManager.getInstance().getMaterials(partItem.getPartId());
			}
			PartSelectionManager.getInstance().setPartSelected(partItem.getPartId());
			if (601 == partItem.getPartId()) {
				long relationSelectId = MakeupSeniorState.getInstance().getValue(3, 3000003L);
				partItem.setPartRelationSelectId(relationSelectId);
				List<ThemeMakeupMaterial> itemBeen = MaterialListManager.getInstance().getMaterials(3);
				partItem.setRelationItem(itemBeen);
				// fall back to the default when the selected related material is not downloaded
				if (schemeType == SchemeApplyType.SELECT_PART_MAKEUP
						  && relationSelectId != 3000003L
						  && !ListUtil.isEmpty(itemBeen)) {
					// Only an item whose id matches the stored one is checked. If its download has
					// not finished, both the stored value and the bean are set to 3000003 and the
					// search stops.
					for (ThemeMakeupMaterial item : itemBeen) {
						if (relationSelectId == item.getMaterialId()
							  && DownloadStateHelper.getDownloadState(item) != DownloadState.FINISH) {
							MakeupSeniorState.getInstance().setValue(3, 3000003L);
							partItem.setPartRelationSelectId(3000003L);
							break;
						}
					}
				}
			}
			// Parts 3, 4, 10 and 11 pair with parts 601, 401, 1001 and 1101: the bean gets the
			// paired part's stored value and material list.
			if (3 == partItem.getPartId()) {
				partItem.setPartRelationSelectId(MakeupSeniorState.getInstance().getValue(601));
				partItem.setRelationItem(MaterialListManager.getInstance().getMaterials(601));
			}
			if (4 == partItem.getPartId()) {
				partItem.setPartRelationSelectId(MakeupSeniorState.getInstance().getValue(401));
				partItem.setRelationItem(MaterialListManager.getInstance().getMaterials(401));
			}
			if (10 == partItem.getPartId()) {
				partItem.setPartRelationSelectId(MakeupSeniorState.getInstance().getValue(1001));
				partItem.setRelationItem(MaterialListManager.getInstance().getMaterials(1001));
			}
			if (11 == partItem.getPartId()) {
				partItem.setPartRelationSelectId(MakeupSeniorState.getInstance().getValue(1101));
				partItem.setRelationItem(MaterialListManager.getInstance().getMaterials(1101));
			}
			// The selection is set only when the list holds at least two materials; with none or
			// one, the bean keeps the selection id it was created with.
			if (items != null && items.size() > 1) {
				switch (schemeType) {
					case SELECT_PART_MAKEUP:
						boolean hasValue = false;
						for (ThemeMakeupMaterial material : items) {
							// When no material matches makeupId, the selection stays as created,
							// selectedMaterial stays null, and an error is recorded.
							if (material.getMaterialId() == schemeType.makeupId) {
								partItem.setPartSelectItemId(schemeType.makeupId);
								partItem.setIsMakeup(true);
								hasValue = true;
								selectedMaterial = material;
								break;
							}
						}
						if (!hasValue) {
							MaterialErrorUploader.recordError(MaterialErrorType.MATERIAL_ID_ERROR, "",
									"", "", "素材ID不存在");
						}
						break;
					case SELECT_PART:
						partItem.setPartSelectItemId(-1);
						partItem.setIsMakeup(false);
						break;
					case NONE:
						partItem.setPartSelectItemId(MakeupSeniorState.getInstance().getValue(partItem.getPartId()));
						partItem.setIsMakeup(false);
						break;
				}
			}

			// Alpha is looked up only for a real selection. For parts 601 and 3 it is keyed by the
			// value stored for 601, whatever the bean's selection is. Part 12 uses getIntPosition,
			// and every other part uses getIntValue of the selected id.
			if (partItem.getPartSelectItemId() != -1) {
				if (partItem.getPartId() == 601 || partItem.getPartId() == 3) {
					long pos = MakeupSeniorState.getInstance().getValue(601);
					partItem.setAlpha(MakeupSeniorState.getInstance().getIntValue(pos));
				} else if (partItem.getPartId() == 12) {
					partItem.setAlpha(MakeupSeniorState.getInstance().getIntPosition(partItem.getPartSelectItemId()));
				} else {
					partItem.setAlpha(MakeupSeniorState.getInstance().getIntValue(partItem.getPartSelectItemId()));
				}
			}

			return items;
		}

		@Override
		protected void onPostExecute(List<ThemeMakeupMaterial> data) {
			deliverResult(data);
		}

		protected void deliverResult(List<ThemeMakeupMaterial> data) {

			partItem.setPartItem(data);

			PartItemCallbacks.PartItemListener view = null;
			// If the material picked by SELECT_PART_MAKEUP lies outside the supported version
			// range, the view is told to clear and the bean is sent with no selection. A missing
			// view drops the result.
			if (selectedMaterial != null && !VersionUtil.isVersionSupported(selectedMaterial.getMaxVersion(), selectedMaterial.getMinVersion())) {
				view = BeautySeniorPresenter.this.getView();
				if (view == null) {
					return;
				}
				view.onClear();
				partItem.setPartSelectItemId(-1);
				partItem.setIsMakeup(false);
			} else {
				view = BeautySeniorPresenter.this.getView();
				if (view == null) {
					return;
				}
			}
			view.onItemSelected(partItem);
		}
	}

	public enum SchemeApplyType {
		NONE, SELECT_PART_MAKEUP, SELECT_PART;
		/**
		 * Each enum constant is one shared instance, so a makeupId written by a caller stays on
		 * that constant for every later use until it is overwritten. It starts at -1.
		 */
		public long makeupId;

		SchemeApplyType() {
			makeupId = -1;
		}
	}
}
