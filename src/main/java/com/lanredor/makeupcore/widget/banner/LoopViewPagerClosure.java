/*
 * Carries the saved target, method, object, argument array and join point of an intercepted
 * LoopViewPager call, so the call can be run later through LoopViewPager.invokeAroundBody.
 */
package com.lanredor.makeupcore.widget.banner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that replays the intercepted LoopViewPager call from its saved state.
public class LoopViewPagerClosure extends AroundClosure {
   public LoopViewPagerClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] returnPTTParam) throws IllegalAccessException, InvocationTargetException {
      // The state order is fixed: LoopViewPager, Method, object, Object[], JoinPoint; any other
      // order or type fails these casts. The run parameter is not used.
      return LoopViewPager.invokeAroundBody((LoopViewPager)this.state[0], (Method)this.state[1], this.state[2], (Object[])this.state[3], (JoinPoint)this.state[4]);
   }
}
