package com.lanredor.library.util.storage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;

/**
 * The bodies that the around-advice closures QueryClosure and UpdateClosure proceed to: the
 * content resolver query with the captured arguments.
 */
public class ContentQueryAspect {

    static final Cursor proceedQuery(ContentResolver resolver, Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder, JoinPoint joinPoint) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    static final Cursor proceedUpdateQuery(ContentResolver resolver, Uri uri, String[] projection, String selection,
                                           String[] selectionArgs, String sortOrder, JoinPoint joinPoint) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
