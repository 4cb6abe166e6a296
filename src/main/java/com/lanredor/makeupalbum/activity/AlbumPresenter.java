/*
 * Loads album contents off the main thread and hands them to the view. Both selection and refresh
 * start a LoadAlbumTask on the shared executor. The task reads media and model data through
 * AlbumManager's static state in doInBackground and packs the model result and the result to
 * display into a ResultPair. On completion it either replaces or appends the view's content, then
 * calls finishUpdate. The album list for the view comes straight from AlbumManager.
 */
package com.lanredor.makeupalbum.activity;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupalbum.loader.AlbumManager;
import com.lanredor.makeupalbum.loader.result.AlbumResult;
import com.lanredor.makeupalbum.media.Album;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;

import java.util.List;

public class AlbumPresenter extends BasePresenter<AlbumContract.AlbumSelectionCallback>
        implements AlbumContract.AlbumDataSource {
    public AlbumPresenter(AlbumContract.AlbumSelectionCallback callback) {
        super(callback);
    }

    /**
     * isRefresh becomes the task's replaceResult, which both forces a full album reload in
     * AlbumManager and makes the view replace its content rather than append to it; isFromList
     * becomes the task's prepend flag.
     */
    private void loadAlbum(Album album, boolean isFromAlbum, boolean isFromList, boolean isRefresh) {

        new LoadAlbumTask(this, album, isFromAlbum, isFromList, isRefresh).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    @Override
    public List<Album> getAlbums() {
        // Returns AlbumManager's static list itself, not a copy; it may be null, and a later
        // null-target or forced load swaps in a new list.
        return AlbumManager.getAlbums();
    }

    @Override
    public void selectAlbum(Album album, boolean isFromAlbum, boolean isFromList) {
        loadAlbum(album, isFromAlbum, isFromList, false);
    }

    @Override
    public void refreshAlbum(Album album, boolean isFromAlbum, boolean isFromList) {
        loadAlbum(album, isFromAlbum, isFromList, true);
    }

    /**
     * Static nested class, so it keeps no implicit reference to the presenter; the presenter
     * reaches it only through the WeakAsyncTask constructor and comes back as the first argument
     * of onTargetPostExecute.
     */
    private static class LoadAlbumTask extends WeakAsyncTask<AlbumPresenter, Void, Void, ResultPair> {
        private Album album;
        private boolean useModel;
        private boolean prepend;
        private boolean replaceResult;

        LoadAlbumTask(AlbumPresenter dataSource, Album album, boolean fromAlbum, boolean prepend, boolean replaceResult) {
            super(dataSource);
            this.album = album;
            this.useModel = fromAlbum;
            this.prepend = prepend;
            this.replaceResult = replaceResult;
        }

        @Override
        protected ResultPair doInBackground(Void... params) {
            AlbumResult modelAlbumResult = null;
            // Loading model albums first also sets or clears AlbumManager's current album, which
            // the isCurrentAlbum checks below and the list prepend inside loadAlbumResult depend
            // on.
            if (useModel) {
                modelAlbumResult = AlbumManager.loadModelAlbums();
            }
            AlbumResult albumResult = AlbumManager.loadAlbumResult(album, replaceResult, useModel);

            // Prepend case, three outcomes. If the model album is the target and models were
            // loaded, the shared placeholder-only result is tied to the model album. Otherwise a
            // found image list gets the placeholder inserted at index 0. Failing both, the
            // placeholder-only result is returned, tied to the model album only if models loaded.
            if (prepend) {
                if (AlbumManager.isCurrentAlbum(album) && modelAlbumResult != null) {
                    albumResult = AlbumManager.getAllImagesResult(true);
                } else if (albumResult != null) {
                    albumResult.getImages().add(0, AlbumManager.getPlaceholderImage());
                } else {
                    albumResult = AlbumManager.getAllImagesResult(modelAlbumResult != null);
                }
            } else {
                // Without prepend, the model result replaces the image result when the model album
                // is the target or no images were found, and the first slot is cleared so the
                // models are not delivered twice; e.g. a null target with no media images gives
                // first=null, second=models.
                if (modelAlbumResult != null) {
                    if (AlbumManager.isCurrentAlbum(album) || albumResult == null) {
                        albumResult = modelAlbumResult;
                        modelAlbumResult = null;
                    }
                }
            }
            return new ResultPair(modelAlbumResult, albumResult);
        }

        @Override
        protected void onTargetPostExecute(AlbumPresenter callback, ResultPair result) {
            AlbumContract.AlbumSelectionCallback view = callback.getView();
            if (view != null && !view.isDestroyed()) {
                if (replaceResult) {
                    view.showAlbumResult(ResultPair.getFirst(result), ResultPair.getSecond(result));
                } else {
                    // The last argument tells the view whether a specific album was requested;
                    // null means the loader picked the first album itself.
                    view.appendAlbumResult(ResultPair.getFirst(result), ResultPair.getSecond(result), album != null);
                }
                view.finishUpdate();
            } else {
                Debug.info("IBucketImageView not exist or has destroyed");
            }
        }
    }

    /**
     * first carries the model result, possibly null; second carries the result to display.
     */
    private static class ResultPair {
        private AlbumResult first;
        private AlbumResult second;

        ResultPair(AlbumResult first, AlbumResult second) {
            this.first = first;
            this.second = second;
        }

        static AlbumResult getFirst(ResultPair pair) {
            return pair.first;
        }

        static AlbumResult getSecond(ResultPair pair) {
            return pair.second;
        }
    }
}
