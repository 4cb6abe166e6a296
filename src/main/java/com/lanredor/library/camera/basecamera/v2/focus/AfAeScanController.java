/*
 * Runs an AfScanCommand, built from the session, base request and callback, on the supplied
 * executor, and forwards cancel to that command.
 */
package com.lanredor.library.camera.basecamera.v2.focus;

import android.hardware.camera2.params.MeteringRectangle;

import com.lanredor.library.camera.basecamera.v2.capture2.CaptureRequestBuilder;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureSessionWrapper;
import com.lanredor.library.camera.basecamera.v2.holder.ValueSource;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.concurrent.Executor;

public class AfAeScanController {

    private Executor executor;
    private AfScanCommand scanCommand;
    private ValueSource<MeteringRectangle[]> aeRegions;
    private ValueSource<MeteringRectangle[]> afRegions;

    public AfAeScanController(
            Executor executor,
            CaptureSessionWrapper captureCloser,
            CaptureRequestBuilder baseRequest,
            ValueSource<MeteringRectangle[]> aeRegions,
            ValueSource<MeteringRectangle[]> afRegions,
            AfScanCommand.AfScanCallback callback) {

        this.executor = executor;
        // The command is created once, so every call to start executes the same instance. cancel
        // reaches whichever run currently has a waiter.
        scanCommand = new AfScanCommand(captureCloser, baseRequest, callback);

        this.aeRegions = aeRegions;
        this.afRegions = afRegions;
    }

    public void start() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AFAEScanController", "AFScanCommand before execute");
        }
        // Returns at once. The scan result arrives later through the callback, on the executor's
        // thread.
        executor.execute(scanCommand);
    }

    public void cancel() {
        // Has an effect only while a run is waiting for focus. Before start or after the scan
        // finishes there is no active waiter to cancel.
        scanCommand.cancel();
    }
}
