/*
 * Step holding its targets in a list created on the first add. Null targets are dropped, and
 * getTargets returns null until one is added, which GuideController treats as an empty step.
 */
package com.lanredor.makeupcore.userguide.impl;

import com.lanredor.makeupcore.userguide.base.Step;
import com.lanredor.makeupcore.userguide.base.Target;

import java.util.ArrayList;
import java.util.List;

public class TargetStep implements Step {

    private List<Target> targets;

    @Override
    public List<Target> getTargets() {
        return targets;
    }


    @Override
    public void addTarget(Target target) {
        if (target == null) {
            return;
        }
        if (targets == null) {
            targets = new ArrayList<>();
        }
        targets.add(target);
    }

}
