/*
 * Wraps a list of FaceMakeup entries so they travel as one object; the constructor stores the list
 * and the getter returns that same reference, not a copy.
 */
package com.lanredor.makeupcore.modular.event;

import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;

import java.util.List;

public class FaceMakeupHolder {

    private List<MaterialManageExtra.FaceMakeup> faceMakeups;

    public FaceMakeupHolder(List<MaterialManageExtra.FaceMakeup> faceMakeups) {
        this.faceMakeups = faceMakeups;
    }

    public List<MaterialManageExtra.FaceMakeup> getFaceMakeups() {
        return faceMakeups;
    }
}
