/*
 * AspectJ around-closure whose run ignores its arguments. It passes the captured state, cast by
 * position to ContentResolver, Uri, String[], String, String[], String and JoinPoint, to
 * ContentQueryAspect.proceedQuery, so the state order must match.
 */
package com.lanredor.library.util.storage;

import android.content.ContentResolver;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QueryClosure extends AroundClosure {
    public QueryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ContentQueryAspect.proceedQuery((ContentResolver)state[0], (Uri)state[1], (String[])state[2], (String)state[3], (String[])state[4], (String)state[5], (JoinPoint)state[6]);
    }
}
