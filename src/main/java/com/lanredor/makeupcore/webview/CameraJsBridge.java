/*
 * Turns a captured photo into two JavaScript URLs for a WebView, scaling the image first when a
 * target size is set. sendImageToWeb runs on a pool thread: under the class lock it takes the
 * shared static state, resets it, and passes it to prepareImageScript. It then loads both scripts
 * on the main thread. The statics are shared by every caller, so each send uses up the pending
 * image path and puts the codes and handler id back to their reset values.
 */
package com.lanredor.makeupcore.webview;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.webview.mtscript.MTCommandOpenCameraScript;
import com.lanredor.webview.utils.Utils;

public class CameraJsBridge extends MTCommandOpenCameraScript {
    /**
     * Read by sendImageToWeb as the target width and reset to 0 after each send; 0 means the width
     * places no limit on scaling.
     */
    private static int handlerCode = 0;
    /**
     * Read by sendImageToWeb as the target height and reset to 0 after each send; 0 means no
     * height limit.
     */
    private static int pendingCode = 0;
    private static String lastHandlerId;
    /**
     * 待处理的image path
     */
    private static String pendingImagePath = null;

    static {
        // "0" is also the value each send resets to, so buildJsCall gets handler 0 whenever no id
        // was set since the last send.
        lastHandlerId = "0";
    }

    public static void sendImageToWeb(WebView webView, String imagePath, String materialId) {
        AsyncTask<Void, Void, String[]> task = new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                String path;
                String handlerId;
                int code;
                int pending;
                // The static synchronized accessors lock this same class monitor and the lock is
                // reentrant, so this block reads and resets every shared field as one step; no
                // other thread can set a code between the read and the reset.
                synchronized (CameraJsBridge.class) {
                    // An empty argument means the pending path should be used; clearing it right
                    // away ensures a pending image is sent at most once.
                    if (TextUtils.isEmpty(imagePath)) {
                        path = getPendingImagePath();
                        setPendingImagePath(null);
                    } else {
                        path = imagePath;
                    }
                    setHandlerCode(getCurrentHandlerCode());
                    handlerId = getLastHandlerId();
                    code = getHandlerCode();
                    pending = getPendingCode();
                    // setHandlerCode returns its argument, so this one statement sets both the
                    // handler code and the pending code to 0.
                    CameraJsBridge.setPendingCode(setHandlerCode(0));
                    CameraJsBridge.setLastHandlerId("0");
                }
                // The handler code is passed as the target width and the pending code as the
                // target height; when both are 0 the image is sent at its original size.
                return prepareImageScript(handlerId, path, code, pending, materialId);
            }

            @Override
            protected void onPostExecute(String[] scripts) {
                // onPostExecute runs on the main thread. The first script dispatches the
                // camera-data event and the second posts the same data to the handler id. A null
                // WebView drops both scripts.
                if (webView != null) {
                    webView.loadUrl(scripts[0]);
                    webView.loadUrl(scripts[1]);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static String[] prepareImageScript(String handlerId, String imagePath, int targetWidth, int targetHeight, String materiaId) {
        // check image size
        int[] imageSize = BitmapUtil.getImageSize(imagePath);
        float scale = 1.0f;
        // Example: a 1000x2000 image with target 500x800 goes to the both-set branch; because
        // width < height it fits the height, so scale = 800 / 2000 = 0.4, about 400x800. A
        // 2000x1000 image fits the width instead: 500 / 2000 = 0.25.
        if (targetWidth > 0 && targetHeight == 0) {
            scale = (float) targetWidth / imageSize[0];
        } else if (targetHeight > 0 && targetWidth == 0) {
            scale = (float) targetHeight / imageSize[1];
        } else if (targetHeight > 0 && targetWidth > 0) {
            if (imageSize[0] < imageSize[1]) {
                scale = (float) targetHeight / imageSize[1];
            } else {
                scale = (float) targetWidth / imageSize[0];
            }
        }
        // When the computed scale is exactly 1, or the scaled bitmap comes back null, the original
        // file path and the measured size are sent unchanged.
        if (scale != 1.0f) {
            Bitmap bitmap = BitmapUtil.scale(BitmapUtil.decodeFile(imagePath), scale, true);
            if (null != bitmap) {
                Utils.d("MTJavaScriptFactory", "scale image from " + imageSize[0] + "x" + imageSize[1]);
                imageSize[0] = bitmap.getWidth();
                imageSize[1] = bitmap.getHeight();
                String descWidth = imageSize[0] + "x" + imageSize[1];
                // The scaled copy is saved under a new name, such as photo.jpg_400x800, and the
                // original file is left as it is; the reported size is the scaled bitmap's real
                // size.
                imagePath += ("_" + descWidth);
                BitmapUtil.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                bitmap.recycle();
                Utils.d("MTJavaScriptFactory", "scale image to " + descWidth);
            }
        }

        String[] result = new String[2];

        // The material id and path go inside single quotes exactly as given, and the same object
        // literal is the payload of both scripts.
        String paramValue = "[{width:" + imageSize[0] + ",height:" + imageSize[1] + ",materialID:'" + materiaId + "',img:'" + imagePath + "'}]";
        result[0] = "javascript:MTJs.dispatchEvent('_getCameraData_'," + paramValue + ");";
        result[1] = buildJsCall(handlerId, paramValue);

        return result;
    }

    /**
     * The handler id is inserted without quotes, and an empty callback becomes an empty JS string.
     * Example: ("3", null) gives javascript:MTJs.postMessage({handler: 3, data:  '' });
     */
    public static String buildJsCall(String handlerId, String callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:MTJs.postMessage({");
        sb.append("handler").append(": ").append(handlerId).append(", ");
        sb.append("data").append(": ").append(TextUtils.isEmpty(callback) ? " '' " : callback);
        sb.append("});");
        return sb.toString();
    }

    /**
     * The setters return the value they store, which lets sendImageToWeb chain a reset into one
     * statement.
     */
    static synchronized int setPendingCode(int code) {
        pendingCode = code;
        return code;
    }

    static synchronized String getPendingImagePath() {
        return pendingImagePath;
    }

    static synchronized String setPendingImagePath(String imagePath) {
        pendingImagePath = imagePath;
        return imagePath;
    }

    static synchronized int setHandlerCode(int handlerCode2) {
        handlerCode = handlerCode2;
        return handlerCode2;
    }

    static synchronized String getLastHandlerId() {
        return lastHandlerId;
    }

    static synchronized String setLastHandlerId(String lastHandlerId2) {
        lastHandlerId = lastHandlerId2;
        return lastHandlerId2;
    }

    static synchronized int getHandlerCode() {
        return handlerCode;
    }

    static synchronized int getPendingCode() {
        return pendingCode;
    }
}
