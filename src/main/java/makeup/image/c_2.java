package makeup.image;

import android.content.Context;

import com.lanredor.makeupcore.glide.ImageRequestManager;

import makeup.image.manager.Lifecycle;
import makeup.image.manager.RequestManagerRetriever;
import makeup.image.manager.RequestManagerTreeNode;

final class c_2 implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  public  RequestManager build(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    // Each lifecycle gets an ImageRequestManager rather than a plain RequestManager, built from
    // the same four arguments.
    return new ImageRequestManager(glide
        , lifecycle
        , treeNode
        , context);
  }
}
