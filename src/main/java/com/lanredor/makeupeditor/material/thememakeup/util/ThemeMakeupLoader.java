/*
 * Parses the bundled theme-makeup JSON asset into category beans once and syncs them. Success is
 * recorded in ThemeMakeupPrefs, so later calls return at once. Also builds the relative path of a
 * bundled thumbnail.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.StreamUtils;
import com.lanredor.makeupcore.util.GsonUtil;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class ThemeMakeupLoader
{
	
	public static String getThumbnailPath(String concreteId)
	{
		// For example, id 42 gives theme_makeup/thumbnails/asia/42.jpg.
		return "theme_makeup/thumbnails/asia/" + concreteId + ".jpg";
	}
	
	public static boolean isLocalDataParsed()
	{
		return ThemeMakeupPrefs.isLocalParsed();
	}
	
	private static volatile boolean loading = false;
	
	public static void loadLocalData()
	{
		// The parsed check, the parse and the flag updates all run under the class lock, so
		// concurrent callers wait and then see the stored flag.
		synchronized (ThemeMakeupLoader.class) {
			if (isLocalDataParsed() || loading) {
				return;
			}
			loading = true;
			
			InputStream is = null;
			try {
				is = StreamUtils.openAsset(BaseApplication.getApplication(), "theme_makeup/makeup.json");
				String json = StreamUtils.readString(is);
				
				ThemeMakeupCategorySync.syncCategoryList(GsonUtil.fromJsonToList(json, ThemeMakeupCategoryBean.class));
				
				// The flag is stored only after the sync returns. On an IOException it stays
				// false, so the next call parses again.
				ThemeMakeupPrefs.setLocalParsed(true);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly((Closeable) is);
				loading = false;
			}
		}
	}
}
