/*
 * Covers the path from the server's look data to files on disk. In the first test, the materials
 * of look 10101 are fetched, the mouth material is stored through ThemeMaterialRepo and its
 * archive is downloaded with MaterialDownloadTask. The test then checks the stored FINISH state,
 * that the plist exists at the path MaterialStorage builds for the mouth part, and that it parses
 * with the alpha the server gave. The second test points a material at a PNG instead of an archive
 * and expects onError with the state back at INIT.
 */
package com.lanredor.makeupeditor.material.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.network.download.DownloadListener;
import com.lanredor.makeupcore.network.download.DownloadTask;
import com.lanredor.makeupeditor.configuration.MaterialStorage;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.PlistDataFactory;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialApi;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MaterialDownloadTaskTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void lookMaterialIsDownloadedAndUnzippedWhereTheEditorReadsIt() throws Exception {
        CountDownLatch loaded = new CountDownLatch(1);
        AtomicReference<List<MakeupMaterialBean>> beans = new AtomicReference<>();
        // Material beans arrive asynchronously, so the latch holds the test until the list is set.
        new MakeupMaterialApi().loadMaterialById("10101", new ApiDataCallback<MakeupMaterialBean>() {
            @Override
            public void onSuccess(int statusCode, ArrayList<MakeupMaterialBean> results) {
                beans.set(results);
                loaded.countDown();
            }
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        MakeupMaterialBean mouth = null;
        // If several beans have the mouth position, the last one is kept.
        for (MakeupMaterialBean bean : beans.get()) {
            if (bean.getPosition() == PartPosition.MOUTH.getValue()) {
                mouth = bean;
            }
        }
        assertNotNull(mouth);
        // Turns the server bean into the database entity that the download task and repository
        // work with.
        ThemeMakeupMaterial material = mouth.convertDBEntity();
        // The material is stored before the download, so findById can later read the state the
        // task writes.
        ThemeMaterialRepo.insertOrReplace(material);

        CountDownLatch downloaded = new CountDownLatch(1);
        // Starts at false, so a cancel or error, which only releases the latch, leaves it false
        // and fails the check below.
        AtomicReference<Boolean> completed = new AtomicReference<>(false);
        new MaterialDownloadTask(material).download(new DownloadListener() {
            @Override
            public void onCancel(DownloadTask task) {
                downloaded.countDown();
            }

            @Override
            public void onProgress(DownloadTask task, double progress) {
            }

            @Override
            public void onError(DownloadTask task) {
                downloaded.countDown();
            }

            @Override
            public void onComplete(DownloadTask task) {
                completed.set(true);
                downloaded.countDown();
            }
        });
        assertTrue(downloaded.await(10, TimeUnit.SECONDS));
        assertTrue(completed.get());

        // The state is read back from the repository, not from the entity held here, to show the
        // task saved FINISH.
        assertEquals(DownloadState.FINISH, DownloadStateHelper.getDownloadState(ThemeMaterialRepo.findById(material.getMaterialId())));
        MaterialStorage storage = MaterialStorage.EXTERNAL_FILES;
        // The module, scene, part and material id give the path under the external files root
        // where the editor looks for this material's plist.
        String plist = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT, MaterialStorage.Scene.PICTURE,
                PartPosition.MOUTH, material.getMaterialId());
        assertTrue(new File(plist).isFile());
        // Parsing with the mouth's plist type and the storage root checks that the unzipped files
        // are complete enough to read.
        ParamPlistData data = PlistDataFactory.createPlistData(PartPosition.MOUTH.getARPlistDataType(), plist, storage.getRootPath());
        assertFalse(data.isParseFailed());
        // The default alpha in the plist matches the filter value the server sent for the mouth.
        assertEquals(mouth.getFilter(), data.getDefaultAlpha());
    }

    @Test
    public void materialWhoseDownloadIsNoZipGoesBackToNotDownloaded() throws Exception {
        // This material is never stored in the repository. The download URL points at a PNG, which
        // cannot be unzipped, so the task has to fail after fetching it.
        ThemeMakeupMaterial material = new ThemeMakeupMaterial();
        material.setMaterialId(90001L);
        material.setDownUrl(server.baseUrl() + "material/thumb/ff0000.png");
        CountDownLatch failed = new CountDownLatch(1);
        new MaterialDownloadTask(material).download(new DownloadListener() {
            @Override
            public void onCancel(DownloadTask task) {
            }

            @Override
            public void onProgress(DownloadTask task, double progress) {
            }

            @Override
            public void onError(DownloadTask task) {
                failed.countDown();
            }

            @Override
            public void onComplete(DownloadTask task) {
            }
        });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        // After the failed unzip the material's state is reset to INIT, so it reads as not
        // downloaded.
        assertEquals(DownloadState.INIT, DownloadStateHelper.getDownloadState(material));
    }
}
