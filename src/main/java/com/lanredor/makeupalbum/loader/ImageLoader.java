/*
 * Contract for showing the thumbnail of a Uri in an ImageView.
 */
package com.lanredor.makeupalbum.loader;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void loadThumbnail(Uri uri, ImageView imageView);
}
