/*
 * Tracks camera permission and security-program events for an MTCamera and passes them to
 * registered PermissionListener objects. The constructor registers the controller as a camera
 * component. Of its callback methods, only onCreate, onPermissionResult, onProgramsStart and
 * onProgramsLoaded do any work. Each of those paths except onCreate ends in deliver, which sets
 * permissionGranted to true and calls every listener with either a filtered program list or null.
 * Program events go through a BackgroundExecutor before delivery, while a camera denial is
 * delivered directly on the calling thread.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.PermissionResultListener;
import com.lanredor.library.camera.listener.SecurityProgramListener;
import com.lanredor.makeup.library.camerakit.media.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraPermissionController implements PermissionResultListener, CameraStateListener, SecurityProgramListener {
    private boolean permissionGranted;
    /**
     * Created lazily by addListener and null until the first listener arrives, which is why
     * deliver checks for null.
     */
    private List<PermissionListener> listeners;
    private BackgroundExecutor executor = new BackgroundExecutor();

    public CameraPermissionController(MTCamera.Builder camera) {
        camera.addComponent(this);
    }

    @Override
    public void attachGraph(NodeGraph graph) {

    }

    @Override
    public void onCreate(CameraHost camera) {
        // Each new camera host starts with permissionGranted false until the next delivery sets
        // it.
        resetGranted();
    }

    /**
     * Removes every program whose short package name is null or empty from the list passed in, not
     * from a copy, then delivers what remains; for example, three programs where one has an empty
     * name leave two for listeners.
     */
    private void filterAndDeliver(List<MTCamera.SecurityProgram> programs) {
        if (!programs.isEmpty()) {
            Iterator<MTCamera.SecurityProgram> iterator = programs.iterator();
            while (iterator.hasNext()) {
                MTCamera.SecurityProgram program = iterator.next();
                if (TextUtils.isEmpty(program.getShortPackageName())) {
                    iterator.remove();
                }
            }
        }

        deliver(programs);
    }

    @Override
    public void onCreateWithState(CameraHost camera, Bundle bundle) {

    }

    private void resetGranted() {
        permissionGranted = false;
    }

    @Override
    public void onStart(CameraHost camera) {

    }

    @Override
    public void onStartWithState(CameraHost camera, Bundle bundle) {

    }

    @Override
    public void onResume(CameraHost camera) {

    }

    @Override
    public void onResumeWithState(CameraHost camera, Bundle bundle) {

    }

    @Override
    public void onPause(CameraHost camera) {

    }

    @Override
    public void onDestroy(CameraHost camera) {

    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Scans the parallel arrays for the CAMERA entry only, so other permissions are ignored
        // and nothing happens if CAMERA is absent; a grant returns silently, while a denial
        // notifies listeners with null.
        int length = permissions.length;
        for (int index = 0; index < length; index++) {
            String permission = permissions[index];
            if (Manifest.permission.CAMERA.equals(permission)) {
                int result = grantResults[index];
                if (result == PermissionChecker.PERMISSION_GRANTED) {
                    return;
                }

                deliver(null);
                return;
            }
        }
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public void addListener(PermissionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Duplicates by equals are ignored, so each listener is called once per delivery.
        if (listeners.contains(listener))
            return;

        listeners.add(listener);
    }

    private void deliver(List<MTCamera.SecurityProgram> programs) {
        // Set on every delivery, including the null list sent after a denial or from
        // onProgramsStart.
        permissionGranted = true;

        if (listeners != null) {
            for (PermissionListener listener : listeners) {
                listener.onProgramsChanged(programs);
            }
        }
    }

    private void deliverEmpty() {
        deliver(null);
    }

    public void requestCameraPermission(Fragment fragment) {
        Context context = fragment.getContext();
        // getContext is null for a fragment that is not attached, so no request is made.
        if (context == null)
            return;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PermissionChecker.PERMISSION_GRANTED) {
            return;
        }

        // The request code is fixed at 1, and onPermissionResult does not check it.
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    @Override
    public void onProgramsLoaded(final List<MTCamera.SecurityProgram> list) {
        // The list reference is captured, and filtering and delivery run through the executor
        // rather than inline.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                filterAndDeliver(list);
            }
        });
    }

    @Override
    public void onProgramsStart() {
        // Listeners get null here, the same value a camera denial sends.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deliverEmpty();
            }
        });
    }


    /**
     * Receives the filtered programs, or null after onProgramsStart or a camera denial.
     */
    public interface PermissionListener {
        void onProgramsChanged(List<MTCamera.SecurityProgram> list);
    }
}
