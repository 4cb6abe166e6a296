/*
 * Section kinds that a home JSON entry's itemCd can name.
 */
package com.renrofen.home.model;

public enum DynamicItemType {
    PREMIUM_BANNER, NATIVE_ADS_BANNER, ALBUM_VIEW, FEATURE_PRESENT_BANNER, FILTER_STORE, FILTER_SUGGETION, GALLERY_COMPONENT, CP_NATIVE_ADS, FEATURE_PRESENT_SLIDER
}
