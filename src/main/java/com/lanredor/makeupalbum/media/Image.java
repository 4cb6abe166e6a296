/*
 * Holds one picture's content Uri; MediaStoreQuery still fills the path, and AlbumManager's
 * placeholder has neither set.
 */
package com.lanredor.makeupalbum.media;

import android.net.Uri;

public class Image {

    private Uri uri;

    @Deprecated
    private String path;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Deprecated
    public void setPath(String path) {
        this.path = path;
    }

    @Deprecated
    public String getPath() {
        return path;
    }
}
