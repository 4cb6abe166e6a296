/*
 * Groups callback interfaces for selfie panels; the part list one reports dismissal, loaded parts
 * and reset.
 */
package com.lanredor.makeupselfie.camera.material;

import com.lanredor.makeupselfie.camera.material.model.SelfiePart;

import java.util.List;

public interface SelfiePanelCallbacks {
    interface PartListCallback {
        void onDismiss();

        void onPartsLoaded(List<SelfiePart> parts);

        void onReset();
    }

}
