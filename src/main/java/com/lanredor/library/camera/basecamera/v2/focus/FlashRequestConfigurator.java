/*
 * A request builder layer that maps a camera1-style flash mode string to a camera2 AE mode and
 * FLASH_MODE after the parent's configuration. The mode is read from its source on every
 * configuration.
 */
package com.lanredor.library.camera.basecamera.v2.focus;

import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import com.lanredor.library.camera.basecamera.v2.capture2.CaptureRequestBuilder;
import com.lanredor.library.camera.basecamera.v2.holder.ValueSource;

public class FlashRequestConfigurator extends CaptureRequestBuilder {
  private ValueSource<String> flashMode;
  public FlashRequestConfigurator(CameraDevice device, ValueSource<String> flashMode) {
    super(device);
    this.flashMode = flashMode;
  }

  @Override
  protected void configureBuilder(CaptureRequest.Builder builder) {
    super.configureBuilder(builder);

    final String flashMode = this.flashMode.get();

    // A null mode leaves the parent's AE and flash settings untouched.
    if (flashMode == null) {
      return;
    }

    switch (flashMode) {
      // ON forces the flash for every capture through AE and asks for a single flash pulse.
      case Camera.Parameters.FLASH_MODE_ON:
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        builder.set(
                CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
        break;
      case Camera.Parameters.FLASH_MODE_AUTO:
        // AUTO leaves the firing decision to AE, so the manual flash is set to off.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        break;
      case Camera.Parameters.FLASH_MODE_TORCH:
        // TORCH uses plain AE, so AE never fires the flash, and keeps the torch on continuously.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        break;
      case Camera.Parameters.FLASH_MODE_OFF:
        // OFF uses plain AE with the flash off.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        break;
      default:
        // Unknown modes leave the request unchanged.
        break;
    }
  }
}
