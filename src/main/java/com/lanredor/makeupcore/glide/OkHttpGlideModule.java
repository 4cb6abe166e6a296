package com.lanredor.makeupcore.glide;

import android.content.Context;

import com.lanredor.makeupcore.glide.progress.ProgressManager;

import java.io.InputStream;

import makeup.image.Registry;
import makeup.image.e_2;

public class OkHttpGlideModule extends makeup.image.d.d {

  @Override public void a(Context context, e_2 glide, Registry registry) {
    super.a(context, glide, registry);

    // Registered after the super call, so this loader, built on ProgressManager's client, is the
    // one added last for InputStream loading.
    registry.b(makeup.image.load.b.g.class, InputStream.class,
        new makeup.image.integration.okhttp3.c.a_2(ProgressManager.getClient()));
  }
}
