/*
 * Lets MethodAspect's around advice run the album query: run unpacks the state array built in
 * MediaStoreQuery.loadAlbums and performs the ContentResolver query through queryAlbumCursor.
 */
package com.lanredor.makeupalbum.media;

import android.content.ContentResolver;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlbumQueryClosure extends AroundClosure {

    public AlbumQueryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order must match the array built in loadAlbums, or the casts fail; the args
        // parameter is not read.
        Object[] state = this.state;
        ContentResolver resolver = (ContentResolver) state[0];
        Uri uri = (Uri) state[1];
        String[] projection = (String[]) state[2];
        String selection = (String) state[3];
        String[] selectionArgs = (String[]) state[4];
        String sortOrder = (String) state[5];
        JoinPoint joinPoint = (JoinPoint) state[6];
        return MediaStoreQuery.queryAlbumCursor(resolver, uri, projection, selection, selectionArgs, sortOrder, joinPoint);
    }
}
