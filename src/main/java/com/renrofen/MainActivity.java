package com.renrofen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bratavel.app.config.AppBlinkConfig;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.bratavel.app.update.VersionCheck;
import com.app.sale.SaleManager;
import com.bratavel.app.util.AppLocalDatasource;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityMainBinding;
import com.renrofen.home.HomeFragment;
import com.renrofen.home.HomeFragmentAA;
import com.renrofen.home.view.AlbumVH;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen: the app bar over the home fragment. The remote key blink_home_style picks the
 * fixed-button home (HomeFragmentAA) when it names it; otherwise the rows of home.json show.
 */
public class MainActivity extends BaseActivityViewBinding<ActivityMainBinding> {
    /**
     * The home screen while it exists, for home rows that need an activity.
     */
    public static MainActivity mainActivity;

    @Override
    protected int bindingLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        if (savedInstanceState == null) {
            String style = AppBlinkLocalDatasource.getInstance().getString(AppBlinkConfig.KEY_HOME_STYLE, HomeFragment.TAG);
            boolean fixedButtons = HomeFragmentAA.TAG.equals(style);
            Fragment home = fixedButtons ? HomeFragmentAA.newInstance() : HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flHome, home, fixedButtons ? HomeFragmentAA.TAG : HomeFragment.TAG)
                    .commit();
        }
        // The home features show these ads before they open, so they load here.
        if (!AppLocalDatasource.get(this).isPurchased()) {
            NativeAdsManager.INSTANCE.load(this, "Home_Native");
            InterstitialAdsManager.getInstance().load(this, "Makeup_Interstitial");
            InterstitialAdsManager.getInstance().load(this, "Camera_Interstitial");
        }
        VersionCheck.fetchUpdateAvailability(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The studio, editor, selfie camera or collage may have changed the saved photos meanwhile.
        EventBus.getDefault().post(AlbumVH.KEY_EVENT);
        // The sale popup shows at most once a day, and again after a result screen asks for it.
        if (!AppLocalDatasource.get(this).isPurchased()) {
            SaleManager.INSTANCE.displaySaleDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
