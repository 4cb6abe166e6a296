package com.lanredor.makeupalbum.activity;

import com.lanredor.makeupalbum.loader.result.AlbumResult;
import com.lanredor.makeupalbum.media.Album;

import java.util.List;

/**
 * Callback interfaces between the album selection state and the bucket list.
 */
public interface AlbumContract {
    interface AlbumSelectionCallback {
        boolean isSelectionEmpty();

        void onGroupChanged(AlbumResult old, AlbumResult latest);

        void onGroupSwitched(AlbumResult old, AlbumResult latest, boolean fromAccordingToLatest);

        void onSelectionCleared();
    }

    interface AlbumDataSource {
        List<Album> getBuckets();
        /**
         * selectBucket and showBucket take the same smooth-scroll and arrow-animation flags.
         */
        void selectBucket(Album bucket, boolean smoothScroll, boolean arrowAnim);
        void showBucket(Album bucket, boolean smoothScroll, boolean arrowAnim);
    }
}
