package com.lanredor.makeupassistant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.analysis2.AnalysisFilePaths;
import com.lanredor.makeupassistant.bean.ProgressLabelBean;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * For the report tests: a signed-in user's two photos, saved where the assistant's camera saves
 * them, analysed by the presenter as the home screen runs it, until the server's report is in.
 */
public class AnalysisRun {

    public static void analyseTwoPhotos() throws InterruptedException {
        AnalysisManager.getInstance().reset();
        AccountManager.startLogin(null, "");
        Bitmap face = photo(Color.rgb(230, 190, 170));
        Bitmap skin = photo(Color.rgb(220, 180, 160));
        ImageCache.getInstance().setSourceBitmap(face);
        ImageCache.getInstance().setFrontPath(save(face));
        ImageCache.getInstance().setTargetBitmap(skin);
        ImageCache.getInstance().setBackPath(save(skin));

        final List<Integer> progress = new CopyOnWriteArrayList<>();
        AssistantCallbacks.Listener home = new AssistantCallbacks.Listener() {
            @Override
            public void updateProgress(int value) {
                progress.add(value);
            }

            @Override
            public void appendMessage(ProgressLabelBean bean) {
            }

            @Override
            public void showBottomMenu() {
            }

            @Override
            public void setBusy(boolean busy) {
            }
        };
        FacialAnalysisPresenter presenter = new FacialAnalysisPresenter(home);
        presenter.startAnalysis();
        long end = System.currentTimeMillis() + 15000;
        while (!progress.contains(100) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // held as the home screen holds them: the presenter's references to both are weak
        Reference.reachabilityFence(presenter);
        Reference.reachabilityFence(home);
        assertTrue(progress.toString(), progress.contains(100));
    }

    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static String save(Bitmap bitmap) throws InterruptedException {
        Thread.sleep(2);
        String path = AnalysisFilePaths.newPictureFilePath();
        FileUtils.createFile(path);
        BitmapUtil.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        return path;
    }
}
