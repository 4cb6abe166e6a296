/*
 * Rolls downloaded makeup data back to the not-downloaded state. Each affected material or
 * concrete has its download state reset to INIT, is written back through its repo, and is
 * announced on the default EventBus. deleteMaterial is shared by both concrete paths, so each
 * material's MaterialDownloadEvent is posted before the owning concrete's event. deleteConcrete
 * additionally unfavorites the concrete, flags it deleted, and re-checks whether its NORMAL
 * category still holds another finished concrete; a broad ThemeEvent follows only when the
 * favorite flag or the category state may have changed.
 */
package com.lanredor.makeupeditor.util;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupeditor.material.download.ConcreteUpdateEvent;
import com.lanredor.makeupeditor.material.download.MaterialDownloadEvent;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.bratavel.app.event.ThemeConcreteEvent;
import com.bratavel.app.event.ThemeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MakeupDownloadUtil {

	/**
	 * Resets a recent concrete and the material of each of its configs to INIT, persists it and
	 * posts a ConcreteUpdateEvent; null input is ignored.
	 */
	public static void addRecentConcrete(RecentMakeupConcrete recentMakeupConcrete) {
		if (null == recentMakeupConcrete) {
			return;
		}
		DownloadStateHelper.setDownloadState(recentMakeupConcrete, DownloadState.INIT);
		List<ThemeMakeupConcreteConfig> makeupConcreteConfigList = recentMakeupConcrete.getConfigList();
		if (null != makeupConcreteConfigList) {
			for (ThemeMakeupConcreteConfig concreteConfig : makeupConcreteConfigList) {
				deleteMaterial(concreteConfig.getThemeMakeupMaterial());
			}
		}
		RecentMakeupRepo.updateRecent(recentMakeupConcrete);
		// 更新通知
		EventBus.getDefault().post(new ConcreteUpdateEvent(recentMakeupConcrete));
	}

	public static void deleteConcrete(ThemeMakeupConcrete concrete, List<ThemeMakeupMaterial> materials) {
		// The "none" makeup concrete is left untouched.
		if (null == concrete || ThemeMakeupManager.isNoneMakeup(concrete)) {
			return;
		}
		// An explicit, non-empty material list wins; a null or empty one falls back to the
		// materials of the concrete's own configs.
		if (null == materials || materials.isEmpty()) {
			List<ThemeMakeupConcreteConfig> concreteConfigList = concrete.getThemeMakeupConcreteConfigList();
			if (null != concreteConfigList) {
				for (ThemeMakeupConcreteConfig concreteConfig : concreteConfigList) {
					deleteMaterial(concreteConfig.getThemeMakeupMaterial());
				}
			}
		} else {
			for (ThemeMakeupMaterial material : materials) {
				deleteMaterial(material);
			}
		}
		DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
		boolean sendThemeRefreshEvent = false;
		// Dropping the favorite flag alone is enough to require a theme refresh.
		if (concrete.getIsFavorite()) {
			concrete.setIsFavorite(false);
			sendThemeRefreshEvent = true;
		}
		concrete.setDeleteFlag(true);
		// 更新concrete
		ThemeConcreteRepo.updateConcrete(concrete);
		// 更新通知
		EventBus.getDefault().post(new ThemeConcreteEvent(concrete));
		ThemeMakeupCategory category = ThemeCategoryRepo.findById(concrete.getCategoryId());
		// Only NORMAL categories have their downloaded status re-evaluated.
		if (null != category && category.getType() == ThemeMakeupCategory.Type.NORMAL) {
			List<ThemeMakeupConcrete> concreteList = category.getConcreteList();
			if (!ListUtil.isEmpty(concreteList)) {
				boolean foundCompleted = false;
				boolean foundFacePoints = false;
				// only the first other finished concrete is inspected
				for (ThemeMakeupConcrete concreteTemp : concreteList) {
					// The deleted concrete is skipped by reference identity, not by id.
					if (concreteTemp == concrete || DownloadStateHelper.getDownloadState(concreteTemp) != DownloadState.FINISH) {
						continue;
					}
					foundCompleted = true;
					boolean isSupportRealTemp = concreteTemp.getIsSupportReal();
					if (isSupportRealTemp) {
						foundFacePoints = true;
					}
					break;
				}
				// Example: category [deleted A, B finished but not supporting real] gives
				// foundCompleted true and foundFacePoints false, so only the refresh is sent; with
				// no finished B, the category is also marked not downloaded and saved.
				if (!foundCompleted) {
					category.setIsDownloaded(false);
					ThemeCategoryRepo.updateCategory(category);
					sendThemeRefreshEvent = true;
				} else if (!foundFacePoints) {
					sendThemeRefreshEvent = true;
				}
			}
		}
		if (sendThemeRefreshEvent) {
			EventBus.getDefault().post(new ThemeEvent(false, false));
		}
	}

	/**
	 * Null is ignored; otherwise the material is reset to INIT, saved and announced.
	 */
	public static void deleteMaterial(ThemeMakeupMaterial material) {
		if (null == material) {
			return;
		}
		DownloadStateHelper.setDownloadState(material, DownloadState.INIT);
		ThemeMaterialRepo.updateMaterial(material);
		EventBus.getDefault().post(new MaterialDownloadEvent(material));
	}
}
