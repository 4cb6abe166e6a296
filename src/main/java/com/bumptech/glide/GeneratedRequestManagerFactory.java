package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanredor.makeupcore.glide.ImageRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @NonNull
  @Override
  public RequestManager build(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    // Each lifecycle gets an ImageRequestManager rather than a plain RequestManager, built from
    // the same four arguments.
    return new ImageRequestManager(glide
        , lifecycle
        , treeNode
        , context);
  }
}
