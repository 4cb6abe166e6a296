/*
 * A request builder layer that, after the parent has configured the request, writes AF mode, AE
 * and AF metering regions, exposure compensation and AE lock. Each value is read from its source
 * every time a request is configured. setParams must be called before any configuration, because
 * every source is dereferenced without a null check.
 */
package com.lanredor.library.camera.basecamera.v2.focus;

import android.hardware.Camera;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import com.lanredor.library.camera.basecamera.v2.CameraInfoImpl2;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureRequestBuilder;
import com.lanredor.library.camera.basecamera.v2.holder.ValueSource;

public class AfRequestConfigurator extends CaptureRequestBuilder {
  private ValueSource<String> afMode;
  private ValueSource<MeteringRectangle[]> afRegions;
  private ValueSource<MeteringRectangle[]> aeRegions;
  private ValueSource<Integer> exposureCompensation;
  private ValueSource<Boolean> aeLock;

  public AfRequestConfigurator(CaptureRequestBuilder parent) {
    super(parent);
  }

  @Override
  protected void configureBuilder(CaptureRequest.Builder builder) {
    // The parent runs first, so the values set below override the parent's.
    super.configureBuilder(builder);

    final String afMode = this.afMode.get();

    // The camera1-style mode string is converted to the camera2 constant by
    // CameraInfoImpl2.parseAfMode.
    builder.set(CaptureRequest.CONTROL_AF_MODE, CameraInfoImpl2.parseAfMode(afMode));

    final MeteringRectangle[] aeRegions = this.aeRegions.get();
    final MeteringRectangle[] afRegions = this.afRegions.get();

    // Null regions leave the parent's value in place.
    if (aeRegions != null) {
      builder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions);
    }

    // AF regions are dropped in fixed-focus mode even when they are supplied.
    if (afRegions != null && !Camera.Parameters.FOCUS_MODE_FIXED.equals(afMode)) {
      builder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
    }

    builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, this.exposureCompensation.get());

    // The Boolean is unboxed, so a null value throws. Only true is written, so a false lock keeps
    // whatever the parent set.
    if (this.aeLock.get()) {
      builder.set(CaptureRequest.CONTROL_AE_LOCK, true);
    }
  }

  public void setParams(
      final ValueSource<String> afMode,
      final ValueSource<MeteringRectangle[]> afRegions,
      final ValueSource<MeteringRectangle[]> aeRegions,
      final ValueSource<Integer> exposureCompensation,
      final ValueSource<Boolean> aeLock) {
    this.afMode = afMode;
    this.afRegions = afRegions;
    this.aeRegions = aeRegions;
    this.exposureCompensation = exposureCompensation;
    this.aeLock = aeLock;
  }
}
