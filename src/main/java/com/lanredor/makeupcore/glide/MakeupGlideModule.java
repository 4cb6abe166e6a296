package com.lanredor.makeupcore.glide;

import android.content.Context;

import makeup.image.f_2;

public final class MakeupGlideModule extends makeup.image.d.a_2 {

  /**
   * A null builder still goes on to the super call.
   */
  @Override public void a(Context context, f_2 builder) {
    if (builder != null) {
      builder.a(new makeup.image.load.engine.a.f(context));
    }
    super.a(context, builder);
  }
}
