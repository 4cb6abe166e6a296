/*
 * Wraps ABTestingManager calls made with the application context. refresh runs initialize through
 * clearCache, then init, which sets the manager to disabled. The boolean checks each test numeric
 * codes, and getAbCodes flattens the stored JSON into a code list.
 */
package com.lanredor.makeupcore.abtest;

import android.text.TextUtils;

import com.lanredor.library.abtesting.ABTestingManager;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.AbCodeBean;
import com.lanredor.makeupcore.net.GsonHolder;

import java.util.List;

public class AbTestHelper
{

	public static void init()
	{
		ABTestingManager.setEnabled(BaseApplication.getApplication(), false);
	}

	private static boolean isEnabled(int code)
	{
		return ABTestingManager.isEnabledFor(BaseApplication.getApplication(), code);
	}

	public static String getAbCodesJson()
	{
		return ABTestingManager.getAbCodeJson(BaseApplication.getApplication());
	}

	/**
	 * Returns null for null or empty JSON; otherwise parses it with the shared Gson and joins each
	 * entry's code with commas, e.g. codes 12 and 34 give "12,34".
	 */
	public static String getAbCodes()
	{
		String json = getAbCodesJson();
		if(TextUtils.isEmpty(json)) return null;
		AbCodeBean abCodeBean = GsonHolder.getInstance().getGson().fromJson(json, AbCodeBean.class);
		List<AbCodeBean.AbCodesBean> ab_codes = abCodeBean.getAb_codes();
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < ab_codes.size(); i++)
		{
			stringBuilder.append(ab_codes.get(i).getCode());
			if(i < ab_codes.size() -1)
			{
				stringBuilder.append(",");
			}
		}
		return stringBuilder.toString();

	}

	public static  void refresh(){
		clearCache();
		init();
	}
	public static boolean shouldUseNewFlow()
	{
		// True only when code 2931 is enabled; every other case, including 2930 alone, yields
		// false.
		return isEnabled(2931)? true: isEnabled(2930)? false: false;
	}

	public static boolean isNewUiEnabled()
	{
		// 3171 is tested first, so when both codes are enabled the result is false.
		if (isEnabled(3171)) {
			return false;
		}else if(isEnabled(3172)) {
			return true;
		}

		return false;
	}

	private static void clearCache()
	{
		ABTestingManager.initialize(BaseApplication.getApplication());
	}

}
