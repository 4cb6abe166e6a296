/*
 * Wraps a content query as an AspectJ AroundClosure. Its state array holds, in order, the
 * MultiProcessSharedPreferences instance, ContentResolver, Uri, String[], String, String[], String
 * and JoinPoint. run passes them unchanged to queryAroundBody and ignores its own arguments.
 */
package com.lanredor.library;

import android.content.ContentResolver;
import android.net.Uri;

public class ContentQueryCall extends org.aspectj.runtime.internal.AroundClosure {

    public ContentQueryCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        return MultiProcessSharedPreferences.queryAroundBody(
                (MultiProcessSharedPreferences) this.state[0],
                (ContentResolver) this.state[1],
                (Uri) this.state[2],
                (String[]) this.state[3],
                (String) this.state[4],
                (String[]) this.state[5],
                (String) this.state[6],
                (org.aspectj.lang.JoinPoint) this.state[7]
        );
    }
}
