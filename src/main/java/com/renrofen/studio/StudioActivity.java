/*
 * Shows the app's saved photos and videos in a two-column staggered grid and lets the user share
 * or delete them. On create it sets up the grid and the native ad slot, then loads items off the
 * main thread from one of two ImageHelper sources depending on the platform level. The items are
 * passed around as Objects, so the adapter, delete and share paths each branch on whether an item
 * is a File or a Uri. A Uri deletion on R goes through the system delete request and reloads only
 * when the result comes back OK; other deletions reload immediately. All load subscriptions are
 * collected and disposed in onDestroy.
 */
package com.renrofen.studio;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.ViewExKt;
import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityStudioBinding;
import com.lanredor.app.databinding.PopupAppStudioOptionBinding;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback;
import com.bratavel.app.util.AppUtils;
import com.renrofen.AppLoadingHelper;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.helper.ImageHelper;
import com.renrofen.helper.OnceClick;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kt.KT;

public class StudioActivity extends BaseActivityViewBinding<ActivityStudioBinding> implements StudioListener {
    private StudioAdapter studioAdapter;
    /**
     * Request code that ties the system delete confirmation back to onActivityResult.
     */
    private static final int REQ_DELETE_URI = 3469;
    /**
     * Created lazily on the first subscription, and every load adds to it. onDestroy disposes them
     * all, so a finished query does not call showData on a destroyed activity.
     */
    private CompositeDisposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected int bindingLayout() {
        return R.layout.activity_studio;
    }

    private void init() {
        initView();
        loadData();
    }

    private void initView() {
        // Two vertical columns; the adapter varies cell heights by position, which produces the
        // staggered layout.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvStudio.setLayoutManager(gridLayoutManager);
        studioAdapter = new StudioAdapter(this);
        studioAdapter.setStudioListener(this);
        binding.rvStudio.setAdapter(studioAdapter);
        binding.btnSelfieNow.setOnClickListener(v -> AppUtils.openSelfie(StudioActivity.this));
        // The add-photo button opens the selfie screen only from the interstitial's completion
        // callback, while btnSelfieNow opens it directly.
        binding.ivAddPhoto.setOnClickListener(v -> InterstitialAdsManager.getInstance().show(this, "Camera_Interstitial", () -> {
            AppUtils.openSelfie(StudioActivity.this);
        }));
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        KT.runCatching(() -> {
            NativeAdsManager.INSTANCE.showPlaceHolder("Store_Native", binding.nativeAd);

            // A successful ad load replaces the placeholder with the ad, and a failed load shows
            // the default banner in the same container.
            NativeAdsManager.INSTANCE.registerCallback("Store_Native", new INativeAdsMangerCallback() {
                @Override
                public void onAdLoaded() {
                    NativeAdsManager.INSTANCE.show("Store_Native", binding.nativeAd);
                }

                @Override
                public void onAdLoadedFailed() {
                    NativeAdsManager.INSTANCE.showDefaultIAPBanner(binding.nativeAd);
                }
            });

            NativeAdsManager.INSTANCE.load(this, "Store_Native");
        });
    }

    /**
     * Shows the loading overlay, fetches on io and delivers on main. It uses
     * ImageHelper.getMediaItems on R and later and getItemFiles before that. Both results are
     * copied into a List of Object so the adapter can hold either element type. Called again after
     * each deletion to refresh the grid.
     */
    private void loadData() {
        displayLoading(true);
        Single.create((SingleOnSubscribe<List<Object>>) emitter -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                emitter.onSuccess(new ArrayList<>(ImageHelper.getMediaItems(this)));
            } else {
                emitter.onSuccess(new ArrayList<>(ImageHelper.getItemFiles()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Object>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        subcribleDispose(d);
                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull List<Object> listItem) {
                        showData(listItem);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure the overlay closes but the grid keeps whatever list it showed
                        // before.
                        displayLoading(false);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * An empty result switches to the empty-state layout. The adapter still receives the list, so
     * items shown earlier are cleared.
     */
    private void showData(List<Object> listItem) {
        displayLoading(false);
        boolean isEmpty = listItem.isEmpty();
        binding.llEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.llContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        studioAdapter.setData(listItem);
    }

    private void subcribleDispose(Disposable d) {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        disposable.add(d);
    }

    private void displayLoading(boolean isDisplay) {
        if (isDisplay) {
            AppLoadingHelper.INSTANCE.displayLoading(this);
        } else {
            AppLoadingHelper.INSTANCE.closeLoading();
        }
    }

    /**
     * MediaStore.createDeleteRequest exists only from Android R, which is why both callers check
     * the version first. The resulting system confirmation reports back to onActivityResult under
     * REQ_DELETE_URI.
     */
    private void deleteUri(Uri uri) {
        if (uri == null) {
            return;
        }
        ContentResolver contentResolver = getContentResolver();
        // Add the ones to delete
        List<Uri> listUri = new ArrayList<>();
        listUri.add(uri);
        // Create the delete request
        PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, listUri);
        try {
            // Send the delete request
            startIntentSenderForResult(pendingIntent.getIntentSender(), REQ_DELETE_URI, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen is deferred to the interstitial's completion callback, so the
        // activity closes only when that callback runs.
        InterstitialAdsManager.getInstance().show(this, "Makeup_Interstitial", () -> {
            super.onBackPressed();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed system deletion reloads the list; a cancelled request leaves it as it
        // is.
        if (requestCode == REQ_DELETE_URI && resultCode == RESULT_OK) {
            loadData();
        }
    }

    private void onDeleteClick(Object item) {
        // On R and later, a Uri skips the in-app dialog because the system request asks for
        // confirmation itself. Files, and Uris on older versions, go through the dialog: a File is
        // removed with AppUtils.deleteFile and a Uri through the content resolver, each followed
        // by a reload.
        if (item instanceof Uri && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            deleteUri((Uri) item);
            return;
        }
        View view = View.inflate(this, R.layout.dialog_delete_file, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (item instanceof File) {
                AppUtils.deleteFile(this, ((File) item).getAbsolutePath());
                loadData();
                return;
            }

            if (item instanceof Uri) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteUri((Uri) item);
                    return;
                }
                getApplication().getContentResolver().delete((Uri) item, null, null);
                loadData();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    public void onClickMore(Object item, View view) {
        // Both options dismiss the full-screen sheet before acting. Sharing converts a File with
        // AppUtils.createUri, so sendfile always receives a Uri.
        PopupAppStudioOptionBinding binding = PopupAppStudioOptionBinding.inflate(getLayoutInflater());
        Dialog dialog = ViewExKt.createDialog(this);
        dialog.setContentView(binding.getRoot());
        binding.tvDelete.setOnClickListener(new OnceClick() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                onDeleteClick(item);
            }
        });

        binding.tvShare.setOnClickListener(new OnceClick() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();

                if (item instanceof Uri) {
                    AppUtils.sendfile(StudioActivity.this, (Uri) item);
                }

                if (item instanceof File) {
                    Uri uri = AppUtils.createUri(StudioActivity.this, ((File) item).getAbsolutePath());
                    AppUtils.sendfile(StudioActivity.this, uri);
                }

            }
        });

        ViewExKt.showFullScreenDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
