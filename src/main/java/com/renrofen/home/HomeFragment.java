/*
 * Hosts the home screen list: a RecyclerView fed by ContentHomeViewModel's LiveData through
 * BaseContentAdapter, plus a three-button nav bar that logs events and opens the edit, camera or
 * collage screens. The Context captured in onAttach is used in onCreateView to build the adapter.
 * onViewCreated wires the clicks, the layout, a bottom-spacing decoration and the observer, then
 * asks the view model to load.
 */
package com.renrofen.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.databinding.ContentHomeFragmentBinding;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.GalleryActivity;

import java.util.List;

public class HomeFragment extends Fragment {
    public static String TAG = "HomeFragment";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private ContentHomeFragmentBinding binding;

    /**
     * Set in onAttach, so it already exists when onCreateView builds the adapter with it.
     */
    private Context mContext;
    private ContentHomeViewModel mViewModel;
    private BaseContentAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new adapter is made each time the view is recreated; the observer registered below
        // refills it.
        adapter = new BaseContentAdapter(mContext);
        binding = ContentHomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses binding, which onCreateView has already set before onViewCreated runs.
        handlerViewClick();
        // Scoped to this fragment, so the same view model outlives view recreation and
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(ContentHomeViewModel.class);

        binding.rvContent.setLayoutManager(new LinearLayoutManager(mContext));

        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Only the last adapter position gets extra bottom space of 120 times
                // AppUtils.DP_ROUND; with 5 items, position 4 matches because 4 + 1 == 5.
                if (adapter != null && pos + 1 == adapter.getItemCount()) {
                    outRect.bottom = AppUtils.DP_ROUND * 120;
                }
            }
        });
        binding.rvContent.setAdapter(adapter);

        // Observed with the view lifecycle owner, so the observer stops when the view is
        // destroyed, and a recreated view registers one fresh observer instead of stacking them.
        mViewModel.getContentData().observe(getViewLifecycleOwner(), new Observer<List<AdapterItemWrapper>>() {
            @Override
            public void onChanged(List<AdapterItemWrapper> adapterItems) {
                adapter.setItems(adapterItems, false);
            }
        });
        // Called on every view creation, so coming back to this fragment starts another load.
        mViewModel.loadData(mContext);

    }

    private void handlerViewClick() {
        // homeNav indices 0, 1 and 2 map to edit, camera and collage. The first two open their
        // screen from the lambda passed to InterstitialAdsManager.show, so when the screen opens
        // depends on that manager.
        binding.homeNav.setClick(0, v -> {
            AdsTracking.logEvent("Home_EditPhoto_Click");
            InterstitialAdsManager.getInstance().show(requireActivity(), "Makeup_Interstitial", () -> {
                AppUtils.openTouchUp(requireActivity());
            });
        });
        binding.homeNav.setClick(1, v -> {
            AdsTracking.logEvent("Home_Camera_Click");
            InterstitialAdsManager.getInstance().show(requireActivity(), "Camera_Interstitial", () -> {
                AppUtils.openSelfie(getActivity());
            });
        });
        binding.homeNav.setClick(2, v -> {
            // Collage skips the interstitial and opens the gallery directly.
            AdsTracking.logEvent("Home_Collage_Click");
            openCollage();
        });
    }

    private void openCollage() {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        // The boolean extra under CL_EXTRA_OPEN_COLLECTION marks this launch of GalleryActivity;
        // HomeFragmentAA sets the same key.
        intent.putExtra("CL_EXTRA_OPEN_COLLECTION", true);
        startActivity(intent);
    }
}
