/*
 * Two contracts for album selection: a callback receiving an old and a latest AlbumResult to show
 * or append, plus end-of-update and destroyed checks, and a data source that lists albums and
 * selects or refreshes one.
 */
package com.lanredor.makeupalbum.activity;

import com.lanredor.makeupalbum.loader.result.AlbumResult;
import com.lanredor.makeupalbum.media.Album;

import java.util.List;

public interface AlbumContract {
    interface AlbumSelectionCallback {
        boolean isDestroyed();

        void showAlbumResult(AlbumResult old, AlbumResult latest);

        void appendAlbumResult(AlbumResult old, AlbumResult latest, boolean fromAccordingToLatest);

        void finishUpdate();
    }

    interface AlbumDataSource {
        List<Album> getAlbums();
        /**
         * selectAlbum adds to the shown results and refreshAlbum replaces them; both take the same
         * flags.
         */
        void selectAlbum(Album bucket, boolean smoothScroll, boolean arrowAnim);
        void refreshAlbum(Album bucket, boolean smoothScroll, boolean arrowAnim);
    }
}
