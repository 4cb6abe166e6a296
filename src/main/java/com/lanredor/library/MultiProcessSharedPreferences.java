/*
 * Holds plain static bodies that take an AspectJ JoinPoint beside their real arguments: one passes
 * a content provider query straight to a ContentResolver, and three identical ones call a
 * reflective Method on a target.
 */
package com.lanredor.library;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Preferences shared between processes through a content provider. This holds the bodies that the
 * advice closures ContentQueryCall and ReflectiveInvokeOne/Two/Three run: the provider query and
 * the reflective calls.
 */
public class MultiProcessSharedPreferences {

    /**
     * Returns exactly what ContentResolver.query returns, a Cursor or null, and lets its
     * exceptions reach the caller.
     */
    static final Cursor queryAroundBody(MultiProcessSharedPreferences preferences, ContentResolver resolver, Uri uri,
                                        String[] projection, String selection, String[] selectionArgs,
                                        String sortOrder, JoinPoint joinPoint) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    static class ReflectiveInvoker {
        /**
         * Method.invoke wraps anything the called method throws in InvocationTargetException;
         * target may be null only when the method is static, and the array elements are passed as
         * the method's parameters.
         */
        static final Object invokeOne(Method method, Object target, Object[] args, JoinPoint joinPoint)
                throws IllegalAccessException, InvocationTargetException {
            return method.invoke(target, args);
        }

        static final Object invokeTwo(Method method, Object target, Object[] args, JoinPoint joinPoint)
                throws IllegalAccessException, InvocationTargetException {
            return method.invoke(target, args);
        }

        static final Object invokeThree(Method method, Object target, Object[] args, JoinPoint joinPoint)
                throws IllegalAccessException, InvocationTargetException {
            return method.invoke(target, args);
        }
    }
}
