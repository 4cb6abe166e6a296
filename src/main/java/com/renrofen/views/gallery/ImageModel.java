package com.renrofen.views.gallery;

import android.net.Uri;

import java.io.File;

/**
 * One photo from the media store: its content uri, its file and its orientation in degrees.
 */
public class ImageModel {
    public Uri uri;
    public File file;
    public int orientation;
}
