/*
 * Loads images into one ImageView through Glide and reports start, progress, success and failure
 * to an optional listener. of() keeps a single loader per view in the view's tag, so each view has
 * its own url and listener. Every load checks getContext first and silently drops the request when
 * the view is gone or its Activity is destroyed. loadWithListener registers a ProgressManager
 * listener for the URL, and buildRequest's callbacks remove it again when the load ends. Progress
 * is posted to the main thread.
 */
package com.lanredor.makeupcore.glide;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanredor.makeupcore.glide.progress.ProgressListener;
import com.lanredor.makeupcore.glide.progress.ProgressManager;
import com.bratavel.app.BlinkHub;

import java.io.File;
import java.lang.ref.WeakReference;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {

  /**
   * A weak reference, so getTargetView and every callback may see null once the view has been
   * collected.
   */
  private WeakReference<ImageView> viewRef;
  private Handler mainHandler;
  /**
   * The url and listener of the latest loadWithListener call. Callbacks read these fields when
   * they fire, not when their request was built.
   */
  private String url;
  private ImageLoadListener listener;

  private ImageLoader(ImageView imageView) {
    this.viewRef = new WeakReference<>(imageView);
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * 清除原生的view的大部分资源
   *
   * @param imageView
   */
  public static void clear(ImageView imageView) {
    Glide.with(imageView.getContext()).clear(imageView);
    imageView.setImageDrawable(null);
  }

  public static ImageLoader of(ImageView imageView) {
    // The tag is keyed by a resource id, so repeat calls for the same view return the same
    // instance with its current url and listener.
    Object imageLoader = imageView.getTag(BlinkHub.id.glide_image_tag);
    if (imageLoader != null) {
      return (ImageLoader) imageLoader;
    }
    ImageLoader loader = new ImageLoader(imageView);
    imageView.setTag(BlinkHub.id.glide_image_tag, loader);
    return loader;
  }

  public ImageView getTargetView() {
    return this.viewRef != null ? this.viewRef.get() : null;
  }

  /**
   * The progress callback reports the field url rather than progressUrl, and reads listener on the
   * main thread at run time.
   */
  private void trackProgress(String url) {
    ProgressManager.addListener(url, new ProgressListener() {
      @Override public void onProgress(String progressUrl, final long bytesRead, final long totalBytes,
          GlideException e) {
        mainHandler.post(new Runnable() {
          @Override public void run() {
            if (listener != null) {
              listener.onProgress(ImageLoader.this.url, viewRef.get(), bytesRead, totalBytes);
            }
          }
        });
      }
    });
  }

  public Uri getResourceUri(int resourceId) {
    if (getContext() == null) {
      return null;
    }
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName() + "/" + resourceId);
  }

  /**
   * Null when the view is gone, when it has no context, or, on the main thread only, when the
   * context is a destroyed Activity. Off the main thread the destroyed check is skipped.
   */
  public Context getContext() {
    if (getTargetView() != null) {
      Context context = getTargetView().getContext();
      if (context == null) {
        return null;
      }
      if (ImageLoader.isMainThread() && context instanceof Activity) {
        if (((Activity) context).isDestroyed()) {
          return null;
        }
      }
      return context;
    } else {
      return null;
    }
  }

  /**
   * A resendId of 0 means no transition. Any other value goes to GenericTransitionOptions.with as
   * a view animation resource. Both callbacks return false, so Glide still puts the result or the
   * error drawable on the target. Callers in this class check getContext before calling, because
   * Glide.with receives it directly.
   */
  public RequestBuilder<Drawable> buildRequest(Object object, RequestOptions options, int resendId) {
    return Glide.with(getContext()).load(object).apply(options)
        .transition(resendId == 0 ? GenericTransitionOptions.<Drawable>withNoTransition() : GenericTransitionOptions.<Drawable>with(resendId))
        .listener(new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean b) {

        if (listener != null) {
          listener.onLoadSuccess(url, viewRef.get());
        }
        ProgressManager.removeListener(url);
        return false;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target,
          boolean b) {
        if (listener != null) {
          listener.onLoadFailed(url, viewRef.get(), e);
        }
        ProgressManager.removeListener(url);
        return false;
      }
    });
  }

  public void loadResource(int resourceId, RequestOptions options) {
    loadUri(getResourceUri(resourceId), options);
  }

  public void loadUri(Uri uri, RequestOptions options) {
    loadUri(uri, options, 0);
  }

  public void loadUri(Uri uri, RequestOptions options, int resendId) {
    // This path sets no listener and leaves url and the progress registration untouched.
    if (getContext() == null) { return; }
    buildRequest(uri, options, resendId).into(getTargetView());
  }

  public void loadUrl(String url, RequestOptions options) {
    loadUrl(url, options, 0);
  }

  public void loadUrl(String url, RequestOptions options, int resendId) {
    // Null or empty goes through as ""; any other string is passed on as given.
    if (TextUtils.isEmpty(url)) {
      load("", options, resendId);
    }
    else {
      load(url, options, resendId);
    }
  }

  public void loadUrl(String url, RequestOptions options, ImageLoadListener listener) {
    loadWithListener(url, options, listener, 0);
  }

  public void loadAsset(String name, RequestOptions options) {
    loadAsset(name, options, 0);
  }

  public void loadAsset(String name, RequestOptions options, int resendId) {
    String tmpUrl = "file:///android_asset/"+name;
    load(tmpUrl, options, resendId);
  }

  public void load(Object obj, RequestOptions options) {
    load(obj, options, 0);
  }

  public void load(Object obj, RequestOptions options, int resendId) {
    loadWithListener(obj, options, null, resendId);
  }

  /**
   * A null obj reports a failure with "" and still builds a request for "". It does not replace
   * url or listener.
   */
  public void loadWithListener(Object obj, RequestOptions options, ImageLoadListener listener, int resendId) {
    if (getContext() == null) { return; }

    String _url = null;
    if (obj == null) {
      _url = "";
      if (listener != null) {
        listener.onLoadFailed("", viewRef.get(), new GlideException("The Request Object is null"));
      }
    } else {
      // A String is used as is and a File as its path, so Glide receives a string. Any other type,
      // such as a Uri, leaves _url null, so url becomes null and obj itself is loaded.
      if (obj instanceof String) {
        _url = (String) obj;
      } else if (obj instanceof File) {
        File file = (File) obj;
        _url = file.getPath();
      }
      // The previous URL's progress listener is removed before the fields change, so its late
      // progress no longer reaches the new listener.
      if (this.url != null) {
        ProgressManager.removeListener(this.url);
      }
      this.listener = listener;
      this.url = _url;

      // Progress is registered before onLoadStart and before the request starts, so the first
      // bytes read can already be reported.
      if (listener != null) {
        trackProgress(_url);
      }
      if (this.listener != null) {
        this.listener.onLoadStart(_url, viewRef.get());
      }
    }
      buildRequest(_url != null ? _url : obj, options, resendId).into(getTargetView());
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

}
