/*
 * Turns a tap on the preview into focus and metering areas and runs one auto focus pass on the
 * camera thread. setFocusArea snapshots the open camera and posts work that scales the tap into
 * areas. setAreas then checks that the preview has started and that the camera supports focus or
 * metering. triggerAutoFocus ends any pass still running, applies the areas while switching to
 * auto mode where supported, and asks the host for the result. resumeMode reports success or
 * failure and restores the earlier focus mode. The focusing flag tracks whether a pass is in
 * flight.
 */
package com.lanredor.library.camera.focus;

import android.graphics.Rect;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.CameraUtils;

import java.util.List;

public class ManualFocusExposure extends AbsFocusExposure {
    /**
     * True only between onAfterStartPreview and onAfterCameraStopPreview. setAreas refuses to focus
     * otherwise.
     */
    private boolean started = false;
    /**
     * When true, triggerAutoFocus drops the metering areas.
     */
    private boolean meteringOnly = false;
    private boolean focusing;
    private NodeGraph focusParams;

    // Called with the auto focus result; switches back to the focus mode that was active before.
    private void resumeMode(final MTCamera.CameraInfo openedCamera, final String mode, boolean focusSuccess) {
        try {
            if (this.cameraRef != null) {
                this.triggerFocus();
                // A camera without focus support counts as a success, because only its metering
                // areas were applied.
                if (focusSuccess || !openedCamera.isFocusSupported()) {
                    this.onFocusReset();
                } else {
                    this.onFocusFail();
                }

                this.focusing = false;
            }
        } catch (Exception e) {
            this.focusing = false;
            if (CameraLogger.isEnabled()) {
                CameraLogger.logException("DefaultManualFocusExposure", e);
            }
        } finally {
            // Runs even after an exception. The mode read before the switch is restored unless it
            // was already auto. Null areas are passed with the notify flags off, so the area
            // listeners are not called.
            if (!"auto".equals(mode)) {
                if (this.applyFocusParams(false, false, null, false, null, true, mode)) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("DefaultManualFocusExposure", "Resume to " + mode + " mode and clear areas.");
                    }
                } else if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("DefaultManualFocusExposure", "Failed to resume to " + mode + " mode.");
                }
            }

        }

    }

    private void triggerAutoFocus(final MTCamera.CameraInfo openedCamera, List<MTCamera.CameraArea> focusAreas, List<MTCamera.CameraArea> meteringAreas) {
        // Areas the camera cannot use become null, which also turns their notify flag off below.
        List<MTCamera.CameraArea> notifyFocusAreas = openedCamera.isFocusSupported() ? focusAreas : null;
        List<MTCamera.CameraArea> notifyMeteringAreas = this.meteringOnly || !openedCamera.isMeteringSupported() ? null : meteringAreas;
        final String focusMode = openedCamera.getFocusMode();
        List<String> focusModesSupported = openedCamera.getSupportedFocusModes();
        boolean switchFocusMode = false;
        // Example: with continuous-picture active and auto in the supported list, the mode is
        // switched to auto. If auto is missing, focus is still requested without switching. If
        // auto is already active, nothing is switched.
        if (!"auto".equals(focusMode) && CameraUtils.containsItem("auto", focusModesSupported)) {
            switchFocusMode = true;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("DefaultManualFocusExposure", "Switch to AUTO mode to trigger focus.");
            }
        }

        try {
            // Ends a pass still in flight, so the listener sees canceled before the new start.
            this.cancelPendingFocus();
            // true also asks the host to change white balance. The mode captured above goes to the
            // callback, so resumeMode can restore it.
            if (this.applyFocusParams(true, notifyFocusAreas != null, notifyFocusAreas, notifyMeteringAreas != null, notifyMeteringAreas, switchFocusMode, "auto")) {
                // focusing becomes true before the request, so it is already set when the result
                // arrives.
                this.onFocusStart();
                this.requestFocus(new FocusHost.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        ManualFocusExposure.this.resumeMode(openedCamera, focusMode, success);
                    }
                });
            } else if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("DefaultManualFocusExposure", "Failed to trigger auto focus for unable to apply camera parameters.");
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("DefaultManualFocusExposure", "Failed to trigger auto focus: " + e.getMessage());
                }

                // The pass is cancelled on the host; failure is reported, and the flag cleared,
                // only when a pass was in flight.
                this.cancelFocus();
                if (this.focusing) {
                    this.onFocusFail();
                    this.focusing = false;
                    this.triggerFocus();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    private void setAreas(List<MTCamera.CameraArea> focusAreas, List<MTCamera.CameraArea> meteringAreas) {
        // Checked in order: preview started, camera info present, focus or metering supported,
        // focus mode known. The first failing check logs and stops.
        if (!this.started) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("DefaultManualFocusExposure", "You must start preview before trigger focus.");
            }
        } else if (this.cameraInfo == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("DefaultManualFocusExposure", "Opened camera info must not be null on auto focus.");
            }
        } else if (!this.cameraInfo.isFocusSupported() && !this.cameraInfo.isMeteringSupported()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose("DefaultManualFocusExposure", "Camera device don't support focus or metering.");
            }
        } else if (this.cameraInfo.getFocusMode() != null) {
            this.triggerAutoFocus(this.cameraInfo, focusAreas, meteringAreas);
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose("DefaultManualFocusExposure", "Failed to auto focus for current focus mode is null.");
        }

    }

    private void cancelPendingFocus() {
        if (this.focusing) {
            this.triggerFocus();
            this.onFocusEnd();
        }

    }

    @Override
    protected String getTag() {
        return "DefaultManualFocusExposure";
    }

    @Override
    public void setFocusArea(final int touchX, final int touchY, final Rect drawRect, final int width, final int height, final boolean notifyFocusAreas, final boolean notifyMeteringAreas) {
        // Snapshot taken to decide whether to post. The posted task computes areas from this
        // snapshot.
        MTCamera openedCamera = this.cameraRef;
        final MTCamera.CameraInfo cameraInfo = this.cameraInfo;
        if (cameraInfo != null && openedCamera != null) {
            this.runOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    // The tap position is made relative to the top-left corner of drawRect.
                    int sensorX = touchX - drawRect.left;
                    int sensorY = touchY - drawRect.top;
                    // Half the view size is passed as width and height, and metering uses 1.5
                    // times that. Example: 1080 by 1920 gives 540 by 960 for focus and 810 by 1440
                    // for metering.
                    int sensorWidth = width / 2;
                    int sensorHeight = height / 2;
                    List<MTCamera.CameraArea> focusAreas = null;
                    if (notifyFocusAreas) {
                        focusAreas = ManualFocusExposure.this.calculateAreas(sensorX, sensorY, drawRect, sensorWidth, sensorHeight, 1, cameraInfo);
                    }

                    List<MTCamera.CameraArea> meteringAreas = null;
                    if (notifyMeteringAreas) {
                        meteringAreas = ManualFocusExposure.this.calculateAreas(sensorX, sensorY, drawRect, (int)((float)sensorWidth * 1.5F), (int)((float)sensorHeight * 1.5F), 1, cameraInfo);
                    }

                    // setAreas rereads the fields rather than the snapshot, so a reset or a
                    // preview stop between posting and running makes it stop early.
                    ManualFocusExposure.this.setAreas(focusAreas, meteringAreas);
                }
            });
        }

    }

    @Override
    public void attachGraph(NodeGraph focusGraph) {
        this.focusParams = focusGraph;
    }

    @Override
    protected void onFocusStart() {
        // The flag is set before the listener is told, so a reentrant request sees the pass as
        // running.
        this.focusing = true;
        super.onFocusStart();
    }

    @Override
    protected void onFocusEnd() {
        this.focusing = false;
        super.onFocusEnd();
    }

    @Override
    public void onAfterStartPreview() {
        super.onAfterStartPreview();
        // Set after the superclass hook; setAreas accepts taps from here on.
        this.started = true;
    }

    @Override
    public void onAfterCameraStopPreview() {
        super.onAfterCameraStopPreview();
        this.started = false;
    }
}
