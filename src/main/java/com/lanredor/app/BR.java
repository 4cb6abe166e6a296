/*
 * Data binding variable ids: _all 0, activity 1, fragment 2.
 */
package com.lanredor.app;

public class BR {
      public static final int _all = 0;
  
      public static final int activity = 1;
  
      public static final int fragment = 2;
  
}
