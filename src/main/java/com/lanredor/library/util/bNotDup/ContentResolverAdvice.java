package com.lanredor.library.util.bNotDup;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around closure; forwards the captured state to the woven body in DensityUtil.
public class ContentResolverAdvice extends AroundClosure {
    public ContentResolverAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thisAndCmdAndControl) {
        // State order is ContentResolver, string argument, join point; the args parameter is
        // ignored.
        return DensityUtil.contentResolverAroundBody((ContentResolver) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
    }
}
