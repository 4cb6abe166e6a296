/*
 * Defines the material center tabs with their ids, title strings and list layouts, and decides
 * which tabs appear. locationValues() returns all five tabs when the cached country code is in the
 * listed set and otherwise a four-tab array without BRAND. Any code that indexes pages by position
 * must therefore use locationValues() rather than values().
 */
package com.lanredor.makeupmaterialcenter.center;

import com.lanredor.makeupcore.location.LocationCache;
import com.bratavel.app.BlinkHub;

public enum MaterialCenterTab {
    /**
     * RECOMMEND has no layout style, so getLayoutStyle returns null for it.
     */
    RECOMMEND(0, BlinkHub.string.home_makeup_recommend, null),
    STYLE(1, BlinkHub.string.material_center_tab_title_style, MaterialCenterTab.LayoutStyle.GRID),
    FILM(2, BlinkHub.string.material_center_tab_title_film, MaterialCenterTab.LayoutStyle.LINEAR),
    BRAND(3, BlinkHub.string.material_center_tab_title_brand, MaterialCenterTab.LayoutStyle.LINEAR),
    STAR(4, BlinkHub.string.material_center_tab_title_star, MaterialCenterTab.LayoutStyle.GRID);

    /**
     * Built on first use outside the listed countries and reused after that.
     */
    private static MaterialCenterTab[] mExcludeBrandTabs;
    private int mId;
    private int mTitle;
    private MaterialCenterTab.LayoutStyle mLayoutStyle;

    private static String [] INCLUDE_BRAND_COUNTRIES_CODE = {"CN", "HK", "JP", "KR", "TH", "ID", "SG", "TW", "MY", "VN", "PH", "AU", "NZ", "CA", "FR",
            "IT", "DE", "MX", "BR", "ES", "PT", "RU"};
    MaterialCenterTab(int id, int title, MaterialCenterTab.LayoutStyle layoutStyle) {
        this.mId = id;
        this.mTitle = title;
        this.mLayoutStyle = layoutStyle;
    }

    /**
     * Searches all five tabs by id, including BRAND; an unknown id yields RECOMMEND, never null.
     */
    public static MaterialCenterTab getTab(int tabId) {
        for(MaterialCenterTab tab : MaterialCenterTab.values()) {
            if(tab.getId() == tabId) {
                return tab;
            }
        }
        return MaterialCenterTab.RECOMMEND;
    }

    /**
     * Codes are compared ignoring case, so cn still matches; a null or unlisted country code
     * matches nothing and leaves out the brand tab.
     */
    public static boolean isIncludeBrandTab() {
        String country = LocationCache.getCountryCode();
        for(String countryCode : INCLUDE_BRAND_COUNTRIES_CODE){
            if(countryCode.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The country is checked again on every call.
     */
    public static MaterialCenterTab[] locationValues() {
        if (isIncludeBrandTab()) {
            return MaterialCenterTab.values();
        }
        if(mExcludeBrandTabs == null) {
            mExcludeBrandTabs = new MaterialCenterTab[] {
                    RECOMMEND, STYLE, FILM, STAR
            };
        }
        return mExcludeBrandTabs;
    }

    public int getId() {
        return this.mId;
    }

    public MaterialCenterTab.LayoutStyle getLayoutStyle() {
        return this.mLayoutStyle;
    }

    public int getTitle() {
        return this.mTitle;
    }

    public enum LayoutStyle {
        LINEAR,
        GRID
    }
}
