/*
 * Maps Android layout resource IDs and root-view tags to the matching binding classes of the
 * androidx data binding library. A lookup turns the resource ID into a dense internal ID from 1 to
 * 76 through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view to carry a tag. It then picks
 * one of two dispatch methods by which block of fifty the dense ID falls in, and that method
 * compares the tag with one exact string before building the binding. Two lazily loaded nested
 * tables answer the reverse questions: tag string to resource ID, and numeric ID to a name. The
 * dense constants, the static lookup, the switch cases and the tag table all list the same 76
 * layouts, so adding or removing a layout means changing each of them and the import.
 */
package com.lanredor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.databinding.ActivityAppBillingBindingImpl;
import com.lanredor.app.databinding.ActivityAppPremiumBindingImpl;
import com.lanredor.app.databinding.ActivityCollageResultAcitivtyBindingImpl;
import com.lanredor.app.databinding.ActivityGalleryBindingImpl;
import com.lanredor.app.databinding.ActivityLanguageBindingImpl;
import com.lanredor.app.databinding.ActivityLauncherBindingImpl;
import com.lanredor.app.databinding.ActivityLibCollageBindingImpl;
import com.lanredor.app.databinding.ActivityMainBindingImpl;
import com.lanredor.app.databinding.ActivityOnboardingBindingImpl;
import com.lanredor.app.databinding.ActivityPolicyViewBindingImpl;
import com.lanredor.app.databinding.ActivityPreviewImageBindingImpl;
import com.lanredor.app.databinding.ActivityRequirementBindingImpl;
import com.lanredor.app.databinding.ActivitySaveAndShareBindingImpl;
import com.lanredor.app.databinding.ActivitySettingsBindingImpl;
import com.lanredor.app.databinding.ActivityStudioBindingImpl;
import com.lanredor.app.databinding.BottomAlbumsDialogBindingImpl;
import com.lanredor.app.databinding.ClContextMenuBindingImpl;
import com.lanredor.app.databinding.ClFooterImageLayoutFeaureBindingImpl;
import com.lanredor.app.databinding.ClSubFooterRatioBindingImpl;
import com.lanredor.app.databinding.ClSubFooterSeekbarBindingImpl;
import com.lanredor.app.databinding.ContentHomeFragmentAaBindingImpl;
import com.lanredor.app.databinding.ContentHomeFragmentBindingImpl;
import com.lanredor.app.databinding.DialogDeleteFileBindingImpl;
import com.lanredor.app.databinding.DialogErrorBillingBindingImpl;
import com.lanredor.app.databinding.DialogPurchaseSuccessBindingImpl;
import com.lanredor.app.databinding.DialogRateBottomBindingImpl;
import com.lanredor.app.databinding.DialogRecommendOnetimeBindingImpl;
import com.lanredor.app.databinding.DialogUnlockPremiumFeaute2BindingImpl;
import com.lanredor.app.databinding.DialogUnlockPremiumFeauteBindingImpl;
import com.lanredor.app.databinding.DialogUpdateBindingImpl;
import com.lanredor.app.databinding.FragmentCropBindingImpl;
import com.lanredor.app.databinding.FragmentObardingBindingImpl;
import com.lanredor.app.databinding.GalleryCollectionComponentBindingImpl;
import com.lanredor.app.databinding.HomeBannerFeatureBindingImpl;
import com.lanredor.app.databinding.HomeItemMakeupListBindingImpl;
import com.lanredor.app.databinding.ItemAlbumDialogBindingImpl;
import com.lanredor.app.databinding.ItemAlbumHomeBindingImpl;
import com.lanredor.app.databinding.ItemAppFeatureBindingImpl;
import com.lanredor.app.databinding.ItemFeaturePresentBannerBindingImpl;
import com.lanredor.app.databinding.ItemFeaturePresentSliderBindingImpl;
import com.lanredor.app.databinding.ItemFilterStoreBindingImpl;
import com.lanredor.app.databinding.ItemImageCollageLayoutBindingImpl;
import com.lanredor.app.databinding.ItemLanguageBindingImpl;
import com.lanredor.app.databinding.ItemMakeupHomeDetailBindingImpl;
import com.lanredor.app.databinding.ItemOnboardingBindingImpl;
import com.lanredor.app.databinding.ItemPremiumOfferBindingImpl;
import com.lanredor.app.databinding.ItemPresentPageBindingImpl;
import com.lanredor.app.databinding.ItemSelectGalleryBindingImpl;
import com.lanredor.app.databinding.ItemSelectorCollectionBindingImpl;
import com.lanredor.app.databinding.ItemSliderBillingBindingImpl;
import com.lanredor.app.databinding.ItemStoreMakeupBindingImpl;
import com.lanredor.app.databinding.ItemStudioBindingImpl;
import com.lanredor.app.databinding.LayoutAlbumHomeBindingImpl;
import com.lanredor.app.databinding.LayoutBannerStoreBindingImpl;
import com.lanredor.app.databinding.LayoutDialogPhotoResultBindingImpl;
import com.lanredor.app.databinding.LayoutFeaturePresenetBannerBindingImpl;
import com.lanredor.app.databinding.LayoutFeaturePresentSliderBindingImpl;
import com.lanredor.app.databinding.LayoutFilterStoreBindingImpl;
import com.lanredor.app.databinding.LayoutFilterSuggetionBindingImpl;
import com.lanredor.app.databinding.LayoutFilterSuggetionV2BindingImpl;
import com.lanredor.app.databinding.LayoutHomeBottomNavBindingImpl;
import com.lanredor.app.databinding.LayoutHoneAppbarBindingImpl;
import com.lanredor.app.databinding.LayoutNativeAdBindingImpl;
import com.lanredor.app.databinding.LayoutPopupSaleBindingImpl;
import com.lanredor.app.databinding.PopupAppStudioOptionBindingImpl;
import com.lanredor.app.databinding.PremiumBannerBindingImpl;
import com.lanredor.app.databinding.PremiumPolicyBindingImpl;
import com.lanredor.app.databinding.PremiumSliderItemBindingImpl;
import com.lanredor.app.databinding.SelfieCameraSavePictureFragmentBindingImpl;
import com.lanredor.app.databinding.SelfieCameraSaveToolFragmentBindingImpl;
import com.lanredor.app.databinding.SelfieCameraSaveVideoFragmentBindingImpl;
import com.lanredor.app.databinding.SelfieCameraSettingActivityBindingImpl;
import com.lanredor.app.databinding.SettingCameraSettingActivityBindingImpl;
import com.lanredor.app.databinding.SettingPhotoSettingActivityBindingImpl;
import com.lanredor.app.databinding.StoreTitleTabBindingImpl;
import com.lanredor.app.databinding.ViewSaleCountdownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and stateless methods, so one instance can serve any number of lookups.
 * The LAYOUT_ constants are internal IDs that mean something only inside this class; they are not
 * Android resource IDs. Callers reach the layouts of other modules through collectDependencies,
 * not through this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense IDs start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "layout not mapped here", so no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYAPPBILLING = 1;

  private static final int LAYOUT_ACTIVITYAPPPREMIUM = 2;

  private static final int LAYOUT_ACTIVITYCOLLAGERESULTACITIVTY = 3;

  private static final int LAYOUT_ACTIVITYGALLERY = 4;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYLIBCOLLAGE = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYONBOARDING = 9;

  private static final int LAYOUT_ACTIVITYPOLICYVIEW = 10;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGE = 11;

  private static final int LAYOUT_ACTIVITYREQUIREMENT = 12;

  private static final int LAYOUT_ACTIVITYSAVEANDSHARE = 13;

  private static final int LAYOUT_ACTIVITYSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYSTUDIO = 15;

  private static final int LAYOUT_BOTTOMALBUMSDIALOG = 16;

  private static final int LAYOUT_CLCONTEXTMENU = 17;

  private static final int LAYOUT_CLFOOTERIMAGELAYOUTFEAURE = 18;

  private static final int LAYOUT_CLSUBFOOTERRATIO = 19;

  private static final int LAYOUT_CLSUBFOOTERSEEKBAR = 20;

  /**
   * Kept distinct from LAYOUT_CONTENTHOMEFRAGMENTAA. The two tags differ only by the _aa part, and
   * the exact equals check in each case keeps a view tagged for one from being bound as the other.
   */
  private static final int LAYOUT_CONTENTHOMEFRAGMENT = 21;

  private static final int LAYOUT_CONTENTHOMEFRAGMENTAA = 22;

  private static final int LAYOUT_DIALOGDELETEFILE = 23;

  private static final int LAYOUT_DIALOGERRORBILLING = 24;

  private static final int LAYOUT_DIALOGPURCHASESUCCESS = 25;

  private static final int LAYOUT_DIALOGRATEBOTTOM = 26;

  private static final int LAYOUT_DIALOGRECOMMENDONETIME = 27;

  private static final int LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE = 28;

  /**
   * Separate ID from LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE. Its tag only appends a 2 before the _0
   * suffix, so the two cases cannot share a check and each keeps its own literal.
   */
  private static final int LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE2 = 29;

  private static final int LAYOUT_DIALOGUPDATE = 30;

  private static final int LAYOUT_FRAGMENTCROP = 31;

  private static final int LAYOUT_FRAGMENTOBARDING = 32;

  private static final int LAYOUT_GALLERYCOLLECTIONCOMPONENT = 33;

  private static final int LAYOUT_HOMEBANNERFEATURE = 34;

  private static final int LAYOUT_HOMEITEMMAKEUPLIST = 35;

  private static final int LAYOUT_ITEMALBUMDIALOG = 36;

  private static final int LAYOUT_ITEMALBUMHOME = 37;

  private static final int LAYOUT_ITEMAPPFEATURE = 38;

  private static final int LAYOUT_ITEMFEATUREPRESENTBANNER = 39;

  private static final int LAYOUT_ITEMFEATUREPRESENTSLIDER = 40;

  private static final int LAYOUT_ITEMFILTERSTORE = 41;

  private static final int LAYOUT_ITEMIMAGECOLLAGELAYOUT = 42;

  private static final int LAYOUT_ITEMLANGUAGE = 43;

  private static final int LAYOUT_ITEMMAKEUPHOMEDETAIL = 44;

  private static final int LAYOUT_ITEMONBOARDING = 45;

  private static final int LAYOUT_ITEMPREMIUMOFFER = 46;

  private static final int LAYOUT_ITEMPRESENTPAGE = 47;

  private static final int LAYOUT_ITEMSELECTGALLERY = 48;

  private static final int LAYOUT_ITEMSELECTORCOLLECTION = 49;

  /**
   * Last ID of the first bucket: getDataBinder computes (50 - 1) / 50 = 0 and routes it to
   * internalGetViewDataBinding0, where its case sits at the end of that switch.
   */
  private static final int LAYOUT_ITEMSLIDERBILLING = 50;

  /**
   * First ID of the second bucket: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1. Renumbering an ID across the 50/51 boundary without moving its
   * case makes the dispatch method fall through and return null.
   */
  private static final int LAYOUT_ITEMSTOREMAKEUP = 51;

  private static final int LAYOUT_ITEMSTUDIO = 52;

  private static final int LAYOUT_LAYOUTALBUMHOME = 53;

  private static final int LAYOUT_LAYOUTBANNERSTORE = 54;

  private static final int LAYOUT_LAYOUTDIALOGPHOTORESULT = 55;

  private static final int LAYOUT_LAYOUTFEATUREPRESENETBANNER = 56;

  private static final int LAYOUT_LAYOUTFEATUREPRESENTSLIDER = 57;

  private static final int LAYOUT_LAYOUTFILTERSTORE = 58;

  private static final int LAYOUT_LAYOUTFILTERSUGGETION = 59;

  /**
   * Separate from LAYOUT_LAYOUTFILTERSUGGETION. The tags differ only by the _v2 part, and each
   * case matches its full string, so neither layout's view is accepted by the other's case.
   */
  private static final int LAYOUT_LAYOUTFILTERSUGGETIONV2 = 60;

  private static final int LAYOUT_LAYOUTHOMEBOTTOMNAV = 61;

  private static final int LAYOUT_LAYOUTHONEAPPBAR = 62;

  private static final int LAYOUT_LAYOUTNATIVEAD = 63;

  private static final int LAYOUT_LAYOUTPOPUPSALE = 64;

  private static final int LAYOUT_POPUPAPPSTUDIOOPTION = 65;

  private static final int LAYOUT_PREMIUMBANNER = 66;

  private static final int LAYOUT_PREMIUMPOLICY = 67;

  private static final int LAYOUT_PREMIUMSLIDERITEM = 68;

  private static final int LAYOUT_SELFIECAMERASAVEPICTUREFRAGMENT = 69;

  private static final int LAYOUT_SELFIECAMERASAVETOOLFRAGMENT = 70;

  private static final int LAYOUT_SELFIECAMERASAVEVIDEOFRAGMENT = 71;

  private static final int LAYOUT_SELFIECAMERASETTINGACTIVITY = 72;

  private static final int LAYOUT_SETTINGCAMERASETTINGACTIVITY = 73;

  private static final int LAYOUT_SETTINGPHOTOSETTINGACTIVITY = 74;

  private static final int LAYOUT_STORETITLETAB = 75;

  /**
   * Highest ID, 76. It equals the number of layouts and the initial capacity of both layout
   * tables. An ID of 101 or more would give (101 - 1) / 50 = 2, a bucket getDataBinder has no case
   * for, so it would silently return null.
   */
  private static final int LAYOUT_VIEWSALECOUNTDOWN = 76;

  /**
   * Keyed by R.layout resource ID, valued by the dense IDs above. The capacity of 76 matches the
   * number of puts in the static block below. The table is written only during class
   * initialisation and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Each put ties one resource ID to its dense ID. If a layout is missing here, both
    // getDataBinder overloads return null for it even though its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_billing, LAYOUT_ACTIVITYAPPBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_premium, LAYOUT_ACTIVITYAPPPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collage_result_acitivty, LAYOUT_ACTIVITYCOLLAGERESULTACITIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lib_collage, LAYOUT_ACTIVITYLIBCOLLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy_view, LAYOUT_ACTIVITYPOLICYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_image, LAYOUT_ACTIVITYPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_requirement, LAYOUT_ACTIVITYREQUIREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_and_share, LAYOUT_ACTIVITYSAVEANDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_studio, LAYOUT_ACTIVITYSTUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_albums_dialog, LAYOUT_BOTTOMALBUMSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl_context_menu, LAYOUT_CLCONTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl_footer_image_layout_feaure, LAYOUT_CLFOOTERIMAGELAYOUTFEAURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl_sub_footer_ratio, LAYOUT_CLSUBFOOTERRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl_sub_footer_seekbar, LAYOUT_CLSUBFOOTERSEEKBAR);
    // Each resource ID must map to a different dense ID. A second put with the same dense value
    // would send two layouts to one case, and the second layout's tag would then fail the check
    // and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home_fragment, LAYOUT_CONTENTHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home_fragment_aa, LAYOUT_CONTENTHOMEFRAGMENTAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_file, LAYOUT_DIALOGDELETEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error_billing, LAYOUT_DIALOGERRORBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_success, LAYOUT_DIALOGPURCHASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_bottom, LAYOUT_DIALOGRATEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_onetime, LAYOUT_DIALOGRECOMMENDONETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_premium_feaute, LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_premium_feaute2, LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop, LAYOUT_FRAGMENTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_obarding, LAYOUT_FRAGMENTOBARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_collection_component, LAYOUT_GALLERYCOLLECTIONCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_feature, LAYOUT_HOMEBANNERFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_makeup_list, LAYOUT_HOMEITEMMAKEUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_dialog, LAYOUT_ITEMALBUMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_home, LAYOUT_ITEMALBUMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_feature, LAYOUT_ITEMAPPFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_present_banner, LAYOUT_ITEMFEATUREPRESENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_present_slider, LAYOUT_ITEMFEATUREPRESENTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_store, LAYOUT_ITEMFILTERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_collage_layout, LAYOUT_ITEMIMAGECOLLAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_makeup_home_detail, LAYOUT_ITEMMAKEUPHOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_offer, LAYOUT_ITEMPREMIUMOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_present_page, LAYOUT_ITEMPRESENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gallery, LAYOUT_ITEMSELECTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selector_collection, LAYOUT_ITEMSELECTORCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slider_billing, LAYOUT_ITEMSLIDERBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_makeup, LAYOUT_ITEMSTOREMAKEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_studio, LAYOUT_ITEMSTUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_album_home, LAYOUT_LAYOUTALBUMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_store, LAYOUT_LAYOUTBANNERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_photo_result, LAYOUT_LAYOUTDIALOGPHOTORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_presenet_banner, LAYOUT_LAYOUTFEATUREPRESENETBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_present_slider, LAYOUT_LAYOUTFEATUREPRESENTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_store, LAYOUT_LAYOUTFILTERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_suggetion, LAYOUT_LAYOUTFILTERSUGGETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_suggetion_v2, LAYOUT_LAYOUTFILTERSUGGETIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_bottom_nav, LAYOUT_LAYOUTHOMEBOTTOMNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hone_appbar, LAYOUT_LAYOUTHONEAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ad, LAYOUT_LAYOUTNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_sale, LAYOUT_LAYOUTPOPUPSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_app_studio_option, LAYOUT_POPUPAPPSTUDIOOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_banner, LAYOUT_PREMIUMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_policy, LAYOUT_PREMIUMPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_slider_item, LAYOUT_PREMIUMSLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_camera_save_picture_fragment, LAYOUT_SELFIECAMERASAVEPICTUREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_camera_save_tool_fragment, LAYOUT_SELFIECAMERASAVETOOLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_camera_save_video_fragment, LAYOUT_SELFIECAMERASAVEVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_camera_setting_activity, LAYOUT_SELFIECAMERASETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_camera_setting_activity, LAYOUT_SETTINGCAMERASETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_photo_setting_activity, LAYOUT_SETTINGPHOTOSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_title_tab, LAYOUT_STORETITLETAB);
    // Last entry. The same 76 layouts appear in the opposite direction, from tag to resource ID,
    // in InnerLayoutIdLookup, and the two lists must stay in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sale_countdown, LAYOUT_VIEWSALECOUNTDOWN);
  }

  /**
   * Resolves a binding for one root view. An unmapped resource ID gives null, which signals that
   * this mapper does not handle the layout. A mapped layout whose view has no tag throws. A tagged
   * view is dispatched by bucket. Example: R.layout.item_store_makeup looks up to 51, (51 - 1) /
   * 50 = 1, so internalGetViewDataBinding1 checks the tag against layout/item_store_makeup_0 and
   * returns a new ItemStoreMakeupBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the resource ID is absent. That is why the next test is
    // "greater than 0" and not a null check, and why no dense ID is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the dispatch method, so the tag that passed the null
      // test is the same object compared against the expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose view has no tag cannot be matched to its binding. The method
        // throws here, unlike an unmapped layout, which only returns null.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into buckets of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Bucket 0 covers dense IDs 1 to 50: (1 - 1) / 50 = 0 through (50 - 1) / 50 = 0.
        case 0: {
          // Passes the dense ID, not the resource ID, because the cases in the dispatch method
          // switch on the LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Bucket 1 covers dense IDs 51 to 76: (51 - 1) / 50 = 1 through (76 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unmapped resource IDs and for any bucket index other than 0 or 1.
    return null;
  }

  /**
   * Overload for layouts whose root is several views. A null or empty array returns null before
   * any lookup, and only the first view's tag is checked for presence. None of the 76 layouts is
   * dispatched on this path, so once the tag check passes the method returns null for every
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard protects the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-dense translation as the single-view overload, where 0 means the layout is
    // not mapped here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view path when a mapped layout's first view carries no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout resource ID; 0 means the tag is not one of this
   * mapper's layouts. Example: "layout/activity_main_0" gives R.layout.activity_main.
   * "layout/activity_main", without the _0 suffix, gives 0 because HashMap keys match only
   * exactly. The returned resource ID can be passed straight back into getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag would also miss in the map and give 0. Returning early skips the map access, so
    // InnerLayoutIdLookup is not loaded for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs the nested class's static initialiser. The 76-entry map is
    // therefore built only when a tag lookup is first needed, and after that it is reused.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which is mapped to 0 here. Unboxing it directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric ID to its name through InnerBrLookup. IDs 0, 1 and 2 give "_all", "activity"
   * and "fragment". Any other ID, negative ones included, gives null, because SparseArray.get
   * reports an absent key as null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No guard is needed, since the key is a primitive int. A miss comes back as null and is
    // passed to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. Here it is only the base adapters mapper from the
   * androidx data binding library, created anew on every call, so callers should not count on
   * getting the same instance twice.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles dense IDs 1 to 50. In each case the view tag must equal "layout/<name>_0" for that
   * case's layout. The matching binding class is then built from component and view. Otherwise an
   * IllegalArgumentException names the expected layout and the tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the dense ID. An ID of 51 or more has no case in this method and falls through
    // to the final return.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYAPPBILLING: {
        // The literal is the receiver of equals, so a tag that is not a String fails the
        // comparison and reaches the throw instead of raising ClassCastException.
        if ("layout/activity_app_billing_0".equals(tag)) {
          return new ActivityAppBillingBindingImpl(component, view);
        }
        // The message embeds the tag through string concatenation, which calls its toString. The
        // tag is non-null here because getDataBinder rejected a null tag before dispatching.
        throw new IllegalArgumentException("The tag for activity_app_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPPREMIUM: {
        if ("layout/activity_app_premium_0".equals(tag)) {
          return new ActivityAppPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLAGERESULTACITIVTY: {
        if ("layout/activity_collage_result_acitivty_0".equals(tag)) {
          return new ActivityCollageResultAcitivtyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collage_result_acitivty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new ActivityGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCHER: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new ActivityLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBCOLLAGE: {
        if ("layout/activity_lib_collage_0".equals(tag)) {
          return new ActivityLibCollageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lib_collage is invalid. Received: " + tag);
      }
      // Dense ID 8: (8 - 1) / 50 = 0 brings R.layout.activity_main here. A view inflated from that
      // layout must carry exactly the tag below, or this case throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOLICYVIEW: {
        if ("layout/activity_policy_view_0".equals(tag)) {
          return new ActivityPolicyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_policy_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWIMAGE: {
        if ("layout/activity_preview_image_0".equals(tag)) {
          return new ActivityPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUIREMENT: {
        if ("layout/activity_requirement_0".equals(tag)) {
          return new ActivityRequirementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_requirement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVEANDSHARE: {
        if ("layout/activity_save_and_share_0".equals(tag)) {
          return new ActivitySaveAndShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_and_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDIO: {
        if ("layout/activity_studio_0".equals(tag)) {
          return new ActivityStudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_studio is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMALBUMSDIALOG: {
        if ("layout/bottom_albums_dialog_0".equals(tag)) {
          return new BottomAlbumsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_albums_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CLCONTEXTMENU: {
        if ("layout/cl_context_menu_0".equals(tag)) {
          return new ClContextMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cl_context_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_CLFOOTERIMAGELAYOUTFEAURE: {
        if ("layout/cl_footer_image_layout_feaure_0".equals(tag)) {
          return new ClFooterImageLayoutFeaureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cl_footer_image_layout_feaure is invalid. Received: " + tag);
      }
      case  LAYOUT_CLSUBFOOTERRATIO: {
        if ("layout/cl_sub_footer_ratio_0".equals(tag)) {
          return new ClSubFooterRatioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cl_sub_footer_ratio is invalid. Received: " + tag);
      }
      case  LAYOUT_CLSUBFOOTERSEEKBAR: {
        if ("layout/cl_sub_footer_seekbar_0".equals(tag)) {
          return new ClSubFooterSeekbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cl_sub_footer_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHOMEFRAGMENT: {
        if ("layout/content_home_fragment_0".equals(tag)) {
          return new ContentHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_home_fragment is invalid. Received: " + tag);
      }
      // This case's tag begins with the tag of the case above. Because equals compares the full
      // string, a view tagged layout/content_home_fragment_0 is rejected here and is never bound
      // as ContentHomeFragmentAaBindingImpl.
      case  LAYOUT_CONTENTHOMEFRAGMENTAA: {
        if ("layout/content_home_fragment_aa_0".equals(tag)) {
          return new ContentHomeFragmentAaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_home_fragment_aa is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEFILE: {
        if ("layout/dialog_delete_file_0".equals(tag)) {
          return new DialogDeleteFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGERRORBILLING: {
        if ("layout/dialog_error_billing_0".equals(tag)) {
          return new DialogErrorBillingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_error_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPURCHASESUCCESS: {
        if ("layout/dialog_purchase_success_0".equals(tag)) {
          return new DialogPurchaseSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRATEBOTTOM: {
        if ("layout/dialog_rate_bottom_0".equals(tag)) {
          return new DialogRateBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECOMMENDONETIME: {
        if ("layout/dialog_recommend_onetime_0".equals(tag)) {
          return new DialogRecommendOnetimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_onetime is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE: {
        if ("layout/dialog_unlock_premium_feaute_0".equals(tag)) {
          return new DialogUnlockPremiumFeauteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_premium_feaute is invalid. Received: " + tag);
      }
      // Same situation as the _aa pair: the tag for dialog_unlock_premium_feaute_0 differs from
      // this one, so each of the two dialogs' views is accepted only by its own case.
      case  LAYOUT_DIALOGUNLOCKPREMIUMFEAUTE2: {
        if ("layout/dialog_unlock_premium_feaute2_0".equals(tag)) {
          return new DialogUnlockPremiumFeaute2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_premium_feaute2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCROP: {
        if ("layout/fragment_crop_0".equals(tag)) {
          return new FragmentCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOBARDING: {
        if ("layout/fragment_obarding_0".equals(tag)) {
          return new FragmentObardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_obarding is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYCOLLECTIONCOMPONENT: {
        if ("layout/gallery_collection_component_0".equals(tag)) {
          return new GalleryCollectionComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_collection_component is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBANNERFEATURE: {
        if ("layout/home_banner_feature_0".equals(tag)) {
          return new HomeBannerFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banner_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMMAKEUPLIST: {
        if ("layout/home_item_makeup_list_0".equals(tag)) {
          return new HomeItemMakeupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_makeup_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMDIALOG: {
        if ("layout/item_album_dialog_0".equals(tag)) {
          return new ItemAlbumDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMHOME: {
        if ("layout/item_album_home_0".equals(tag)) {
          return new ItemAlbumHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPFEATURE: {
        if ("layout/item_app_feature_0".equals(tag)) {
          return new ItemAppFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREPRESENTBANNER: {
        if ("layout/item_feature_present_banner_0".equals(tag)) {
          return new ItemFeaturePresentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_present_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREPRESENTSLIDER: {
        if ("layout/item_feature_present_slider_0".equals(tag)) {
          return new ItemFeaturePresentSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_present_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERSTORE: {
        if ("layout/item_filter_store_0".equals(tag)) {
          return new ItemFilterStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGECOLLAGELAYOUT: {
        if ("layout/item_image_collage_layout_0".equals(tag)) {
          return new ItemImageCollageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_collage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAKEUPHOMEDETAIL: {
        if ("layout/item_makeup_home_detail_0".equals(tag)) {
          return new ItemMakeupHomeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_makeup_home_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONBOARDING: {
        if ("layout/item_onboarding_0".equals(tag)) {
          return new ItemOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMIUMOFFER: {
        if ("layout/item_premium_offer_0".equals(tag)) {
          return new ItemPremiumOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRESENTPAGE: {
        if ("layout/item_present_page_0".equals(tag)) {
          return new ItemPresentPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_present_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTGALLERY: {
        if ("layout/item_select_gallery_0".equals(tag)) {
          return new ItemSelectGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTORCOLLECTION: {
        if ("layout/item_selector_collection_0".equals(tag)) {
          return new ItemSelectorCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selector_collection is invalid. Received: " + tag);
      }
      // Case for ID 50, the highest this method handles. Any ID moved into the other bucket must
      // have its case moved into internalGetViewDataBinding1 as well.
      case  LAYOUT_ITEMSLIDERBILLING: {
        if ("layout/item_slider_billing_0".equals(tag)) {
          return new ItemSliderBillingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_slider_billing is invalid. Received: " + tag);
      }
    }
    // Reached only for an ID with no case in this method, such as an ID of 51 or more passed here
    // directly; getDataBinder returns the null to its caller.
    return null;
  }

  /**
   * Handles dense IDs 51 to 76 under the same tag rules as internalGetViewDataBinding0. Splitting
   * at fifty keeps each switch to at most fifty cases, so a new ID must go into the method its
   * bucket arithmetic selects.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Lowest ID here, 51: getDataBinder computes (51 - 1) / 50 = 1 to reach this method.
      case  LAYOUT_ITEMSTOREMAKEUP: {
        if ("layout/item_store_makeup_0".equals(tag)) {
          return new ItemStoreMakeupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_makeup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTUDIO: {
        if ("layout/item_studio_0".equals(tag)) {
          return new ItemStudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_studio is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALBUMHOME: {
        if ("layout/layout_album_home_0".equals(tag)) {
          return new LayoutAlbumHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERSTORE: {
        if ("layout/layout_banner_store_0".equals(tag)) {
          return new LayoutBannerStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_store is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGPHOTORESULT: {
        if ("layout/layout_dialog_photo_result_0".equals(tag)) {
          return new LayoutDialogPhotoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_photo_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEATUREPRESENETBANNER: {
        if ("layout/layout_feature_presenet_banner_0".equals(tag)) {
          return new LayoutFeaturePresenetBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feature_presenet_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEATUREPRESENTSLIDER: {
        if ("layout/layout_feature_present_slider_0".equals(tag)) {
          return new LayoutFeaturePresentSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feature_present_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERSTORE: {
        if ("layout/layout_filter_store_0".equals(tag)) {
          return new LayoutFilterStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_store is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERSUGGETION: {
        if ("layout/layout_filter_suggetion_0".equals(tag)) {
          return new LayoutFilterSuggetionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_suggetion is invalid. Received: " + tag);
      }
      // This tag differs from the one in the case above only by _v2. The exact comparison sends
      // each of the two views to its own binding class.
      case  LAYOUT_LAYOUTFILTERSUGGETIONV2: {
        if ("layout/layout_filter_suggetion_v2_0".equals(tag)) {
          return new LayoutFilterSuggetionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_suggetion_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBOTTOMNAV: {
        if ("layout/layout_home_bottom_nav_0".equals(tag)) {
          return new LayoutHomeBottomNavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_bottom_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHONEAPPBAR: {
        if ("layout/layout_hone_appbar_0".equals(tag)) {
          return new LayoutHoneAppbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hone_appbar is invalid. Received: " + tag);
      }
      // Dense ID 63: (63 - 1) / 50 = 1. A view from layout_native_ad must carry the tag below, or
      // inflation through this mapper throws.
      case  LAYOUT_LAYOUTNATIVEAD: {
        if ("layout/layout_native_ad_0".equals(tag)) {
          return new LayoutNativeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPSALE: {
        if ("layout/layout_popup_sale_0".equals(tag)) {
          return new LayoutPopupSaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAPPSTUDIOOPTION: {
        if ("layout/popup_app_studio_option_0".equals(tag)) {
          return new PopupAppStudioOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_app_studio_option is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMBANNER: {
        if ("layout/premium_banner_0".equals(tag)) {
          return new PremiumBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMPOLICY: {
        if ("layout/premium_policy_0".equals(tag)) {
          return new PremiumPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMSLIDERITEM: {
        if ("layout/premium_slider_item_0".equals(tag)) {
          return new PremiumSliderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_slider_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELFIECAMERASAVEPICTUREFRAGMENT: {
        if ("layout/selfie_camera_save_picture_fragment_0".equals(tag)) {
          return new SelfieCameraSavePictureFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selfie_camera_save_picture_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELFIECAMERASAVETOOLFRAGMENT: {
        if ("layout/selfie_camera_save_tool_fragment_0".equals(tag)) {
          return new SelfieCameraSaveToolFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selfie_camera_save_tool_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELFIECAMERASAVEVIDEOFRAGMENT: {
        if ("layout/selfie_camera_save_video_fragment_0".equals(tag)) {
          return new SelfieCameraSaveVideoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selfie_camera_save_video_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELFIECAMERASETTINGACTIVITY: {
        if ("layout/selfie_camera_setting_activity_0".equals(tag)) {
          return new SelfieCameraSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selfie_camera_setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGCAMERASETTINGACTIVITY: {
        if ("layout/setting_camera_setting_activity_0".equals(tag)) {
          return new SettingCameraSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_camera_setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGPHOTOSETTINGACTIVITY: {
        if ("layout/setting_photo_setting_activity_0".equals(tag)) {
          return new SettingPhotoSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_photo_setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STORETITLETAB: {
        if ("layout/store_title_tab_0".equals(tag)) {
          return new StoreTitleTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_title_tab is invalid. Received: " + tag);
      }
      // Highest ID, 76: (76 - 1) / 50 = 1, the last case reachable through getDataBinder.
      case  LAYOUT_VIEWSALECOUNTDOWN: {
        if ("layout/view_sale_countdown_0".equals(tag)) {
          return new ViewSaleCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sale_countdown is invalid. Received: " + tag);
      }
    }
    // Reached only for an ID with no case in this method, such as one below 51 passed here
    // directly.
    return null;
  }

  /**
   * Table from numeric ID to name, used only by convertBrIdToString. As a nested static class it
   * is initialised on first use, so the table is not built until a name is first asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 fits exactly the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The keys run without a gap from 0 to 2. Any ID outside that range is absent and converts
      // to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Tag-to-resource table, used only by getLayoutId. It is the inverse of the string checks in the
   * two dispatch methods, so each key must equal the literal tested in its layout's case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 76 equals the entry count. It is only the HashMap's starting size; the map can
     * still grow.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Keys have the same layout/<name>_0 shape as the dispatch literals. Values are R.layout
      // resource IDs, not dense IDs, so a value returned by getLayoutId can be looked up again in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_app_billing_0", com.lanredor.app.R.layout.activity_app_billing);
      sKeys.put("layout/activity_app_premium_0", com.lanredor.app.R.layout.activity_app_premium);
      sKeys.put("layout/activity_collage_result_acitivty_0", com.lanredor.app.R.layout.activity_collage_result_acitivty);
      sKeys.put("layout/activity_gallery_0", com.lanredor.app.R.layout.activity_gallery);
      sKeys.put("layout/activity_language_0", com.lanredor.app.R.layout.activity_language);
      sKeys.put("layout/activity_launcher_0", com.lanredor.app.R.layout.activity_launcher);
      sKeys.put("layout/activity_lib_collage_0", com.lanredor.app.R.layout.activity_lib_collage);
      sKeys.put("layout/activity_main_0", com.lanredor.app.R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", com.lanredor.app.R.layout.activity_onboarding);
      sKeys.put("layout/activity_policy_view_0", com.lanredor.app.R.layout.activity_policy_view);
      sKeys.put("layout/activity_preview_image_0", com.lanredor.app.R.layout.activity_preview_image);
      sKeys.put("layout/activity_requirement_0", com.lanredor.app.R.layout.activity_requirement);
      sKeys.put("layout/activity_save_and_share_0", com.lanredor.app.R.layout.activity_save_and_share);
      sKeys.put("layout/activity_settings_0", com.lanredor.app.R.layout.activity_settings);
      sKeys.put("layout/activity_studio_0", com.lanredor.app.R.layout.activity_studio);
      sKeys.put("layout/bottom_albums_dialog_0", com.lanredor.app.R.layout.bottom_albums_dialog);
      sKeys.put("layout/cl_context_menu_0", com.lanredor.app.R.layout.cl_context_menu);
      sKeys.put("layout/cl_footer_image_layout_feaure_0", com.lanredor.app.R.layout.cl_footer_image_layout_feaure);
      sKeys.put("layout/cl_sub_footer_ratio_0", com.lanredor.app.R.layout.cl_sub_footer_ratio);
      sKeys.put("layout/cl_sub_footer_seekbar_0", com.lanredor.app.R.layout.cl_sub_footer_seekbar);
      // Both this key and the _aa key are stored separately. A HashMap lookup never confuses a key
      // with another one that extends it, so each tag resolves to its own resource.
      sKeys.put("layout/content_home_fragment_0", com.lanredor.app.R.layout.content_home_fragment);
      sKeys.put("layout/content_home_fragment_aa_0", com.lanredor.app.R.layout.content_home_fragment_aa);
      sKeys.put("layout/dialog_delete_file_0", com.lanredor.app.R.layout.dialog_delete_file);
      sKeys.put("layout/dialog_error_billing_0", com.lanredor.app.R.layout.dialog_error_billing);
      sKeys.put("layout/dialog_purchase_success_0", com.lanredor.app.R.layout.dialog_purchase_success);
      sKeys.put("layout/dialog_rate_bottom_0", com.lanredor.app.R.layout.dialog_rate_bottom);
      sKeys.put("layout/dialog_recommend_onetime_0", com.lanredor.app.R.layout.dialog_recommend_onetime);
      sKeys.put("layout/dialog_unlock_premium_feaute_0", com.lanredor.app.R.layout.dialog_unlock_premium_feaute);
      sKeys.put("layout/dialog_unlock_premium_feaute2_0", com.lanredor.app.R.layout.dialog_unlock_premium_feaute2);
      sKeys.put("layout/dialog_update_0", com.lanredor.app.R.layout.dialog_update);
      sKeys.put("layout/fragment_crop_0", com.lanredor.app.R.layout.fragment_crop);
      sKeys.put("layout/fragment_obarding_0", com.lanredor.app.R.layout.fragment_obarding);
      sKeys.put("layout/gallery_collection_component_0", com.lanredor.app.R.layout.gallery_collection_component);
      sKeys.put("layout/home_banner_feature_0", com.lanredor.app.R.layout.home_banner_feature);
      sKeys.put("layout/home_item_makeup_list_0", com.lanredor.app.R.layout.home_item_makeup_list);
      sKeys.put("layout/item_album_dialog_0", com.lanredor.app.R.layout.item_album_dialog);
      sKeys.put("layout/item_album_home_0", com.lanredor.app.R.layout.item_album_home);
      sKeys.put("layout/item_app_feature_0", com.lanredor.app.R.layout.item_app_feature);
      sKeys.put("layout/item_feature_present_banner_0", com.lanredor.app.R.layout.item_feature_present_banner);
      sKeys.put("layout/item_feature_present_slider_0", com.lanredor.app.R.layout.item_feature_present_slider);
      sKeys.put("layout/item_filter_store_0", com.lanredor.app.R.layout.item_filter_store);
      sKeys.put("layout/item_image_collage_layout_0", com.lanredor.app.R.layout.item_image_collage_layout);
      sKeys.put("layout/item_language_0", com.lanredor.app.R.layout.item_language);
      sKeys.put("layout/item_makeup_home_detail_0", com.lanredor.app.R.layout.item_makeup_home_detail);
      sKeys.put("layout/item_onboarding_0", com.lanredor.app.R.layout.item_onboarding);
      sKeys.put("layout/item_premium_offer_0", com.lanredor.app.R.layout.item_premium_offer);
      sKeys.put("layout/item_present_page_0", com.lanredor.app.R.layout.item_present_page);
      sKeys.put("layout/item_select_gallery_0", com.lanredor.app.R.layout.item_select_gallery);
      sKeys.put("layout/item_selector_collection_0", com.lanredor.app.R.layout.item_selector_collection);
      sKeys.put("layout/item_slider_billing_0", com.lanredor.app.R.layout.item_slider_billing);
      sKeys.put("layout/item_store_makeup_0", com.lanredor.app.R.layout.item_store_makeup);
      sKeys.put("layout/item_studio_0", com.lanredor.app.R.layout.item_studio);
      sKeys.put("layout/layout_album_home_0", com.lanredor.app.R.layout.layout_album_home);
      sKeys.put("layout/layout_banner_store_0", com.lanredor.app.R.layout.layout_banner_store);
      sKeys.put("layout/layout_dialog_photo_result_0", com.lanredor.app.R.layout.layout_dialog_photo_result);
      sKeys.put("layout/layout_feature_presenet_banner_0", com.lanredor.app.R.layout.layout_feature_presenet_banner);
      sKeys.put("layout/layout_feature_present_slider_0", com.lanredor.app.R.layout.layout_feature_present_slider);
      sKeys.put("layout/layout_filter_store_0", com.lanredor.app.R.layout.layout_filter_store);
      sKeys.put("layout/layout_filter_suggetion_0", com.lanredor.app.R.layout.layout_filter_suggetion);
      sKeys.put("layout/layout_filter_suggetion_v2_0", com.lanredor.app.R.layout.layout_filter_suggetion_v2);
      sKeys.put("layout/layout_home_bottom_nav_0", com.lanredor.app.R.layout.layout_home_bottom_nav);
      sKeys.put("layout/layout_hone_appbar_0", com.lanredor.app.R.layout.layout_hone_appbar);
      sKeys.put("layout/layout_native_ad_0", com.lanredor.app.R.layout.layout_native_ad);
      sKeys.put("layout/layout_popup_sale_0", com.lanredor.app.R.layout.layout_popup_sale);
      sKeys.put("layout/popup_app_studio_option_0", com.lanredor.app.R.layout.popup_app_studio_option);
      sKeys.put("layout/premium_banner_0", com.lanredor.app.R.layout.premium_banner);
      sKeys.put("layout/premium_policy_0", com.lanredor.app.R.layout.premium_policy);
      sKeys.put("layout/premium_slider_item_0", com.lanredor.app.R.layout.premium_slider_item);
      sKeys.put("layout/selfie_camera_save_picture_fragment_0", com.lanredor.app.R.layout.selfie_camera_save_picture_fragment);
      sKeys.put("layout/selfie_camera_save_tool_fragment_0", com.lanredor.app.R.layout.selfie_camera_save_tool_fragment);
      sKeys.put("layout/selfie_camera_save_video_fragment_0", com.lanredor.app.R.layout.selfie_camera_save_video_fragment);
      sKeys.put("layout/selfie_camera_setting_activity_0", com.lanredor.app.R.layout.selfie_camera_setting_activity);
      sKeys.put("layout/setting_camera_setting_activity_0", com.lanredor.app.R.layout.setting_camera_setting_activity);
      sKeys.put("layout/setting_photo_setting_activity_0", com.lanredor.app.R.layout.setting_photo_setting_activity);
      sKeys.put("layout/store_title_tab_0", com.lanredor.app.R.layout.store_title_tab);
      // Final entry. A layout listed in INTERNAL_LAYOUT_ID_LOOKUP but missing here can still be
      // bound by resource ID, while getLayoutId reports 0 for its tag.
      sKeys.put("layout/view_sale_countdown_0", com.lanredor.app.R.layout.view_sale_countdown);
    }
  }
}
