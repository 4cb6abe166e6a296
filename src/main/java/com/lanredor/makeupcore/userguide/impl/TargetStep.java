package com.lanredor.makeupcore.userguide.impl;

import com.lanredor.makeupcore.userguide.base.Step;
import com.lanredor.makeupcore.userguide.base.Target2;

import java.util.ArrayList;
import java.util.List;

public class TargetStep implements Step {

    /**
     * Created on first add, so getTargets returns null until a target is added.
     */
    private List<Target2> targets;

    @Override
    public List<Target2> getTargets() {
        return targets;
    }


    @Override
    public void addTarget(Target2 target) {
        // Null targets are skipped; order of addition is kept.
        if (target == null) {
            return;
        }
        if (targets == null) {
            targets = new ArrayList<>();
        }
        targets.add(target);
    }

}
