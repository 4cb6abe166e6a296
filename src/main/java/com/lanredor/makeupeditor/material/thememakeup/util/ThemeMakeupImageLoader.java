/*
 * Loads cover, logo and thumbnail images for theme-makeup categories and concrete items into
 * ImageViews with Glide. Covers and logos load straight from the URL the bean holds. Thumbnails
 * fall back to a path from ThemeMakeupLoader.getThumbnailPath when the bean has no URL. The "none"
 * makeup item gets a fixed drawable instead of any load.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.bumptech.glide.Glide;
import com.bratavel.app.BlinkHub;

public class ThemeMakeupImageLoader {

	public static void loadCategoryCover(ThemeMakeupCategory category, ImageView imageView, RoundProgressBar Progress) {
		String url = category.getCover();
		Glide.with(imageView).load(url).into(imageView);
	}


	public static void loadCategoryLogo(ThemeMakeupCategory category, ImageView imageView) {
		String url = category.getLogo();
		Glide.with(imageView).load(url).into(imageView);
	}

	public static void loadRecentMakeupThumbnail(RecentMakeupConcrete concrete, ImageView imageView) {
		String url = concrete.getThumbnail();
		// A null or empty thumbnail URL falls back to the bundled path keyed by the concrete id.
		if (TextUtils.isEmpty(url)) {
			String concreteId = concrete.getConcreteId();

			String path = ThemeMakeupLoader.getThumbnailPath(concreteId);
			Glide.with(imageView).load(path).into(imageView);
		} else {
			Glide.with(imageView).load(url).into(imageView);
		}
	}

	public static void loadConcreteThumbnail(ThemeMakeupConcrete concrete, ImageView imageView) {
		// The "none" entry has no image to fetch, so a drawable resource is set and Glide is not
		// called.
		if (ThemeMakeupManager.isNoneMakeup(concrete)) {
			imageView.setImageResource(BlinkHub.drawable.theme_makeup_concrete_none_shape);
			return;
		}
		String url = concrete.getThumbnail();
		if (TextUtils.isEmpty(url)) {
			// Unlike the recent-item loader, the fallback path here is keyed by the makeup id
			// rather than a concrete id.
			String makeupId = concrete.getMakeupId();

			String path = ThemeMakeupLoader.getThumbnailPath(makeupId);
			Glide.with(imageView).load(path).into(imageView);
		} else {
			Glide.with(imageView).load(url).into(imageView);
		}
	}

	public static void loadConcreteCover(ThemeMakeupConcrete concrete,final ImageView imageView,RoundProgressBar progress) {
		String url = concrete.getCover();
		Glide.with(imageView).load(url).into(imageView);
	}

	public static void loadConcreteCoverImage(ThemeMakeupConcrete concrete, ImageView imageView){
		String url = concrete.getCover();
		Glide.with(imageView).load(url).into(imageView);
	}
}
